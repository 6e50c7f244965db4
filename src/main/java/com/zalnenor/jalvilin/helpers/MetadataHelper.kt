package com.zalnenor.jalvilin.helpers

import android.content.Context
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.model.Metadata
import com.zalnenor.jalvilin.utils.Constants

object MetadataHelper {
    /**
     * Used when a screen's metadata can't be fetched: the "Default" header with the configured
     * default title.
     */
    fun getDefaultMetadata(context: Context): Metadata =
        Metadata(Constants.Header.HEADER_DEFAULT, FirebaseDataManager.getInstance().config?.defaultTitle ?: "")
}
