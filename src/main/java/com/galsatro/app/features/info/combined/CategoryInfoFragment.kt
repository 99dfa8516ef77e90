/*
 * Shows the info screen for one Category, which is passed in as a Parcelable argument and restored
 * in onCreate. The title and description getters read that category. loadCombineData always loads
 * partners for its slug and loads activities only when isMyClubs() holds. The map asks for
 * activities through getActivitiesForMap, with its own loading dialog. Because category is
 * lateinit, every getter and loader needs onCreate to have set it first.
 */
package com.galsatro.app.features.info.combined

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.galsatro.app.R
import com.galsatro.app.features.base.NewInstanceException
import com.galsatro.app.features.info.MapType
import com.galsatro.app.models.data.category.Category
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.utils.isMyClubs
import com.galsatro.app.utils.isSportPass
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers

class CategoryInfoFragment : CombinedInfoBaseFragment() {

    /**
     * The getter ignores the backing field, so reading title before category is set throws
     * UninitializedPropertyAccessException.
     */
    override var title: String = ""
        get() = category.name

    override var description: String? = ""
        get() = category.concreteDescription

    companion object {
        private const val keyCategory = "keyCategory"

        fun newInstance(category: Category) = CategoryInfoFragment().apply {
            arguments = Bundle().apply {
                putParcelable(keyCategory, category)
            }
        }
    }

    private lateinit var category: Category

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments?.containsKey(keyCategory) != true) {
            NewInstanceException()
        }
        // If the argument is absent, onCreate returns early: no screen is tracked and category
        // stays uninitialized.
        category = arguments?.getParcelable<Category>(keyCategory) ?: return
        trackingManager.trackScreen(AnalyticsScreen.CATEGORY, activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isSportPass()) {
            adaptForSportpass()
        }
    }

    override fun loadCombineData() {
        loadPartners()
        if (isMyClubs()) {
            loadActivities()
        }
    }

    private fun adaptForSportpass() {
		// requireView() only works once the view exists, which is why onViewCreated calls this.
		requireView().findViewById<View>(R.id.btActivities).makeGone()
		select(R.id.btPartner)
    }

    override fun getTypeForMap() = MapType.CATEGORY

    override fun getNameForMap() = title

    /**
     * The loading dialog is raised before the stream is built and released on each emission or on
     * error.
     */
    override fun getActivitiesForMap() =
            setDialogLoading(true).let {
                activityManager
                        .loadActivitiesForCategory(category, 21)
                        .doOnNext { releaseDialogLoading(true) }
                        .doOnError { releaseDialogLoading(true) }
            }

    private fun loadPartners() {
        addSubscription(partnersManager
                .searchByCategories(listOf(category.slug))
                .subscribeOnDefaultSchedulers({ partners ->
                    this.partners.clear()
                    // The search results are filtered again, keeping only partners whose
                    // categories include this slug. For example, slug "yoga" with categories
                    // ["yoga", {"slug":"gym"}] maps to ["yoga","gym"] and is kept. A partner with
                    // null categories is dropped.
                    this.partners.addAll(
                            partners.filter { partner ->
                                partner.categories?.map { getSlugFromObject(it) }?.contains(category.slug) ?: false
                            })
                    // The adapter gets the list, which holds only the partners from this load.
                    partnersAdapter.setItems(this.partners)
                }))
    }

    private fun loadActivities() {
        // Items pile up across emissions, an error empties the list, and the adapter is only given
        // the list once the stream completes.
        activities.clear()
        addSubscription(activityManager
                .loadActivitiesForCategory(category, 7)
                .subscribeOnDefaultSchedulers(
                        { activities ->
                            this.activities.addAll(activities)
                        },
                        { _ ->
                            activities.clear()
                        },
                        {
                            activitiesAdapter.setActivityItems(activities)
                        }
                ))
    }

    /**
     * A category entry may be a bare slug string or a full category object. Any other JSON kind
     * maps to an empty string.
     */
    private fun getSlugFromObject(item: JsonElement): String {
        return when {
            item.isJsonPrimitive -> item.asString
            item.isJsonObject -> Gson().fromJson(item, Category::class.java).slug
            else -> ""
        }
    }
}
