package com.zalnenor.jalvilin.api.metadata

/**
 * Body of the metadata request: the URL, or screen identifier, whose metadata is asked for.
 */
data class MetadataRequest(val url: String)
