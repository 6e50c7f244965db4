/*
 * Holds login-wall and paywall limits and subscriber offer settings, mapped from snake_case JSON
 * keys.
 */
package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LoginwallPaywall : Serializable {

    /**
     * The Int fields keep their initializer 0 when a key is absent, because the no-argument
     * constructor runs first.
     */
    @SerializedName("max_articles_loginwall")
    var maxArticlesLoginwall: Int = 0

    @SerializedName("max_articles_paywall")
    var maxArticlesPaywall: Int = 0

    @SerializedName("subscriber_link")
    var subscriberLink: String? = null

    @SerializedName("subscriber_img")
    var subscriberImg: String? = null

    /**
     * Grace time as an integer, 0 by default.
     */
    @SerializedName("subscriber_gracetime")
    var subscriberGracetime: Int = 0

    /**
     * Nullable, so an absent key leaves null rather than false.
     */
    @SerializedName("subscriber_promo_buttons")
    var suscriberPromoButtons: Boolean? = null

}
