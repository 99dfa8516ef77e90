/*
 * Holds the token's load state, which starts as NotLoaded before any action.
 */
package com.galsatro.app.features.user.login

import com.galdevel.workbench.loadabledata.LoadableData

data class RecaptchaViewState(
    val recaptchaData: LoadableData<String> = LoadableData.NotLoaded,
)
