/*
 * Keeps the older PermissionType name as an alias of PermissionGroup.
 */
@file:JvmName("PermissionKt")

package com.zenderio.toolkit.kotlin.Utils.permissions

@Deprecated("Please use PermissionGroup instead.")
typealias PermissionType = PermissionGroup
