/*
 * Pager adapter with a bookings page and a favorites page. It keeps the page fragments currently
 * created in a SparseArray keyed by position: instantiateItem adds them and destroyItem removes
 * them. onReselect uses this array to reach the live pages, so pages that have been destroyed get
 * no reselect.
 */
package com.galsatro.app.features.workouts

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galsatro.app.R
import com.galsatro.app.features.base.fragments.ReselectableInterface
import com.galsatro.app.features.favorites.FavoritesFragment

class WorkoutsPagerAdapter(fragmentManager: FragmentManager, private val context: Context?): FragmentStatePagerAdapter(fragmentManager), ReselectableInterface {
    /**
     * Holds only the fragments between instantiateItem and destroyItem for each position.
     */
    private val registeredFragments = SparseArray<Fragment>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may return a fragment that already exists or was restored, and it is registered in
        // either case.
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, any)
    }

    override fun getItem(position:Int):Fragment {
        // Only positions 0 and 1 are valid, matching getCount. Any other position throws.
        return when(position){
            0 -> BookingsFragment()
            1 -> FavoritesFragment()
            else -> throw IndexOutOfBoundsException("Index $position does not match 0 - $count")
        }
    }

    override fun getCount():Int = 2

    override fun getPageTitle(position: Int): CharSequence? {
        // The title is null for other positions or when the context is null.
        return when (position) {
            0 -> context?.getString(R.string.workouts_button_bookings)
            1 -> context?.getString(R.string.workouts_button_favorites)
            else -> null
        }
    }

    override fun onReselect() {
        // Forwards to each held page that implements ReselectableInterface, and other pages are
        // skipped.
        registeredFragments.forEach { key, value ->
            (value as? ReselectableInterface)?.onReselect()
        }
    }
}
