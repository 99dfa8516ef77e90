/*
 * Edits the search filter: two toggles (favorites and available workouts), a date picker and a
 * 15-minute time range bar, plus text summaries of the region, category, partner and
 * participation-mode selections, each opened as a list sub-fragment. UI edits go into
 * changedState, while savedState keeps the snapshot taken when the screen opened.
 * getConfirmationCode compares the two, copies differing values into FilterManager and returns a
 * status code. rollback rebuilds both holders and stores a callback that runs once, when the
 * region or zipped manager lists next emit. Sport pass hides the date, time, partner and
 * participation controls, and MyClubs enables them.
 */
package com.galsatro.app.features.search.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.StringRes
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.activities.GlobalActivity
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.partners.PartnersManager
import com.galsatro.app.features.search.filter.list.FilterListFragment
import com.galsatro.app.features.search.filter.list.FilterListType
import com.galsatro.app.features.search.filter.list.FilterRegionListFragment
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.shared.BaseListInterface
import com.galsatro.app.models.data.shared.ParticipationModeListItem
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.shared.ParticipationModeManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.getFullyOrPartiallySelected
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.TAG
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.isMyClubs
import com.galsatro.app.utils.isSportPass
import kotlinx.android.synthetic.main.fragment_filter.*
import org.koin.android.ext.android.inject
import rx.Observable
import rx.functions.Func3

/**
 * Fragment which shows filter props
 */
class FilterFragment : RxBaseFragment(), FilterActionInterface, FilterConfirmInterface, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Injected lazily through Koin, so each manager is resolved on first access.
     */
    private val filterManager: FilterManager by inject()
    private val trackingManager: TrackingManager by inject()
    private val categoriesManager: CategoriesManager by inject()
    private val partnersManager: PartnersManager by inject()
    private val participationModeManager: ParticipationModeManager by inject()
    private val regionManager: RegionManager by inject()
    private val userManager: UserManager by inject()

    /**
     * Guards the one-time capture of the first selected ids, which rollback later restores into
     * the managers.
     */
    private var setInitialLists: Boolean = false
    /**
     * Ids of partners selected at the first zipped emission; reused by rollback and never cleared.
     */
    private val initialSelectedPartners = ArrayList<String?>()
    private val initialSelectedCategories = ArrayList<String?>()
    private val initialSelectedParticipationModes = ArrayList<String?>()

    /**
     * Snapshot used as the baseline in getConfirmationCode; changedState receives every UI edit.
     */
    private lateinit var savedState: StateHolder
    private lateinit var changedState: StateHolder
    /**
     * Set by rollback and cleared after it is invoked from a subscription; while non-null,
     * initSubscriptions hides the loading dialog instead of showing it.
     */
    private var rollbackCallback: (() -> Unit)? = null

    /**
     * Both holders are built the same way, so they match until the user edits something.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = StateHolder()
        savedState.resetToSavedInstance()
        changedState = StateHolder()
        changedState.resetToSavedInstance()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        trackingManager.trackScreen(AnalyticsScreen.FILTER, activity)

        if (isSportPass()) {
            aiDate.visibility = View.GONE
            aiTimeStart.visibility = View.GONE
            aiTimeEnd.visibility = View.GONE
            rangeBar.visibility = View.GONE
            aiPartners.visibility = View.GONE
            aiParticipationMode.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            container?.inflate(R.layout.fragment_filter)

    /**
     * initSubscriptions runs on every resume, so the summary labels refresh after returning from a
     * list sub-fragment.
     */
    override fun onResume() {
        setNavigationItem(Enums.NavigationItem.FILTER)
        super.onResume()
        initSubscriptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    /**
     * Only region selections are persisted here; the other values reach FilterManager in
     * getConfirmationCode.
     */
    override fun apply() {
        regionManager.saveSelectedRegions()
    }

    /**
     * When a toggle was on, unchecking it fires its listener, which also clears the matching
     * changedState flag.
     */
    override fun reset() {
        aiFavorites?.isChecked = false
        aiAvailableWorkouts?.isChecked = false
        regionManager.loadSelectionsFromDb(true)
        categoriesManager.clearSelectedItems()

        if (isMyClubs()) {
            filterManager.reset()
            // changedState is re-derived after filterManager.reset(); the range bar and date label
            // are then redrawn from changedState.startDayOffset.
            changedState.resetToActualStartInstance()
            partnersManager.clearSelectedItems()
            participationModeManager.clearSelectedItems()
            initTimeRangeBar()
            aiDate?.text = filterManager.availableDates.value?.get(changedState.startDayOffset)
        }
    }

    override fun rollback(rollbackCallback: () -> Unit) {

        // roll back state holders
        savedState = StateHolder()
        savedState.resetToSavedInstance()
        changedState = StateHolder()
        changedState.resetToSavedInstance()

        if (isMyClubs()) {
            initTimeRangeBar()
            aiDate?.text = filterManager.availableDates.value?.get(changedState.startDayOffset)
            aiFavorites?.isChecked = changedState.showOnlyFavorites
            aiAvailableWorkouts?.isChecked = changedState.showOnlyAvailable
        }

        // The callback runs now and is stored so that the next region or zipped emission runs it
        // once more and clears it.
        rollbackCallback()
        this.rollbackCallback = rollbackCallback

        regionManager.loadSelectionsFromDb(false)
    }

    /**
     * Returns 1001 when nothing changed, 1002 when anything changed and 1003 when something
     * changed but FilterManager ends up at all defaults. Values are written into FilterManager
     * along the way. For example, turning favorites off when it was on gives 1002 at first, and if
     * isAllDefaults() is then true, the result becomes 1003.
     */
    override fun getConfirmationCode(): Int {
        var statusCode = 1001
        if (savedState.showOnlyFavorites != changedState.showOnlyFavorites) {
            filterManager.showOnlyFavorites = changedState.showOnlyFavorites
            trackingManager.trackEvent(AnalyticsEvent.SET, AnalyticsCategory.FILTER, "favorites_search")
            statusCode = 1002
        }

        if (savedState.showOnlyAvailable != changedState.showOnlyAvailable) {
            filterManager.showOnlyAvailable = changedState.showOnlyAvailable
            statusCode = 1002
        }

        // Start and end hours are copied only when they differ from FilterManager, while both day
        // offsets are always copied.
        if (isMyClubs() && hasTimeChanged()) {
            if (changedState.startHours != filterManager.startHours) {
                filterManager.startHours = changedState.startHours
            }
            if (changedState.endHours != filterManager.endHours) {
                filterManager.endHours = changedState.endHours
            }
            filterManager.startDayOffset = changedState.startDayOffset
            filterManager.endDayOffset = changedState.endDayOffset
            statusCode = 1002
        }

        // Categories count only under MyClubs, but partners and participation modes count in every
        // case.
        if ((isMyClubs() && categoriesManager.hasChanged()) || partnersManager.hasChanged() || participationModeManager.hasChanged()) {
            statusCode = 1002
        }
        if (regionManager.hasChanged) {
            statusCode = 1002
        }

        // The check runs after the copies above, so it sees the newly written values.
        if (statusCode == 1002 && filterManager.isAllDefaults()) {
            statusCode = 1003
        }
        return statusCode
    }

    private fun hasTimeChanged(): Boolean = savedState != changedState

    private fun initSubscriptions() {
        // Pushes changedState into the views before the data subscriptions run.
        resetData()

        // Each region emission first runs any pending rollback callback once, then rebuilds the
        // location label.
        addSubscription(regionManager.getRegions(), { list ->
            rollbackCallback?.apply {
                rollbackCallback?.invoke()
                rollbackCallback = null
            }
            aiLocation?.text = if (regionManager.isAllSelected()) {
                getString(R.string.regions_all)
            } else {
                // When context is null, the lambda returns early and the label keeps its old text.
                list.getFullyOrPartiallySelected().map { it.getFilterString(context ?: return@addSubscription) }.joinToString()
            }
        }, { LoggerMyClubs.log(exception = it, logTag = TAG) })

        if (rollbackCallback == null) {
            showLoadingDialog()
        } else {
            hideLoadingDialog()
        }

        // zip pairs the three managers' emissions one-to-one, so the labels update only after all
        // three have emitted.
        val zipped = Observable.zip(categoriesManager.getSelectedItems(), partnersManager.getSelectedItems(), participationModeManager.getSelectedItems(),
                Func3<List<BaseListInterface>, List<BaseListInterface>, List<BaseListInterface>, FilterUiManagersModel> { f1, f2, f3 -> FilterUiManagersModel(f1, f2, f3) })

        addSubscription(zipped, { t ->

            hideLoadingDialog()

            if (!setInitialLists) {
                setInitialLists = true
                // Only items with isSelected == true are kept; null is treated as not selected.
                initialSelectedCategories.addAll(t.listCategories.filter { it.isSelected == true }.map { it.id })
                initialSelectedPartners.addAll(t.listPartners.filter { it.isSelected == true }.map { it.id })
                initialSelectedParticipationModes.addAll(t.listParticipationMode.filter { it.isSelected == true }.map { it.id })
            }

            aiCategories?.text = getFilterString(t.listCategories, R.string.categories_all)
            aiPartners?.text = getFilterString(t.listPartners, R.string.partners_all)
            // An empty participation list is shown as the entries of
            // ParticipationModeListItem.all.
            aiParticipationMode?.text = t.listParticipationMode.let { if (it.isEmpty()) ParticipationModeListItem.all else it }.joinToString(", ") { it.concreteName(context) }

            // During a rollback, the managers get back the selections captured at the first
            // emission, then the callback runs once and is cleared.
            if (rollbackCallback != null) {
                categoriesManager.setSelectedItems(initialSelectedCategories)
                partnersManager.setSelectedItems(initialSelectedPartners)
                participationModeManager.setSelectedItems(initialSelectedParticipationModes)

                rollbackCallback?.invoke()
                rollbackCallback = null
            }
        }, { hideLoadingDialog() })
    }

    private fun initUi() {
        aiLocation?.setOnClickListener(this)
        aiCategories?.setOnClickListener(this)

        aiFavorites?.setOnCheckedChangeListener(this)

        // Writes the checked state straight into changedState; no validation or tracking, unlike
        // favorites.
        aiAvailableWorkouts?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView?.id == R.id.aiAvailableWorkouts) {
                changedState.showOnlyAvailable = buttonView.isChecked
            }
        }

        // Partner, participation and date controls respond to clicks only under MyClubs.
        if (isMyClubs()) {
            aiPartners?.setOnClickListener(this)
            aiParticipationMode?.setOnClickListener(this)
            aiDate?.setOnClickListener { showSelectDateAlert() }
        }
    }

    private fun resetData() {
        if (isMyClubs()) {
            initTimeRangeBar()
            aiDate?.text = filterManager.availableDates.value?.get(changedState.startDayOffset)
        }
        aiFavorites?.isChecked = changedState.showOnlyFavorites
        aiAvailableWorkouts?.isChecked = changedState.showOnlyAvailable
    }

    /**
     * Returns an empty string without a context, and the default resource text when nothing is
     * selected.
     */
    private fun getFilterString(items: List<BaseListInterface>, @StringRes defaultStringResId: Int): String = context?.let { c ->
        if (items.isEmpty()) getString(defaultStringResId) else items.joinToString(", ") { it.concreteName(c) }
    } ?: ""

    /**
     * Sets the pins from changedState first, then installs the listener that writes thumb moves
     * back into changedState.
     */
    private fun initTimeRangeBar() {

        setRangeBar()

        updateTimeText()

        // Thumbs are 15-minute steps from 05:00, encoded as HHMM integers. Example: left thumb 10
        // gives 10*15/60 = 2 hours, so 700, plus 10%4*15 = 30, giving 730 (07:30). A right thumb
        // clamped to 72 gives 2300.
        rangeBar?.setOnRangeBarChangeListener { _, _, _, leftThumb, rightThumb ->
            val leftValue = Math.max(leftThumb.toInt(), 0)
            val rightValue = Math.min(72, rightThumb.toInt())

            val hoursAndMinutesOld = leftValue * 15 / 60
            val hoursNew = 500 + hoursAndMinutesOld * 100
            val minutesNew = leftValue % 4 * 15
            val newHours = hoursNew + minutesNew

            val hoursAndMinutesOldTo = rightValue * 15 / 60
            val hoursNewTo = 500 + hoursAndMinutesOldTo * 100
            val minutesNewTo = rightValue % 4 * 15
            val newHoursTo = hoursNewTo + minutesNewTo

            // Only one event is sent per move, and a start change takes priority over an end
            // change.
            if (newHours != changedState.startHours) {
                trackingManager.trackEvent(AnalyticsEvent.SET, AnalyticsCategory.FILTER, "time_start_filter")
            } else if (newHoursTo != changedState.endHours) {
                trackingManager.trackEvent(AnalyticsEvent.SET, AnalyticsCategory.FILTER, "time_end_filter")
            }

            changedState.startHours = newHours
            changedState.endHours = newHoursTo

            updateTimeText()
        }
    }

    private fun setRangeBar() {
        // Inverse of the listener's mapping: 730 gives 230/100*4 = 8 plus 30/15 = 2, so pin 10.
        // Minutes that are not multiples of 15 are truncated, and pins are clamped to 0..72.
        var leftPin = (changedState.startHours - 500) / 100 * 4 + (changedState.startHours - 500) % 100 / 15
        var rightPin = (changedState.endHours - 500) / 100 * 4 + (changedState.endHours - 500) % 100 / 15

        if (leftPin < 0) {
            leftPin = 0
        }
        if (rightPin < 0) {
            rightPin = 0
        }
        if (leftPin > 72) {
            leftPin = 72
        }
        if (rightPin > 72) {
            rightPin = 72
        }
        rangeBar?.setRangePinsByValue(leftPin.toFloat(), rightPin.toFloat())
    }

    private fun updateTimeText() {
        aiTimeStart?.text = hoursToString(changedState.startHours)
        aiTimeEnd?.text = hoursToString(changedState.endHours)
    }

    /**
     * Splits HHMM into zero-padded parts: 730 becomes "07:30", and 2300 becomes "23:00" because
     * the minute "0" is padded.
     */
    private fun hoursToString(hours: Int): String {
        var hStr = (hours / 100).toString()

        if (hStr.length == 1) {
            hStr = "0$hStr"
        }

        var mStr = (hours % 100).toString()

        if (mStr.length == 1) {
            mStr = "0$mStr"
        }

        return hStr + ":" + mStr
    }

    /**
     * Does nothing unless the dates are loaded and a context exists. The last index, size - 1, is
     * passed as the upper bound together with the current offset.
     */
    private fun showSelectDateAlert() {
        filterManager.availableDates.value?.apply {
            context?.let { ctx ->
                DateAlertFactory.showSelectDateAlert(ctx, this.size - 1, this, changedState.startDayOffset, {

                    // Tracked on every pick, even when the same day is chosen again.
                    trackingManager.trackEvent(AnalyticsEvent.SET, AnalyticsCategory.FILTER, "date_start_filter")

                    // Picking a different day resets the time window: today (0) uses the
                    // actual-start instance, and any later day uses the full instance.
                    if (changedState.startDayOffset != it) {
                        if (it == 0) {
                            changedState.resetToActualStartInstance()
                        } else {
                            changedState.resetToFullInstance()
                        }
                    }
                    changedState.startDayOffset = it
                    // Keeps endDayOffset from falling below the new start offset.
                    changedState.endDayOffset = Math.max(it, changedState.endDayOffset)

                    setRangeBar()

                    aiDate?.text = this[changedState.startDayOffset]
                })
            }
        }
    }

    /**
     * Maps the clicked view to its list sub-fragment. Other ids, or a host that is not a
     * GlobalActivity, lead to no navigation.
     */
    override fun onClick(v: View?) {
        val fragment = when (v?.id) {
            R.id.aiLocation -> {
                FilterRegionListFragment.newInstance(false)
            }
            R.id.aiCategories -> {
                FilterListFragment.newInstance(FilterListType.CATEGORIES)
            }
            R.id.aiPartners -> {
                FilterListFragment.newInstance(FilterListType.PARTNERS)
            }
            R.id.aiParticipationMode -> {
                FilterListFragment.newInstance(FilterListType.PARTICIPATION_MODES)
            }
            else -> null
        }
        if (fragment != null) {
            (activity as? GlobalActivity)?.addFragment(fragment, true)
        }
    }

    /**
     * Checking favorites requires a logged-in user who has favorites. Otherwise a dialog is shown
     * and the box is unchecked, which re-enters this listener with isChecked false. changedState
     * always ends up with the final checked state, and tracking fires only when it stays checked.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView?.id == R.id.aiFavorites) {
            if (isChecked) {
                var validationCorrect = true
                if (!userManager.isLoggedIn()) {
                    AlertDialogHolder.show(context, R.string.favorite_without_user_title, R.string.favorite_without_user_message, false, true, null)
                    validationCorrect = false
                } else {
                    // Relies on user being non-null whenever isLoggedIn() returns true.
                    userManager.user!!.apply {
                        if (!this.hasFavorites()) {
                            AlertDialogHolder.show(context, Enums.AlertDialogCode.DIALOG_NO_FAVORITE_PARTNERS, null)
                            validationCorrect = false
                        }
                    }
                }

                if (!validationCorrect) {
                    buttonView.isChecked = false
                }
            }

            if (buttonView.isChecked) {
                trackingManager.trackEvent(AnalyticsEvent.SET, AnalyticsCategory.FILTER, "favorites_filter")
            }

            changedState.showOnlyFavorites = buttonView.isChecked
        }
    }
}
