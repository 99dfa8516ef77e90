/*
 * Collects a user's billing details for a product checkout. It prefills the form from the stored
 * user, validates the fields and consent checkboxes, saves them through UserManager and then hands
 * control to the registered billing listener. The Product comes from the fragment arguments or
 * saved state and decides which fields are shown, whether a profile picture, phone verification or
 * extra consents are needed, and which screen is tracked. Pressing continue runs validateData,
 * then updateUser, handleUserUpdated, checkPaymentMethod and createPayment in that order. A
 * missing profile picture detours through camera permission, image picking and cropping, and the
 * isAlreadyValidated flag resumes the update once the crop returns.
 */
package com.galsatro.app.features.user.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat

import com.zenderio.toolkit.kotlin.Utils.extensions.applicationContext
import com.zenderio.toolkit.kotlin.Utils.extensions.valid
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.WebViewActivity
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.models.data.user.UserUpdate
import com.galsatro.app.net.RetrofitException
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.ui.elements.ConsentCheckbox
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.formattedDate
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_billing_info.*

import org.koin.android.ext.android.inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BillingInfoFragment : RxBaseFragment(), DatePickerDialog.OnDateSetListener {

    private val mRegionManager: RegionManager by inject()
    private val mTrackingManager: TrackingManager by inject()
    private val mUserManager: UserManager by inject()

    /**
     * Set true only when validateData stopped for a missing picture, so the crop result can resume
     * updateUser. A tap on the picture holder clears it, so a manual picture change never submits
     * the form.
     */
    private var isAlreadyValidated: Boolean = false
    /**
     * Becomes true once the camera permission was denied with no rationale to show. From then on
     * validateData skips the picture explanation dialog and goes straight to the permission
     * request or the picker.
     */
    private var neverAskPermission = false
    /**
     * Uri of the picked image, set when the picker returns. It is kept so
     * onRequestPermissionsResult can start cropping after the storage permission is granted, and
     * validateData reads it to tell whether a picture was chosen.
     */
    private var mCropImageUri: Uri? = null

    private var mProduct: Product? = null

    /**
     * Receives the payment type once the user update succeeds; when null, createPayment only
     * releases the loading dialog.
     */
    private var mBillingInfoListener: Listeners.GlobalListener<Enums.PaymentTypes>? = null
    /**
     * Every extra consent checkbox built by addAdditionalTerms; checkAdditionalTerms requires all
     * of them to be checked.
     */
    private val additionalConsentCheckboxes = ArrayList<ConsentCheckbox>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // May stay null when no product was passed; onActivityCreated replaces it with the saved
        // copy after recreation.
        mProduct = arguments?.getParcelable(KEY_PRODUCT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setView(R.layout.fragment_billing_info, inflater, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A saved product wins over the arguments one, so the value written by onSaveInstanceState
        // survives recreation.
        val prod: Product? = savedInstanceState?.getParcelable(KEY_PRODUCT)
        if (prod != null) {
            mProduct = prod
        }

        // The terms string must contain a pair of ** markers around the bold part. For "Accept the
        // **Terms** here": mTosBold is "Terms** here", finisStr is 5, mTosBoldFin is "Terms",
        // tosRaw is "Accept the Terms here", and the bold span covers indices 11 to 16.
        val tosString = getString(R.string.agreement_terms)
        val mTosBold = tosString.substring(tosString.indexOf("**") + 2)
        val finisStr = mTosBold.indexOf("**")
        val mTosBoldFin = mTosBold.substring(0, finisStr)
        val tosRaw = tosString.replace("**", "")

        val tosFormatted = SpannableStringBuilder(tosRaw)
        val start = tosRaw.indexOf(mTosBoldFin)
        tosFormatted.setSpan(StyleSpan(Typeface.BOLD), start, start + mTosBoldFin.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        this.holderTerms?.text = tosFormatted

        // Runs before the listeners below are attached, so the fields already hold user data and
        // simple-checkout visibility is set before any handler reads them.
        setInitialData()

        // Evaluated once, against the user image known at this point; when no picture is required
        // the holder is hidden and never becomes clickable.
        val profilePictureRequired = mProduct != null && mProduct!!.isProfilePictureRequired(mUserManager.getUser()?.userImage)

        if (profilePictureRequired) {
            this.profileImageHolder?.setOnClickListener {
                // A manual pick must not trigger the form submission that onActivityResultPass
                // performs after cropping.
                isAlreadyValidated = false
                val context = activity ?: return@setOnClickListener
                // When CropImage reports that the camera permission must be asked explicitly, the
                // picker starts only from onRequestPermissionsResult after the permission is
                // granted.
                if (CropImage.isExplicitCameraPermissionRequired(context)) {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE)
                } else {
                    CropImage.startPickImageActivity(context)
                }
            }
        } else {
            this.profileImageHolder?.visibility = View.GONE
        }

        this.tiBirthday?.setOnClickListener {
            // The picker opens on the date already in the field when it parses, otherwise on
            // today. maxDate stays today, so no future birthday can be chosen.
            val now = Calendar.getInstance()
            val maxDate = Calendar.getInstance()
            val date = getBirthdayFromInputField()
            if (date != null) {
                now.time = date
            }

            val dpd = DatePickerDialog.newInstance(
                    this@BillingInfoFragment,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            )
            dpd.setMaxDate(maxDate)
            dpd.show(childFragmentManager, "birthday")
        }

        this.tiGender?.setOnClickListener {
            val context = activity ?: return@setOnClickListener
            val builder = GenderAlertDialog(context)
            val dialog = builder.create()

            builder.onCancel = {
                dialog.dismiss()
            }

            // After a gender is picked, focus moves to the phone field with the cursor placed
            // after any existing text.
            builder.onConfirmed = setOnConfirmed@{ gender ->
                val context = this.context ?: return@setOnConfirmed
                tiGender?.text = gender.concreteName(context)
                tiPhoneNumber?.requestFocus()
                tiPhoneNumber?.text?.let {
                    tiPhoneNumber?.setSelection(it.length)
                }
                dialog.dismiss()
            }
            dialog.show()
        }

        this.holderTerms?.setOnClickListener {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("EXTRA_TYPE", Enums.WebViewType.TOS)
            intent.putExtra("EXTRA_PRODUCT", mProduct)
            startActivity(intent)
        }

        addAdditionalTerms()

        this.btn_continue?.setOnClickListener {
            validateData()
        }

        // On Next from the last name in a full checkout, the birthday picker opens; true is
        // returned only when this handler acted.
        this.tiLastName?.onImeOption = setOnImeOption@{
            if (it == EditorInfo.IME_ACTION_NEXT) {
                if (mProduct != null && !mProduct!!.isSimpleCheckout()) {
                    this.tiBirthday?.performClick()
                    return@setOnImeOption true
                }
            }
            false
        }

        // On Next from the phone field in a full checkout, the keyboard is hidden; true is
        // returned only in that case.
        this.tiPhoneNumber?.onImeOption = setOnImeOption@{
            if (it == EditorInfo.IME_ACTION_NEXT) {
                if (mProduct != null && !mProduct!!.isSimpleCheckout()) {
                    Helper.hideKeyboard(activity)
                    return@setOnImeOption true
                }
            }
            false
        }
        // Free products are tracked as the free payment screen; everything else, including a null
        // product, is tracked as the billing screen.
        if (mProduct != null && mProduct!!.isFree()) {
            mTrackingManager.trackScreen(AnalyticsScreen.PAYMENT_FREE, activity)
        } else {
            mTrackingManager.trackScreen(AnalyticsScreen.BILLING, activity)
        }
    }

    private fun addAdditionalTerms() {
        // A null product or a null consent list yields no extra checkboxes and leaves the terms
        // divider off.
        val consents = mProduct?.consentExtra ?: listOf()
        if (consents.isNotEmpty()) {
            holderTerms?.showDivider = true

            val context = this.context
            // Each consent is destructured and its first component is unused. An entry is skipped
            // when there is no context, or when it has no content in either the app language or
            // the fallback language.
            for ((_, titleMap, contentMap, titleRawMap) in consents) {
                if (contentMap == null || context == null) continue
                val text = contentMap[Helper.getAppLanguage(this.context)]
                        ?: contentMap[Helper.getFallbackLanguage()] ?: continue
                val termsHolder = ConsentCheckbox(context, null)
                termsHolder.text = text
                termsHolder.showDivider = true

                // The checkbox opens its detail page only when both title maps exist. The raw
                // title goes out as content and the styled title as the title, and either lookup
                // can still be null if neither language matches.
                if (titleRawMap != null && titleMap != null) {
                    val title = titleRawMap[Helper.getAppLanguage(this.context)]
                            ?: titleRawMap[Helper.getFallbackLanguage()]
                    val titleStyled = titleMap[Helper.getAppLanguage(this.context)]
                            ?: titleMap[Helper.getFallbackLanguage()]
                    termsHolder.setOnClickListener {
                        val intent = Intent(activity, WebViewActivity::class.java)
                        intent.putExtra("EXTRA_TYPE", Enums.WebViewType.CUSTOM_CONTENT)
                        intent.putExtra("EXTRA_CONTENT", title)
                        intent.putExtra("EXTRA_TITLE", titleStyled)
                        startActivity(intent)
                    }
                }
                // Added to the layout and to the tracked list together, so validation checks
                // exactly the checkboxes the user sees.
                billingLinearLayout?.addView(termsHolder)
                additionalConsentCheckboxes.add(termsHolder)
            }
        }
    }

    /**
     * With no extra consents the loop is skipped and the check passes; otherwise the first
     * unchecked box makes it fail.
     */
    private fun checkAdditionalTerms(): Boolean {
        if (additionalConsentCheckboxes.isNotEmpty()) {
            for (additionalConsentCheckbox in additionalConsentCheckboxes) {
                if (!additionalConsentCheckbox.isChecked) {
                    return false
                }
            }
        }
        return true
    }

    private fun setInitialData() {
        // Without a stored user nothing is prefilled, and field visibility stays as the layout
        // defines it.
        val user = mUserManager.getUser() ?: return
        // Here a null product counts as a full checkout, so all fields are shown, while
        // validateData treats a null product as simple.
        val isSimple = mProduct != null && mProduct!!.isSimpleCheckout()

        val visibility = if (isSimple) View.GONE else View.VISIBLE
        this.billingAddressHolder?.visibility = visibility
        this.tiBirthday?.visibility = visibility
        this.tiGender?.visibility = visibility
        this.tiFirstName?.text = user.firstName
        this.tiLastName?.text = user.lastName

        if (user.birthDate != null) {
            // Shown in the "d MMM yyyy" pattern that getBirthdayFromInputField parses back, e.g.
            // "5 Mar 1990".
            val formattedDate = user.birthDate?.formattedDate(applicationContext,
                    SimpleDateFormat("d MMM yyyy", Helper.getCurrentLocale(applicationContext)), false)
            this.tiBirthday?.text = formattedDate
        }

        val gender = user.sex
        if (!TextUtils.isEmpty(gender)) {
            // "m" in any case maps to male; any other non-empty value maps to female.
            val genderResId = if (gender.equals("m", true)) R.string.gender_male else R.string.gender_female
            this.tiGender?.setText(genderResId)
        }


        this.tiPhoneNumber?.text = user.phone
        this.tiStreet?.text = user.street
        this.tiStreetNumber?.text = user.streetNumber
        this.tiStreetAdditional?.text = user.streetExtra
        this.tiCity?.text = user.city
        this.tiPostal?.text = user.zipCode

        // The country comes from the region manager, not from the user record. The field is left
        // as is when no country or name is known.
        val country = mRegionManager.getUserCountry()
        country?.name?.let { name ->
            tiCountry?.text = name
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported, as one dialog. The order
     * is names and phone, then birthday, gender and address for a full checkout, then the terms
     * box and the extra consents.
     */
    private fun validateData() {
        var errorCode: Enums.AlertDialogCode? = null

        // check if first name, last name and phone number are filled
        if (tiFirstName?.isEmpty() == true) {
            errorCode = Enums.AlertDialogCode.DIALOG_ERROR_FIRSTNAME
        }

        if (errorCode == null && tiLastName?.isEmpty() == true) {
            errorCode = Enums.AlertDialogCode.DIALOG_ERROR_LASTNAME
        }

        if (errorCode == null && tiPhoneNumber?.isEmpty() == true) {
            errorCode = Enums.AlertDialogCode.DIALOG_ERROR_INFO
        }

        // check birthday, gender and address unless it is a simple checkout
        if (errorCode == null) {
            // True when the product is null or reports a simple checkout; only a non-null product
            // that is not simple needs birthday, gender and address.
            val isSimple = mProduct == null || mProduct?.isSimpleCheckout() != false
            if (!isSimple) {
                if (tiBirthday?.isEmpty() == true) {
                    errorCode = Enums.AlertDialogCode.DIALOG_ERROR_BIRTHDAY
                } else if (tiGender?.isEmpty() == true) {
                    errorCode = Enums.AlertDialogCode.DIALOG_ERROR_GENDER
                }

                // Street, number, city, postal code and country share one address error, and the
                // chain stops at the first empty one.
                if (errorCode == null && tiStreet?.isEmpty() == true) {
                    errorCode = Enums.AlertDialogCode.DIALOG_ERROR_ADDRESS
                } else if (errorCode == null && tiStreetNumber?.isEmpty() == true) {
                    errorCode = Enums.AlertDialogCode.DIALOG_ERROR_ADDRESS
                } else if (errorCode == null && tiCity?.isEmpty() == true) {
                    errorCode = Enums.AlertDialogCode.DIALOG_ERROR_ADDRESS
                } else if (errorCode == null && tiPostal?.isEmpty() == true) {
                    errorCode = Enums.AlertDialogCode.DIALOG_ERROR_ADDRESS
                } else if (errorCode == null && tiCountry?.isEmpty() == true) {
                    errorCode = Enums.AlertDialogCode.DIALOG_ERROR_ADDRESS
                }
            }
            if (errorCode == null && holderTerms?.isChecked == false) {
                errorCode = Enums.AlertDialogCode.DIALOG_TERMS_MISSING
            }
            if (errorCode == null && !checkAdditionalTerms()) {
                errorCode = Enums.AlertDialogCode.DIALOG_CONSENT_MISSING
            }
        }
        // Any error shows its dialog and ends here, so no picture prompt or user update follows.
        if (errorCode != null) {
            AlertDialogHolder.show(activity, errorCode, null)
            return
        }

        // With valid data but no chosen picture, for a product that requires one, the update is
        // postponed. isAlreadyValidated lets the crop result run updateUser later.
        if (mCropImageUri == null && mProduct != null && mProduct!!.isProfilePictureRequired(mUserManager.getUser()?.userImage)) {
            isAlreadyValidated = true
            if (neverAskPermission) {
                val context = activity ?: return
                if (CropImage.isExplicitCameraPermissionRequired(context)) {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE)
                } else {
                    CropImage.startPickImageActivity(context)
                }
            } else {
                // The explanation dialog leads to the permission request or the picker only when
                // it reports DIALOG_DISMISS; other buttons leave the form as is.
                AlertDialogHolder.show(activity, Enums.AlertDialogCode.DIALOG_ERROR_PROFFILE_PICTURE) { type ->
                    if (type == Enums.AlertDialogButton.DIALOG_DISMISS) {
                        val context = activity ?: return@show
                        if (CropImage.isExplicitCameraPermissionRequired(context)) {
                            requestPermissions(arrayOf(Manifest.permission.CAMERA), CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE)
                        } else {
                            CropImage.startPickImageActivity(context)
                        }
                    }
                }
            }
        } else {
            updateUser()
        }
    }

    /**
     * First update the user,
     * Then allow him to proceed with payment
     */
    private fun updateUser() {
        // No request starts when setDialogLoading(true) returns false.
        if (!setDialogLoading(true)) return

        // subscribeOn places the update on the IO scheduler wherever it sits in the chain, and
        // observeOn delivers both callbacks on the main thread. On success the loading dialog is
        // not released here, because the payment step decides that. Errors other than
        // RetrofitException only release the dialog.
        val subscription = mUserManager.updateUser(getUserUpdateModel(), null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    isLoading = false
                    handleUserUpdated()
                }, {
                    releaseDialogLoading(true)
                    if (it is RetrofitException) {
                        AlertDialogHolder.showError(context, it)
                    }
                })
        addSubscription(subscription)
    }

    private fun handleUserUpdated() {
        // TrackingManager is told about the updated user before the payment step starts, and only
        // after the server accepted the update.
        mTrackingManager.updateUser()

        checkPaymentMethod(Enums.PaymentTypes.PAYMENT_ADYEN)
    }

    private fun checkPaymentMethod(type: Enums.PaymentTypes) {
        // With phone verification, the continue button is replaced by the verification holder and
        // the loading dialog is hidden so the user can work with it. Payment starts only from
        // onVerifyOK.
        if (mProduct?.phoneVerificationRequired == true) {

            btn_continue?.visibility = View.GONE
            this.phoneVerificationHolder?.setPhoneNumber(tiPhoneNumber?.text ?: "")
            // A no-op click listener makes the holder clickable, so taps on it are not passed to
            // views underneath.
            phoneVerificationHolder?.setOnClickListener { }
            hideLoadingDialog()
            phoneVerificationHolder?.visibility = View.VISIBLE
            phoneVerificationHolder?.activate()

            phoneVerificationHolder?.setVerifyListener(object : Listeners.OnPhoneVerificationListener {
                override fun onVerifyOK(phone: String) {
                    showLoadingDialog()
                    // The loading dialog reappears before the payment step, and the phone passed
                    // on is the verified one rather than the field text.
                    createPayment(type, phone)
                }

                override fun onVerifyNotOK(t: Throwable) {
                    // Only RetrofitException failures are shown; any other failure leaves the
                    // holder as it is without a message.
                    if (t is RetrofitException) {
                        AlertDialogHolder.showError(this@BillingInfoFragment.getContext(), t)
                    }
                }

                override fun onProgressUpdate(state: Boolean) {
                    if (state) {
                        showLoadingDialog()
                    } else {
                        hideLoadingDialog()
                    }
                }
            })
        } else {
            // Without verification the payment step follows directly, while the loading dialog
            // from updateUser is still shown.
            val phone = tiPhoneNumber?.text
            createPayment(type, phone)
        }
    }

    /**
     * With a listener, the loading dialog stays shown and the listener receives PAYMENT_ADYEN.
     * Without one, the dialog is released so the form can be used again.
     */
    private fun createPayment(type: Enums.PaymentTypes, phone: String?) {
        val listener: Listeners.GlobalListener<Enums.PaymentTypes>? = mBillingInfoListener
        if (listener == null) {
            releaseDialogLoading(true)
        } else {
            listener.onEvent(Enums.PaymentTypes.PAYMENT_ADYEN)
        }
    }

    /**
     * Returns null for a missing or invalid field value, or for text that does not parse as "d MMM
     * yyyy" in the default locale; a parse failure is also logged.
     */
    private fun getBirthdayFromInputField(): Date? {
        val birthday = this.tiBirthday?.text
        if (birthday == null || !birthday.valid()) {
            return null
        }

        return try {
            SimpleDateFormat("d MMM yyyy", Locale.getDefault()).parse(birthday)
        } catch (e: ParseException) {
            LoggerMyClubs.log("BillingInfoFragment", e)
            null
        }
    }

    /**
     * Only non-empty fields are copied, so empty inputs leave the matching properties unset. If
     * the first name view is null, the model is returned with nothing set.
     */
    private fun getUserUpdateModel(): UserUpdate {
        val userUpdate = UserUpdate()
        tiFirstName?.let {
            if (it.isNotEmpty()) {
                userUpdate.setFirstName(it.text)
            }
        } ?: return userUpdate
        if (tiLastName.isNotEmpty()) {
            userUpdate.setLastName(tiLastName.text)
        }
        if (tiStreet.isNotEmpty()) {
            userUpdate.setStreet(tiStreet.text)
        }
        if (tiStreetNumber.isNotEmpty()) {
            userUpdate.setStreetNumber(tiStreetNumber.text)
        }
        if (tiStreetAdditional.isNotEmpty()) {
            userUpdate.setStreetExtra(tiStreetAdditional.text)
        }
        if (tiCity.isNotEmpty()) {
            userUpdate.setCity(tiCity.text)
        }
        if (tiPostal.isNotEmpty()) {
            userUpdate.setZipCode(tiPostal.text)
        }
        if (tiPhoneNumber.isNotEmpty()) {
            userUpdate.setPhone(tiPhoneNumber.text)
        }

        // Country and gender use the same sources as the form: the region manager's country code,
        // and the displayed gender text mapped through Enums.UserGender.getGender.
        val country = mRegionManager.getUserCountry()
        country?.code?.let { code ->
            userUpdate.setCountry(code)
        }

        if (tiGender.isNotEmpty()) {
            userUpdate.setSex(Enums.UserGender.getGender(tiGender.text))
        }

        getBirthdayFromInputField()?.let { birthday -> userUpdate.setBirthDate(birthday) }

        val phoneRequired = mProduct != null && mProduct!!.phoneVerificationRequired
        // "pin" is requested only when the product requires phone verification; otherwise null is
        // set explicitly.
        userUpdate.setPhoneVerification(if (phoneRequired) "pin" else null)

        return userUpdate
    }

    /**
     * monthOfYear is zero-based, so 1 is added for the "M" pattern. For example, 5 March 1990
     * arrives as month 2, becomes "5 - 3 - 1990" and is shown as "5 Mar 1990". A failed parse
     * clears the field.
     */
    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val sdfInput = SimpleDateFormat("d - M - yyyy")
        val sdfOutput = SimpleDateFormat("d MMM yyyy")
        var birthdayDate: Date? = null

        val strBirthdayToParse = "$dayOfMonth - ${monthOfYear + 1} - $year"

        try {
            birthdayDate = sdfInput.parse(strBirthdayToParse)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val birthday = if (birthdayDate == null) null else sdfOutput.format(birthdayDate)
        this.tiBirthday?.text = birthday

        // An empty gender field opens the gender dialog next, so the picker flow continues from
        // birthday to gender.
        if (this.tiGender?.isEmpty() == true) {
            this.tiGender?.performClick()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The product is saved here so onActivityCreated can restore it on recreation.
        outState.putParcelable(KEY_PRODUCT, mProduct)
        super.onSaveInstanceState(outState)
    }

    /**
     * Start crop image activity for the given image.
     */
    private fun startCropImageActivity(imageUri: Uri) {
        val context = activity ?: return
        // Cropping is fixed to a 1:1 square with rotation disabled. The result returns through
        // onActivityResultPass with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri)
                .setBorderCornerThickness(0f)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAllowRotation(false)
                .setActivityMenuIconColor(ContextCompat.getColor(context, R.color.orange_red))
                .setActivityTitle("Crop image")
                .setFixAspectRatio(true)
                .setAspectRatio(1, 1)
                .start(context)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val context = activity ?: return
        // camera permission requested before picking a profile picture
        if (requestCode == CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE) {
            // An empty result array, as after a cancelled request, counts as denied.
            val cameraResult = grantResults.getOrNull(0)
            if (cameraResult == null || cameraResult != PackageManager.PERMISSION_GRANTED) {
                // No rationale after a denial means the system will not ask again, so the user is
                // offered the app settings page instead.
                if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[0])) {
                    neverAskPermission = true
                    AlertDialogHolder.show(context, Enums.AlertDialogCode.DIALOG_CAMERA_ACCESS_FOR_PROFILE) {
                        val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        i.data = Uri.fromParts("package", applicationContext.packageName, null)
                        startActivityForResult(i, REQUEST_PERMISSION_SETTING)
                    }
                }
            } else {
                // permission granted, can start the image picker
                CropImage.startPickImageActivity(context)
            }
        }

        // This check runs for every request code, not only the storage permission's: a granted
        // camera request also reaches it, and only a non-null mCropImageUri left by the picker
        // decides whether cropping starts.
        val grantResult = grantResults.getOrNull(0)
        if (grantResult != null && grantResult == PackageManager.PERMISSION_GRANTED) {
            // required permissions granted, start crop image activity
            val mCropImageUri = mCropImageUri
            if (mCropImageUri != null) {
                startCropImageActivity(mCropImageUri)
            }
        }
    }

    /**
     * Two results are handled. The picker result stores the Uri and either requests the storage
     * permission or starts cropping, and the crop result uploads the image.
     */
    override fun onActivityResultPass(position: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        val context = activity ?: return
        // result of the image picker
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val imageUri = CropImage.getPickImageResultUri(context, data)
                // check whether reading the picked image needs the external storage permission
                if (CropImage.isReadExternalStoragePermissionsRequired(context, imageUri)) {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    mCropImageUri = imageUri
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE)
                } else {
                    // no permissions required or already granted, can start crop image activity
                    mCropImageUri = imageUri
                    startCropImageActivity(imageUri)
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val result = CropImage.getActivityResult(data)
                val resultUri = result.uri
                uploadUserImage(resultUri)
                // Resumes the update that validateData postponed for a missing picture. It runs
                // right after the upload is started, not after the upload finishes.
                if (isAlreadyValidated) {
                    updateUser()
                }
            }
        }
    }

    private fun uploadUserImage(resultUri: Uri) {
        showLoadingDialog()
        // The successOrFailure block loads the local cropped Uri, not a server copy, into
        // civUserImage at 300 by 300 pixels and hides the loading dialog.
        addSubscription(mUserManager.saveUserImage(resultUri), complete = {
            Log.d("BillingInfoFragment", "successfully uploaded picture")
        }, error = {
            it.printStackTrace()
        }, successOrFailure =  {
            val picassoRequest = Picasso.get()
                    .load(resultUri)
                    .resize(300, 300)
                    .placeholder(R.drawable.img_shared_default_profile)
                    .centerInside()

            picassoRequest.into(civUserImage)
            hideLoadingDialog()
        })
    }

    override fun onResume() {
        setForceBackNavigationEnabled(true)
        super.onResume()
    }

    /**
     * Must be set before the user update succeeds; otherwise createPayment only releases the
     * loading dialog.
     */
    fun setBillingInfoListener(billingInfoListener: Listeners.GlobalListener<Enums.PaymentTypes>?) {
        this.mBillingInfoListener = billingInfoListener
    }

    companion object {
        private const val KEY_PRODUCT = "KEY_PRODUCT"
        /**
         * Request code for the app settings screen opened after a permanent camera denial.
         */
        private const val REQUEST_PERMISSION_SETTING = 213

        /**
         * The product may be null; it is read back in onCreate.
         */
        fun newInstance(product: Product?): BillingInfoFragment {
            val args = Bundle()
            args.putParcelable(KEY_PRODUCT, product)

            val fragment = BillingInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
