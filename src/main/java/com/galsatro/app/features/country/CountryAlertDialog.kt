/*
 * Builds a dialog where the user picks one region of one country, which is then saved and
 * reported. On construction it sets the inflated view, installs the adapter and listeners, then
 * asks RegionManager for countries; the result fills the adapter and, if there is only one
 * country, expands it. Picking a region stores the country and region and enables OK; OK saves
 * them through RegionManager and calls the callback given to setOnConfirmed. The expand and
 * collapse listeners keep at most one group open, mirror that state into the adapter and cap the
 * list height so it fits on screen.
 */
package com.galsatro.app.features.country

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.models.data.country.Country
import com.galsatro.app.models.data.country.Region
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import com.galsatro.app.utils.isSportPass

import kotlinx.android.synthetic.main.dialog_select_country.view.*

import org.jetbrains.anko.dip
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CountryAlertDialog(activity: Activity,
                         isCountry: Boolean = true
) : AlertDialog.Builder(activity), KoinComponent {

    // Injection
    private val regionManager: RegionManager by inject()

    // UI
    private val view = activity.layoutInflater.inflate(R.layout.dialog_select_country, null)

    // Data
    private val countries: MutableList<Country> = mutableListOf()
    /**
     * Height cap for the list; 0 until the first expansion computes it, and it is not recomputed
     * afterwards.
     */
    private var expandedHeight: Int = 0
    private var selectedCountry: Country? = null
    private var selectedRegion: Region? = null
    /**
     * Read only when OK is clicked, so setOnConfirmed may be called after construction.
     */
    private var onConfirmed: ((selectedCountry: Country, selectedRegion: Region) -> Unit)? = null

    /**
     * initUI installs the adapter that handleCountries later finds through the list view; without
     * it setData is skipped by the safe cast.
     */
    init {
        setView(view)
        initUI(isCountry)
        initData()
    }

    /**
     * -1 means no group is expanded. Declared after init, so it is initialized after init runs and
     * any value assigned during init is replaced by -1.
     */
    private var expandedGroupPosition: Int = -1

    fun setOnConfirmed(onConfirmed: (selectedCountry: Country, selectedRegion: Region) -> Unit) {
        this.onConfirmed = onConfirmed
    }

    private fun initUI(isCountry: Boolean) {
        if (isCountry) {
            view.tvTitle.text = context.getString(R.string.alert_title_select_country)
        } else {
            view.tvTitle.text = context.getString(R.string.alert_title_select_country_edit)
        }

        // The explanatory message is hidden in sport-pass builds and in edit mode.
        if (isSportPass() || !isCountry) {
            view.tvMessage.visibility = View.GONE
        }

        view.expandableListView?.setAdapter(CountryAdapter { country, region ->
            selectedCountry = country
            selectedRegion = region
            view.btnOk?.isEnabled = selectedRegion != null
        })

        // Confirm button
        view.btnOk.setOnClickListener {
            // OK does nothing until both a country and a region are chosen.
            selectedCountry?.let { country ->
                selectedRegion?.let { region ->
                    regionManager.saveSplashRegionAndCountry(country, region)
                    onConfirmed?.invoke(country, region)
                }
            }
        }

        view.expandableListView?.setOnGroupExpandListener {
            // collapseGroup fires the collapse listener, which marks the old group collapsed and
            // resets the tracker to -1 before it is set to the newly expanded group.
            if (expandedGroupPosition != - 1) {
                view.expandableListView?.collapseGroup(expandedGroupPosition)
            }
            expandedGroupPosition = it
            adapter?.groupHasExpanded(it)

            // Computed on first expansion, when the views have measured heights: e.g. a 2000px
            // screen minus 120, 80 and 100px views and 150dp (450px at 3x density) gives 1250px.
            if (expandedHeight == 0) {
                expandedHeight = Helper.getScreenHeightPixels(context) - view.btnOk.height - view.tvTitle.height - view.tvMessage.height - context.dip(150)
            }
        }

        // Runs on every layout pass and shrinks the list only when it is taller than the cap, so
        // short lists keep their natural height.
        view.expandableListView?.viewTreeObserver?.addOnGlobalLayoutListener {
            if (expandedHeight > 0 && view.expandableListView.height > expandedHeight) {
                view.expandableListView.layoutParams.height = expandedHeight
                view.expandableListView.requestLayout()
            }
        }

        view.expandableListView?.setOnGroupCollapseListener {
            adapter?.groupHasCollapsed(it)
            // Clears the tracker only when the tracked group closes; resetHeight then restores
            // wrap content.
            if (it == expandedGroupPosition) {
                expandedGroupPosition = - 1
            }
            resetHeight()
        }
    }

    private fun resetHeight() {
        if (expandedGroupPosition == -1) {
            view.expandableListView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.expandableListView.requestLayout()
        }
    }

    /**
     * Looked up from the list view on each use; null when the list has no CountryAdapter.
     */
    private val adapter: CountryAdapter?
        get() = view?.expandableListView?.expandableListAdapter as? CountryAdapter

    private fun initData() {
        view.progressBar?.visibility = View.VISIBLE
        regionManager.getCountries().subscribeOnDefaultSchedulers(::handleCountries, ::handleError)
    }

    private fun handleCountries(countries: List<Country>) {
        // The adapter wraps these same Country objects, so selection flags it sets appear here
        // too.
        this.countries.clear()
        this.countries.addAll(countries)

        view.progressBar?.visibility = View.GONE
        (view.expandableListView?.expandableListAdapter as? CountryAdapter)?.setData(this.countries)

        // A single country is opened automatically, passing through the expand listener like a
        // tap.
        if (this.countries.size == 1) {
            view.expandableListView?.expandGroup(0)
        }
    }

    private fun handleError(error: Throwable) {
        LoggerMyClubs.log("CountryAlertDialog", error)
        // On failure the progress indicator is left visible, the error is logged and a generic
        // error alert is shown.
        view.progressBar?.visibility = View.VISIBLE
        AlertDialogHolder.show(context, Enums.AlertDialogCode.DIALOG_ERROR_SOMETHING_WENT_WRONG, null)
    }

}
