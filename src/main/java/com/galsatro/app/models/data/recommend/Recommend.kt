/*
 * Holds an invitee's email and first name for a recommendation.
 */
package com.galsatro.app.models.data.recommend

data class Recommend(val inviteeEmail: String, val inviteeFirstName: String)
