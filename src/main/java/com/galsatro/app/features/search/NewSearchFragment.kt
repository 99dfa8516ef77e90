/*
 * Hosts a search screen that shows rotating promo slides and a list of infrastructure categories
 * until the user types more than two characters, then swaps in a partner result list with its own
 * empty state. onViewCreated wires the views once, while onResume reloads categories and rebinds
 * the host's map button each time the screen resumes. The current query text is kept in
 * queryContent, which both the map button and the query property read. partnerList holds the same
 * partners handed to FavoritesAdapter, so the positions sent back through FavoritesListener index
 * into it. A region filter screen started from here reports back through onActivityResult, which
 * can reload categories and recolor the region button.
 */
package com.galsatro.app.features.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.zenderio.toolkit.kotlin.UI.RecyclerView.ToolkitRecyclerViewDecoration
import com.zenderio.toolkit.kotlin.Utils.extensions.applicationContext
import com.zenderio.toolkit.kotlin.Utils.extensions.hideKeyboard
import com.zenderio.toolkit.kotlin.Utils.extensions.px
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.databinding.FragmentNewSearchBinding
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.base.fragments.viewBindings
import com.galsatro.app.features.explore.categories.CategoryAdapter
import com.galsatro.app.features.favorites.FavoritesAdapter
import com.galsatro.app.features.favorites.FavoritesListener
import com.galsatro.app.features.info.InfoActivity
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.partners.PartnersManager
import com.galsatro.app.features.rating.FeedbackManager
import com.galsatro.app.features.rating.RatingHelper
import com.galsatro.app.features.search.filter.FilterActivity
import com.galsatro.app.features.search.filter.FilterType
import com.galsatro.app.features.search.map.SearchMapActivity
import com.galsatro.app.features.search.page.ActivityType
import com.galsatro.app.features.search.page.QueryInteractions
import com.galsatro.app.features.search.page.SwipeRefreshInteractions
import com.galsatro.app.features.shared.elements.LoginSignupAlert
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.category.Category
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.extensions.hide
import com.galsatro.app.utils.extensions.show
import com.galsatro.app.utils.isJoe
import com.galsatro.app.utils.isMyClubs
import org.jetbrains.anko.internals.AnkoInternals
import kotlinx.android.synthetic.main.standard_activity.fabMap
import org.koin.android.ext.android.inject

/**
 * Implements QueryInteractions through the query property and SwipeRefreshInteractions through a
 * setRefreshing that does nothing. It also acts as the SearchView text listener and the listener
 * for clicks in the partner list.
 */
class NewSearchFragment : RxBaseFragment(), QueryInteractions, SwipeRefreshInteractions,
    SearchView.OnQueryTextListener, FavoritesListener {
    companion object {
        const val TAG = "NewSearchFragment"
        /**
         * Sent with the FilterActivity launch and matched again in onActivityResult.
         */
        const val requestCodeFilter = 4343
        /**
         * If FilterActivity returns this result code, categories are not reloaded, but the region
         * button is still recolored.
         */
        const val resultCodeNoChanges = 1001
    }

    val userManager: UserManager by inject()
    private val categoriesManager: CategoriesManager by inject()
    private val feedbackManager: FeedbackManager by inject()
    /**
     * Refreshed from regionManager in handleRegionButtonState and read only there.
     */
    private var isFilterDefault: Boolean = true
    private val regionManager: RegionManager by inject()
    private val partnersManager: PartnersManager by inject()
    private val searchManager: SearchManager by inject()
    val trackingManager: TrackingManager by inject()
    /**
     * Emptied and refilled on each partner result, so a position reported by FavoritesAdapter
     * lines up with the same item here.
     */
    private var partnerList = arrayListOf<Partner>()
    /**
     * Changes only for texts longer than two characters or for an empty text. A one- or
     * two-character text leaves the previous value in place.
     */
    private var queryContent: String = ""
    /**
     * Reads from the view that onCreateView inflates, so it can only be used from onViewCreated
     * onward.
     */
    private val binding by viewBindings(FragmentNewSearchBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_new_search, container, false)
        return view
    }

    /**
     * onStart runs on every return to the screen, so a logged-out user sees the alert each time.
     * Dismissing it asks the host to show the dashboard when the host is a MainActivity.
     */
    override fun onStart() {
        super.onStart()
        if (!userManager.isLoggedIn()) {
            activity?.let {
                val alert = LoginSignupAlert(it)
                alert.dismissCallback = {
                    (activity as? MainActivity)?.showDashboard()
                }
                alert.show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appBarNewSearch.show(false)
        // Each step below reads views through binding, so they all have to run after
        // super.onViewCreated.
        slideCourses()
        initRecyclerView()
        initClickListener()
        setupSearchView()
        handleRegionButtonState()
        initializeRatingDialog()
    }

    /**
     * Passes the fragment's subscriptions so the request is held with its other subscriptions. A
     * pending feedback opens the rating flow, and an error goes to the helper's error handler.
     */
    private fun initializeRatingDialog() {
        RatingHelper.checkOpenRatings(
            userManager,
            feedbackManager,
            subscriptions,
            { pendingFeedback -> RatingHelper.handleOpenRating(requireContext(), pendingFeedback) },
            { error -> RatingHelper.handleOpenRatingError(error) }
        )
    }

    private fun initClickListener(){
        binding.ivFavorites.setOnClickListener {
            startActivity(Intent(activity, FavoriteActivity::class.java))
        }
        // Opens the filter limited to regions. The result comes back to onActivityResult under
        // requestCodeFilter.
        binding.ivExplore.setOnClickListener {
            activity?.let {
                startActivityForResult(AnkoInternals.createIntent(
                    it,
                    FilterActivity::class.java,
                    arrayOf("keyFilterType" to FilterType.RegionsOnly)
                ), requestCodeFilter)
            }
        }
    }

    /**
     * Casts the host to MainActivity and shows or hides its map button.
     */
    private fun handleFab(isShowingFabButton: Boolean) {
        val mainActivity = activity as MainActivity
        if (isShowingFabButton)
            mainActivity.showFab(Enums.FabType.MAP)
        else
            mainActivity.hideFab(Enums.FabType.MAP)
    }

    /**
     * Finds the SearchView's inner text field, magnifier icon and plate through appcompat IDs and
     * makes the plate background transparent. When the field gains focus, the icon is hidden and
     * the toolbar switches to search mode. When it loses focus, the keyboard and the icon are
     * handled, but the toolbar mode is left as it is.
     */
    private fun setupSearchView(){
        binding.searchView.setOnQueryTextListener(this)
        val editText = binding.searchView.findViewById(androidx.appcompat.R.id.search_src_text) as EditText?
        val searchImgId = androidx.appcompat.R.id.search_mag_icon
        val iconView = binding.searchView.findViewById<ImageView>(searchImgId)
        val viewSearch = binding.searchView.findViewById<View>(androidx.appcompat.R.id.search_plate)
        viewSearch?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        editText?.setOnFocusChangeListener { editTextView, hasFocus ->
            if (!hasFocus) {
                editTextView.hideKeyboard()
                iconView?.show(false)
            } else {
                iconView?.hide(false)
                updateUISearchView(true)
            }
        }
    }

    /**
     * Fills the partner empty state with a workouts image and the no-sports texts, and hides its
     * button.
     */
    private fun setEmptyStatePartner() {
        binding.layoutPartners.emptyState.setImageBackground(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_navigation_workouts
            )
        )
        binding.layoutPartners.emptyState.setTitle(getString(R.string.no_sports_found))
        binding.layoutPartners.emptyState.setMessage(getString(R.string.no_sports_found_description))
        binding.layoutPartners.emptyState.setButtonVisibility(View.GONE)
    }

    /**
     * In focus mode the map button, explore and favorites are hidden and Cancel is shown. Cancel
     * turns focus mode off and clears the query, which runs onQueryTextChange with an empty text
     * and brings the slider back. It then drops focus and the keyboard. Leaving focus mode shows
     * the map button again only when isMyClubs() is true.
     */
    private fun updateUISearchView(isFocus: Boolean) {
        if (isFocus) {
            handleFab(false)
            binding.tvCancel.visibility = View.VISIBLE
            binding.ivExplore.visibility = View.GONE
            binding.ivFavorites.visibility = View.GONE
            binding.tvCancel.setOnClickListener {
                updateUISearchView(false)
                binding.searchView.setQuery("", false)
                binding.searchView.clearFocus()
                hideKeyboard()
            }
        } else {
            if (isMyClubs())
                handleFab(true)
            binding.tvCancel.visibility = View.GONE
            binding.ivExplore.visibility = View.VISIBLE
            binding.ivFavorites.visibility = View.VISIBLE
        }
    }

    /**
     * Sets up three slides that change every 3000 ms, sliding in from the left and out to the
     * right.
     */
    private fun slideCourses() {
        val images = intArrayOf(
            R.drawable.slide_one,
            R.drawable.slide_two,
            R.drawable.slide_three
        )
        binding.viewFlipper.flipInterval = 3000
        binding.viewFlipper.setAutoStart(true)
        binding.viewFlipper.setInAnimation(context, android.R.anim.slide_in_left)
        binding.viewFlipper.setOutAnimation(context, android.R.anim.slide_out_right)

        val inflater = LayoutInflater.from(context)
        // Each slide is inflated against viewFlipper without attaching, which applies its layout
        // params, and is then added explicitly.
        for (image in images) {
            val slideView = inflater.inflate(
                 R.layout.element_course_slider,
                binding.viewFlipper,
                false
            )
            slideView.findViewById<AppCompatImageView>(R.id.ivSports).setImageResource(image)
            binding.viewFlipper.addView(slideView)
        }
        // Tapping the slider opens SearchFragment in R.id.holder through the host MainActivity.
        binding.viewFlipper.setOnClickListener {
            (activity as MainActivity).addFragment(SearchFragment(), true, R.id.holder)
        }
        binding.viewFlipper.startFlipping()
    }

    /**
     * Adapters are created only when none is set, so a rebuilt view that already has one keeps it.
     */
    private fun initRecyclerView() {
        binding.rvInfrastructure.apply {
            setHasFixedSize(true)
            addItemDecoration(ToolkitRecyclerViewDecoration(2, 15.px))
            isNestedScrollingEnabled = false
            if (adapter == null) {
                adapter = CategoryAdapter(context, ::onCategoryClicked)
            }
        }
        binding.layoutPartners.rvPartners.apply {
            isNestedScrollingEnabled = false
            if (adapter == null) {
                adapter = FavoritesAdapter(this@NewSearchFragment as FavoritesListener)
            }
        }

        // When isJoe() is true, the category list gets bottom padding equal to
        // defaultButtonHeight.
        if (isJoe()) {
            val bottomPadding = resources.getDimensionPixelSize(R.dimen.defaultButtonHeight)
            binding.rvInfrastructure.setPadding(0, 0, 0, bottomPadding)
        }
    }

    /**
     * Does nothing if the adapter has no category at that position or the fragment has no
     * activity.
     */
    internal fun onCategoryClicked(position: Int) {
        (binding.rvInfrastructure.adapter as? CategoryAdapter)?.getCategory(position)?.let {
            val activity = activity ?: return
            startActivity(InfoActivity.getStartIntent(activity, it))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tracks the SEARCH screen once for each activity creation.
        trackingManager.trackScreen(AnalyticsScreen.SEARCH, activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            requestCodeFilter -> {
                // Any result code other than resultCodeNoChanges, including a cancel, reloads the
                // categories.
                if (resultCode != resultCodeNoChanges)
                    observeCategoriesByType()
                handleRegionButtonState()
            }
        }
    }

    /**
     * Uses mc_fill_nav when the region filter is default and mc_orange otherwise, so a non-default
     * filter stands out.
     */
    private fun handleRegionButtonState() {
        isFilterDefault = regionManager.isDefault()
        binding.ivExplore.setColorFilter(
            if (isFilterDefault) {
                ContextCompat.getColor(applicationContext, R.color.mc_fill_nav)
            } else {
                ContextCompat.getColor(applicationContext, R.color.mc_orange)
            }
        )
    }

    /**
     * Before super.onResume, this sets the navigation item and, when isMyClubs() is true, shows
     * the map button. After it, the map button's image, color and click are rebound, and
     * categories are loaded again.
     */
    override fun onResume() {
        setNavigationItem(Enums.NavigationItem.SEARCH)
        if (isMyClubs())
            handleFab(true)
        super.onResume()
        coordinatedViewsInteractions?.setFabImageResource(Enums.FabType.MAP, R.drawable.ic_shared_map)
        coordinatedViewsInteractions?.setFabColor(Enums.FabType.MAP, R.color.mc_fill_primary_brand)
        (activity as MainActivity).fabMap.setOnClickListener {
            trackingManager.trackEvent("searchMap")
            val activity = activity ?: return@setOnClickListener
            // Opens the map with queryContent, which is the last query longer than two characters
            // or an empty text.
            SearchMapActivity.startActivity(activity, query)
        }
        observeCategoriesByType()
    }

    /**
     * Calls the manager with reload = true, and with handleErrors = true errors go to the base
     * fragment's handling. List visibility is decided from the raw list before filtering.
     */
    private fun observeCategoriesByType() {
        binding.contentLoadingProgress.show()
        addSubscription(categoriesManager.getCategories(filterRegions = true, reload = true),
            { categories ->
                binding.contentLoadingProgress.hide()
                if (categories.isEmpty()) {
                    binding.rvInfrastructure.hide(false)
                } else {
                    binding.rvInfrastructure.show(false)
                }
                (binding.rvInfrastructure.adapter as? CategoryAdapter)?.addCategories(
                    filterCategories(categories)
                )
            }, handleErrors = true)
    }

    /**
     * Keeps categories whose types include INFRASTRUCTURE.queryName, counts null types as no
     * match, and sorts by order ascending. For A(order 3, infra), B(order 1, null) and C(order 2,
     * infra and another type), the result is C then A.
     */
    private fun filterCategories(categories: List<Category>): List<Category> {
        return categories.filter { category ->
            category.types?.any { it == ActivityType.INFRASTRUCTURE.queryName } ?: false
        }.sortedBy { it.order }
    }

    /**
     * Each keystroke past two characters starts its own request. A result is shown only while the
     * partner panel is visible. Otherwise it hides the panel, shows categories and leaves focus
     * mode.
     */
    private fun getPartners(query: String) {
        binding.contentLoadingProgress.show()
        addSubscription(searchManager.queryPartners(query).map { it.partners }, {
            binding.contentLoadingProgress.hide()
            // partnerList is refilled even when the result is not shown, so it always matches the
            // last response.
            partnerList.clear()
            if (it.isNotEmpty())
                partnerList.addAll(it)
            if (binding.searchView.isFocusable && binding.layoutPartners.clPartnerMain.visibility == View.VISIBLE) {
                // An empty response shows the configured empty state instead of the list.
                if (it.isEmpty()){
                    binding.layoutPartners.rvPartners.hide(false)
                    binding.layoutPartners.emptyState.show(false)
                    setEmptyStatePartner()
                } else {
                    binding.layoutPartners.rvPartners.show(false)
                    binding.layoutPartners.emptyState.hide(false)
                }
                (binding.layoutPartners.rvPartners.adapter as? FavoritesAdapter)?.setItems(it)
            } else {
                binding.layoutPartners.clPartnerMain.hide()
                binding.rvInfrastructure.show()
                updateUISearchView(false)
            }
        }, handleErrors = true)
    }
    override val query: String
        get() = queryContent

    /**
     * Returning true marks the submit as handled, so no default action runs and only the keyboard
     * closes.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        hideKeyboard()
        return true
    }

    override fun setRefreshing(isRefreshing: Boolean) {/*Nothing to do*/
    }

    /**
     * For "ab", nothing changes and the method returns true. For "abc", it stores the text,
     * queries partners and swaps the slider for the partner panel. For null or empty, it clears
     * the query and restores the slider.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return if (!newText.isNullOrEmpty()) {
            if (newText.length > 2) {
                queryContent = newText
                getPartners(newText)
                binding.clFlipper.hide(false)
                binding.layoutPartners.clPartnerMain.show(false)
            }
            true
        } else {
            queryContent = ""
            binding.clFlipper.show(false)
            binding.layoutPartners.clPartnerMain.hide(false)
            true
        }
    }

    //FavoritesListener()
    override fun onFavoriteClicked(position: Int) {
        // Does nothing without a context. The position indexes partnerList, which mirrors the
        // adapter's items.
        startActivity(InfoActivity.getStartIntent(context ?: return, partnerList[position]))
    }

    /**
     * Builds the share intent with the user's country code, which may be null, and wraps it in a
     * chooser titled share_headline.
     */
    override fun onFavoriteShare(position: Int) {
        val partner = partnerList[position]
        val context = context ?: return
        startActivity(
            Intent.createChooser(
                partner.shareIntent(context, regionManager.getUserCountry()?.code),
                getString(R.string.share_headline)
            )
        )
    }
}
