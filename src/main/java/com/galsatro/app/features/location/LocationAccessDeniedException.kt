/*
 * Error signalling that location permission or GPS is unavailable or refused.
 */
package com.galsatro.app.features.location

class LocationAccessDeniedException : Exception("Location access is denied")
