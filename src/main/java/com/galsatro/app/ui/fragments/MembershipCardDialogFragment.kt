/*
 * Shows the signed-in user's membership card in a full-screen dialog, drawn as a landscape card
 * rotated to fit a portrait window. newInstance packs the rotation and manual-open flag into
 * arguments, which onCreate reads back. onViewCreated sizes, centres and rotates the card holder,
 * then fills in the name, member ID, company logo and profile photo. onResume fits the dialog
 * window to the card and starts an orientation listener that dismisses the card when portrait is
 * detected. onPause stops the listener, and onDismiss notifies the caller and cancels the logo
 * subscription.
 */
package com.galsatro.app.ui.fragments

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
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.galsatro.app.R
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.inflated
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import de.hdodenhof.circleimageview.CircleImageView

import org.koin.android.ext.android.inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MembershipCardDialogFragment : DialogFragment() {

    /**
     * When true, the orientation listener never auto-dismisses the card, so only the close icon or
     * a normal dismiss closes it.
     */
    private var mOpenManually = false
    /**
     * Holds the product subscription from setHolderData so onDismiss can cancel it.
     */
    private var mSubscription: Subscription? = null
    /**
     * Device rotation in degrees; onViewCreated maps it to a card rotation of 270 or 90.
     */
    private var mRotation = 0f
    private var mOrientationEventListener: OrientationEventListener? = null
    /**
     * Kept only in this field, not in the arguments bundle, so it is set only on instances built
     * by newInstance.
     */
    private var mOnDismissListener: DialogInterface.OnDismissListener? = null

    private val mUserManager: UserManager by inject()
    private val mTrackingManager: TrackingManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // newInstance always sets arguments, so a null bundle means the fragment was built some
        // other way.
        if (arguments == null) {
            throw IllegalArgumentException("Please create instances of this fragment only using the newInstance(float) method")
        }
        mRotation = arguments?.getFloat(ARG_ROTATION) ?: 0f
        mOpenManually = arguments?.getBoolean(ARG_OPEN_MANUALLY, false) ?: false

        // Created here but only enabled between onResume and onPause, so it never fires while the
        // fragment is paused.
        mOrientationEventListener = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                // Whenever Helper.detectPortrait reports true for the sensor angle, the card
                // closes unless it was opened manually.
                if (Helper.detectPortrait(orientation)) {
                    if (mOpenManually) return

                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LoggerMyClubs.log(Log.INFO, TAG, "Created dialog")
        return inflater.inflate(R.layout.dialog_fragment_membership_card, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup card size
        this.view?.findViewById<ConstraintLayout>(R.id.cardHolder)?.inflated {
            // Width comes from screen height and height from screen width because the holder is
            // later turned a quarter turn. For example, a 1080x1920 screen with offsets of 40 and
            // 24 px gives a 1840x1032 holder.
            val cardWidth = Helper.getScreenHeightPixels(context) - resources.getDimension(R.dimen.membershipCardHorizontalOffset).toInt() * 2
            val cardHeight = Helper.getScreenWidthPixels(context) - resources.getDimension(R.dimen.membershipCardVerticalOffset).toInt() * 2

            val params = it.layoutParams?.apply {
                width = cardWidth
                height = cardHeight
            } ?: ViewGroup.LayoutParams(cardWidth, cardHeight)
            // The next two lines shift the holder by half the size difference so that its centre,
            // which is the rotation pivot, lands at the window centre. With 1840x1032 that is x =
            // -404 and y = 404, and after rotating the holder fills the 1032x1840 window that
            // setDialogSize sets.
            it.layoutParams = params

            // center the layout
            this.view?.findViewById<ConstraintLayout>(R.id.cardHolder)?.x = (cardWidth - cardHeight) * -0.5f
            this.view?.findViewById<ConstraintLayout>(R.id.cardHolder)?.y = (cardHeight - cardWidth) * -0.5f

            // rotate the card to match the device orientation
            if (mRotation >= 0.0f && mRotation < 180) {
                // Rotations from 0 up to but not including 180 turn the card to 270 degrees.
                this.view?.findViewById<ConstraintLayout>(R.id.cardHolder)?.rotation = 270f
            } else if (mRotation >= 180f){
                // Rotations of 180 or more turn it to 90 degrees. Negative values match neither
                // branch and leave the rotation unchanged.
                this.view?.findViewById<ConstraintLayout>(R.id.cardHolder)?.rotation = 90f
            }

            // Both fill views inside the holder, so they run only after the holder has been sized.
            setHolderData()
            setProfileImage()

            // tint the "powered by" text
            context?.let { ctx ->
                this.view?.findViewById<AppCompatTextView>(R.id.tvPoweredBy)?.setTextColor(
                    ContextCompat.getColor(ctx, R.color.mainActivityBackground))
            }
        }

        this.view?.findViewById<AppCompatImageView>(R.id.ivIconClose)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Records the membership-card screen with the tracking manager once the host activity
        // exists.
        mTrackingManager.trackScreen(AnalyticsScreen.MEMBERSHIP_CARD, this@MembershipCardDialogFragment.activity)
    }

    private fun setHolderData() {
        // With no signed-in user, the name, ID and logo stay as the layout defines them.
        var user = mUserManager.getUser() ?: return

        // An empty full name falls back to the new_user string.
        view?.findViewById<AppCompatTextView>(R.id.tvUserName)?.text = when(user.fullName.length) {
            0 -> getString(R.string.new_user)
            else -> user.fullName
        }

        view?.findViewById<AppCompatTextView>(R.id.tvMembershipID)?.text = user.memberId

        // The product is loaded on the IO scheduler and delivered on the main thread, because the
        // callback touches views.
        mSubscription = user.productObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ product ->
                    if (product == null) return@subscribe
                    val logo = product.logo
                    // A missing product, missing logo or empty logo URL leaves the logo holder's
                    // visibility unchanged.
                    if (logo == null || TextUtils.isEmpty(logo.url)) return@subscribe
                    view?.findViewById<View>(R.id.companyLogoHolder)?.visibility = View.VISIBLE
                    val creator = Picasso.get().load(logo.url).placeholder(R.drawable.img_logo)
                    // setting dynamic tint for the logo
                    creator.into(view?.findViewById<ImageView>(R.id.companyLogo), object : Callback {
                        override fun onSuccess() {
                            // Picasso may call back after the fragment is detached, so the tint is
                            // skipped when there is no context. This also keeps requireContext
                            // below from throwing.
                            context ?: return

                            val drawable = view?.findViewById<AppCompatImageView>(R.id.companyLogo)
                            drawable?.run {
                                val filter = ContextCompat.getColor(requireContext(), R.color.mainActivityBackground)
                                setColorFilter(filter)
                            }
                        }

                        // A failed logo load leaves the placeholder image in place.
                        override fun onError(e: Exception) {}
                    })
                }, { e -> LoggerMyClubs.log(TAG, e) })
    }

    private fun setProfileImage() {
        // An invalid or missing image URL shows the default large avatar instead of loading
        // anything.
        if (mUserManager.getUser() != null && Helper.validate(mUserManager.getUser()?.userImage)) {

            val target = object : Target {
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    view?.findViewById<CircleImageView>(R.id.civUserImage)?.setImageBitmap(bitmap)
                }

                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                    view?.findViewById<CircleImageView>(R.id.civUserImage)?.setImageResource(R.drawable.drawable_shared_default_avatar_large)
                }
            }
            // Picasso keeps only a weak reference to a Target. Storing it in the view's tag holds
            // it strongly so the callbacks are not lost to garbage collection.
            view?.findViewById<CircleImageView>(R.id.civUserImage)?.tag = target
            Picasso.get().load(mUserManager.getUser()?.userImage).into(target)
        } else {
            view?.findViewById<CircleImageView>(R.id.civUserImage)?.setImageResource(R.drawable.drawable_shared_default_avatar_large)
        }
    }

    /**
     * Applies the given value directly as the holder rotation, without the 270/90 mapping used in
     * onViewCreated.
     */
    fun setRotation(rotation: Float) {
        mRotation = rotation
        view?.findViewById<ConstraintLayout>(R.id.cardHolder)?.rotation = mRotation
    }

    override fun onResume() {
        super.onResume()
        // Sizing and dim are applied on every resume, using the same offsets as the card holder
        // but with width and height swapped.
        setDialogSize()
        setDialogBackground()

        mOrientationEventListener?.enable()
    }

    override fun onPause() {
        mOrientationEventListener?.disable()
        super.onPause()
    }

    // size the dialog to the card
    private fun setDialogSize() {
        val window = dialog?.window
        if (window == null) {
            LoggerMyClubs.log(Log.WARN, TAG, "Was not able to resize dialog")
            return
        }

        val layoutParams = window.attributes
        // Here width comes from screen width and height from screen height, matching the holder's
        // footprint after its quarter turn.
        val cardWidth = Helper.getScreenWidthPixels(context) - resources.getDimension(R.dimen.membershipCardVerticalOffset).toInt() * 2
        val cardHeight = Helper.getScreenHeightPixels(context) - resources.getDimension(R.dimen.membershipCardHorizontalOffset).toInt() * 2

        layoutParams.width = cardWidth
        layoutParams.height = cardHeight
        window.attributes = layoutParams

        super.onResume()
    }

    // Make the background screen dim
    private fun setDialogBackground() {
        val window = dialog?.window
        if (window == null) {
            LoggerMyClubs.log(Log.WARN, TAG, "Was not able to apply background color to dialog")
            return
        }

        // A transparent window background means only the rotated card is drawn over the dim.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val winParams = window.attributes
        // Darkens the screen behind the dialog to 85 percent.
        winParams.dimAmount = 0.85f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The caller's listener runs before the subscription is cancelled, on every dismiss path
        // including the orientation auto-dismiss.
        mOnDismissListener?.onDismiss(dialog)
        // Cancelling stops a late product emission from loading a logo into a dismissed dialog.
        mSubscription?.run {
            if (!isUnsubscribed) {
                unsubscribe()
            }
        }

    }

    companion object {
        private val TAG = "MembershipCardDialogFragment"
        private const val ARG_ROTATION = "ARG_ROTATION"
        private const val ARG_OPEN_MANUALLY = "ARG_OPEN_MANUALLY"

        @JvmStatic
        fun newInstance(rotation: Float, openManually: Boolean,
            onDismissListener: DialogInterface.OnDismissListener?) = MembershipCardDialogFragment().also {
            // The full-screen style has to be set before the dialog is created, so it is applied
            // here at construction.
            it.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            it.mOnDismissListener = onDismissListener
            val args = Bundle()
            args.apply {
                putFloat(ARG_ROTATION, rotation)
                putBoolean(ARG_OPEN_MANUALLY, openManually)
            }

            it.arguments = args
        }
    }
}
