/*
 * Collects a booking rating, scores for each term and a comment, and creates the term map on the
 * first addTerm call.
 */
package com.galsatro.app.models.data.feedback

data class FeedbackSubmission(
        var bookingId: String? = null,
        var value: Int = 0,
        var terms: HashMap<String, Int>? = null,
        var comment: String? = null
) {
    fun addTerm(slug: String, value: Int) {

        if (this.terms == null) {
            this.terms = hashMapOf()
        }

        // A repeated slug overwrites its earlier score.
        this.terms!!.put(slug, value)
    }
}
