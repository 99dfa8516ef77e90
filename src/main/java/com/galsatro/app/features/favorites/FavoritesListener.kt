/*
 * Callbacks by list position for opening or sharing a favorite.
 */
package com.galsatro.app.features.favorites

interface FavoritesListener {
    fun onFavoriteClicked(position: Int)
    fun onFavoriteShare(position: Int)
}
