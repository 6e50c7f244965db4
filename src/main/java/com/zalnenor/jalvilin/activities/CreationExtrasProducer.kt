/*
 * Supplies ViewModel creation extras, preferring the optional producer's result and falling back
 * to the activity's defaults.
 */
package com.zalnenor.jalvilin.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        // A missing producer and one that returns null both end at the activity defaults.
        if (extrasProducer != null) {
            extrasProducer.invoke()?.let {
                return it
            }
        }
        return activity.defaultViewModelCreationExtras
    }
}
