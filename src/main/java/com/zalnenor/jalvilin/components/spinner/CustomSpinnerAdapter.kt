/*
 * Spinner adapter over a fixed string array that reports position 0 as disabled, so only items
 * from index 1 onward can be chosen.
 */
package com.zalnenor.jalvilin.components.spinner

import android.content.Context
import android.widget.ArrayAdapter

class CustomSpinnerAdapter(context: Context, resource: Int, items: Array<String>) :
    ArrayAdapter<String>(context, resource, items) {

    override fun isEnabled(position: Int): Boolean {
        // Deshabilita la selección del primer elemento
        return position != 0
    }
}
