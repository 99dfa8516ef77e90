/*
 * Holds a list of partners with a total count and a string-to-string parameter map.
 */
package com.galsatro.app.models.data.shared

import com.galsatro.app.models.data.partner.Partner

data class PartnersUnwrappedResponse(val partners: List<Partner>,
                                     val total: Int,
                                     val params: HashMap<String, String>)
