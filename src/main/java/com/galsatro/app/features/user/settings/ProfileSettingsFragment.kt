/*
 * Shows the signed-in user's profile settings screen and forwards its button taps to the hosting
 * activity as integer codes. Once the view exists, setUserData fills in the name, avatar, region
 * and visit limits; each onResume reloads stats and the product, and the handle* callbacks redraw
 * the credit and membership rows on the main thread. The avatar flow runs through the image
 * picker, optional permission requests, a square crop and then an upload. A Google Fit switch
 * turns the fitness platform on or off in FitnessPlatformManager and connects it.
 */
package com.galsatro.app.features.user.settings

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.activities.GlobalActivity
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.limits.LimitsActivity
import com.galsatro.app.features.limits.LimitsManager
import com.galsatro.app.features.shared.elements.ActionItem
import com.galsatro.app.features.shared.elements.CreditCounter
import com.galsatro.app.features.shared.elements.ToggleActionItem
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.features.user.elements.UserActionItem
import com.galsatro.app.models.data.limits.LimitsResponse
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.models.data.user.Stats
import com.galsatro.app.shared.FitnessPlatformManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.StatsManager
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.TAG
import com.galsatro.app.utils.extensions.getColor
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.loadImage
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import com.galsatro.app.utils.isMyClubs
import com.galsatro.app.utils.isSportPass
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import de.hdodenhof.circleimageview.CircleImageView
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ProfileSettingsFragment : RxBaseFragment() {
    private val regionManager: RegionManager by inject()
    private val statsManager: StatsManager by inject()
    private val userManager: UserManager by inject()
    private val trackingManager: TrackingManager by inject()
    private val fitnessPlatformManager: FitnessPlatformManager by inject()
    private val limitsManager: LimitsManager by inject()

    /**
     * Set in onAttach only if the host context implements the interface, otherwise null, so every
     * button tap is then ignored.
     */
    private var listener: Listeners.OnProfileClickListener? = null
    /**
     * Picked image that had to wait for the storage permission; onRequestPermissionsResult starts
     * cropping it once the permission is granted.
     */
    private var cropImageUri: Uri? = null
    /**
     * When true and the user has no image yet, setUserData opens the image picker without a tap.
     */
    private var uploadImage = false
    private var product: Product? = null
    /**
     * True only between onViewCreated and onDestroyView.
     */
    private var viewCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both fall back to false.
        uploadImage = arguments?.getBoolean(KEY_UPLOAD_IMAGE, false) ?: false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        trackingManager.trackScreen(AnalyticsScreen.PROFILE, activity)
    }

    /**
     * With a null container this returns null and no view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.fragment_profile_settings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data is filled in before bindInteractions and setSharingSwitches, which look up the same
        // views on the freshly created layout.
        setUserData()
        bindInteractions()
        setSharingSwitches()

        viewCreated = true

        // set background by sex
        userManager.user?.let {
            // Only "m" in any letter case picks the male background, so a null or any other value
            // gets the female one.
            val background = if (it.sex?.equals("m", ignoreCase = true) == true) {
                R.drawable.img_dashboard_background_male
            } else {
                R.drawable.img_dashboard_background_female
            }
            view?.findViewById<AppCompatImageView?>(R.id.ivBackground)?.setImageResource(background)
        }

        // hide the recommend button for SportPass
        if (isSportPass()) view.findViewById<View>(R.id.aiRecommend).makeGone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
    }

    /**
     * The cast means the hosting activity must be a GlobalActivity, or this throws
     * ClassCastException.
     */
    override fun onResume() {
        (activity as GlobalActivity).setupToolbar(Enums.NavigationItem.SETTINGS)

        setForceBackNavigationEnabled(true)

        super.onResume()

        // Runs on every resume, so stats and the product are fetched again each time the screen
        // comes back.
        requestUserDetails()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listeners.OnProfileClickListener
    }

    /**
     * Fills the header and region row from cached user data and starts the limits request, which
     * ends in handleVisitsLoaded.
     */
    fun setUserData() {
        addSubscription(regionManager.getRegions(), {
            // Shows the name of the region whose slug matches the user's region, or clears the
            // text if none matches.
            view?.findViewById<ActionItem?>(R.id.aiChangeRegion)!!.text = (
                it.firstOrNull { it.slug == regionManager.userRegion }?.concreteName(requireContext()))
        })

        userManager.user?.let {
            view?.findViewById<AppCompatTextView?>(R.id.tvMembershipID)!!.text = it.memberId
            view?.findViewById<AppCompatTextView?>(R.id.tvUserName)!!.text = if (it.firstName.isNullOrEmpty()) getString(R.string.new_user) else it.firstName
            if (!it.userImage.isNullOrEmpty()) view?.findViewById<ImageView?>(R.id.civUserImage)!!.loadImage(it.userImage, R.drawable.drawable_shared_default_avatar_add) else
                view?.findViewById<CircleImageView?>(R.id.civUserImage)!!.setImageResource(R.drawable.drawable_shared_default_avatar_add)
            // A non-empty image skips this, so the auto-pick from newInstance(true) only happens
            // for users without an avatar.
            if (it.userImage.isNullOrEmpty() && uploadImage) {
                startPickImage()
            }
        }

        // A failed limits load goes to handleUserDetailsLoadedError, which hides the limits,
        // credit and progress holders.
        subscriptions.add(limitsManager.loadLimits()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(::handleVisitsLoaded, ::handleUserDetailsLoadedError))

    }

    /**
     * Hides the limits row when there are no limits; otherwise it shows the row and makes it open
     * LimitsActivity.
     */
    private fun handleVisitsLoaded(visitsResponse: LimitsResponse) {
        val visits = visitsResponse?.limits
        val holder = view?.findViewById<LinearLayout?>(R.id.membershipLimitsHolder)

        if (visits.isNullOrEmpty()) {
            holder?.visibility = View.GONE
        } else {
            holder?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout?>(R.id.membershipLimitsHolder)!!.setOnClickListener { activity?.let { this.startActivity(LimitsActivity.getIntent(it)) } }
        }

        // The icon follows the visit count, not the list: for example visitsAvailable 3 shows the
        // alert icon and 0 shows the exceeded icon.
        if (visitsResponse.visit.visitsAvailable > 0) {
            view?.findViewById<ImageView?>(R.id.membershipLimitsIv)!!.setImageResource(R.drawable.ic_alert_white)
        } else {
            view?.findViewById<ImageView?>(R.id.membershipLimitsIv)!!.setImageResource(R.drawable.ic_membership_limit_exceeded)
        }
    }

    private fun requestUserDetails() {
        // Both requests run on the io scheduler and deliver on the main thread, because the
        // handlers change views.
        subscriptions.add(statsManager.getStats()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(::handleUserDetailsLoaded, ::handleUserDetailsLoadedError)
        )

        subscriptions.add(userManager.productObservable
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(::handleProductLoaded, ::handleProductLoadedError)
        )
    }

    /**
     * Pool users get a progress bar in place of the credit counter; all other users get the
     * counter, or nothing if their product is unlimited.
     */
    private fun handleUserDetailsLoaded(stats: Stats) {
        if (stats.isPool) { // user has pass
            view?.findViewById<CreditCounter?>(R.id.creditHolder)!!.visibility = View.INVISIBLE
            view?.findViewById<RelativeLayout?>(R.id.progressHolder)!!.visibility = View.VISIBLE

            // The ratio is scaled to a whole percent and truncated: 0.074 becomes 7, which is
            // within 10 and turns the text and bar orange-red, while 0.55 becomes 55 and is shown
            // in green.
            val progressPercent = (stats.creditsUsedRatio * 100).toInt()
            view?.findViewById<ProgressBar?>(R.id.progressBar)!!.max = 100
            view?.findViewById<ProgressBar?>(R.id.progressBar)!!.progress = progressPercent
            if (progressPercent <= 10) {
                view?.findViewById<AppCompatTextView?>(R.id.tvCreditsLeft)!!.setTextColor(getColor(R.color.orange_red, Color.RED))
                view?.findViewById<ProgressBar?>(R.id.progressBar)!!.progressTintList =
                        ColorStateList.valueOf(getColor(R.color.orange_red, Color.RED))
            } else {
                view?.findViewById<AppCompatTextView?>(R.id.tvCreditsLeft)!!.setTextColor(getColor(R.color.creme, Color.WHITE))
                view?.findViewById<ProgressBar?>(R.id.progressBar)!!.progressTintList =
                        ColorStateList.valueOf(getColor(R.color.progress_green, Color.GREEN))
            }

            // If the fragment has no context, this returns before the total is written, so only
            // the remaining count is updated.
            view?.findViewById<AppCompatTextView?>(R.id.tvCreditsLeft)!!.text = stats.availableCredits.toString()
            view?.findViewById<AppCompatTextView?>(R.id.tvCreditsTotal)!!.text =
                    "/ ${stats.totalCreditsText(context ?: return)}"

        } else { // normal user without pool
            // The counter is made visible here and is then hidden again right below if the product
            // is unlimited.
            view?.findViewById<CreditCounter?>(R.id.creditHolder)!!.visibility = View.VISIBLE
            view?.findViewById<RelativeLayout?>(R.id.progressHolder)!!.visibility = View.GONE
            if (stats.productIsUnlimited) {
                view?.findViewById<CreditCounter?>(R.id.creditHolder)?.makeGone()
            } else {
                view?.findViewById<CreditCounter?>(R.id.creditHolder)?.makeVisible()
                view?.findViewById<CreditCounter?>(R.id.creditHolder)?.showCredits(stats.availableCredits())
            }
        }
    }

    /**
     * Shared by the stats and limits requests: after logging, it hides every credit and limit view
     * rather than leaving old values on screen.
     */
    private fun handleUserDetailsLoadedError(t: Throwable?) {
        LoggerMyClubs.log(TAG, t)
        view?.findViewById<LinearLayout?>(R.id.membershipLimitsHolder)?.visibility = View.GONE
        view?.findViewById<CreditCounter?>(R.id.creditHolder)?.visibility = View.INVISIBLE
        view?.findViewById<RelativeLayout?>(R.id.progressHolder)?.visibility = View.INVISIBLE
    }

    /**
     * A null product goes through the error path with a null throwable, so nothing is logged. The
     * row text comes from the cached membership status, and the product name is used only when the
     * status is active.
     */
    private fun handleProductLoaded(product: Product?) {
        if (product == null) {
            this.handleProductLoadedError(null)
            return
        }
        // Kept in the field so the last product loaded stays available to the fragment.
        this.product = product
        val status = userManager.user?.membershipStatusEnum
        when (status) {
            Enums.MembershipStatus.STATUS_ACTIVE -> {
                view?.findViewById<ActionItem?>(R.id.aiMembership)?.text = product?.concreteName?.toUpperCase()
            }
            Enums.MembershipStatus.STATUS_PAUSED -> {
                view?.findViewById<ActionItem?>(R.id.aiMembership)?.text = resources.getString(R.string.membership_status_paused).toUpperCase()
            }
            Enums.MembershipStatus.STATUS_CANCELED -> {
                view?.findViewById<ActionItem?>(R.id.aiMembership)?.text = resources.getString(R.string.membership_status_canceled).toUpperCase()
            }
            else -> {
                view?.findViewById<ActionItem?>(R.id.aiMembership)?.text = resources.getString(R.string.membership_select_plan).toUpperCase()
            }
        }

        // recommend button for active MyClubs members and for paused or canceled users
        if (!(isMyClubs() && status == Enums.MembershipStatus.STATUS_ACTIVE || status == Enums.MembershipStatus.STATUS_PAUSED || status == Enums.MembershipStatus.STATUS_CANCELED)) {
            view?.findViewById<UserActionItem?>(R.id.aiRecommend)?.visibility = View.GONE
        } else {
            // Referrer and redeemer benefits are each added only when present, so the description
            // can hold zero, one or two parts joined by ", ".
            val benefits = mutableListOf<String>()
            product.getReferrerBenefits(true)?.let {
                benefits.add(it)
            }
            product.getRedeemerBenefits(true)?.let {
                benefits.add(it)
            }
            view?.findViewById<UserActionItem?>(R.id.aiRecommend)?.actionDescription = benefits.joinToString(", ")
            view?.findViewById<UserActionItem?>(R.id.aiRecommend)?.visibility = View.VISIBLE
        }
    }

    /**
     * The throwable is null when handleProductLoaded got no product, and then nothing is logged.
     */
    private fun handleProductLoadedError(t: Throwable?) {
        if (t != null) LoggerMyClubs.log(TAG, t)
        // without a product, show the plan selection unless the membership is paused or canceled
        when (userManager.user?.membershipStatusEnum) {
            Enums.MembershipStatus.STATUS_PAUSED -> {
                view?.findViewById<ActionItem?>(R.id.aiMembership)?.text = resources.getString(R.string.membership_status_paused).toUpperCase()
            }
            Enums.MembershipStatus.STATUS_CANCELED -> {
                view?.findViewById<ActionItem?>(R.id.aiMembership)?.text = resources.getString(R.string.membership_status_canceled).toUpperCase()
            }
            else -> {
                view?.findViewById<ActionItem?>(R.id.aiMembership)?.text = resources.getString(R.string.membership_select_plan).toUpperCase()
            }
        }
        // Without a product there are no benefits to show, so the recommend button is always
        // hidden here.
        view?.findViewById<UserActionItem?>(R.id.aiRecommend)?.visibility = View.GONE
    }

    /**
     * Each control passes its fixed code from the companion object to the host listener, which
     * decides what the tap does.
     */
    private fun bindInteractions() {
        with(view) {
            this?.findViewById<ActionItem?>(R.id.aiMembership)?.setOnClickListener { listener?.onProfileButtonClick(buttonCodeMembership) }
            this?.findViewById<ActionItem?>(R.id.aiChangeRegion)?.setOnClickListener { listener?.onProfileButtonClick(buttonCodeRegion) }
            this?.findViewById<ActionItem?>(R.id.aiHelp)?.setOnClickListener { listener?.onProfileButtonClick(buttonCodeHelp) }
            this?.findViewById<UserActionItem?>(R.id.aiRecommend)?.onClick = { listener?.onProfileButtonClick(buttonCodeRecommend) }
            this?.findViewById<ActionItem?>(R.id.aiTerms)?.setOnClickListener { listener?.onProfileButtonClick(buttonCodeTerms) }
            this?.findViewById<ActionItem?>(R.id.aiPrivacy)?.setOnClickListener { listener?.onProfileButtonClick(buttonCodePrivacy) }
            this?.findViewById<ActionItem?>(R.id.aiLogout)?.setOnClickListener { listener?.onProfileButtonClick(buttonCodeLogout) }
            this?.findViewById<AppCompatImageButton?>(R.id.btnEdit)!!.setOnClickListener { listener?.onProfileButtonClick(buttonCodeEdit) }
            // The optional View parameter of startPickImage lets it be used directly as the click
            // listener.
            this?.findViewById<CircleImageView?>(R.id.civUserImage)!!.setOnClickListener(::startPickImage)
        }
    }

    /**
     * On devices where the camera permission must be asked for, only the request is made here, and
     * onRequestPermissionsResult opens the picker after it is granted.
     */
    private fun startPickImage(v: View? = null) {
        if (CropImage.isExplicitCameraPermissionRequired(context ?: return)) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA),
                    CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE)
        } else {
            CropImage.startPickImageActivity(activity ?: return)
        }
    }

    /**
     * Opens the cropper with a fixed 1:1 ratio and no rotation; if the fragment has lost its
     * context or activity it returns without starting.
     */
    private fun startCropImage(imageUri: Uri) {
        CropImage.activity(imageUri)
                .setBorderCornerThickness(0f)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAllowRotation(false)
                .setActivityMenuIconColor(ContextCompat.getColor(context ?: return, R.color.orange_red))
                .setActivityTitle(" ")
                .setFixAspectRatio(true)
                .setAspectRatio(1, 1)
                .start(activity ?: return)
    }

    /**
     * Nothing happens on denial or an empty result. A granted camera request opens the picker, and
     * any stored image waiting for storage access is then cropped.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        // handle result of permission request
        if (grantResults!!.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE) {
                CropImage.startPickImageActivity(activity ?: return)
            }
            // continue cropping the image that was waiting for permission
            cropImageUri?.let { startCropImage(it) }
        }
    }

    /**
     * Drives the avatar flow: a picked image goes on to cropping (after the storage permission if
     * needed), and a finished crop is shown and uploaded.
     */
    override fun onActivityResultPass(position: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        // handle result of pick image chooser
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(activity ?: return, data)

            // check that we have permission to read external storage
            if (CropImage.isReadExternalStoragePermissionsRequired(activity ?: return, imageUri)) {
                // request permissions and handle the result in onRequestPermissionsResult()
                cropImageUri = imageUri
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE)
            } else {
                startCropImage(imageUri)
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // This local value is the cropped file, not the field of the same name.
            val cropImageUri = CropImage.getActivityResult(data).uri
            // Shows the cropped image at once, scaled to fit within 300 by 300, while the upload
            // runs.
            Picasso.get()
                    .load(cropImageUri)
                    .resize(300, 300)
                    .centerInside()
                    .placeholder(R.drawable.img_shared_default_profile)
                    .into(view?.findViewById<ImageView?>(R.id.civUserImage))
            uploadUserImage(cropImageUri)
        }
    }

    /**
     * The loading dialog is shown before the request and closed in the single callback that runs
     * on both success and failure.
     */
    private fun uploadUserImage(uri: Uri) {
        showLoadingDialog()

        // the actual call to API to upload image
        addSubscription(userManager.saveUserImage(uri)
                .subscribeOnDefaultSchedulers(
                        successOrFailure = {
                            hideLoadingDialog()
                        }))
    }

    private fun setSharingSwitches() {
        // A null result from the manager counts as off, because of the comparison with true.
        view?.findViewById<ToggleActionItem?>(R.id.aiGoogleFit)!!.isChecked = fitnessPlatformManager.isPlatformEnabled(Enums.FitnessPlatform.GOOGLE_FIT) == true
        view?.findViewById<ToggleActionItem>(R.id.aiGoogleFit)!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Enables the platform before connecting, so the connect call includes Google Fit
                // among the enabled platforms.
                fitnessPlatformManager.enableFitnessPlatform(Enums.FitnessPlatform.GOOGLE_FIT)
                fitnessPlatformManager.connectToAllEnabledPlatforms(baseActivity)
                        .subscribe({
                            // no need to handle success
                        }, { _ ->
                            AlertDialogHolder.show(
                                    context,
                                    Enums.AlertDialogCode.DIALOG_ERROR_GENERAL
                            )
                            // On a connection error the user sees a general error dialog and the
                            // switch is set back to off.
                            view?.findViewById<ToggleActionItem>(R.id.aiGoogleFit)?.isChecked = false
                        })
            } else {
                fitnessPlatformManager.disableFitnessPlatform(Enums.FitnessPlatform.GOOGLE_FIT)
            }
        }
    }

    companion object {
        private const val KEY_UPLOAD_IMAGE = "KEY_UPLOAD_IMAGE"
        /**
         * Codes sent to OnProfileClickListener.onProfileButtonClick; the receiving side must use
         * the same numbers.
         */
        val buttonCodeMembership = 0
        val buttonCodeHelp = 1
        val buttonCodeRecommend = 2
        val buttonCodeTerms = 3
        val buttonCodeLogout = 4
        val buttonCodeEdit = 5
        val buttonCodePrivacy = 6
        val buttonCodeRegion = 7

        /**
         * Pass true to open the image picker as soon as the screen is shown, if the user has no
         * image yet.
         */
        fun newInstance(uploadImage: Boolean = false): ProfileSettingsFragment {
            val frag = ProfileSettingsFragment()
            val bundle = Bundle()
            bundle.putBoolean(KEY_UPLOAD_IMAGE, uploadImage)
            frag.arguments = bundle
            return frag
        }
    }
}
