/*
 * Base for the scanner tab and its empty-state screens that checks, on every resume, whether the
 * screen shown still fits the user. onResume marks the scan tab as selected and fetches the
 * check-in regions on an IO thread. The result comes back on the main thread and goes to
 * proceedWithCheck, which turns it into a supported or unsupported flag for check. When the
 * current fragment type no longer matches the login state and region support, check asks
 * MainActivity to show the scan fragment again.
 */
package com.galsatro.app.features.checkin.scan

import android.annotation.SuppressLint
import android.os.Bundle
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.fragments.RootFragment
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.checkin.CheckInManager
import com.galsatro.app.features.checkin.emptystate.CheckInUserNotLoggedInFragment
import com.galsatro.app.features.checkin.emptystate.RegionNotSupportedFragment
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.shared.RegionManager
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Common base class shared between [ScanFragment], [CheckInUserNotLoggedInFragment] and [RegionNotSupportedFragment]
 * used as containers for scanner page and it's empty states.
 */
abstract class BaseCheckInScanTabFragment : RxBaseFragment(), RootFragment {
    val userManager: UserManager by inject()
    val regionManager: RegionManager by inject()
    val checkInManager: CheckInManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        setNavigationItem(Enums.NavigationItem.SCAN)
        // The subscription goes into the base class's subscriptions. A failed fetch is not
        // surfaced and continues with an empty region list.
        subscriptions.add(
            checkInManager.refreshCheckinRegions()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { checkInRegions -> proceedWithCheck(checkInRegions) },
                            { proceedWithCheck("") }
                    )
        )
        super.onResume()
    }

    /**
     * Support is plain substring matching on the region string. With regions "DE,AT" and user
     * region "AT" the region is supported. A null user region is always treated as unsupported.
     */
    private fun proceedWithCheck(regions: String) {
        val userRegion: String? = regionManager.userRegion
        userRegion?.let {
            if (regions.contains(it)) {
                check(true)
                return
            }
        }
        check(false)
    }

    @SuppressLint("CheckResult")
    private fun check(regionSupported: Boolean) {
        // Each branch catches a fragment that is the wrong screen for the current state. A true
        // result hands the choice of screen back to MainActivity.
        var showOtherScreen = false
        if (activity is MainActivity && this is RegionNotSupportedFragment && regionSupported) {
            showOtherScreen = true
        } else if (((this is ScanFragment) &&
                (!userManager.isLoggedIn || (!regionSupported && application?.betaFeaturesEnabled == false)))) {
            showOtherScreen = true
        } else if (this is CheckInUserNotLoggedInFragment && userManager.isLoggedIn) {
            showOtherScreen = true
        }
        if (showOtherScreen) {
            (activity as MainActivity).showScanFragment()
        }
    }
}
