/*
 * Describes a request body that Gson serializes: a where clause pairing a member pointer with a
 * list of alternative end-date and status conditions under the literal key $or, plus options for
 * order, skip, include and limit.
 */
package com.galsatro.app.models.data.booking

import com.google.gson.annotations.SerializedName

data class BookingRequest(
    @SerializedName("where")
    val where: Where,
    @SerializedName("options")
    val options: Options
) {
    data class Where(
        @SerializedName("\$or")
        val or: List<Condition>,
        @SerializedName("member")
        val member: Pointer
    )

    data class Pointer(
        @SerializedName("__type")
        val type: String,
        @SerializedName("objectId")
        val objectId: String,
        @SerializedName("className")
        val className: String
    )

    /**
     * Status is typed Any, so it can hold either a plain value or a Status wrapping an $in list,
     * and Gson writes whichever object is given.
     */
    data class Condition(
        @SerializedName("end")
        val end: Map<String, DateType>,
        @SerializedName("status")
        val status: Any
    )

    data class DateType(
        @SerializedName("__type")
        val type: String,
        @SerializedName("iso")
        val iso: String
    )

    data class Status(
        @SerializedName("\$in")
        val inList: List<String>
    )

    data class Options(
        @SerializedName("order")
        val order: String,
        @SerializedName("skip")
        val skip: Int,
        @SerializedName("include")
        val include: String,
        @SerializedName("limit")
        val limit: Int
    )

    companion object {
        /**
         * Used as keys of Condition.end; the escaped dollar sign gives a literal key starting with
         * $ instead of a string template.
         */
        const val GTE = "\$gte"
        const val LT = "\$lt"
    }
}
