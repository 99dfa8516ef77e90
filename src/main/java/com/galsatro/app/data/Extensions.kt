/*
 * Reads an OkHttp response body as JSON and returns the network names under "product" as a
 * comma-separated string.
 */
package com.galsatro.app.data

import okhttp3.ResponseBody
import org.json.JSONObject

fun ResponseBody.getNetworksFromResponseBody(): String {
    val jsonObject = JSONObject(this.string())
    val product = jsonObject.optJSONObject("product")
    // Non-empty network names from "product.networks", comma separated
    val networks = product?.optJSONArray("networks")?.let { array ->
        (0 until array.length()).mapNotNull { index -> array.optString(index).takeIf { it.isNotEmpty() } }
    } ?: emptyList()
    // With no product or networks there are no names; e.g. ["a","","b"] joins to "a,b".
    return networks.joinToString(",")
}
