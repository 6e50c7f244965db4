/*
 * Maps a font-size selector position (0, 1 or 2) to a FontSize. Values from the remote config win
 * when it is loaded; otherwise built-in sizes are used.
 */
package com.zalnenor.jalvilin.helpers

import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.model.FontSize

object FontSizeHelper {
    fun getFontSizeById(id: Int): FontSize {
        val defaultSizes = getDefaultFontSize()

        val configDataSizes = FirebaseDataManager.getInstance().config

        // With a config, ids 0, 1 and 2 return its left, middle and right sizes, and any other id
        // gets the default.
        if (configDataSizes != null) {
            when (id) {
                0 -> {
                    return configDataSizes.fontSize.left
                }

                1 -> {
                    return configDataSizes.fontSize.middle
                }

                2 -> {
                    return configDataSizes.fontSize.right
                }

                else -> {
                    return defaultSizes
                }
            }
        } else {
            // Each call gets a new default object, so changing it here affects no other caller;
            // for example, id 1 yields size "1.1" with label "Grande".
            when (id) {
                0 -> {
                    defaultSizes.size = "1.0"
                    defaultSizes.label = "Normal"
                    return defaultSizes
                }

                1 -> {
                    defaultSizes.size = "1.1"
                    defaultSizes.label = "Grande"
                    return defaultSizes
                }

                2 -> {
                    defaultSizes.size = "1.2"
                    defaultSizes.label = "Muy grande"
                    return defaultSizes
                }

                else -> {
                    return defaultSizes
                }
            }
        }
    }

    private fun getDefaultFontSize(): FontSize {
        return FontSize("Normal", "1.0")
    }
}
