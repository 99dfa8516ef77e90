/*
 * Data class holding two mutable Boolean flags, onStart and onResume.
 */
package com.galsatro.app.utils.exoplayer

data class LifecycleInit(var onStart: Boolean, var onResume: Boolean)
