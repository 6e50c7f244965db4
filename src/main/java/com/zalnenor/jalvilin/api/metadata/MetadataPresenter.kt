/*
 * Callbacks for a metadata fetch: a success path, a timeout path and two error paths.
 */
package com.zalnenor.jalvilin.api.metadata

import com.zalnenor.jalvilin.model.Metadata

interface MetadataPresenter {
    fun onSuccessGetMetadata(metadata: Metadata)
    fun onTimeOutMetadata()
    fun onErrorApi(tag: String, error: Throwable)
    fun onErrorGetMetadata(error: Throwable)
}
