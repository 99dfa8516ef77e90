package com.galsatro.app.features.info

import android.text.TextUtils

internal class ShareLinkHandler(private val fragment: ActivityInfoFragment) : (String) -> Unit {
    override fun invoke(shareLink: String) {
        // An empty link is ignored, and so is a fragment whose activity is not an
        // InfoActivity.
        if (!TextUtils.isEmpty(shareLink)) {
            val activity = fragment.activity as? InfoActivity
            if (activity != null) {
                activity.actionShareLink(shareLink)
                activity.setShareFinishDone()
                activity.setShareNativeDone()
            }
        }
    }
}
