/*
 * Holds the subscription status id, user id and expiration, plus active and inactive status
 * constants.
 */
package com.pelvelio.jalvilin.network.response

const val SUBSCRIPTION_ACTIVE = 1
const val SUBSCRIPTION_INACTIVE = 0

class SubscriptionResponse {
    var statusId: Int? = null
    var uId: Int? = null
    var expiration: Long? = null
}
