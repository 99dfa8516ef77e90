/*
 * Full-screen viewer for one participant's image. The companion `start` packs the image URL and
 * name into intent extras, and `onCreate` reads them back under the same keys to set the toolbar
 * title and load the image with Picasso. The activity closes itself when the URL extra is absent
 * or the image fails to load.
 */
package com.galsatro.app.features.feed.details.participants

import android.app.Activity
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsatro.app.R
import com.galsatro.app.utils.extensions.getScreenWidth
import com.galsatro.app.utils.extensions.statusBarHeight
import com.galsatro.app.utils.extensions.hide
import com.galsatro.app.utils.extensions.setPadding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import org.jetbrains.anko.internals.AnkoInternals

class ParticipantActivity : AppCompatActivity() {

    companion object {
        /**
         * Both keys are shared between `start` and `onCreate`, so renaming one side breaks the
         * lookup.
         */
        private const val keyImageUrl = "keyImageUrl"
        private const val keyName = "keyName"
        fun start(activity: Activity, imageUrl: String, name: String) {
            AnkoInternals.internalStartActivity(
                activity,
                ParticipantActivity::class.java,
                arrayOf(keyImageUrl to imageUrl, keyName to name)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_participant)
        when {
            // With no URL extra the activity finishes right away, and the `else` branch with the
            // toolbar and image setup never runs.
            !intent.hasExtra(keyImageUrl) -> finish()
            else -> {
                // The title is set on the toolbar before it becomes the support action bar.
                findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
                    toolbar.title = intent.getStringExtra(keyName) ?: ""
                }
                setSupportActionBar(findViewById(R.id.toolbar))
                findViewById<ConstraintLayout>(R.id.holder)?.let { holderView ->
                    holderView.setPadding(top = statusBarHeight)
                }
                // A height of 0 lets Picasso keep the aspect ratio: on a 1080-pixel-wide screen, a
                // 2000x1000 image is scaled to 1080x540.
                Picasso.get().load(intent.getStringExtra(keyImageUrl))
                    .resize(getScreenWidth(), 0)
                    .into(findViewById<AppCompatImageView>(R.id.imageView), object: Callback {
                        override fun onSuccess(){
                            findViewById<ProgressBar>(R.id.progressBar)?.hide()
                            findViewById<AppCompatImageView>(R.id.imageView)?.animate()?.alpha(1f)
                        }
                        // Any load failure closes the viewer instead of leaving it without an
                        // image.
                        override fun onError(ex: Exception) {
                            finish()
                        }
                    })
            }
        }
    }
}
