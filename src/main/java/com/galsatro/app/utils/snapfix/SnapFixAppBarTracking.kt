/*
 * App bar state queried by the snap-fix scroll views during flings.
 */
package com.galsatro.app.utils.snapfix

interface SnapFixAppBarTracking {
    val isAppBarIdle: Boolean
    val isAppBarExpanded: Boolean
}
