/*
 * Parcelable holder for the three password fields of a password change, kept as nullable
 * CharArrays; hasValues is true only when all three are non-null and non-empty, and clear passes
 * all three to clearSensitiveInputs.
 */
package com.galsatro.app.models.data.user

import android.os.Parcelable
import com.galsatro.app.utils.extensions.clearSensitiveInputs
import kotlinx.parcelize.Parcelize

@Parcelize
data class PasswordUpdate(var currentPassword: CharArray? = null,
                          var password: CharArray? = null,
                          var passwordConfirm: CharArray? = null): Parcelable {

    fun setValues(currentPassword: CharArray?, password: CharArray?, passwordConfirm: CharArray?) {
        this.currentPassword = currentPassword
        this.password = password
        this.passwordConfirm = passwordConfirm
    }

    fun hasValues() = currentPassword?.isNotEmpty() == true && password?.isNotEmpty() == true && passwordConfirm?.isNotEmpty() == true

    fun clear() {
        clearSensitiveInputs(currentPassword, password, passwordConfirm)
    }
}
