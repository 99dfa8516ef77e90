/*
 * Supplies two ActivityListPageFragment pages to a view pager and passes search, refresh, reselect
 * and activity-result calls on to the pages that are currently alive. instantiateItem records each
 * fragment it returns by position, and destroyItem drops it, so each broadcast method loops over
 * only live pages and skips fragments that lack the relevant interface.
 */
package com.galsatro.app.features.search.page

import android.content.Intent
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galsatro.app.features.base.fragments.ReselectableInterface
import com.galsatro.app.utils.Listeners

class SearchPagerAdapter(fragmentManager: FragmentManager, private val listener: Listeners.OnMoreWorkoutsItemClickListener) : FragmentStatePagerAdapter(fragmentManager), Searchable, Refreshable, ReselectableInterface {
    /**
     * Holds the currently instantiated pages keyed by position; it stays empty until
     * instantiateItem runs, so broadcasts sent earlier reach no page.
     */
    private val registeredFragments = SparseArray<Fragment>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // Removing the entry before super tears the page down keeps the map from holding a
        // fragment that is being destroyed.
        registeredFragments.remove(position)
        super.destroyItem(container, position, any)
    }

    override fun search(reset: Boolean, showLoading: Boolean) {
        for (i in 0 until registeredFragments.size())
            (registeredFragments.valueAt(i) as? Searchable)?.search(reset, showLoading)
    }

    override fun clear() {
        for (i in 0 until registeredFragments.size())
            (registeredFragments.valueAt(i) as? Searchable)?.clear()
    }

    /**
     * Returns true as soon as any live Searchable page reports data, and false when no pages are
     * registered.
     */
    override fun hasData(): Boolean {
        for (i in 0 until registeredFragments.size())
            if ((registeredFragments.valueAt(i) as? Searchable)?.hasData() == true)
                return true

        return false
    }

    override fun onRefresh() {
        for (i in 0 until registeredFragments.size())
            (registeredFragments.valueAt(i) as? Refreshable)?.onRefresh()
    }

    override fun onReselect() {
        for (i in 0 until registeredFragments.size())
            (registeredFragments.valueAt(i) as? ReselectableInterface)?.onReselect()
    }

    fun onActivityResultPass(position: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        for (i in 0 until registeredFragments.size())
            (registeredFragments.valueAt(i) as? ActivityListPageFragment)?.onActivityResultPass(position, requestCode, resultCode, data)
    }

    /**
     * Position 0 gives the date page wired to the click listener and position 1 gives the flexible
     * page; any other index throws, which matches getCount of 2.
     */
    override fun getItem(position: Int): ActivityListPageFragment {
        return when (position) {
            0 -> ActivityListPageFragment.date(listener)
            1 -> ActivityListPageFragment.flexible()
            else -> throw IndexOutOfBoundsException("Index $position does not match 0 - $count")
        }
    }

    override fun getCount(): Int = 2
}
