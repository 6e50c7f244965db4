package com.pelvelio.jalvilin.network

import android.content.Context
import com.kroegerama.kaiteki.retrofit.dsl.KaitekiCallback
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.network.response.TagsResponse
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import com.pelvelio.jalvilin.viewmodel.NewsStoreViewModel

class FavoritesRequest {

    companion object {

        /**
         * Reloads a tag into the same object and hands that object to callback; nothing is called
         * back when no slug exists or the request fails.
         */
        fun reloadTag(tag: TagsResponse, callback: (TagsResponse) -> Unit) {

            // correctSlug wins once a 301 has set it, so later reloads go straight to the new
            // slug.
            val slug =
                    if (tag.correctSlug != null) {
                        tag.correctSlug
                    } else {
                        tag.slug
                    }

            if (slug != null) {

                val headerMap = HashMap<String, String>()
                headerMap[NewsService.API_KEY] = "YOUR_API_KEY"

                val request = ServiceGenerator.createService(TagsService::class.java).getTag(slug, headerMap)

                val kaitekiCallback = KaitekiCallback<TagsResponse>()
                kaitekiCallback.onSuccess {

                    val tagFromAPI = this.body()

                    if (tagFromAPI != null) {
                        // A 301 of type "tag" carries the new slug in message; each redirect costs
                        // one more request before callback runs.
                        if (tagFromAPI.error == 301 && tagFromAPI.message != null && tagFromAPI.type.equals("tag", false)) {
                            // The tag was moved: retry with the slug given by the API
                            tag.correctSlug = tagFromAPI.message
                            reloadTag(tag, callback)
                        }
                        else {

                            // Change ViewTypeId to 3
                            if (tagFromAPI.items != null) {
                                tagFromAPI.items?.forEach {

                                    // Overrides whatever viewTypeId the API sent, for every item.
                                    it.viewTypeId = 3
                                }
                            }

                            // Fields are copied onto the caller's tag instead of replacing it, so
                            // references held elsewhere see the reloaded items.
                            tag.items = tagFromAPI.items
                            tag.total = tagFromAPI.total
                            tag.generatedDate = tagFromAPI.generatedDate
                            tag.results = tagFromAPI.results
                            tag.tag = tagFromAPI.tag
                            tag.status = tagFromAPI.status

                            callback(tag)
                        }
                    }
                }
                kaitekiCallback.onFailure {
                    AnalyticsManager.trackRequestError(request.request(), it)
                }
                request.enqueue(kaitekiCallback)
            }
        }

        fun areNewFavorites(context: Context?, tags: List<ViewType>, result: (Boolean) -> Unit) {

            for (tag in tags) {

                // Entries that aren't TagsResponse are skipped.
                val favorite = tag as? TagsResponse

                if (favorite != null) {

                    reloadTag(favorite) {

                        it.items?.let {
                            for (item in it) {
                                if (!NewsStoreViewModel.isMarkedAsScrolled(context, item)) {

                                    result(true)
                                    // Leaves only this tag's callback; other tags keep checking on
                                    // their own.
                                    return@reloadTag
                                }
                            }
                        }
                    }
                }
            }

            result(false)
        }
    }
}
