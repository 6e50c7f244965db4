/*
 * Runs bookmark requests against a remote read-later service and reports each outcome to a
 * BookmarkPresenter. Every start method follows one path: check that the remote config is loaded,
 * build an endpoint URL from it, create a Retrofit client for that URL, make the call on the IO
 * dispatcher, then switch to the main thread to route the Response to a matching success or error
 * callback. The config and the access token are shared by all the methods, and failures that
 * escape the per-call checks reach the presenter through onErrorApi. Nothing is returned to
 * callers, and results arrive only through the presenter.
 */
package com.zalnenor.jalvilin.api.bookmark

import android.content.Context
import android.net.Uri
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.api.generic.UrlRequest
import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.model.Bookmark
import com.zalnenor.jalvilin.model.BookmarkDeleteResponse
import com.zalnenor.jalvilin.model.BookmarkStatus
import com.zalnenor.jalvilin.model.Config
import com.zalnenor.jalvilin.model.GenericResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * Holds no per-request state, so start methods can be called in any order and their callbacks may
 * arrive in a different order than the calls.
 */
class BookmarkService(val context: Context, val presenter: BookmarkPresenter) {

    /**
     * Read once when the service is built; because each coroutine reads this property when it
     * runs, assigning a new token affects requests made after the change.
     */
    var accessToken: String = SharedPreferencesHelper.getAccessToken(context)
    /**
     * Computed on first access and then cached, including a null result, so if the config is not
     * loaded by then, every start method returns early for the life of this service.
     */
    private val firebaseConfig: Config? by lazy { FirebaseDataManager.getInstance().config }
    /**
     * Gets exceptions thrown on the IO side, such as a failed network call, which sits outside the
     * try blocks below, and passes them to the presenter on the main thread.
     */
    private val coroutineExceptionHandler by lazy {
        CoroutineExceptionHandler { _, throwable ->
            CoroutineScope(Dispatchers.Main).launch {
                presenter.onErrorApi(TAG, throwable)
            }
        }
    }

    /**
     * Fetches a bookmark list whose content depends on filter and hands the non-null body to
     * onSuccessGetBookmarks.
     */
    fun startGetBookmarks(filter: String) {
        // With no config there is no URL to call, so the request is dropped without any presenter
        // callback.
        if (firebaseConfig == null) return
        // 10.0.2.2 is the emulator's alias for the host machine
        val baseUrl = firebaseConfig!!.endpoint.getReadLater.replace("localhost", "10.0.2.2")

        // A new client is built per call, because the base URL comes from the config and can
        // differ between endpoints.
        val bi = RetrofitBuilder.initRetrofit(baseUrl).create(BookmarkInterface::class.java)

        // The scope is not tied to any lifecycle, so the request keeps running even if the caller
        // is gone.
        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {

            // Any filter other than the three constants, including an empty string, falls back to
            // the full list.
            val response: Response<List<Bookmark>> = when (filter) {
                READ -> bi.getReadBookmarks(baseUrl, accessToken)
                ALL -> bi.getAllBookmarks(baseUrl, accessToken)
                UNREAD -> bi.getUnreadBookmarks(baseUrl, accessToken)
                else -> bi.getAllBookmarks(baseUrl, accessToken)
            }

            // Presenter callbacks are always made on the main thread, after the IO call has
            // finished.
            withContext(Dispatchers.Main) {
                try {
                    // A non-2xx status comes back as an unsuccessful Response rather than an
                    // exception, so it is handled here instead of in the catch blocks.
                    if (response.isSuccessful) {
                        val data = response.body()
                        if (data != null) {
                            presenter.onSuccessGetBookmarks(data)
                        } else {
                            presenter.onErrorGetBookmarks(TAG, Throwable("Body is null"))
                        }
                    } else {
                        // For example, a 404 reply produces the message "Error: 404".
                        presenter.onErrorGetBookmarks(TAG, Throwable("Error: ${response.code()}"))
                    }

                } catch (e: HttpException) {
                    presenter.onErrorApi(TAG, Throwable("Exception ${e.message}"))
                } catch (t: Throwable) {
                    presenter.onErrorApi(TAG, t)
                }
            }
        }
    }

    /**
     * Saves bookmarkUrl and reports a localized success message rather than the response body,
     * which is only checked for null.
     */
    fun startPostBookmark(bookmarkUrl: String) {
        if (firebaseConfig == null) return
        val baseUrl = firebaseConfig!!.endpoint.getReadLater.replace("localhost", "10.0.2.2")

        val bi = RetrofitBuilder.initRetrofit(baseUrl).create(BookmarkInterface::class.java)

        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            // The bookmark URL is sent as an argument to the call, unlike the patch and delete
            // methods, which also place it in the endpoint path.
            val response: Response<GenericResponse> = bi.postBookmark(baseUrl, accessToken, bookmarkUrl)

            withContext(Dispatchers.Main) {

                try {
                    if (response.isSuccessful) {

                        val data = response.body()
                        if (data != null) {

                            presenter.onSuccessPostBookmark(
                                context.resources.getString(R.string.success_save_bookmark)
                            )

                        } else {
                            presenter.onErrorPostBookmark(
                                TAG, Throwable(
                                    context.resources.getString(R.string.body_is_null)
                                )
                            )
                        }

                    } else {
                        presenter.onErrorPostBookmark(
                            TAG, Throwable(
                                context.resources.getString(R.string.response_unsuccessful)
                            )
                        )
                    }

                } catch (e: HttpException) {
                    presenter.onErrorApi(TAG, Throwable("Exception ${e.message}"))
                } catch (t: Throwable) {
                    presenter.onErrorApi(TAG, t)
                }
            }
        }
    }

    /**
     * Marks a bookmark as read by sending its URL both in the endpoint path and in the request
     * body.
     */
    fun startPatchBookmarkAsRead(bookmarkUrl: String) {
        if (firebaseConfig == null) return
        val baseUrl = firebaseConfig!!
            .endpoint
            .patchReadLaterAsRead
            .replace("localhost", "10.0.2.2")
            .replace("{url}", Uri.encode(bookmarkUrl))

        val bi = RetrofitBuilder.initRetrofit(baseUrl).create(BookmarkInterface::class.java)
        // The body carries the raw, unencoded URL.
        val body = UrlRequest(bookmarkUrl)

        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            val response: Response<Void> = bi.patchAsRead(baseUrl, accessToken, body)

            withContext(Dispatchers.Main) {

                try {
                    if (response.isSuccessful) {

                        // The body is empty (Void), so success depends only on the HTTP status.
                        presenter.onSuccessPatchBookmarkAsRead()

                    } else {
                        presenter.onErrorPatchBookmarkAsRead(
                            TAG, Throwable(
                                context.resources.getString(R.string.response_unsuccessful)
                            )
                        )
                    }

                } catch (e: HttpException) {
                    presenter.onErrorApi(TAG, Throwable("Exception ${e.message}"))
                } catch (t: Throwable) {
                    presenter.onErrorApi(TAG, t)
                }
            }
        }
    }

    /**
     * Deletes one bookmark; position is not used in the request and is only passed back to the
     * presenter with the URL on success.
     */
    fun startDeleteBookmark(bookmarkUrl: String, position: Int) {
        if (firebaseConfig == null) return
        // Same substitution as the patch endpoint: "localhost" first, then "{url}" with the
        // encoded bookmark URL.
        val baseUrl = firebaseConfig!!
            .endpoint
            .deleteReadLater
            .replace("localhost", "10.0.2.2")
            .replace("{url}", Uri.encode(bookmarkUrl))

        val bi = RetrofitBuilder.initRetrofit(baseUrl).create(BookmarkInterface::class.java)
        val body = UrlRequest(bookmarkUrl)

        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            val response: Response<BookmarkDeleteResponse> = bi.deleteById(baseUrl, accessToken, body)

            withContext(Dispatchers.Main) {

                try {
                    if (response.isSuccessful) {

                        // The response body is not read; a 2xx status alone counts as a successful
                        // delete.
                        presenter.onSuccessDeleteBookmark(
                            position,
                            bookmarkUrl
                        )

                    } else {
                        presenter.onErrorDeleteBookmark(
                            TAG, Throwable(
                                context.resources.getString(R.string.response_unsuccessful)
                            )
                        )
                    }

                } catch (e: HttpException) {
                    presenter.onErrorApi(TAG, Throwable("Exception ${e.message}"))
                } catch (t: Throwable) {
                    presenter.onErrorApi(TAG, t)
                }
            }
        }
    }

    /**
     * Clears every bookmark for the current token; this endpoint has no "{url}" placeholder to
     * fill.
     */
    fun startDeleteAllBookmarks() {
        if (firebaseConfig == null) return
        val baseUrl = firebaseConfig!!
            .endpoint
            .deleteReadLaterAll
            .replace("localhost", "10.0.2.2")


        val bi = RetrofitBuilder.initRetrofit(baseUrl).create(BookmarkInterface::class.java)

        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            // Takes no body or URL argument, so the request sends only the token.
            val response: Response<Void> = bi.deleteAll(baseUrl, accessToken)

            withContext(Dispatchers.Main) {

                try {
                    if (response.isSuccessful) {
                        presenter.onSuccessDeleteAllBookmarks()

                    } else {
                        presenter.onErrorDeleteBookmark(
                            TAG, Throwable(
                                context.resources.getString(R.string.response_unsuccessful)
                            )
                        )
                    }

                } catch (e: HttpException) {
                    presenter.onErrorApi(TAG, Throwable("Exception ${e.message}"))
                } catch (t: Throwable) {
                    presenter.onErrorApi(TAG, t)
                }
            }
        }
    }

    /**
     * Asks whether bookmarkUrl is already saved and passes the parsed BookmarkStatus to the
     * presenter.
     */
    fun startGetBookmarkStatus(bookmarkUrl: String) {
        if (firebaseConfig == null) return
        val baseUrl = firebaseConfig!!
            .endpoint
            .getReadLaterStatus
            .replace("localhost", "10.0.2.2")
            .replace("{url}", Uri.encode(bookmarkUrl))

        val bi = RetrofitBuilder.initRetrofit(baseUrl).create(BookmarkInterface::class.java)

        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            // The status endpoint gets the URL only through the encoded path, not through a body.
            val response: Response<BookmarkStatus> = bi.getStatus(baseUrl, accessToken)

            withContext(Dispatchers.Main) {

                try {
                    if (response.isSuccessful) {

                        val data = response.body()
                        if (data != null) {

                            // A successful reply with a null body is reported as an error rather
                            // than as a status.
                            presenter.onSuccessGetBookmarkStatus(data)
                        } else {
                            presenter.onErrorGetBookmarkStatus(
                                TAG, Throwable(
                                    context.resources.getString(R.string.body_is_null)
                                )
                            )
                        }

                    } else {
                        presenter.onErrorGetBookmarkStatus(
                            TAG, Throwable(
                                context.resources.getString(R.string.response_unsuccessful)
                            )
                        )
                    }

                } catch (e: HttpException) {
                    presenter.onErrorApi(TAG, Throwable("Exception ${e.message}"))
                } catch (t: Throwable) {
                    presenter.onErrorApi(TAG, t)
                }
            }
        }
    }

    /**
     * TAG labels every presenter error callback, and the three filter values are the only strings
     * that startGetBookmarks maps to distinct requests.
     */
    companion object {
        const val TAG = "API_Bookmark"
        const val READ = "read"
        const val ALL = "all"
        const val UNREAD = "unread"
    }
}
