/*
 * Builds a Koin module that provides RecaptchaViewModel and resolves its single constructor
 * argument from the container.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.user.login.RecaptchaViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel {
        RecaptchaViewModel(get())
    }
}
