package com.galsatro.app.features.base.fragments

/**
 * Marker interface for a root fragment
 */
interface RootFragment
