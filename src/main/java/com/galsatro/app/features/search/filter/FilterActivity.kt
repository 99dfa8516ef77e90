package com.galsatro.app.features.search.filter

import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.databinding.ActivityFilterBinding
import com.galsatro.app.databinding.FilterToolbarBinding
import com.galsatro.app.features.base.activities.ActivityViewBindingProperty
import com.galsatro.app.features.base.activities.RxBaseActivity
import com.galsatro.app.features.base.activities.findRootView
import com.galsatro.app.features.partners.PartnersManager
import com.galsatro.app.features.search.filter.list.FilterRegionListFragment
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.shared.ParticipationModeManager
import org.koin.android.ext.android.inject

/**
 * Hosts the filter pages: the full filter (FilterFragment with its lists) or the region list
 * alone, as the "keyFilterType" extra asks. Confirm applies the page on top; on the root page it
 * also ends the screen with the page's confirmation code as result. Back rolls the page on top
 * back before leaving it.
 */
class FilterActivity : RxBaseActivity(), FilterButtonInterface {

    companion object {
        private const val keyFilterType = "keyFilterType"
        /**
         * Same value as the "nothing changed" code of FilterConfirmInterface. It is used when the
         * root page gives no code.
         */
        private const val resultCodeNoChanges = 1001
    }

    private val categoriesManager: CategoriesManager by inject()
    private val partnersManager: PartnersManager by inject()
    private val participationModeManager: ParticipationModeManager by inject()

    private val viewBinding by ActivityViewBindingProperty { ActivityFilterBinding.bind(findRootView()) }
    private val toolbarBinding by ActivityViewBindingProperty { FilterToolbarBinding.bind(findViewById(R.id.appBarLayout)) }

    /**
     * The fragment now in the holder, which is the page on top of the back stack.
     */
    private val currentPage: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.fragmentHolderMain)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // pages, and saving again would take the recreated selections as the baseline.
        if (savedInstanceState == null) {
            // The selections at opening are what hasChanged compares against.
            categoriesManager.saveState()
            partnersManager.saveState()
            participationModeManager.saveState()

            // A missing or unreadable extra opens the full filter.
            val filterType = intent?.getSerializableExtra(keyFilterType) as? FilterType ?: FilterType.Full
            addRootFragment(
                when (filterType) {
                    FilterType.Full -> FilterFragment()
                    // Without the full filter page nothing else saves the chosen regions.
                    FilterType.RegionsOnly -> FilterRegionListFragment.newInstance(true)
                }
            )
        }

        // The listeners are set outside the fresh-start branch, so they are attached again after
        // recreation.
        viewBinding.btConfirm.setOnClickListener { confirm() }
        viewBinding.btReset.setOnClickListener { (currentPage as? FilterActionInterface)?.reset() }
    }

    /**
     * The filter toolbar has no app bar id the base class knows, so its title and select-all box
     * are set here.
     */
    override fun onFragmentResume(navigationItem: Enums.NavigationItem) {
        super.onFragmentResume(navigationItem)
        toolbarBinding.tvToolbarTitle.text = navigationItem.getTitle(this)
        // The select-all box shows only on the page whose action is actionSelectAllRegions.
        toolbarBinding.ivCheckboxSelectAll.isVisible = navigationItem.actionId == R.id.actionSelectAllRegions
    }

    private fun confirm() {
        val page = currentPage
        (page as? FilterActionInterface)?.apply()

        // A list page is on top of the root page. Confirming it returns to the root page instead
        // of ending the screen.
        if (supportFragmentManager.backStackEntryCount > 0) {
            leavePage()
        } else {
            // The code is read after apply, which saves the regions it compares.
            setResult((page as? FilterConfirmInterface)?.getConfirmationCode() ?: resultCodeNoChanges)
            finish()
        }
    }

    /**
     * A list page goes back to the full filter page, the root page closes the screen without a
     * result.
     */
    private fun leavePage() {
        // Ends the screen only once, even if called again while finishing.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            // A page may have disabled confirm. The page returned to starts with it enabled.
            enableConfirmButton()
        } else if (!isFinishing) {
            finish()
        }
    }

    override fun onBackPressed() {
        val page = currentPage as? FilterActionInterface
        // A page without the interface is left by the default back handling.
        if (page == null) {
            super.onBackPressed()
            return
        }
        // The page is left only when it calls the callback. A page that never calls it keeps the
        // screen open.
        page.rollback { leavePage() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar Up arrow goes through the same rollback as the back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun enableConfirmButton() {
        viewBinding.btConfirm.isEnabled = true
    }

    override fun disableConfirmButton() {
        viewBinding.btConfirm.isEnabled = false
    }
}
