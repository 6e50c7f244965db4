/*
 * Tag page result that is itself a ViewType, so it can sit in a list beside other view types and
 * be diffed by slug.
 */
package com.pelvelio.jalvilin.network.response

import com.pelvelio.jalvilin.model.Tag
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.views.ViewType012

class TagsResponse: ViewType() {

    companion object{
        val VIEWTYPE_TAG_RESPONSE = -6
    }

    override var viewTypeId = VIEWTYPE_TAG_RESPONSE
    var items: ArrayList<ViewType012>? = null
    var tag:Tag? = null
    var slug: String? = null
    var generatedDate: String? = null
    var total: Int? = null
    var results : Int? = null
    var status: String? = null
    var error: Int? = null
    var message: String? = null
    var type: String? = null
    var name: String? = null
    var currentItemPosition: Int = 0

    var correctSlug : String? = null

    /**
     * Matches another TagsResponse by slug, case-sensitively, with two null slugs counting as
     * equal; other types use the parent's rule.
     */
    override fun areItemsTheSame(otherItem: ViewType): Boolean {
        if(otherItem is TagsResponse){
            return otherItem.slug.equals(this@TagsResponse.slug,false)
        }
        return super.areItemsTheSame(otherItem)
    }
}
