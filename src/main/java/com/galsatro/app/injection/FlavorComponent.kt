/*
 * Declares an empty marker interface with no members.
 */
package com.galsatro.app.injection

interface FlavorComponent
