/*
 * A callback that receives the ProfileSectionConfig of a tapped section row.
 */
package com.zalnenor.jalvilin.adapters

import com.zalnenor.jalvilin.model.ProfileSectionConfig

interface ProfileSectionsItemClick {
    fun itemClick(section: ProfileSectionConfig)
}
