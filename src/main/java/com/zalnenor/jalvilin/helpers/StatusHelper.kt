package com.zalnenor.jalvilin.helpers

import android.content.Context
import com.zalnenor.jalvilin.firebase.FirebaseDataManager

/**
 * Helper object for determining content display based on user status
 */
object StatusHelper {
    
    /**
     * Listed tokens are not read anywhere in this object; placeholder checks go through
     * PlaceHolderHelper.
     */
    private val PLACEHOLDERS = listOf(
        "[Home]", "[Alertas]", "[Ticket]", "[Guardadas]", "[Login]", "[Logout]"
    )
    
    /**
     * Gets the user's ID
     * @param context The application context
     * @return Either auth ID if available, or device ID
     */
    fun getId(context: Context): String {
        val deviceId = SharedPreferencesHelper.getDeviceID(context)
        val authId = SharedPreferencesHelper.getAuthID(context)
        
        // A non-empty auth ID takes precedence; otherwise the device ID is returned, even if that
        // is empty.
        return if (authId.isNotEmpty()) authId else deviceId
    }
    
    /**
     * Determines if content should be shown based on user's status
     * @param wall The content wall ID to check
     * @param context The application context
     * @return True if content should be shown, false otherwise
     */
    fun shouldShow(wall: String, context: Context): Boolean {
        val userStatus = SharedPreferencesHelper.getUserStatus(context)
        
        // Get configuration
        val elements = FirebaseDataManager.getInstance().config?.elements ?: return false
        // A missing or empty config hides everything, known placeholders included, since this runs
        // before the placeholder check.
        if (elements.isEmpty()) return false
        
        // Check for placeholder
        if (PlaceHolderHelper.isPlaceHolder(wall)) {
            // Placeholders skip element matching: any known placeholder shows and an unknown one
            // hides.
            return PlaceHolderHelper.isKnownPlaceHolder(wall)
        }
        
        // Find matching element
        for (element in elements) {
            // IDs match ignoring case, and every element sharing the ID is checked, not just the
            // first.
            if (element.id.equals(wall, ignoreCase = true)) {
                // Check show values
                for (showValue in element.show) {
                    // Always show if value is ALWAYS
                    if ("ALWAYS".equals(showValue, ignoreCase = true)) {
                        return true
                    }
                    
                    // Show if value matches user status
                    if (showValue.equals(userStatus, ignoreCase = true)) {
                        return true
                    }
                    
                    // Special cases
                    if (showValue.equals("7.8", ignoreCase = true) || 
                        "ANDROID".equals(showValue, ignoreCase = true)) {
                        // These values show the content whatever the user status is.
                        return true
                    }
                }
            }
        }
        
        return false
    }
    
    /**
     * Determines if content should be shown based on user's status list
     * @param status List of statuses to check against
     * @param context The application context
     * @return True if content should be shown, false otherwise
     */
    fun shouldShowForStatus(status: List<String>, context: Context): Boolean {
        val userStatus = SharedPreferencesHelper.getUserStatus(context)
        
        for (statusValue in status) {
            // Unlike shouldShow, this match is case-sensitive. An empty list always returns false.
            if (userStatus == statusValue) {
                return true
            }
        }
        
        return false
    }
    
    /**
     * Determines if paywall should be shown for the current user
     * @param context The application context
     * @return True if paywall should be shown, false otherwise
     */
    fun shouldShowPayWall(context: Context): Boolean {
        return shouldShow("paywall", context)
    }
    
    /**
     * Determines if subscriber wall should be shown for the current user
     * @param context The application context
     * @return True if subscriber wall should be shown, false otherwise
     */
    fun shouldShowSubscriberWall(context: Context): Boolean {
        return shouldShow("subscribersWall", context)
    }
}
