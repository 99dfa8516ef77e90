/*
 * Bundles PermissionNode values into ordered groups and offers a fixed set of preset groups
 * through the companion object. Each preset is created on first use and then reused.
 */
package com.zenderio.toolkit.kotlin.Utils.permissions

/**
 * Because the class is open, subclasses can define further groups. The list keeps the order the
 * nodes were given in, and nothing checks it for duplicates or emptiness.
 */
open class PermissionGroup (val permissionArray: List<PermissionNode>) {

    /**
     * A call such as PermissionGroup(PermissionNode.CAMERA) copies the vararg array into a list
     * and hands it to the primary constructor. Called with no arguments, it yields an empty group.
     */
    constructor(vararg permissions: PermissionNode) : this (permissions.toList())

    companion object {
        // Each preset is built by lazy on its first read, and later reads return that same
        // instance. ACCOUNTS also carries CONTACTS_READ, so it holds two nodes.
        val ACCOUNTS            by lazy { PermissionGroup(listOf(PermissionNode.ACCOUNTS, PermissionNode.CONTACTS_READ))}
        val CAMERA              by lazy { PermissionGroup(listOf(PermissionNode.CAMERA))}
        val LOCATION_FULL       by lazy { PermissionGroup(listOf(PermissionNode.LOCATION_FINE, PermissionNode.LOCATION_COARSE))}
        val LOCATION_FINE       by lazy { PermissionGroup(listOf(PermissionNode.LOCATION_FINE))}
        val LOCATION_COARSE     by lazy { PermissionGroup(listOf(PermissionNode.LOCATION_COARSE))}
        val MICROPHONE          by lazy { PermissionGroup(listOf(PermissionNode.MICROPHONE))}
        val CALENDAR_FULL       by lazy { PermissionGroup(listOf(PermissionNode.CALENDAR_READ, PermissionNode.CALENDAR_WRITE))}
        val CALENDAR_READ       by lazy { PermissionGroup(listOf(PermissionNode.CALENDAR_READ))}
        val CALENDAR_WRITE      by lazy { PermissionGroup(listOf(PermissionNode.CALENDAR_WRITE))}
        val CONTACTS_FULL       by lazy { PermissionGroup(listOf(PermissionNode.CONTACTS_READ, PermissionNode.CONTACTS_WRITE))}
        val CONTACTS_READ       by lazy { PermissionGroup(listOf(PermissionNode.CONTACTS_READ))}
        val CONTACTS_WRITE      by lazy { PermissionGroup(listOf(PermissionNode.CONTACTS_WRITE))}
        val STORAGE_FULL        by lazy { PermissionGroup(listOf(PermissionNode.STORAGE_READ, PermissionNode.STORAGE_WRITE))}
        val STORAGE_READ        by lazy { PermissionGroup(listOf(PermissionNode.STORAGE_READ))}
        val STORAGE_WRITE       by lazy { PermissionGroup(listOf(PermissionNode.STORAGE_WRITE))}
        val PHONE               by lazy { PermissionGroup(listOf(PermissionNode.PHONE))}
        val BODY_SENSOR         by lazy { PermissionGroup(listOf(PermissionNode.BODY_SENSORS))}
        // Each FULL preset joins the nodes of its narrower siblings, here the three SMS nodes in
        // read, receive, send order.
        val SMS_FULL            by lazy { PermissionGroup(listOf(PermissionNode.SMS_READ, PermissionNode.SMS_RECEIVE, PermissionNode.SMS_SEND))}
        val SMS_READ            by lazy { PermissionGroup(listOf(PermissionNode.SMS_READ))}
        val SMS_RECEIVE         by lazy { PermissionGroup(listOf(PermissionNode.SMS_RECEIVE))}
        val SMS_SEND            by lazy { PermissionGroup(listOf(PermissionNode.SMS_SEND))}

        // Both Bluetooth presets include LOCATION_COARSE. BLUETOOTH_FULL adds BLUETOOTH_ADMIN to
        // the two nodes that BLUETOOTH_CONNECT holds.
        val BLUETOOTH_FULL      by lazy { PermissionGroup(listOf(PermissionNode.BLUETOOTH, PermissionNode.BLUETOOTH_ADMIN, PermissionNode.LOCATION_COARSE))}
        val BLUETOOTH_CONNECT   by lazy { PermissionGroup(listOf(PermissionNode.BLUETOOTH, PermissionNode.LOCATION_COARSE))}
    }
}
