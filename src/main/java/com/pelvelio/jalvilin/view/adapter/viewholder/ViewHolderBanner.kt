/*
 * Builds and manages a banner ad inside a list row, reporting each ad lifecycle event to
 * analytics. bind creates and configures a PublisherAdView for an ad item and attaches it to
 * adContainer, but it does not request an ad. loadAd sends the request, and the adLoaded flag lets
 * only one request through until a failure or prepareForReuse clears it. On success the listener
 * resizes the container to the served creative's pixel ratio. On failure it either shows the unit
 * id and error code (debug builds) or hides the row. prepareForReuse tears down the previous ad
 * view, so a recycled holder starts from an empty container.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.pelvelio.jalvilin.BuildConfig
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewTypeAd
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import com.pelvelio.jalvilin.utils.getDeviceId as getHashedDeviceId

class ViewHolderBanner(itemView:View) : ViewTypeViewHolder(itemView)
{
    /**
     * Created anew on each bind of an ad item and stays null for other items, in which case loadAd
     * only sets the flag.
     */
    private var adView:PublisherAdView? = null
    /**
     * Set before a request goes out and cleared on failure or reuse, so extra loadAd calls while a
     * request is pending or has succeeded are ignored.
     */
    private var adLoaded = false

    override fun prepareForReuse() {
        itemView.findViewById<RelativeLayout>(R.id.adContainer).removeAllViews()
        itemView.findViewById<RelativeLayout>(R.id.adContainer).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.adErrorTextView).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.adUnitTextView).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.adErrorTextView).text = null
        itemView.findViewById<TextView>(R.id.adUnitTextView).text = null
        // The view was already detached by removeAllViews above, and destroy releases the old ad
        // before the reference is dropped.
        adView?.destroy()
        adView = null
        adLoaded = false
        show()
    }

    /**
     * Clones the current constraints of constraintLayout, changes only the adContainer ratio and
     * applies them back. For example, "6:5" on a 360px-wide container gives 300px height when
     * width is the constrained side.
     */
    private fun setAspectRatio(aspectRatio:String)
    {
        val constraintSet = ConstraintSet()
        constraintSet.clone(itemView.findViewById<ConstraintLayout>(R.id.constraintLayout))
        constraintSet.setDimensionRatio(itemView.findViewById<RelativeLayout>(R.id.adContainer).id, aspectRatio)
        constraintSet.applyTo(itemView.findViewById<ConstraintLayout>(R.id.constraintLayout))
    }

    override fun bind(item: ViewType, listener: (ViewType) -> Unit) 
    {
        super.bind(item, listener)

        // Other item types get only the base binding.
        if(item is ViewTypeAd)
        { 
            adView = PublisherAdView(itemView.context)
            val adUnitID = item.adUnitID
            // Without an ad unit id the view is created but not configured, attached or given a
            // listener.
            if(adUnitID != null)
            {
                adView?.setAdUnitId(adUnitID)
                // The server may fill any of these sizes, and the one served is only known in
                // onAdLoaded.
                adView?.setAdSizes(
                    AdSize.BANNER, 
                    AdSize.MEDIUM_RECTANGLE, 
                    AdSize.FULL_BANNER, 
                    AdSize.FLUID, 
                    AdSize.LEADERBOARD, 
                    AdSize.SMART_BANNER, 
                    AdSize.WIDE_SKYSCRAPER,
                    AdSize(320, 50),
                    AdSize(320, 100),
                    AdSize(320, 90),
                    AdSize(300, 600),
                    AdSize(300, 250))

                // Reserves space before the ad arrives; 6:5 equals 300x250, since 300/250 = 1.2.
                setAspectRatio("6:5")

                val rlParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                // -1 is RelativeLayout.TRUE, so the ad is centred in the container.
                rlParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
                adView?.layoutParams = rlParams
                
                itemView.findViewById<RelativeLayout>(R.id.adContainer).addView(adView)

                adView?.adListener = object:AdListener() 
                {
                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)

                        // Allow a later loadAd() call to retry
                        adLoaded = false
                        AnalyticsManager.trackAdEvent("ad_error", adUnitID, errorCode)
                        Log.d(TAG, "ad failed to load: $errorCode")
                        // Debug builds keep the row visible and show the unit id and error code
                        // instead of hiding it.
                        if (BuildConfig.DEBUG_MODE) {
                            show()
                            itemView.findViewById<TextView>(R.id.adUnitTextView).visibility = View.VISIBLE
                            itemView.findViewById<TextView>(R.id.adUnitTextView).text = item.adUnitID
                            itemView.findViewById<TextView>(R.id.adErrorTextView).visibility = View.VISIBLE
                            itemView.findViewById<TextView>(R.id.adErrorTextView).text = "ad failed to load: $errorCode"
                        } else {
                            hide()
                        }
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        // Uses the served size in pixels, so a 320x50 dp banner at density 2
                        // yields "640:100".
                        setAspectRatio("${adView?.adSize?.getWidthInPixels(itemView.context)}:${adView?.adSize?.getHeightInPixels(itemView.context)}")
                        itemView.findViewById<TextView>(R.id.adErrorTextView).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.adUnitTextView).visibility = View.GONE
                        show()
                        AnalyticsManager.trackAdEvent("ad_loaded", adUnitID)
                    }
        
                    override fun onAdClicked() {
                        super.onAdClicked()
                        AnalyticsManager.trackAdEvent("ad_clicked", adUnitID)
                    }
        
                    override fun onAdImpression() {
                        AnalyticsManager.trackAdEvent("ad_impression", adUnitID)
                        super.onAdImpression()
                    }
        
                    override fun onAdOpened() {
                        AnalyticsManager.trackAdEvent("ad_opened", adUnitID)
                        super.onAdOpened()
                    }
                }
            }
        }
    }

    fun loadAd()
    {
        if(adLoaded) return
        adLoaded = true

        val adRequest = getAdRequest()
        // Debug builds only request ads on registered test devices
        if(BuildConfig.DEBUG_MODE)
        {
            // When this returns, adLoaded stays true, so later calls do nothing until
            // prepareForReuse.
            if(adRequest.isTestDevice(itemView.context).not())
            {
                Log.d(TAG, "is in debug mode but is not test device")
                return
            }
        }
        adView?.loadAd(adRequest)
    }

    fun getAdSize(ad:ViewTypeAd):AdSize
    {
        // Names that match none of these, or a null name, fall through to checks on the ad unit
        // id.
        when(ad.adSize)
        {
            "BANNER" -> return AdSize.BANNER
            "MEDIUM_RECTANGLE" -> return AdSize.MEDIUM_RECTANGLE
            "FULL_BANNER" -> return AdSize.FULL_BANNER
            "FLUID" -> return AdSize.FLUID
            "LARGE_BANNER" -> return AdSize.LARGE_BANNER
            "LEADERBOARD" -> return AdSize.LEADERBOARD
            "SMART_BANNER" -> return AdSize.SMART_BANNER
            "WIDE_SKYSCRAPER" -> return AdSize.WIDE_SKYSCRAPER
        }

        if(ad.adUnitID?.contains("caja") == true) return AdSize(300, 250)
        if(ad.adUnitID?.contains("horizontal") == true) return AdSize.MEDIUM_RECTANGLE
        return AdSize.MEDIUM_RECTANGLE
    }

    fun getAdRequest(): PublisherAdRequest {
        // The fixed test device id is added in every build.
        val builder = PublisherAdRequest
            .Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            
        // Debug builds also register this device's id as returned by getHashedDeviceId, and skip
        // this when the context or id is null.
        if(BuildConfig.DEBUG_MODE)
        {
            itemView.context?.getHashedDeviceId()?.apply {
                Log.d(TAG, "add test device: $this")
                builder.addTestDevice(this)
            }
        }

        return builder.build()
    }

    /**
     * Log tag used by every Log.d call in this class.
     */
    companion object { const val TAG = "ViewHolderBanner" }
}
