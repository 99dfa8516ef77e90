/*
 * Pager fragment that turns tab events into page selection calls and tracks whether its tab is
 * selected. A reselect while already selected calls onReselected. Otherwise, or when forced, the
 * reselect selects the page.
 */
package com.zenderio.toolkit.kotlin.UI.BaseClasses

abstract class BaseTabFragment : BasePagerFragment() {

    var isSelected = false

    abstract val pageTitle: String

    open fun onTabSelected() {
        isSelected = true
        onPageSelected()
    }

    open fun onTabDeselected() {
        onPageDeselected()
    }

    open fun onTabReselected(forceReselect: Boolean = false) {
        if (forceReselect) {
            isSelected = true
            onPageSelected()
        } else {
            if (isSelected) {
                onReselected()
            } else {
                isSelected = true
                onPageSelected()
            }
        }
    }

    protected fun onReselected() { }
}
