/*
 * Holds the signed-in user in memory and wraps the user API calls for profile images, profile and
 * password updates, verification email, account deletion and the Intercom HMAC. loadUser must run
 * before the other members have a user to work on, and logout clears it again. When the user is
 * null, isLoggedIn, productObservable and updateUser fall back to returning false, emitting null
 * or completing at once. Image uploads go through getMultiPartMap, which builds the multipart
 * fields from the file path and its MIME type. After a successful change, the Completables reload
 * the user.
 */
package com.galsatro.app.features.user

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

import com.galsatro.app.models.data.products.Product
import com.galsatro.app.models.data.shared.ApiImage
import com.galsatro.app.models.data.user.IntercomHMAC
import com.galsatro.app.models.data.user.PasswordUpdate
import com.galsatro.app.models.data.user.User
import com.galsatro.app.models.data.user.UserChangeEvent
import com.galsatro.app.models.data.user.UserUpdate
import com.galsatro.app.net.api.UserApi
import com.galsatro.app.shared.ParseErrorManager
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.put
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import com.galsatro.app.utils.helper.ParseHelper
import com.parse.ParseException
import com.parse.ParseUser

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import rx.Completable
import rx.Observable
import rx.subjects.PublishSubject

class UserManager(
        private val context: Context,
        private val userApi: UserApi,
        private val parseHelper: ParseHelper
) {

    /**
     * The only copy of the signed-in user here; loadUser and logout are the only writers.
     */
    var user: User? = null
        private set
    @JvmName("getUserCall") fun getUser(): User? = user

    val isLoggedIn get() = user != null
    @JvmName("isLoggedInCall") fun isLoggedIn(): Boolean = isLoggedIn
    fun hasProduct() = user?.product != null
    /**
     * Null when no user is loaded, so callers must handle a missing subject.
     */
    val refreshSubject: PublishSubject<UserChangeEvent>? get() = user?.refreshSubject

    /**
     * With no userObj, the current Parse user is read only if a user is already held; otherwise
     * user becomes null.
     */
    fun loadUser(userObj: ParseUser? = null, trackInstallation: Boolean = true) {
        val usr = when {
            userObj != null -> userObj as User
            isLoggedIn -> parseHelper.getCurrentUser() as User
            else -> null
        }
        this.user = usr
        // login and trackInstallation run only on a non-null user; trackInstallation can be
        // skipped with the flag.
        this.user?.login()
        if (trackInstallation)
            this.user?.trackInstallation()
    }

    val productObservable: Observable<Product?> get() {
        if (!isLoggedIn) return Observable.just(null)
        // doOnError only logs and hands Parse errors to ParseErrorManager; the error still reaches
        // the subscriber.
        return user!!.productObservable.doOnError { e: Throwable ->
            LoggerMyClubs.log(TAG, e)
            if (e is ParseException) {
                ParseErrorManager.handleError(e, isLoggedIn)
            }
        }
    }

    fun logout() {
        user?.logout()
        user = null
    }

    fun disconnectFacebook() {
        user?.disconnectFacebook()
    }

    /**
     * Uploads the image, stores its returned url on the user's imageFile, then sends the image
     * name through update. The reload after completion is started separately and not awaited by
     * the caller.
     */
    fun saveUserImage(uri: Uri): Completable {
        return userApi.saveUserImage(getMultiPartMap(uri))
                .map { response ->
                    ApiImage.fromJsonString(response)
                }.flatMapCompletable {
                    it?.url?.let { url ->
                        user?.imageFile?.put("url", url)
                    }
                    userApi.update(UserUpdate(it?.name))
                }
                .doOnNext {
                    LoggerMyClubs.log(LoggerMyClubs.DEBUG, TAG, "Successfully updated user with image")
                }
                .doOnError {
                    LoggerMyClubs.log(TAG, it)
                }.doOnCompleted {
                    user?.reload()?.subscribeOnDefaultSchedulers()
                }
                .toCompletable()
    }

    /**
     * Steps run in order: optional image upload, profile update, optional password change, then a
     * reload of the user. A failure in any step ends the chain before the later steps.
     */
    fun updateUser(userUpdate: UserUpdate, uri: Uri?, passwordUpdate: PasswordUpdate?): Completable {
        if (!isLoggedIn) return Completable.complete()
        return Observable.just(userUpdate).let { userUpdateObservable ->
            if (uri != null) {
                // The uploaded image name is written into userUpdate before the switch, so the
                // update sent next carries it.
                userApi.saveUserImage(getMultiPartMap(uri))
                        .map { response -> ApiImage.fromJsonString(response) }
                        .map { apiImage -> userUpdate.image = apiImage?.name }
                        .switchMap { userUpdateObservable }
            } else
                userUpdateObservable
        }.let { baseObservable ->
            val passwordUpdateObservable = if (passwordUpdate == null)
                Completable.complete()
            else
                userApi.updatePassword(passwordUpdate)
            // Logging covers the image and profile steps only; password errors pass through
            // unlogged.
            baseObservable.flatMapCompletable { userApi.update(it) }
                    .toCompletable()
                    .doOnError { LoggerMyClubs.log(TAG, it) }
                    .andThen(passwordUpdateObservable)
        }.andThen(user?.reload())
    }

    private fun getMultiPartMap(uri: Uri): HashMap<String, RequestBody> {
        // A Uri without a path yields an empty map, so the upload is sent with no fields.
        return uri.path?.let { path ->
            val partMap = HashMap<String, RequestBody>()
            val file = File(path)
            // For "/x/pic.jpg" this gives "image/jpeg". An unknown extension gives "", which
            // toMediaTypeOrNull turns into null, so the body has no content type.
            val mimeType = getMimeType(path).orEmpty()
            val body = file.asRequestBody(mimeType.toMediaTypeOrNull())
            partMap.put("mode", "fit")
            partMap.put("width", "300")
            partMap.put("height", "300")
            partMap.put("type", mimeType)
            // the part name carries the file name into the Content-Disposition header
            partMap.put("image\"; filename=\"${file.name}\"", body)
            return@let partMap
        } ?: HashMap()
    }

    /**
     * Returns null when the extension is missing or not known to MimeTypeMap.
     */
    private fun getMimeType(url: String): String? {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            val mime = MimeTypeMap.getSingleton()
            type = mime.getMimeTypeFromExtension(extension)
        }
        return type
    }

    val intercomHMAC: Observable<IntercomHMAC> get() {
        return userApi.getIntercomHMAC()
    }

    fun requestVerificationEmail(): Completable = userApi.requestVerificationEmail()

    fun deleteAccount(userId: String): Completable = userApi.deleteAccount(userId)

    companion object {
        private val TAG = "UserManager"
    }
}
