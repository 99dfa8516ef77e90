package com.zenderio.toolkit.kotlin.Utils.permissions

import android.app.Activity

/**
 * This provides a delegation to be used on a controller or application context which
 * should use this.
 */
interface PermissionDelegate {

    fun getActivity(): Activity?

    /**
     * This builds the permission request
     */
    fun buildPermissionRequest(
        permissions: Array<PermissionGroup>,
        action: (Permission) -> Unit
    ) = PermissionsManager.PermissionBuilder(getActivity())
        .buildPermissionRequest(*permissions, action = action)

    /**
     * This builds the permission request
     */
    fun buildPermissionRequest(permissions: Array<String>, action: (Permission) -> Unit) =
        PermissionsManager.PermissionBuilder(getActivity()).buildPermissionRequest(*permissions, action = action)

    /**
     * This requests a set of [PermissionGroup].
     */
    fun requestPermissions(permissions: Array<PermissionGroup>, action: (Permission) -> Unit) {
        // Builds and sends the request at once; action receives the resulting Permission.
        PermissionsManager.PermissionBuilder(getActivity())
            .buildPermissionRequest(*permissions, action = action)
            .request()
    }

    /**
     * This requests a set of permissions given by name.
     */
    fun requestPermissions(permissions: Array<String>, action: (Permission) -> Unit) {
        PermissionsManager.PermissionBuilder(getActivity())
            .buildPermissionRequest(*permissions, action = action)
            .request()
    }
}
