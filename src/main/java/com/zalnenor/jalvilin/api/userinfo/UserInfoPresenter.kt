/*
 * Callbacks reporting a user info fetch's result; only the API-error callback accepts a null
 * throwable.
 */
package com.zalnenor.jalvilin.api.userinfo

import com.zalnenor.jalvilin.model.UserInfo

interface UserInfoPresenter {
    fun onSuccessGetUserInfo (userInfo: UserInfo)
    fun onErrorGetUserInfo (tag: String, t: Throwable)
    fun onErrorApi (tag: String, t: Throwable?)
}
