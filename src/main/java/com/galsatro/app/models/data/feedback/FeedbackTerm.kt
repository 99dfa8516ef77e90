package com.galsatro.app.models.data.feedback

import com.galsatro.app.utils.extensions.getI18nValue

data class FeedbackTerm(
    val slug: String,
    val min: Int,
    val max: Int,
    val i18nLabel: HashMap<String, String>?,
    val logicFlags: List<String>?
) {
    var activated = false

    // Derived from the logic flags; the stored value is ignored when read
    var requiresComment: Boolean = false
        get() = { logicFlags?.contains(logicFlagRequiresComment) ?: false }.invoke()

    // Derived from the localized labels; the stored value is ignored when read
    var concreteLabel: String? = ""
        get() {
            // Falls back to an empty string when no labels exist.
            return i18nLabel?.getI18nValue() ?: ""
        }

    /**
     * Both bounds are inclusive: with min 1 and max 3, ratings 1, 2 and 3 are relevant and 4 is
     * not.
     */
    fun isRelevant(rating: Int): Boolean {
        val min = min
        val max = max
        return rating in min..max
    }

    companion object {
        private const val logicFlagRequiresComment = "REQUIRES_COMMENT"
    }

}
