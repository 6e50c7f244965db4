/*
 * Fetches one news detail through NewsService with a blocking call, marks it with view type id 2
 * and returns it. It returns null when the body lacks a detail or the call throws. Because execute
 * blocks, callers need to run it off the main thread.
 */
package com.pelvelio.jalvilin.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.network.NewsService
import com.pelvelio.jalvilin.network.ServiceGenerator

class MamViewModel(app: Application) : AndroidViewModel(app) {
    var map = HashMap<Int, String>()
    var isCheckingMaM = false

    fun getNewsDetail(id: String): ViewType012? {
        var service = ServiceGenerator.createService(NewsService::class.java)
        val call = service.getNewsDetail(id)
        try {
            val response = call.execute()
            val newsBase = response.body()

            if (newsBase?.newsDetail != null) {
                newsBase.newsDetail?.viewTypeId = 2
                return newsBase.newsDetail
            }

            return null
        } catch (e: Exception) {
            // no se puede cargar la noticia
            return null
        }
    }
}
