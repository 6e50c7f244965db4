/*
 * A vertical LinearLayoutManager that reports no support for predictive item animations, so
 * RecyclerView skips their pre-layout pass.
 */
package com.pelvelio.jalvilin.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NpaLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
