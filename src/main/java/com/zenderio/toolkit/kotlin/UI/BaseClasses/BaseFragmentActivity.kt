package com.zenderio.toolkit.kotlin.UI.BaseClasses

import android.os.Bundle
import android.os.PersistableBundle
import androidx.annotation.CallSuper
import com.zenderio.toolkit.kotlin.R

abstract class BaseFragmentActivity: BaseActivity() {

    @CallSuper
    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content view is set before afterCreate so subclasses can look up views from the empty
        // layout there.
        setContentView(R.layout.toolkit_activity_empty)
        afterCreate(savedInstanceState)
    }

    /**
     * Runs from the one-argument onCreate, which every launch reaches, and is the hook for
     * setup.
     */
    abstract fun afterCreate(savedInstanceState: Bundle?)
}
