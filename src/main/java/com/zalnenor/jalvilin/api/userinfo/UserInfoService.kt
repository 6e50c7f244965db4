/*
 * Fetches the user's info in the background and caches it as JSON in shared preferences under
 * key_user_info. A placeholder is written first, synchronously, so a value is stored even if the
 * endpoint is missing or the request fails. A successful response with a body then overwrites it
 * on the main thread. The endpoint template comes lazily from the Firebase config, and every
 * failure is only logged.
 */
package com.zalnenor.jalvilin.api.userinfo

import android.content.Context
import android.util.Log
import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.model.Config
import com.zalnenor.jalvilin.model.UserInfo
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class UserInfoService(private val context: Context) {

    private val firebaseConfig: Config? by lazy { FirebaseDataManager.getInstance().config }

    fun getUserInfo (token: String){
        // Placeholder user info stored until the real one is fetched
        val userInfo = UserInfo("-2", "-2", "-2", "loginwall")
        SharedPreferencesHelper.applyValue(context, "key_user_info", Gson().toJson(userInfo))
        // Without a configured endpoint the method returns here, after the placeholder is stored,
        // and no request is made.
        val url = firebaseConfig?.endpoint?.getUserInfo?.replace("{token}", token) ?:  return
        // The base URL is everything before the first "user", so a/b/user/c gives a/b/; if "user"
        // is absent the whole URL is used.
        val baseUrl = url.substringBefore("user")
        val retrofit = RetrofitBuilder.initRetrofit(baseUrl).create(UserInfoInterface::class.java)
        CoroutineScope(Dispatchers.IO).launch {
            // A failed request ends the coroutine after logging, which leaves the placeholder
            // cached.
            val response = try {
                retrofit.getUserInfo(url)
            } catch (t: Throwable) {
                Log.e(TAG,  Throwable("Error: $t").toString())
                return@launch
            }
            withContext(Dispatchers.Main){
                try{
                    if (response.isSuccessful){
                        if (response.body()!=null){
                            SharedPreferencesHelper.applyValue(context, "key_user_info", Gson().toJson(response.body()))
                        } else {
                            Log.e(TAG, Throwable("Body is null").toString())
                        }
                    } else {
                        Log.e(TAG,  Throwable("Error: ${response.code()}").toString())
                    }
                } catch (e: HttpException) {
                    Log.e(TAG,  Throwable("Error: $e").toString())
                } catch (t: Throwable) {
                    Log.e(TAG,  Throwable("Error: $t").toString())
                }
            }
        }
    }

    companion object {
        const val TAG = "API_UserInfo"
    }

}
