/*
 * Parse object of class ImageFile whose name and url go through ParseDelegate; getDataClass copies
 * both into an ApiImage.
 */
package com.galsatro.app.models.data.shared

import com.galsatro.app.models.data.ParseDelegate
import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("ImageFile")
class ParseImageFile: ParseObject() {
    var name: String by ParseDelegate()
    var url: String by ParseDelegate()

    fun getDataClass() = ApiImage(name, url)
}
