/*
 * Pairs an Android permission name with the last recorded result for it, and exposes that result
 * as granted, denied or not-found checks. Equality and hashing use only the permission string, so
 * nodes compare as equal whatever their result. The companion object holds one lazily created
 * instance per listed permission, so the result state on those instances is shared by every
 * caller.
 */
package com.zenderio.toolkit.kotlin.Utils.permissions

import android.Manifest

open class PermissionNode(val permission: String) {
	/**
	 * Starts as NOT_FOUND and is writable from outside, so every check below reflects whatever was
	 * last assigned.
	 */
	var permissionResult = PermissionResult.NOT_FOUND

	val isGranted get() = permissionResult == PermissionResult.GRANTED
	/**
	 * Counts both DENIED and DENIED_RATIONALE, so whenever shouldShowRationale() is true, this is
	 * true too.
	 */
	val isDenied get() = permissionResult in arrayOf(PermissionResult.DENIED, PermissionResult.DENIED_RATIONALE)
	val isNotFound get() = permissionResult == PermissionResult.NOT_FOUND
	fun shouldShowRationale() = permissionResult == PermissionResult.DENIED_RATIONALE

	/**
	 * For example, a granted camera node prints as "GRANTED: android.permission.CAMERA".
	 */
	override fun toString() = "${ permissionResult.name }: $permission"

	/**
	 * Ignores permissionResult, so a GRANTED node equals a DENIED node with the same permission;
	 * non-PermissionNode arguments fall back to reference equality.
	 */
	override fun equals(other: Any?): Boolean {
		return if (other == null) {
			false
		} else if (other is PermissionNode) {
			other.permission == permission
		} else super.equals(other)
	}

	// Only the permission takes part, matching equals()
	override fun hashCode() = permission.hashCode()

	/**
	 * Each `by lazy` builds its node on first access and then returns that same instance.
	 */
	companion object {
		//------ACCOUNTS------//
		val ACCOUNTS by lazy { PermissionNode(Manifest.permission.GET_ACCOUNTS) }

		//------CAMERA------//
		val CAMERA by lazy { PermissionNode(Manifest.permission.CAMERA) }

		//------LOCATION------//
		val LOCATION_FINE by lazy { PermissionNode(Manifest.permission.ACCESS_FINE_LOCATION) }

		// Fine and coarse location are separate nodes, each holding its own result.
		val LOCATION_COARSE by lazy { PermissionNode(Manifest.permission.ACCESS_COARSE_LOCATION) }

		//------MICROPHONE------//
		val MICROPHONE by lazy { PermissionNode(Manifest.permission.RECORD_AUDIO) }

		//------CALENDAR------//
		val CALENDAR_READ by lazy { PermissionNode(Manifest.permission.READ_CALENDAR) }

		val CALENDAR_WRITE by lazy { PermissionNode(Manifest.permission.WRITE_CALENDAR) }

		//------CONTACTS------//
		val CONTACTS_READ by lazy { PermissionNode(Manifest.permission.READ_CONTACTS) }

		val CONTACTS_WRITE by lazy { PermissionNode(Manifest.permission.WRITE_CONTACTS) }

		//------STORAGE------//
		val STORAGE_READ by lazy { PermissionNode(Manifest.permission.READ_EXTERNAL_STORAGE) }

		val STORAGE_WRITE by lazy { PermissionNode(Manifest.permission.WRITE_EXTERNAL_STORAGE) }

		//------PHONE------//
		val PHONE by lazy { PermissionNode(Manifest.permission.CALL_PHONE) }

		//------SENSORS------//
		val BODY_SENSORS by lazy { PermissionNode(Manifest.permission.BODY_SENSORS) }

		//------SMS------//
		val SMS_READ by lazy { PermissionNode(Manifest.permission.READ_SMS) }

		// Each SMS permission gets its own node, so one SMS result never stands in for another.
		val SMS_RECEIVE by lazy { PermissionNode(Manifest.permission.RECEIVE_SMS) }

		val SMS_SEND by lazy { PermissionNode(Manifest.permission.SEND_SMS) }

		//------BLUETOOTH------//
		val BLUETOOTH by lazy { PermissionNode(Manifest.permission.BLUETOOTH) }

		val BLUETOOTH_ADMIN by lazy { PermissionNode(Manifest.permission.BLUETOOTH_ADMIN) }
	}
}
