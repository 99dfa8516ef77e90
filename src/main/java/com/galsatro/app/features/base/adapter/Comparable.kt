/*
 * Interface for items carrying an optional identifier, which is used to match them across diffs.
 */
package com.galsatro.app.features.base.adapter

interface Comparable {
    val identifier:String?
}
