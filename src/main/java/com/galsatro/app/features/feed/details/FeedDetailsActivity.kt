/*
 * Hosts FeedDetailsFragment for one FeedItem passed as a Parcelable extra. start launches it for a
 * result with request code 100. On a first start, onCreate adds the fragment. It also reports
 * RESULT_OK with the item's objectId. Results that reach this activity are passed on to the
 * fragment.
 */
package com.galsatro.app.features.feed.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galsatro.app.R
import com.galsatro.app.models.data.feed.FeedItem
import com.galsatro.app.utils.Listeners
import org.jetbrains.anko.startActivityForResult

class FeedDetailsActivity : AppCompatActivity() {

    companion object {
        fun start(activity: Activity, feedItem: FeedItem) {
            activity.startActivityForResult<FeedDetailsActivity>(
                100,
                "keyFeedItem" to feedItem
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_empty)
        // If the extra is missing, the activity finishes and onCreate returns after setContentView
        // has already run.
        val feedItem = intent?.getParcelableExtra<FeedItem>("keyFeedItem") ?: return finish()

        // After recreation the fragment manager restores the fragment, so a second one is added
        // only when none exists.
        if (supportFragmentManager.findFragmentById(R.id.content) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.content, FeedDetailsFragment.newInstance(feedItem)).commit()
        }

        // The launching intent is reused as the result data, so the caller gets keyFeedItem back
        // along with keyFeedId.
        intent.putExtra("keyFeedId", feedItem.objectId)
        setResult(Activity.RESULT_OK, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a fragment that implements OnFragmentPassListener receives the forwarded result;
        // any other fragment gets nothing.
        super.onActivityResult(requestCode, resultCode, data)

        (supportFragmentManager.findFragmentById(R.id.content) as?
                Listeners.OnFragmentPassListener)?.onActivityResultPass(0, requestCode, resultCode, data)
    }

}
