/*
 * Retrofit suspend GET that fetches a UserInfo from a URL supplied per call, with fixed platform
 * and version headers.
 */
package com.zalnenor.jalvilin.api.userinfo

import com.zalnenor.jalvilin.model.UserInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface UserInfoInterface {

    @Headers("app-platform: android", "app-version: 7.8")
    @GET
    suspend fun getUserInfo (
        @Url endpoint: String
    ) : Response<UserInfo>

}
