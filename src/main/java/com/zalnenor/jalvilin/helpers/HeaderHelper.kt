/*
 * Picks the Header to show from the template in the FirebaseDataManager config by matching the
 * header name, and builds fixed local headers when nothing matches. getHeaderByMetadata falls back
 * to getDefaultHeader, which falls back to a locally built "Default" header, so a header comes
 * back even with no config or template.
 */
package com.zalnenor.jalvilin.helpers

import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.model.Header
import com.zalnenor.jalvilin.model.Metadata

object HeaderHelper {
    fun getDefaultHeader(): Header {
        val config = FirebaseDataManager.getInstance().config
        if (config != null) {
            val template = config.template
            if (template != null) {
                // The first match wins, so any later template header also named "Default" is
                // ignored.
                for (h in template.headers) {
                    if (h.header == "Default") {
                        return h
                    }
                }
            }
        }

        // Fallback when no template header is configured
        return getDefaultHeaderNoTemplate()
    }

    fun getHeaderByMetadata(metadata: Metadata): Header {
        val config = FirebaseDataManager.getInstance().config
        if (config != null) {
            val template = config.template
            if (template != null) {
                for (h in template.headers) {
                    if (metadata.header == h.header) {
                        return h
                    }
                }
            }
        }
        // An unmatched name gets the default lookup instead of an error.
        return getDefaultHeader()
    }

    /**
     * A new object is built on each access, so callers can change the result without affecting
     * later reads.
     */
    val defaultOfflineHeader: Header
        get() {
            val header: Header = Header()
            header.actions = listOf("[fontsize]")
            header.header = "DetailOffline"
            header.icon = "[logo_small]"
            header.title = "Clarín"
            return header
        }

    private fun getDefaultHeaderNoTemplate(): Header {
        val header: Header = Header()
        header.header = "Default"
        header.icon = "[logo_small]"
        header.title = "Clarín"

        return header
    }
}
