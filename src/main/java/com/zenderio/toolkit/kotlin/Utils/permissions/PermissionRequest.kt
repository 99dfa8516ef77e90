/*
 * Bundles several Permission sets with one softly referenced result callback.
 */
package com.zenderio.toolkit.kotlin.Utils.permissions

import java.lang.ref.SoftReference

internal data class PermissionRequest(
    val permissions: List<Permission>, val action: SoftReference<(Permission) -> Unit>
)
