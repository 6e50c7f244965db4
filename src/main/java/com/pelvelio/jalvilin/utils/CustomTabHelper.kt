/*
 * Picks which installed app package should open a URL as a Custom Tab, and caches the choice in a
 * companion field. getPackageNameToUse resolves a VIEW intent for the URL, keeps the handlers
 * whose package also answers the Custom Tabs service action, and then chooses one by a fixed
 * priority. hasSpecializedHandlerIntents is consulted only when deciding whether the system
 * default handler may win. Once a non-null name is cached, later calls return it without querying
 * the package manager. A null result leaves the cache empty, so the next call searches again.
 */
package com.pelvelio.jalvilin.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils

class CustomTabHelper {

    companion object {
        /**
         * Null means nothing has been resolved yet or no candidate was found. The setter is
         * public, so callers can clear it to force a new lookup.
         */
        var sPackageNameToUse: String? = null

        /**
         * These can only be reassigned inside the companion. Their order in the when block below
         * sets the fallback preference: stable, then beta, then dev, then local.
         */
        var STABLE_PACKAGE = "com.android.chrome"
            private set
        var BETA_PACKAGE = "com.chrome.beta"
            private set
        var DEV_PACKAGE = "com.chrome.dev"
            private set
        var LOCAL_PACKAGE = "com.google.android.apps.chrome"
            private set

        fun getPackageNameToUse(context: Context, url: String): String? {
            // A cache hit ignores the url argument, so a later call with a different URL gets the
            // same package.
            if (sPackageNameToUse != null) return sPackageNameToUse

            val pm = context.packageManager
            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
            val defaultResolveInfo = pm.resolveActivity(intent, 0)
            val defaultViewHandlerPackageName = if (defaultResolveInfo != null) {
                defaultResolveInfo.activityInfo.packageName
            } else null

            val resolvedActivityList = pm.queryIntentActivities(intent, 0)
            // A package with several matching activities appears more than once, so the size
            // checks below count activities, not apps.
            val packagesSupportingCustomTabs = resolvedActivityList
                .filter { info ->
                    val serviceIntent = Intent()
                    serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                    serviceIntent.setPackage(info.activityInfo.packageName)
                    pm.resolveService(serviceIntent, 0) != null
                }
                .map { info -> info.activityInfo.packageName }
                .toList()

            // There is no else branch, so if nothing matches, the value stays null from the early
            // return. Example: with candidates [stable, beta], a default handler of beta and no
            // specialized handlers, beta wins. With no default handler, stable wins.
            when {
                packagesSupportingCustomTabs.isEmpty() -> sPackageNameToUse = null

                packagesSupportingCustomTabs.size == 1 -> sPackageNameToUse = packagesSupportingCustomTabs[0]

                // The default handler is chosen only if no installed activity declares a filter
                // with both an authority and a path for this URL.
                !TextUtils.isEmpty(defaultViewHandlerPackageName)
                        && !hasSpecializedHandlerIntents(context, intent)
                        && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName) -> {
                    sPackageNameToUse = defaultViewHandlerPackageName
                }

                packagesSupportingCustomTabs.contains(STABLE_PACKAGE) -> sPackageNameToUse = STABLE_PACKAGE

                packagesSupportingCustomTabs.contains(BETA_PACKAGE) -> sPackageNameToUse = BETA_PACKAGE

                packagesSupportingCustomTabs.contains(DEV_PACKAGE) -> sPackageNameToUse = DEV_PACKAGE

                packagesSupportingCustomTabs.contains(LOCAL_PACKAGE) -> sPackageNameToUse = LOCAL_PACKAGE

            }
            return sPackageNameToUse
        }

        /**
         * Returns true as soon as one handler's resolved filter has at least one data authority
         * and at least one data path, and has activity info.
         */
        private fun hasSpecializedHandlerIntents(context: Context, intent: Intent): Boolean {
            try {
                val pm = context.packageManager
                val handlers = pm.queryIntentActivities(
                    intent,
                    PackageManager.GET_RESOLVED_FILTER
                )
                if (handlers == null || handlers.size == 0) {
                    return false
                }
                for (resolveInfo in handlers) {
                    val filter = resolveInfo.filter ?: continue
                    if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue
                    if (resolveInfo.activityInfo == null) continue
                    return true
                }
            } catch (e: RuntimeException) {
            }

            return false
        }
    }
}
