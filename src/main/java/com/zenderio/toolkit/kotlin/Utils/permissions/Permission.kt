/*
 * Groups PermissionNode entries, taken either from a PermissionGroup or passed in directly, and
 * derives one combined state from them. The isGranted, isDenied and isNotFound checks feed the
 * private status, which toString shows only for a group-built instance; equals compares the entry
 * lists regardless of order.
 */
package com.zenderio.toolkit.kotlin.Utils.permissions

import android.text.TextUtils

/**
 * This represents a permission object which can hold several [PermissionNode]
 * grouping them together.
 */
open class Permission {

    var permissionArray: List<PermissionNode> = emptyList()
    private var permissionType: PermissionGroup? = null

    constructor(permissionType: PermissionGroup) {
        this.permissionType = permissionType
        permissionArray = permissionType.permissionArray
    }

    constructor(vararg permission: PermissionNode) {
        permissionArray = listOf(*permission)
    }

    /**
     * These use all, so an empty list counts as granted, denied and not found at once, and status
     * then reports GRANTED.
     */
    inline fun isGranted() = permissionArray.all { it.isGranted }
    inline fun isDenied() = permissionArray.all { it.isDenied }
    inline fun isNotFound() = permissionArray.all { it.isNotFound }

    /**
     * One node needing a rationale is enough for the whole set to need one.
     */
    inline fun shouldShowRationale() = permissionArray.any { it.shouldShowRationale() }

    /**
     * Checks run in this order, so a mix of node states falls through to PARTIAL.
     */
    private inline val status
        get() = when {
            isGranted() -> PermissionResult.GRANTED.name
            isDenied() -> PermissionResult.DENIED.name
            isNotFound() -> PermissionResult.NOT_FOUND.name
            else -> "PARTIAL"
        }

    override fun toString(): String {
        return when (permissionType) {
            null -> TextUtils.join(";\n", permissionArray)
            else -> "$status: \n\t\t${TextUtils.join("\n\t\t", permissionArray)}"
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            null -> false

            is Permission -> other.permissionArray.size == permissionArray.size &&
                    other.permissionArray.all(permissionArray::contains)

            is PermissionGroup -> other.permissionArray.size == permissionArray.size &&
                    other.permissionArray.all(permissionArray::contains)

            else -> false
        }
    }

    override fun hashCode(): Int {
        return permissionArray.hashCode()
    }
}
