/*
 * Shows the user's favorite partners in a list, or an empty-state view when there are none. Each
 * resume reloads the favorites. A logged-out user gets the empty state at once. Otherwise the
 * progress bar shows while getFavoritePartners runs on the io scheduler, and its result or error
 * is handled on the main thread. favoritesList is the single list handed to the adapter and
 * indexed by the click and share callbacks, so adapter positions refer to it.
 */
package com.galsatro.app.features.favorites

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.fragments.RootFragment
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.info.InfoActivity
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.TAG
import com.galsatro.app.utils.extensions.inflate
import kotlinx.android.synthetic.main.fragment_favorites.*
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FavoritesFragment : RxBaseFragment(), FavoritesListener, RootFragment {

    private val favoritesManager: FavoritesManager by inject()
    private val userManager: UserManager by inject()
    private val trackingManager: TrackingManager by inject()
    private val regionManager: RegionManager by inject()

    /**
     * Backing data for the adapter and for position lookups in onFavoriteClicked and
     * onFavoriteShare. It is cleared and refilled on every load result.
     */
    private val favoritesList: ArrayList<Partner> = ArrayList()

    override val menuResId: Int = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        trackingManager.trackScreen(AnalyticsScreen.FAVORITES, activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        container?.inflate(R.layout.fragment_favorites)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun onResume() {
        super.onResume()
        reloadFavorites()
    }

    private fun initUI() {
        val user = userManager.user
        // Only a sex value of "m", in any case, counts as male. A missing user or sex falls back
        // to the woman background.
        val isMale = user?.sex?.equals("m", ignoreCase = true) ?: false

        val emptyStateBackgroundResId = if (isMale) R.drawable.bg_empty_man_drawable else R.drawable.bg_empty_woman_drawable
        emptyState?.setImageBackground(emptyStateBackgroundResId)

        if (userManager.hasProduct()) emptyState?.setButtonText(R.string.button_sports)

        // hasProduct is read again when the button is clicked, so the chosen action follows the
        // product state at that moment, not at setup.
        emptyState?.onButtonClick {
            mFragmentActionListener?.onFragmentButtonClickPass(
                if (userManager.hasProduct()) Enums.FragmentButtonClick.BUTTON_CLICK_FINDMORE
                else Enums.FragmentButtonClick.BUTTON_CLICK_SELECTPLAN
            )
        }

        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.setHasFixedSize(true)
            // Keeps an existing adapter, so re-creating the view does not replace it.
            if (it.adapter == null) it.adapter = FavoritesAdapter(this)
        }

        swipeRefreshLayout.setOnRefreshListener {
            // Empties the shown list and hides the progress bar, since the swipe indicator already
            // shows progress. No subscription is made here; loading is left to the manager call.
            favoritesList.clear()
            favProgressBar?.visibility = View.GONE
            (recyclerView?.adapter as? FavoritesAdapter)?.setItems(favoritesList)
            favoritesManager.loadFavoritePartner()
        }
    }

    private fun reloadFavorites() {
        // Logged-out users never start a load, and setEmpty also disables swipe refresh for them.
        if (!userManager.isLoggedIn) {
            setEmpty()
            return
        }

        setNotEmpty()
        favProgressBar?.visibility = View.VISIBLE
        // Reads on the io scheduler and handles both outcomes on the main thread, where the views
        // can be touched.
        subscriptions.add(
            favoritesManager
                .getFavoritePartners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleFavoritesLoaded, ::handleFavoritesLoadedError)
        )
    }

    private fun setNotEmpty() {
        swipeRefreshLayout?.isEnabled = true
        emptyState?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        favProgressBar?.visibility = View.GONE
    }

    private fun setEmpty() {
        swipeRefreshLayout?.isEnabled = false
        recyclerView?.visibility = View.GONE
        emptyState?.visibility = View.VISIBLE
        favProgressBar?.visibility = View.GONE
    }

    private fun handleFavoritesLoaded(favorites: List<Partner>?) {
        favProgressBar?.visibility = View.GONE
        swipeRefreshLayout?.isRefreshing = false

        favoritesList.clear()
        // A null result is treated as an empty list.
        if (null != favorites) favoritesList.addAll(favorites)
        (recyclerView?.adapter as? FavoritesAdapter)?.setItems(favoritesList)

        // reset FabType
        coordinatedViewsInteractions?.resetCoordinatedViews(Enums.FabType.MAP, includeFab = false)

        // An empty result shows the empty state with the sports button text, whatever hasProduct
        // returns. A non-empty result only switches visibility when the list was hidden, for
        // example after an earlier empty or error result.
        if (favoritesList.isEmpty()) {
            emptyState?.setButtonText(R.string.button_sports)
            setEmpty()
        } else if (recyclerView?.visibility == View.GONE) setNotEmpty()
    }

    private fun handleFavoritesLoadedError(t: Throwable) {
        favProgressBar?.visibility = View.GONE
        swipeRefreshLayout?.isRefreshing = false
        // Any error shows the empty state, even if favorites were displayed before.
        setEmpty()
        LoggerMyClubs.log(TAG, t)
    }

    override fun onFavoriteClicked(position: Int) {
        // Returns without action when the fragment has no context.
        val context = context ?: return
        startActivity(InfoActivity.getStartIntent(context, favoritesList[position]))
    }

    override fun onFavoriteShare(position: Int) {
        val partner = favoritesList[position]
        val context = context ?: return
        // country?.code passes null when getUserCountry returns null.
        val country = regionManager.getUserCountry()

        startActivity(Intent.createChooser(partner.shareIntent(context, country?.code), getString(R.string.share_headline)))
    }
}
