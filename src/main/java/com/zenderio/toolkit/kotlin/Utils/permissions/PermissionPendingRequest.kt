/*
 * Pairs a Permission with its callback, held through a soft reference.
 */
package com.zenderio.toolkit.kotlin.Utils.permissions

import java.lang.ref.SoftReference

internal data class PermissionPendingRequest(
    val permission: Permission,
    val action: SoftReference<(Permission) -> Unit>
)
