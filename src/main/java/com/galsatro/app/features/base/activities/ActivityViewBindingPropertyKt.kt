package com.galsatro.app.features.base.activities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Viewbinding delegate that provides the [LayoutInflater] from a [android.app.Activity]
 */
fun <A : AppCompatActivity, T : ViewBinding> AppCompatActivity.viewBindings(viewBinder: (LayoutInflater) -> T): ActivityViewBindingProperty<A, T> {
    return ActivityViewBindingProperty { activity -> viewBinder(activity.layoutInflater) }
}

/**
 * Viewbinding delegate that provides a view from an [android.app.Activity], by default its root view
 */
fun <T : ViewBinding> AppCompatActivity.viewBindings(
    viewBinder: (View) -> T,
    viewProvider: (AppCompatActivity) -> View = AppCompatActivity::findRootView
): ActivityViewBindingProperty<AppCompatActivity, T> {
    // The default findRootView needs setContentView to have run first. With no child in the
    // content view, getChildAt(0) returns null and the non-null View result fails.
    return ActivityViewBindingProperty { activity -> viewBinder(viewProvider(activity)) }
}

/**
 * Get the root view from an [android.app.Activity]
 */
fun AppCompatActivity.findRootView(): View =
    (findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
