/*
 * Contract for setting a container's color from a color resource id.
 */
package com.galsatro.app.shared

interface ContainerColorSetter {

    fun setContainerColor(colorResId: Int)

}
