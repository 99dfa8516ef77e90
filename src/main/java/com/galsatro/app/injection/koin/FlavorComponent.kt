/*
 * Declares an empty interface with no members, so implementers gain nothing from it.
 */
package com.galsatro.app.injection.koin

interface FlavorComponent
