/*
 * Hosts the favorites screen by inflating its layout, adding a FavoritesFragment through
 * addFragment, and finishing the activity when the close icon is tapped.
 */
package com.galsatro.app.features.search

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseActivity
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseFragment
import com.galsatro.app.R
import com.galsatro.app.databinding.ActivityFavoriteBinding
import com.galsatro.app.features.base.activities.ActivityViewBindingProperty
import com.galsatro.app.features.base.activities.RxBaseActivity
import com.galsatro.app.features.base.activities.findRootView
import com.galsatro.app.features.favorites.FavoritesFragment

class FavoriteActivity : RxBaseActivity() {

    /**
     * Binds against the root view that is already inflated, so it can only be read after
     * setContentView has run; the click listener in onCreate depends on that order.
     */
    private val viewBinding by ActivityViewBindingProperty { activity: AppCompatActivity ->
        ActivityFavoriteBinding.bind(activity.findRootView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite)
        addFragment(FavoritesFragment())

        viewBinding.ivClose.setOnClickListener {
            finish()
        }
    }
}
