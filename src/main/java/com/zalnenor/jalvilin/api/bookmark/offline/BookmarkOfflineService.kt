/*
 * Fetches bookmarks from a remotely configured endpoint and mirrors them into local storage.
 * startGetOfflineBookmarks builds the URL from the config, substitutes lastUpdate and runs the
 * request on the IO dispatcher. It then handles the response on the main thread. A successful
 * reply always stores its lastUpdate value. Only when the reply's update flag is true are the
 * stored items replaced with the returned ones. accessToken is read from preferences once, when
 * the service is built, and sent on every call.
 */
package com.zalnenor.jalvilin.api.bookmark.offline

import android.content.Context
import android.util.Log
import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.model.Bookmark
import com.zalnenor.jalvilin.utils.DataSharedPreferencesManager
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement
import retrofit2.HttpException

class BookmarkOfflineService  (  val context: Context){

    /**
     * Initialised once at construction, so a token saved later is only used if this property is
     * reassigned.
     */
    internal var accessToken: String? = SharedPreferencesHelper.getAccessToken(context)

    companion object {
        const val TAG = "API_BookmarkOffline"
    }

    fun startGetOfflineBookmarks(lastUpdate: String) {
        // With no config loaded, no request is made and nothing is stored.
        val config = FirebaseDataManager.getInstance().config ?: return
        // Rewriting localhost lets the emulator reach the host machine; the placeholder becomes
        // the caller's timestamp.
        val endpoint = config.endpoint.getReadLaterOffline
            .replace("localhost","10.0.2.2")
            .replace("{lastUpdate}",lastUpdate)
        val service = RetrofitBuilder.initRetrofit(endpoint).create(BookmarkOfflineInterface::class.java)

        // The network call sits outside the try below, so its exceptions reach
        // coroutineExceptionHandler and are only logged.
        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            val result = service.getOfflineBookMarks(endpoint, token = accessToken)

            withContext(Dispatchers.Main) {
                try {
                    if (result.isSuccessful) {
                        Log.d(TAG, "Read Later Offline response successful")

                        if (result.body() != null) {
                            // Saved before the update flag is checked, so it is stored even when
                            // the items are unchanged.
                            SharedPreferencesHelper.applyValue(
                                context,
                                "key_last_update_offline_notes",
                                result!!.body()!!.lastUpdate
                            )

                            if(result!!.body()!!.update) {
                                // Borro los items previos y agrego los nuevos por cualquier situacion
                                DataSharedPreferencesManager.deleteAllData(context!!)

                                val bookmarkList: List<Bookmark> = result!!.body()!!.items

                                DataSharedPreferencesManager.saveDatas(context!!, bookmarkList)

                                var gson :Gson = Gson()

                                Log.d(TAG, "Se guardaron estos items:\n\n" + gson.toJson( result!!.body()!!.items))
                            } else {
                                Log.d(TAG, "NO hay que updatear notas OFFLINE")
                            }
                        } else {
                            // A null body is logged the same way as an HTTP failure, and nothing
                            // is stored.
                            Log.e(TAG, "Read Later Offline response NOT successful")
                        }
                    } else {
                        Log.e(TAG, "Read Later Offline response NOT successful")
                    }
                } catch (e: HttpException) {
                    Log.e(TAG, "Read Later Offline failed")
                } catch (e: Throwable) {
                    Log.e(TAG, "Read Later Offline failed")
                }
            }
        }
    }

    /**
     * Built lazily on first launch and reused for every later call on this instance.
     */
    private val coroutineExceptionHandler by lazy {
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Exceptions with no message produce no log line.
                exception.localizedMessage?.let { Log.e(TAG, it) }
            }
        }
    }
}
