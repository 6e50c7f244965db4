/*
 * Holds a list of ViewTypeOpinion items with status and generated date.
 */
package com.pelvelio.jalvilin.network.response

import com.pelvelio.jalvilin.model.ViewTypeOpinion

class OpinionResponse {
    var status: String? = null
    var items: List<ViewTypeOpinion>? = null
    var generatedDate: String? = null
}
