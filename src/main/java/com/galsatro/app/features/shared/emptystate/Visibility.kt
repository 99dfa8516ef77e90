/*
 * A source-only marker showing that an Int holds a view visibility value.
 */
package com.galsatro.app.features.shared.emptystate

@Retention(AnnotationRetention.SOURCE)
annotation class Visibility
