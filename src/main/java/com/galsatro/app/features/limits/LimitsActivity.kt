/*
 * Screen listing the member's limits. onCreate hides the single-activity header and attaches the
 * adapter. Every onResumeOK asks LimitsManager for the limits and hands the result to the adapter,
 * shows an error dialog on failure, and releases the loading state in either case.
 */
package com.galsatro.app.features.limits

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import com.galsatro.app.R
import com.galsatro.app.databinding.ActivityLimitsBinding
import com.galsatro.app.features.base.activities.ActivityViewBindingProperty
import com.galsatro.app.features.base.activities.RxBaseActivity
import com.galsatro.app.features.base.activities.findRootView
import com.galsatro.app.models.data.limits.LimitsResponse
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import org.koin.android.ext.android.inject

/**
 * Lists the logged-in member's limits as the server reports them.
 */
class LimitsActivity : RxBaseActivity() {

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, LimitsActivity::class.java)
    }

    /**
     * Provided by Koin injection.
     */
    private val limitsManager: LimitsManager by inject()

    /**
     * Binds to the root found after setContentView, so it must not be read before onCreate sets
     * the layout.
     */
    private val viewBinding by ActivityViewBindingProperty { ActivityLimitsBinding.bind(findRootView()) }

    private val adapter = LimitsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_limits)

        // The activity header belongs to the limits of one activity; this screen shows the
        // member's limits.
        viewBinding.activityInfo.isGone = true
        viewBinding.tvActivityTitle.isGone = true
        viewBinding.tvActivitySubtitle.isGone = true

        viewBinding.limitsRv.layoutManager = LinearLayoutManager(this)
        viewBinding.limitsRv.adapter = adapter
    }

    /**
     * Reloaded on every resume, so limits used up elsewhere show when coming back.
     */
    override fun onResumeOK() {
        super.onResumeOK()
        loadLimits()
    }

    private fun loadLimits() {
        // Passes true only while the list is still empty; when tryStartLoading returns false, this
        // load is skipped.
        if (!tryStartLoading(adapter.itemCount == 0)) return

        // Registered with the activity's subscriptions.
        addSubscription(limitsManager.loadLimits().subscribeOnDefaultSchedulers(
            success = ::handleLimitsLoaded,
            failure = { AlertDialogHolder.showError(this, it) },
            successOrFailure = { releaseLoading() }
        ))
    }

    private fun handleLimitsLoaded(response: LimitsResponse) {
        // Replaces the rows with the list from the response.
        adapter.updateItems(response.limits)
    }
}
