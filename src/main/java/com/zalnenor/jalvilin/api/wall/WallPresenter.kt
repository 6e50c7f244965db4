/*
 * Callbacks WallService uses to report a successful PUT, an unsuccessful response, or an
 * exception.
 */
package com.zalnenor.jalvilin.api.wall

import com.zalnenor.jalvilin.model.Wall

interface WallPresenter {
    fun onSuccessPutWall(wall: Wall)
    fun onErrorPutWall(tag: String, t: Throwable)
    fun onErrorApi(tag: String, t: Throwable)
}
