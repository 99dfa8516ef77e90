/*
 * Marker annotation for fields, kept in source only and dropped at compile time.
 */
package com.galsatro.app.models.data

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class Exclude
