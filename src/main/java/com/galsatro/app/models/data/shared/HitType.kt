/*
 * Hit parcels these constants by name, so renaming one breaks reading older parcels.
 */
package com.galsatro.app.models.data.shared

enum class HitType {
    Partner,
    Activity
}
