/*
 * Narrows Parse queries on "logicFlags" using a product's white and black lists. A null product or
 * an empty list adds no constraint.
 */
package com.galsatro.app.utils.extensions

import com.galsatro.app.models.data.products.Product
import com.parse.ParseObject
import com.parse.ParseQuery

fun <T : ParseObject> ParseQuery<T>.addWhiteList(product: Product?) {
    val whiteList = product?.whiteList
    // Keeps only objects whose logicFlags value is among the list's entries.
    if (!whiteList.isNullOrEmpty()) whereContainedIn("logicFlags", whiteList)
}

fun <T : ParseObject> ParseQuery<T>.addBlackList(product: Product?) {
    val blackList = product?.blackList
    if (!blackList.isNullOrEmpty()) whereNotContainedIn("logicFlags", blackList)
}
