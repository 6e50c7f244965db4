package com.zalnenor.jalvilin.repositories

import com.zalnenor.jalvilin.api.navigation.NavigationInterface
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.PlaceHolderHelper
import com.zalnenor.jalvilin.model.NavigationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class NavigationItemsRepository(val navigationApi: NavigationInterface) {

    /**
     * Keeps an item only if its slug is not a placeholder or is a known one, and a config is
     * loaded with the item marked active. Items that pass are changed in place, not copied.
     */
    private fun purgeNavigationItems(navigationItems: List<NavigationItem>): List<NavigationItem> {
        //eliminar secciones sin activar y
        //eliminar seccio si el objeto de config no esta disponible o es nulo
        return navigationItems.filter { item ->
            (!PlaceHolderHelper.isPlaceHolder(item.slug) || PlaceHolderHelper.isKnownPlaceHolder(item.slug)) &&  // Exclude items with unknown placeholder slugs
                    FirebaseDataManager.getInstance().config?.run {
                        // Add baseUrl only if config is available
                        item.url = baseUrl + item.slug
                        // The url is already set by this point, so items dropped here as inactive
                        // still carry the new url.
                        item.extras.active // Include only active items
                    } == true // Default to false if config is null
        }
    }

    suspend fun getNavigationItems(): Result<List<NavigationItem>> =
        withContext(Dispatchers.IO) {

            // The timeout and unknown-host catches must stay above the Exception catch, or they
            // would never be reached.
            return@withContext try {
                val response = navigationApi.getNavigationItems()
                if (response.isSuccessful) {
                    Result.success(purgeNavigationItems(response.body()!!))
                } else {
                    Result.failure(Throwable(response.errorBody()?.string()))
                }
            } catch (e: SocketTimeoutException) {
                e.printStackTrace()
                Result.failure(Exception("Network request timed out. Please try again."))
            } catch (e: UnknownHostException) {
                e.printStackTrace()
                Result.failure(Exception("No internet connection. Check your network settings."))
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure(Exception("An unexpected network error occurred."))
            }
        }
}
