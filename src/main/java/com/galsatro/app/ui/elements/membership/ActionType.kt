/*
 * Lists two actions: pausing a product or starting one.
 */
package com.galsatro.app.ui.elements.membership

enum class ActionType {
    PAUSE_PRODUCT, START_PRODUCT,
}
