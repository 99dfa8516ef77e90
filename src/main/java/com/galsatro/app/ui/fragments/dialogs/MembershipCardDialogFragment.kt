/*
 * Shows the signed-in user's membership card in a full-screen dialog, drawn sideways so it reads
 * in landscape. newInstance puts the rotation and the open-manually flag into the arguments.
 * onCreate reads them back and builds an orientation listener, which onResume enables and onPause
 * disables. Once the card holder is inflated, it is sized and rotated, then filled with the user's
 * name, member ID, profile image and product logo. onDismiss passes the event to the caller's
 * listener and ends the product subscription.
 */
package com.galsatro.app.ui.fragments.dialogs

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.hardware.SensorManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.galsatro.app.R
import com.galsatro.app.databinding.DialogFragmentMembershipCardBinding
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.inflated
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import org.koin.android.ext.android.inject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Dismisses itself when the device turns back to portrait, unless it was opened manually.
 */
class MembershipCardDialogFragment : DialogFragment() {

    private val mUserManager: UserManager by inject()
    private val mTrackingManager: TrackingManager by inject()

    private lateinit var binding: DialogFragmentMembershipCardBinding

    /**
     * Degrees. From 0 up to but not including 180 the holder is set to 270. From 180 upward it is
     * set to 90. A negative value leaves the holder's rotation unchanged.
     */
    private var mRotation = 0f
    /**
     * When true, the orientation listener never dismisses the dialog.
     */
    private var mOpenManually = false

    private var mOrientationEventListener: OrientationEventListener? = null
    private var mOnDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Kept so onDismiss can stop product updates that arrive after the dialog closes.
     */
    private var mSubscription: Subscription? = null

    companion object {

        private const val TAG = "MembershipCardDialogFragment"
        private const val ARG_ROTATION = "ARG_ROTATION"
        private const val ARG_OPEN_MANUALLY = "ARG_OPEN_MANUALLY"

        /**
         * The dismiss listener is stored only on this instance, not in the arguments bundle.
         */
        @JvmStatic
        fun newInstance(
            rotation: Float,
            openManually: Boolean,
            onDismissListener: DialogInterface.OnDismissListener?
        ): MembershipCardDialogFragment {
            val fragment = MembershipCardDialogFragment()
            // The style must be set before the dialog is created, so it is applied here at
            // construction.
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            fragment.mOnDismissListener = onDismissListener
            val args = Bundle()
            args.putFloat(ARG_ROTATION, rotation)
            args.putBoolean(ARG_OPEN_MANUALLY, openManually)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are required, so constructing the fragment directly without them fails here.
        if (arguments == null) {
            throw IllegalArgumentException(
                "Please create instances of this fragment only using the "
                        + "newInstance(float) method"
            )
        }

        // Falls back to 0 and false if a key is missing.
        mRotation = arguments?.getFloat(ARG_ROTATION) ?: 0f
        mOpenManually = arguments?.getBoolean(ARG_OPEN_MANUALLY, false) ?: false

        // Created here but inactive until onResume enables it.
        mOrientationEventListener = object : OrientationEventListener(context,
            SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                if (Helper.detectPortrait(orientation)) {
                    if (mOpenManually) return
                    // Allowing state loss lets the dismissal go through even after the activity
                    // has saved its state.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LoggerMyClubs.log(Log.INFO, TAG, "Created dialog")
        binding = DialogFragmentMembershipCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All sizing and data binding runs inside the cardHolder.inflated block.
        binding.cardHolder.inflated {
            // Width comes from the screen height and height from the screen width, because the
            // holder is later turned 90 or 270 degrees. For example, on a 1080x1920 screen with a
            // horizontal offset of 40 and a vertical offset of 60, width is 1920-80=1840 and
            // height is 1080-120=960.
            val width = Helper.getScreenHeightPixels(context) -
                    (resources.getDimension(R.dimen.membershipCardHorizontalOffset).toInt() * 2)
            val height = Helper.getScreenWidthPixels(context) -
                    (resources.getDimension(R.dimen.membershipCardVerticalOffset).toInt() * 2)
            binding.cardHolder.layoutParams = (binding.cardHolder.layoutParams
                ?: ViewGroup.LayoutParams(width, height)).apply {
                this.width = width
                this.height = height
            }

            // Rotation pivots on the view's centre by default, so the box is shifted by half the
            // size difference to line up with the screen after turning. With 1840x960 this gives
            // x=-440 and y=440.
            binding.cardHolder.x = (width - height) * -0.5f
            binding.cardHolder.y = (height - width) * -0.5f

            if (mRotation >= 0 && mRotation < 180) {
                binding.cardHolder.rotation = 270f
            } else if (mRotation >= 180) {
                binding.cardHolder.rotation = 90f
            }

            setHolderData()
            setProfileImage()

            context?.let { _context ->
                binding.companyLogoHolder.tvPoweredBy.setTextColor(
                    ContextCompat.getColor(_context, R.color.mc_primary_dark)
                )
            }
        }

        binding.ivIconClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mTrackingManager.trackScreen(AnalyticsScreen.MEMBERSHIP_CARD, activity)
    }

    private fun setHolderData() {
        // With no user, none of the card's data is filled in.
        val user = mUserManager.getUser() ?: return
        binding.tvUserName.text =
            if (user.fullName.isEmpty()) getString(R.string.new_user)
            else user.fullName
        binding.tvMembershipID.text = user.memberId

        // The product is fetched on the io scheduler and delivered on the main thread, so the
        // views can be touched safely.
        mSubscription = user.productObservable.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ product: Product? ->
                if (product == null) return@subscribe

                val logo = product.logo
                // The logo area is made visible only when a logo URL exists.
                if (logo != null && !TextUtils.isEmpty(logo.url)) {
                    binding.companyLogoHolder.root.visibility = View.VISIBLE
                    val requestCreator = Picasso.get().load(logo.url)
                        .placeholder(R.drawable.my_clubs_new_logo)
                    requestCreator.into(
                        binding.companyLogoHolder.companyLogo,
                        object : com.squareup.picasso.Callback {
                            override fun onSuccess() {
                                // The image may finish loading after the fragment is detached,
                                // which leaves context null.
                                if (context == null) return
                                binding.companyLogoHolder.companyLogo.setColorFilter(
                                    ContextCompat.getColor(context!!, R.color.mc_primary_dark)
                                )
                            }

                            override fun onError(e: Exception) {
                            }
                        }
                    )
                }
            }, { e: Throwable? ->
                LoggerMyClubs.log(TAG, e)
            })
    }

    private fun setProfileImage() {
        // load user image via target
        if (mUserManager.getUser() != null && Helper.validate(mUserManager.getUser()?.userImage)) {
            // A Target is used so that success and failure can each set the avatar explicitly.
            val target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    binding.civUserImage.setImageBitmap(bitmap)
                }

                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                    binding.civUserImage.setImageResource(R.drawable.drawable_shared_default_avatar_large)
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }
            }
            // Picasso holds targets weakly, so the view's tag keeps a strong reference until the
            // load finishes.
            binding.civUserImage.tag = target
            Picasso.get().load(mUserManager.getUser()?.userImage).into(target)
        } else {
            binding.civUserImage.setImageResource(R.drawable.drawable_shared_default_avatar_large)
        }
    }

    /**
     * Sets the given angle directly instead of mapping it to 90 or 270 the way onViewCreated does.
     * This call requires binding to be initialised already.
     */
    fun setRotation(rotation: Float) {
        this.mRotation = rotation
        binding.cardHolder.rotation = mRotation
    }

    override fun onResume() {
        super.onResume()
        // The window exists only once the dialog is showing, so sizing happens on resume rather
        // than at creation.
        setDialogSize()
        setDialogBackground()
        mOrientationEventListener?.enable()
    }

    override fun onPause() {
        mOrientationEventListener?.disable()
        super.onPause()
    }

    private fun setDialogSize() {
        val window = dialog?.window
        if (window == null) {
            LoggerMyClubs.log(Log.WARN, TAG, "Was not able to resize dialog")
            return
        }

        // These dimensions mirror the card holder's, with screen width and height in their
        // unrotated roles.
        val layoutParams = window.attributes.apply {
            width = Helper.getScreenWidthPixels(context) -
                    (resources.getDimension(R.dimen.membershipCardVerticalOffset).toInt() * 2)
            height = Helper.getScreenHeightPixels(context) -
                    (resources.getDimension(R.dimen.membershipCardHorizontalOffset).toInt() * 2)
        }
        dialog?.window?.attributes = layoutParams
        super.onResume()
    }

    private fun setDialogBackground() {
        val window = dialog?.window
        if (window == null) {
            LoggerMyClubs.log(
                Log.WARN, TAG,
                "Was not able to apply background color to dialog"
            )
            return
        }

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // dimAmount only takes effect together with FLAG_DIM_BEHIND, which is added on the next
        // line.
        window.attributes.dimAmount = 0.85f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * The caller's listener is notified first; the logo subscription is then unsubscribed if it is
     * still active.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (mOnDismissListener != null) {
            mOnDismissListener!!.onDismiss(dialog)
        }
        if (mSubscription != null && !mSubscription!!.isUnsubscribed) {
            mSubscription!!.unsubscribe()
        }
    }
}
