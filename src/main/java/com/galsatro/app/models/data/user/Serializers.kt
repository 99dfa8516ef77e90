/*
 * Gson serializers that turn user-info and password-change objects into JSON request bodies,
 * leaving out null fields and clearing the source object's sensitive inputs once they have been
 * copied.
 */
package com.galsatro.app.models.data.user

import com.google.gson.JsonObject
import com.google.gson.JsonSerializer
import com.galsatro.app.models.http.ObjectModelUserInfo

object Serializers {
    /**
     * A null userInfo yields an empty JSON object; otherwise each String field is added only when
     * non-null, so a user with just an email set serializes to the email key plus newsletter.
     */
    val userInfo: JsonSerializer<ObjectModelUserInfo> = JsonSerializer { userInfo, _, _ ->
        val jsonObject = JsonObject()
        userInfo?.let {
            jsonObject.addNonNullProperty("email", userInfo.email)
            jsonObject.addNonNullProperty("password", userInfo.password)
            jsonObject.addNonNullProperty("confirmPassword", userInfo.confirmPassword)
            jsonObject.addNonNullProperty("fbId", userInfo.facebookID)
            jsonObject.addNonNullProperty("fbAccessToken", userInfo.socialToken)
            jsonObject.addNonNullProperty("fbAccessTokenExpiration", userInfo.socialTokenExpires)
            jsonObject.addNonNullProperty("name", userInfo.name)
            jsonObject.addNonNullProperty("firstName", userInfo.firstName)
            jsonObject.addNonNullProperty("lastName", userInfo.lastName)
            jsonObject.addNonNullProperty("gender", userInfo.gender?.serializedName)
            jsonObject.addNonNullProperty("country", userInfo.country)
            // newsletter is added unconditionally, unlike the fields above.
            jsonObject.addProperty("newsletter", userInfo.newsletter)

            // remove all sensitive inputs, also clears the current instance
            userInfo.clearSensitiveInput()
        }
        jsonObject
    }

    /**
     * Same pattern for PasswordUpdate: each CharArray becomes a string property, null ones are
     * skipped, and clear runs only after all three have been copied.
     */
    val passwordUpdate: JsonSerializer<PasswordUpdate> = JsonSerializer { passwordUpdate, _, _ ->
        val jsonObject = JsonObject()
        passwordUpdate?.let {
            jsonObject.addNonNullCharArray("currentPassword", passwordUpdate.currentPassword)
            jsonObject.addNonNullCharArray("password", passwordUpdate.password)
            jsonObject.addNonNullCharArray("passwordConfirm", passwordUpdate.passwordConfirm)

            // remove all sensitive inputs, also clears the current instance
            passwordUpdate.clear()
        }
        jsonObject
    }
}
