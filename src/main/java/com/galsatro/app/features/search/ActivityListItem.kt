/*
 * Shows one activity row, either from an Activity or from a Booking, by inflating a layout into
 * itself and filling its time, name, partner, address, status, favorite and participation-mode
 * views. Both setData overloads store the shared activity, then run handleFavoriteState and
 * handleParticipationMode. shouldHandleStatus decides whether favorite handling also recomputes
 * the status icon: the Activity overload sets it true and the Booking overload sets it false. For
 * logged-in users, tapping the favorite icon asks for confirmation, removes the favorite through
 * FavoritesManager, and then re-runs favorite handling. Every view is found by id with a safe
 * call, so a step is skipped when the inflated layout lacks that view.
 */
package com.galsatro.app.features.search

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.favorites.FavoritesManager
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.activities.ActivityState
import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.ui.elements.ParticipationModeChip
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.extensions.setPadding
import org.jetbrains.anko.dip
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActivityListItem : RelativeLayout, KoinComponent {

    /**
     * Injected lazily through Koin and used only when a favorite is removed from the confirmation
     * dialog.
     */
    private val favoritesManager: FavoritesManager by inject()
    private val userManager: UserManager by inject()

    /**
     * The last bound activity, read by the handlers and by the favorite click listener, so a
     * setData overload must run before any of them.
     */
    private var activity: Activity? = null
    /**
     * Written only by setData(Booking); setData(Activity) leaves it as it was, so a row rebound to
     * a plain activity keeps the earlier booking's status.
     */
    var bookingStatus: Enums.BookingStatus? = null
        private set

    /**
     * Both setData overloads overwrite this before handleFavoriteState reads it, so a value set
     * from outside lasts only until the next bind.
     */
    var shouldHandleStatus: Boolean = false
    /**
     * Read during setData, so it must be set before binding to affect the favorite icon.
     */
    var shouldShowFavoriteIndicator: Boolean = true

    var listener: Listeners.OnActivityItemClickListener? = null

    /**
     * Resolved on first use from the view's context rather than at construction.
     */
    private val colorCoolGrey by lazy { ContextCompat.getColor(context, R.color.cool_grey) }
    private val colorDark by lazy { ContextCompat.getColor(context, R.color.dark) }
    private val colorSlateGrey by lazy { ContextCompat.getColor(context, R.color.slate_grey) }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view and
     * every findViewById call here can find them.
     */
    constructor(context: Context, attributeSet: AttributeSet?, @LayoutRes layoutResId: Int) : super(
        context,
        attributeSet
    ) {
        this.layoutRes = layoutResId
        LayoutInflater.from(context).inflate(layoutResId, this, true)
    }

    constructor (context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        R.layout.element_activity_item
    )

    constructor (context: Context) : this(context, null)

    /**
     * Sets shouldHandleStatus first so that handleFavoriteState, called below, also updates the
     * status icon from this activity's state.
     */
    fun setData(activity: Activity) {
        this.activity = activity

        shouldHandleStatus = true

        // Workout indicator
        findViewById<AppCompatImageView>(R.id.ivWorkoutIndicator)?.visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.textViewTime)?.visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.textViewPartner)?.visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.ivClickIcon)?.visibility =
            View.VISIBLE

        handleFavoriteState()
        handleParticipationMode()

        // Each branch sets text, size, padding and caps again, so whichever branch ran on an
        // earlier bind is fully overwritten. With a date the row shows the formatted start at 16sp
        // in caps; without one it shows the drop-in or book-now label at 10sp.
        when (activity.activityDate != null) {
            true -> {
                findViewById<AppCompatTextView>(R.id.textViewTime)
                    ?.text = activity.activityDate!!.start.defaultTimeFormat(context)
                findViewById<AppCompatTextView>(R.id.textViewTime)
                    ?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                findViewById<AppCompatTextView>(R.id.textViewTime)
                    ?.setPadding(top = context.dip(8f), left = context.dip(7f), right = context.dip(7f))
                findViewById<AppCompatTextView>(R.id.textViewTime)?.isAllCaps = true
            }
            else -> {
                findViewById<AppCompatTextView>(R.id.textViewTime)
                    ?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
                findViewById<AppCompatTextView>(R.id.textViewTime)
                    ?.text = context.getString(
                        if (activity.isDropIn) {
                            R.string.activity_drop_in
                        } else {
                            R.string.activity_book_now
                        }
                    )
                findViewById<AppCompatTextView>(R.id.textViewTime)
                    ?.setPadding(top = context.dip(9f), left = context.dip(4f), right = context.dip(4f))
                findViewById<AppCompatTextView>(R.id.textViewTime)?.isAllCaps = false
            }
        }

        findViewById<AppCompatTextView>(R.id.textViewName)?.text =
            activity.name.orEmpty()
        findViewById<AppCompatTextView>(R.id.textViewPartner)?.text =
            activity.partner?.name.orEmpty()
        findViewById<AppCompatTextView>(R.id.textViewAddress)?.text =
            activity.fullAddress()

        // For an ACTIVE activity the status icon was already hidden by handleFavoriteState. For
        // any other state every text turns cool grey, the state's text is shown, and the icon is
        // recomputed after the favorite icon's visibility is settled.
        if (activity.activityState == ActivityState.ACTIVE) {
            findViewById<AppCompatTextView>(R.id.textViewStatus)?.visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.textViewTime)?.setTextColor(colorDark)
            findViewById<AppCompatTextView>(R.id.textViewName)?.setTextColor(colorDark)
            findViewById<AppCompatTextView>(R.id.textViewPartner)?.setTextColor(colorSlateGrey)
            findViewById<AppCompatTextView>(R.id.textViewAddress)?.setTextColor(colorSlateGrey)
        } else {
            findViewById<AppCompatTextView>(R.id.textViewTime)?.setTextColor(colorCoolGrey)
            findViewById<AppCompatTextView>(R.id.textViewName)?.setTextColor(colorCoolGrey)
            findViewById<AppCompatTextView>(R.id.textViewPartner)?.setTextColor(colorCoolGrey)
            findViewById<AppCompatTextView>(R.id.textViewAddress)?.setTextColor(colorCoolGrey)

            findViewById<AppCompatTextView>(R.id.textViewStatus)
                ?.setText(activity.activityState.textResId)
            findViewById<AppCompatTextView>(R.id.textViewStatus)?.visibility = View.VISIBLE

            handleStatusIcon()
        }
    }

    /**
     * Turns status handling off and hides both status views, so for bookings the favorite logic
     * never shows ivStatus.
     */
    fun setData(booking: Booking) {
        this.activity = booking.activity
        this.bookingStatus = booking.statusEnum()

        shouldHandleStatus = false
        findViewById<AppCompatImageView>(R.id.ivStatus)?.visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.textViewStatus)?.visibility = View.GONE

        // Workout indicator
        findViewById<AppCompatImageView>(R.id.ivClickIcon)?.visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.ivWorkoutIndicator)?.visibility =
            View.VISIBLE
        findViewById<AppCompatTextView>(R.id.textViewTime)?.visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.textViewPartner)?.visibility = View.VISIBLE

        handleFavoriteState()
        handleParticipationMode()

        // Only an infrastructure drop-in shows the drop-in label. Every other booking shows the
        // activity's start time, falling back to the booking's own start and then to an empty
        // string.
        when {
            activity?.isInfrastructure == true -> {
                when (activity?.isDropIn == true) {
                    true -> findViewById<AppCompatTextView>(R.id.textViewTime)
                        ?.setText(R.string.activity_drop_in)
                    else -> findViewById<AppCompatTextView>(R.id.textViewTime)?.text = activity?.startTimeString()
                        ?: booking.startTimeString() ?: ""
                }
            }
            else -> findViewById<AppCompatTextView>(R.id.textViewTime)?.text =
                activity?.startTimeString() ?: booking.startTimeString() ?: ""
        }

        // The row is greyed out only when both end and start are past. A booking with a null end
        // always takes the second branch.
        val end = booking.end
        when {
            end?.beforeNow() == true && booking.start.beforeNow() -> {
                // Cool grey out
                findViewById<AppCompatTextView>(R.id.textViewName)?.setTextColor(colorCoolGrey)
                findViewById<AppCompatTextView>(R.id.textViewTime)?.setTextColor(colorCoolGrey)
                findViewById<AppCompatTextView>(R.id.textViewPartner)?.setTextColor(colorCoolGrey)
                findViewById<AppCompatTextView>(R.id.textViewAddress)?.setTextColor(colorCoolGrey)
                findViewById<AppCompatImageView>(R.id.ivWorkoutIndicator)?.visibility =
                    View.GONE
            }
            else -> {
                // A zero drawable id means there is no status icon, so the indicator made visible
                // above is hidden again. A non-zero id relies on that earlier VISIBLE.
                val resId = booking.statusDrawableRes
                when (resId != 0) {
                    true -> findViewById<AppCompatImageView>(R.id.ivWorkoutIndicator)?.setImageResource(resId)
                    false -> findViewById<AppCompatImageView>(R.id.ivWorkoutIndicator)?.visibility = View.GONE
                }
                findViewById<AppCompatTextView>(R.id.textViewName)?.setTextColor(colorDark)
                findViewById<AppCompatTextView>(R.id.textViewTime)?.setTextColor(colorDark)
                findViewById<AppCompatTextView>(R.id.textViewPartner)?.setTextColor(colorSlateGrey)
                findViewById<AppCompatTextView>(R.id.textViewAddress)?.setTextColor(colorSlateGrey)
            }
        }

        findViewById<AppCompatTextView>(R.id.textViewName)?.text = activity?.name.orEmpty()
        // Null when there is no activity, which leaves the address text empty.
        findViewById<AppCompatTextView>(R.id.textViewAddress)?.text = activity?.fullAddress()
        findViewById<AppCompatTextView>(R.id.textViewPartner)?.text =
            activity?.partner?.name.orEmpty()
    }

    private var layoutRes: Int = R.layout.element_activity_item

    /**
     * Lets callers reach the booking status indicator; returns null when the inflated layout has
     * no such view.
     */
    fun getBookingStatusImageView(): AppCompatImageView? {
        return findViewById(R.id.ivWorkoutIndicator)
    }

    /**
     * Shows the status icon only when the favorite icon is hidden and the state is not ACTIVE. For
     * example, a favorited inactive activity gets no status icon. The result depends on
     * ivFavorited's current visibility, so this must run after that visibility is set.
     */
    private fun handleStatusIcon() {
        val isFavouriteIndicatorVisibleAndVisible = findViewById<AppCompatImageView>(R.id.ivFavorited)
            ?.visibility == View.VISIBLE

        val isWarningVisible = activity?.activityState != ActivityState.ACTIVE

        // Set status icon to be visible only if we don't have potential favourite warning shown, we should not have both
        when (isFavouriteIndicatorVisibleAndVisible || !isWarningVisible) {
            true -> findViewById<AppCompatImageView>(R.id.ivStatus)?.visibility =
                View.GONE
            else -> {
                findViewById<AppCompatImageView>(R.id.ivStatus)
                    ?.setImageResource(activity!!.activityState.iconResId)
                findViewById<AppCompatImageView>(R.id.ivStatus)?.visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Copies the field to a local so the null checks below read one consistent value.
     */
    private fun handleFavoriteState() {
        val activity = activity
        val isPartnerFavourited = activity?.favourite == true
        val isActivityFavourited = activity?.partner?.favourite == true

        // Either the activity's own flag or its partner's flag is enough to show the favorite
        // icon.
        val isFavourited = isPartnerFavourited || isActivityFavourited

        when {
            shouldShowFavoriteIndicator && isFavourited -> {
                findViewById<AppCompatImageView>(R.id.ivFavorited)?.visibility =
                    View.VISIBLE

                bindFavoriteChangeListener()
            }
            else -> {
                findViewById<AppCompatImageView>(R.id.ivFavorited)?.visibility =
                    View.GONE

                // Clears any listener left from an earlier bind, so a hidden icon does not keep
                // reacting to taps.
                resetFavoriteChangeListener()
            }
        }

        if (shouldHandleStatus) {
            handleStatusIcon()
        }
    }

    /**
     * Passes null when no activity is bound.
     */
    private fun handleParticipationMode() {
        findViewById<ParticipationModeChip?>(R.id.participationModeChip)
            ?.setMode(activity?.participationMode)
    }

    private fun resetFavoriteChangeListener() {
        findViewById<AppCompatImageView>(R.id.ivFavorited)?.setOnClickListener(null)
    }

    /**
     * For a logged-out user no listener is set here.
     */
    private fun bindFavoriteChangeListener() {
        if (userManager.isLoggedIn.not()) {
            return
        }

        // The activity is read when the icon is tapped, not when the listener is bound, so the
        // dialog always refers to the currently bound activity.
        findViewById<AppCompatImageView>(R.id.ivFavorited)?.setOnClickListener {
            activity?.let {
                val isActivityFavorited = it.favourite == true

                // The message names the activity when its own flag is set; otherwise it names the
                // partner.
                val message = context.getString(
                    R.string.remove_x_favorite_message, when {
                        isActivityFavorited -> it.name.orEmpty()
                        else -> it.partner?.name.orEmpty()
                    }
                )

                AlertDialogHolder.show(
                    context,
                    context.getString(R.string.remove_favorite_title),
                    message,
                    true,
                    true
                ) { alertDialogButton ->
                    when (alertDialogButton) {
                        Enums.AlertDialogButton.BUTTON_POSITIVE -> {
                            // The activity's flag is cleared in both branches; the partner branch
                            // also clears the partner's flag. This way, no flag stays set once
                            // removal is confirmed.
                            it.favourite = false

                            when {
                                isActivityFavorited -> {
                                    favoritesManager.removeFavoriteActivity(it.objectId)
                                }
                                else -> {
                                    // This branch runs when the activity's own flag was not set,
                                    // so the removal goes to the partner.
                                    favoritesManager.removeFavoritePartner(it.partner!!.objectId)
                                    it.partner?.favourite = false
                                }
                            }

                            // Re-runs favorite handling, which now finds no flag set, so it hides
                            // the icon and clears this listener. When shouldHandleStatus is set,
                            // it also recomputes the status icon.
                            handleFavoriteState()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}
