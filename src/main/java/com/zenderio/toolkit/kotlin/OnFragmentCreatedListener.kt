/*
 * Reports fragment creation with a Boolean flag, and destruction with the BaseFragment instance
 * itself.
 */
package com.zenderio.toolkit.kotlin

import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseFragment

interface OnFragmentCreatedListener {
    fun onFragmentCreated(isCreate: Boolean)
    fun onFragmentDestroyed(fragment: BaseFragment)
}
