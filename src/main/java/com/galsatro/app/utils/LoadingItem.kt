/*
 * Marks an item that can show a loading state through a mutable flag.
 */
package com.galsatro.app.utils

interface LoadingItem {
    var isLoading: Boolean
}
