package com.galsatro.app.models.data.appupdate

/**
 * Wraps a list of AppUpdateModel entries in a single mutable data property.
 */
data class AppUpdateWrapper(var data: List<AppUpdateModel>)
