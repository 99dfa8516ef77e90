/*
 * Lets the current user edit their profile: name, email, phone, address, password, marketing
 * opt-out and profile picture. Each resume reloads the user from UserManager, and setProfileData
 * then fills the TextInput fields and wires the verify and blur callbacks. Saving runs
 * validateData, builds a UserUpdate holding only changed non-empty fields, and passes it with an
 * optional PasswordUpdate to doUpdate, which finishes the activity on success. The email and phone
 * verify buttons reuse doUpdate with one forced field and show a dialog instead of finishing. A
 * picked image goes through camera or storage permission, a square crop and an upload via
 * saveUserImage, and password char arrays are wiped after validation and after each update result.
 */
package com.galsatro.app.features.user.profile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.shared.elements.TextInput
import com.galsatro.app.features.shared.elements.ToggleActionItem
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.user.PasswordUpdate
import com.galsatro.app.models.data.user.User
import com.galsatro.app.models.data.user.UserUpdate
import com.galsatro.app.net.RetrofitException
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.extensions.clearSensitiveInputs
import com.galsatro.app.utils.extensions.contentEquals
import com.galsatro.app.utils.extensions.loadImage
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import de.hdodenhof.circleimageview.CircleImageView
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class EditProfileFragment : RxBaseFragment() {

    /**
     * Set in onAttach from the host context; stays null when the host does not implement the
     * interface, and then tapping the Facebook disconnect row does nothing.
     */
    private var listener: Listeners.OnDisconnectAccountClickListener? = null
    /**
     * Picked image URI kept while storage permission is requested; onRequestPermissionsResult
     * reads it to start cropping once permission is granted.
     */
    private var mCropImageUri: Uri? = null
    /**
     * Passed as the image URI argument to updateUser on every doUpdate call.
     */
    private var mSavedBitmapUri: Uri? = null

    /**
     * Both managers are resolved lazily through Koin; mUserManager.user may be null, and most
     * methods then return without doing anything.
     */
    private val mUserManager by inject<UserManager>()
    private val mPreferencesManager by inject<PreferencesManager>()

    private val onEmailVerifyPressed: () -> Unit = {
        verifyEmail()
    }

    private val onPhoneVerifyPressed: () -> Unit = {
        verifyPhone()
    }

    private val onEmailBlur: () -> Unit = {
        mUserManager.user?.let { user ->
            if (!(user.email ?: "").equals(view?.findViewById<TextInput>(R.id.tiEmail)?.text ?: "", true)) {
                view?.findViewById<TextInput>(R.id.tiEmail)?.isVerified = false
            } else {
                view?.findViewById<TextInput>(R.id.tiEmail)?.isVerified = mUserManager.user?.hasVerifiedEmail ?: false
            }
        }
    }

    /**
     * Phone counterpart of onEmailBlur, using the stored phone and hasVerifiedPhone.
     */
    private val onPhoneBlur: () -> Unit = {
        mUserManager.user?.let { user ->
            if (!(user.phone ?: "").equals(view?.findViewById<TextInput>(R.id.tiPhoneNumber)?.text ?: "", true)) {
                view?.findViewById<TextInput>(R.id.tiPhoneNumber)?.isVerified = false
            } else {
                view?.findViewById<TextInput>(R.id.tiPhoneNumber)?.isVerified = mUserManager.user?.hasVerifiedPhone ?: false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast yields null instead of throwing when the host does not implement the
        // listener interface.
        listener = context as? Listeners.OnDisconnectAccountClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setView(R.layout.fragment_editprofile, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view?.findViewById<TextInput>(R.id.tiFacebookAccount)?.hint = (
            Enums.NavigationItem.DISCONNECT_FACEBOOK.getTitle(
                requireContext()
            )
        )
        // Pull-to-refresh reloads the user; reloadUserData stops the spinner once the reload
        // finishes.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
            reloadUserData()
        }
        view?.findViewById<AppCompatButton>(R.id.btSaveData)?.setOnClickListener {
            startDataSave()
        }
        // Image picking starts with a camera permission request only when the crop library reports
        // it is required; the grant is handled in onRequestPermissionsResult, which then opens the
        // pick chooser.
        view?.findViewById<FrameLayout>(R.id.profileImageHolder)?.setOnClickListener {
            activity?.let {
                if (CropImage.isExplicitCameraPermissionRequired(it)) {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE)
                } else {
                    // no permissions required or already granted, can start crop image activity
                    CropImage.startPickImageActivity(it)
                }
            }
        }
        // The toggle is the inverse of the stored flag: checked means not opted out.
        view?.findViewById<ToggleActionItem>(R.id.aiOptOut)?.isChecked = mPreferencesManager.isOptedOut().not()
        // Persists the inverse of the new state, then moves focus to the holder layout and hides
        // the keyboard, so any text input being edited loses focus.
        view?.findViewById<ToggleActionItem>(R.id.aiOptOut)?.setOnCheckedChangeListener { buttonView, isChecked ->
            mPreferencesManager.setOptOut(!isChecked)
            view?.findViewById<LinearLayout>(R.id.holder)?.requestFocus()
            Helper.hideKeyboard(activity)
        }

        // Clicking the row flips the toggle, and the checked-change listener above then stores the
        // new value.
        view?.findViewById<ToggleActionItem>(R.id.aiOptOut)?.setOnClickListener {
            view?.findViewById<ToggleActionItem>(R.id.aiOptOut)?.isChecked = view?.findViewById<ToggleActionItem>(R.id.aiOptOut)?.isChecked?.not()
        }

        view.findViewById<ConstraintLayout>(R.id.clDisconnectFacebook).setOnClickListener {
            listener?.onDisconnectButtonClick()
        }
    }

    /**
     * Does nothing without a current user. When the reload callback runs, it stops the refresh
     * spinner and refills every input from the reloaded user.
     */
    private fun reloadUserData() {
        val user = mUserManager.user ?: return
        addSubscription(user.reload(),
            {
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
                setProfileData()
            })
    }

    /**
     * Validation reads and wipes its own copies of the password fields, so the arrays are read
     * again here. A password change is set only when all three are non-empty; otherwise the
     * PasswordUpdate stays empty and doUpdate drops it. The arrays are passed on so doUpdate can
     * wipe them after the request.
     */
    private fun startDataSave() {
        if (!validateData()) {
            return
        }

        val oldPassword = view?.findViewById<TextInput>(R.id.tiOldPassword)?.getChars() ?: CharArray(0)
        val newPassword = view?.findViewById<TextInput>(R.id.tiNewPassword)?.getChars() ?: CharArray(0)
        val confirmPassword = view?.findViewById<TextInput>(R.id.tiConfirmPassword)?.getChars() ?: CharArray(0)
        val passwordUpdate = PasswordUpdate()
        if (oldPassword.isNotEmpty() && newPassword.isNotEmpty() && confirmPassword.isNotEmpty()) {
            passwordUpdate.setValues(oldPassword, newPassword, confirmPassword)
        }
        val model = getUserUpdateModel() ?: return
        doUpdate(model, passwordUpdate, null, oldPassword, newPassword, confirmPassword)
    }

    /**
     * Builds an update holding only the email or the phone, forced so it is included even when
     * unchanged; addToUpdateForField also sets the matching verification value to "link". If that
     * input is empty, nothing is added and the update is still sent.
     */
    private fun updateVerificationDetails(isEmail: Boolean) {
        val user = mUserManager.user ?: return
        val model = UserUpdate()
        addField(
            view?.findViewById(if (isEmail) R.id.tiEmail else R.id.tiPhoneNumber),
            user,
            model,
            true
        )
        doVerificationUpdate(
            model,
            if (isEmail) Enums.AlertDialogCode.DIALOG_VERIFY_EMAIL else Enums.AlertDialogCode.DIALOG_VERIFY_PHONE
        )
    }

    /**
     * Verification requests carry no password change and no sensitive arrays, and the dialog code
     * makes doUpdate show a dialog instead of finishing.
     */
    private fun doVerificationUpdate(userUpdate: UserUpdate, alertDialogCode: Enums.AlertDialogCode) {
        doUpdate(userUpdate, null, alertDialogCode)
    }

    /**
     * Shows the loading dialog, runs updateUser on the io scheduler and handles the result on the
     * main thread. Both branches hide the dialog, wipe the passed char arrays and clear the
     * password update. Success finishes the activity for a plain save and shows the given dialog
     * for verification. Only a RetrofitException produces an error dialog; any other error just
     * closes the loading dialog.
     */
    private fun doUpdate(
        userUpdate: UserUpdate,
        passwordUpdate: PasswordUpdate?,
        alertDialogCode: Enums.AlertDialogCode?,
        vararg sensitiveInputs: CharArray
    ) {
        showLoadingDialog()

        // A null or empty password update becomes null, so the request carries no password change.
        var pwUpdate = passwordUpdate
        if (pwUpdate?.hasValues() != true) {
            pwUpdate = null
        }

        addSubscription(mUserManager.updateUser(userUpdate, mSavedBitmapUri, pwUpdate)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    hideLoadingDialog()
                    clearSensitiveInputs(*sensitiveInputs)
                    pwUpdate?.clear()

                    // A null dialog code marks the save-button path.
                    if (alertDialogCode == null) {
                        finishActivity()
                    } else if (context != null) {
                        AlertDialogHolder.show(context, alertDialogCode)
                    }
                },
                {
                    hideLoadingDialog()
                    // The error title is generic for a save and a verification-failed title for a
                    // verify request.
                    if(it is RetrofitException) {
                        if (alertDialogCode == null) {
                            AlertDialogHolder.showError(context, it)
                        } else {
                            AlertDialogHolder.showError(context, R.string.verification_failed_title, it)
                        }
                    }

                    clearSensitiveInputs(*sensitiveInputs)
                    pwUpdate?.clear()
                }
            )
        )
    }

    private fun finishActivity() {
        activity?.finish()
    }

    /**
     * Checks in order first name, last name, then an email that is non-empty and contains "@", and
     * shows a dialog and returns false at the first failure. Passwords pass when all three are
     * empty, or when new equals confirm and old is non-empty. Example: old "", new "abc", confirm
     * "abc" fails, while old "x" with new and confirm both empty passes, because two empty arrays
     * match, and startDataSave then sends no password change.
     */
    private fun validateData(): Boolean {
        val email = view?.findViewById<TextInput>(R.id.tiEmail)?.text

        if (view?.findViewById<TextInput>(R.id.tiFirstName)?.isEmpty() == true) {
            AlertDialogHolder.show(
                context,
                R.string.alert_title_missing_firstname,
                R.string.alert_message_missing_firstname,
                false,
                true,
                null
            )

            return false
        } else if (view?.findViewById<TextInput>(R.id.tiLastName)?.isEmpty() == true) {
            AlertDialogHolder.show(
                context,
                R.string.alert_title_missing_lastname,
                R.string.alert_message_missing_lastname,
                false,
                true,
                null
            )

            return false
        } else if (email.isNullOrEmpty() || !email.contains("@")) {
            AlertDialogHolder.show(
                context,
                R.string.alert_title_invalid_email,
                R.string.alert_message_invalid_email,
                false,
                true,
                null
            )

            return false
        }

        // These copies are wiped before returning on both branches.
        val oldPassword = view?.findViewById<TextInput>(R.id.tiOldPassword)?.getChars() ?: CharArray(0)
        val newPassword = view?.findViewById<TextInput>(R.id.tiNewPassword)?.getChars() ?: CharArray(0)
        val confirmPassword = view?.findViewById<TextInput>(R.id.tiConfirmPassword)?.getChars() ?: CharArray(0)

        return if ((newPassword.isEmpty() && confirmPassword.isEmpty() && oldPassword.isEmpty())
            || (newPassword.contentEquals(confirmPassword) && oldPassword.isNotEmpty())) {
            clearSensitiveInputs(oldPassword, newPassword, confirmPassword)
            true
        } else {
            AlertDialogHolder.show(
                context,
                R.string.alert_title_invalid_password,
                R.string.alert_message_invalid_password,
                false,
                true,
                null
            )
            clearSensitiveInputs(oldPassword, newPassword, confirmPassword)
            false
        }
    }

    /**
     * Does nothing without a current user. The disconnect row is shown only for Facebook accounts.
     * The verify and blur callbacks are reassigned on every refill.
     */
    private fun setProfileData() {
        val user = mUserManager.user ?: return

        if (user.isFacebookAccount) view?.findViewById<View>(R.id.clDisconnectFacebook)!!.makeVisible() else view?.findViewById<View>(R.id.clDisconnectFacebook)!!.makeGone()

        view?.findViewById<TextInput>(R.id.tiFirstName)?.text = user.firstName
        view?.findViewById<TextInput>(R.id.tiLastName)?.text = user.lastName
        view?.findViewById<TextInput>(R.id.tiEmail)?.text = user.email
        view?.findViewById<TextInput>(R.id.tiEmail)?.isVerified = user.hasVerifiedEmail
        view?.findViewById<TextInput>(R.id.tiEmail)?.onVerifyPress = onEmailVerifyPressed
        view?.findViewById<TextInput>(R.id.tiEmail)?.onBlur = onEmailBlur
        view?.findViewById<TextInput>(R.id.tiPhoneNumber)?.text = user.phone
        view?.findViewById<TextInput>(R.id.tiPhoneNumber)?.isVerified = user.hasVerifiedPhone
        view?.findViewById<TextInput>(R.id.tiPhoneNumber)?.onVerifyPress = onPhoneVerifyPressed
        view?.findViewById<TextInput>(R.id.tiPhoneNumber)?.onBlur = onPhoneBlur
        view?.findViewById<TextInput>(R.id.tiStreet)?.text = user.street
        view?.findViewById<TextInput>(R.id.tiStreetNumber)?.text = user.streetNumber
        view?.findViewById<TextInput>(R.id.tiStreetAdditional)?.text = user.streetExtra
        view?.findViewById<TextInput>(R.id.tiCity)?.text = user.city
        view?.findViewById<TextInput>(R.id.tiPostal)?.text = user.zipCode
        view?.findViewById<TextInput>(R.id.tiCountry)?.text = user.country

        // An empty or null image URL shows the add-avatar drawable and hides the edit badge;
        // otherwise the image is loaded with that drawable as fallback.
        if (TextUtils.isEmpty(user.userImage)) {
            view?.findViewById<CircleImageView>(R.id.civUserImage)
                ?.setImageResource(R.drawable.drawable_shared_default_avatar_add)
            view?.findViewById<CircleImageView>(R.id.civEdit)?.visibility = View.GONE
        } else {
            view?.findViewById<CircleImageView>(R.id.civUserImage)?.loadImage(user.userImage, R.drawable.drawable_shared_default_avatar_add)
            view?.findViewById<CircleImageView>(R.id.civEdit)?.visibility = View.VISIBLE
        }
    }

    /**
     * The email must pass Helper.validate and contain "@"; otherwise an error dialog is shown and
     * no request is sent.
     */
    private fun verifyEmail() {
        val email = view?.findViewById<TextInput>(R.id.tiEmail)?.text ?: ""
        if (!Helper.validate(email) || !email.contains("@")) {
            AlertDialogHolder.show(activity, Enums.AlertDialogCode.DIALOG_ERROR_EMAIL, null)
            return
        }

        updateVerificationDetails(true)
    }

    /**
     * The phone check relies on Helper.validate alone.
     */
    private fun verifyPhone() {
        val tiPhoneNumber = view?.findViewById<TextInput>(R.id.tiPhoneNumber)
        if (!Helper.validate(tiPhoneNumber?.text)) {
            AlertDialogHolder.show(activity, Enums.AlertDialogCode.DIALOG_ERROR_PHONE, null)
            return
        }

        updateVerificationDetails(false)
    }

    /**
     * Returns null when there is no user. Each listed input adds its value to the model only when
     * getInputText finds it non-empty and changed.
     */
    private fun getUserUpdateModel(): UserUpdate? {
        val user = mUserManager.user ?: return null
        val model = UserUpdate()
        val cache = listOf<TextInput?>(
            view?.findViewById(R.id.tiFirstName),
            view?.findViewById(R.id.tiLastName),
            view?.findViewById(R.id.tiEmail),
            view?.findViewById(R.id.tiPhoneNumber),
            view?.findViewById(R.id.tiStreet),
            view?.findViewById<TextInput>(R.id.tiStreetNumber),
            view?.findViewById(R.id.tiStreetAdditional),
            view?.findViewById(R.id.tiCity),
            view?.findViewById(R.id.tiPostal),
            view?.findViewById(R.id.tiCountry)
        )
        cache.forEach { addField(it, user, model, false) }
        return model
    }

    private fun addField(
        textInput: TextInput?,
        user: User,
        userUpdate: UserUpdate,
        forceUpdate: Boolean
    ) {
        // An input with no text to send leaves the model untouched. A null input maps to id 0,
        // which matches no field.
        val input = getInputText(textInput, user, forceUpdate) ?: return
        addToUpdateForField(textInput?.id ?: 0, userUpdate, input)
    }

    /**
     * Returns the input text when the input is non-empty and there is no stored value, the text
     * differs ignoring case, or forceUpdate is set; otherwise it returns null. Example: stored
     * city "Berlin" and typed "berlin" gives null, while typed "Bonn" gives "Bonn". Empty inputs
     * always give null, so clearing a field never sends a blank value.
     */
    private fun getInputText(
        textInput: TextInput?,
        user: User,
        forceUpdate: Boolean
    ): String? {

        return if (textInput?.isNotEmpty() == true) {
            val userValue = getUserValueForField(textInput.id, user)

            if (userValue == null || !userValue.equals(textInput.text, true) || forceUpdate) {
                textInput.text
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Country has no branch, so it maps to null and a non-empty country input is always sent.
     */
    private fun getUserValueForField(textInputRes: Int, user: User): String? {
        return when (textInputRes) {
            R.id.tiFirstName -> user.firstName
            R.id.tiLastName -> user.lastName
            R.id.tiEmail -> user.email
            R.id.tiPhoneNumber -> user.phone
            R.id.tiStreet -> user.street
            R.id.tiStreetNumber -> user.streetNumber
            R.id.tiStreetAdditional -> user.streetExtra
            R.id.tiCity -> user.city
            R.id.tiPostal -> user.zipCode
            else -> null
        }
    }

    /**
     * Setting an email or phone also sets its verification value to "link". Ids without a branch,
     * including country, add nothing to the model.
     */
    private fun addToUpdateForField(textInputRes: Int, userUpdate: UserUpdate, value: String?) {
        when (textInputRes) {
            R.id.tiFirstName -> userUpdate.firstName = value
            R.id.tiLastName -> userUpdate.lastName = value
            R.id.tiEmail -> {
                userUpdate.email = value
                userUpdate.emailVerification = "link"
            }
            R.id.tiPhoneNumber -> {
                userUpdate.phone = value
                userUpdate.phoneVerification = "link"
            }
            R.id.tiStreet -> userUpdate.street = value
            R.id.tiStreetNumber -> userUpdate.streetNumber = value
            R.id.tiStreetAdditional -> userUpdate.streetExtra = value
            R.id.tiCity -> userUpdate.city = value
            R.id.tiPostal -> userUpdate.zipCode = value
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        // Camera permission granted: open the pick-image chooser.
        if (requestCode == CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                activity?.also { CropImage.startPickImageActivity(it) }
            }
        }

        // This check ignores the request code: a granted first result starts cropping of
        // mCropImageUri, which is set only when the picked image needed storage permission.
        if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
            mCropImageUri?.also { startCropImageActivity(it) }
        }
    }

    /**
     * Opens the crop screen locked to a 1:1 aspect ratio, with guidelines on and rotation off; its
     * result returns through onActivityResultPass.
     */
    private fun startCropImageActivity(imageUri: Uri) {
        activity?.also {
            CropImage.activity(imageUri)
                .setBorderCornerThickness(0F)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAllowRotation(false)
                .setActivityMenuIconColor(ContextCompat.getColor(it, R.color.orange_red))
                .setActivityTitle("Crop image")
                .setFixAspectRatio(true)
                .setAspectRatio(1, 1)
                .start(it)
        }
    }

    /**
     * Handles two results in turn: a successful pick leads to cropping, and a successful crop
     * leads to upload.
     */
    override fun onActivityResultPass(position: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        // handle result of pick image chooser
        activity?.also { activity ->
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                val imageUri = CropImage.getPickImageResultUri(activity, data)

                // When storage permission is needed, the URI is kept in mCropImageUri and cropping
                // resumes from onRequestPermissionsResult.
                if (CropImage.isReadExternalStoragePermissionsRequired(activity, imageUri)) {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    mCropImageUri = imageUri
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE
                    )
                } else {
                    // no permissions required or already granted, can start crop image activity
                    startCropImageActivity(imageUri)
                }
            }

            // The cropped image's URI is uploaded directly.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                val result = CropImage.getActivityResult(data)
                val uri = result.uri
                uploadUserImage(uri)
            }
        }
    }

    /**
     * Shows the loading dialog while saveUserImage runs. On completion, Picasso shows the local
     * cropped file resized to 300x300, centered inside, in the avatar view, and the dialog is
     * hidden in that callback.
     */
    private fun uploadUserImage(uri: Uri) {
        showLoadingDialog()
        addSubscription(mUserManager.saveUserImage(uri)
            .subscribeOnDefaultSchedulers(
                complete = {
                    Picasso.get().load(uri)
                        .resize(300, 300)
                        .placeholder(R.drawable.img_shared_default_profile)
                        .centerInside()
                        .into(view?.findViewById<ImageView>(R.id.civUserImage))
                    hideLoadingDialog()
                }
            )
        )
    }

    /**
     * Navigation settings are applied before super.onResume. Then the user is reloaded, so each
     * resume refills the inputs and replaces unsaved typed values.
     */
    override fun onResume() {
        setForceBackNavigationEnabled(true)
        setBackNavigationIconResId(R.drawable.ic_shared_close)
        setNavigationItem(Enums.NavigationItem.EDIT_PROFILE)

        super.onResume()

        reloadUserData()
    }

    companion object {

        @JvmStatic
        fun newInstance() = EditProfileFragment()
    }
}
