/*
 * Outcome states; Permission.toString uses the names of three of them.
 */
package com.zenderio.toolkit.kotlin.Utils.permissions

enum class PermissionResult {
    GRANTED,
    DENIED,
    DENIED_RATIONALE,
    NOT_FOUND
}
