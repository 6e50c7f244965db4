package com.pelvelio.jalvilin.model

/**
 * Colored text item with a slug. Two such items count as the same when their texts match and their
 * viewTypeIds are equal.
 */
class ViewType8000 : ViewType() {
    override var viewTypeId: Int = 8000
    var text: String? = null
    var textColor: String? = null
    var backgroundColor: String? = null
    var separateColor: String? = null
    var slug: String? = null

    override fun areItemsTheSame(otherItem: ViewType): Boolean {
        val typeId1000 = otherItem as? ViewType8000
        // The comparison is case-sensitive because ignoreCase is false, and two null texts count
        // as equal.
        return typeId1000 != null && (typeId1000.text.equals(text, false) &&
                typeId1000.viewTypeId == viewTypeId)
    }
}
