/*
 * Names kinds of user change; its only member is a product change.
 */
package com.galsatro.app.models.data.user

enum class UserChangeEvent {
    PRODUCT_CHANGED
}
