/*
 * Stateless helpers that read device state through a Context (status bar size, night mode, active
 * network, clipboard) and reshape strings and int arrays, including a zero-padded, part-by-part
 * comparison of version numbers.
 */
package com.zalnenor.jalvilin.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.widget.Toast
import com.zalnenor.jalvilin.R
import java.util.Locale

object Utils {
    /**
     * Each element must be a decimal integer, or toInt throws NumberFormatException; ["1","20"]
     * gives [1,20].
     */
    fun parseStringArray(strings: Array<String>): IntArray {
        val result = IntArray(strings.size)
        for (i in strings.indices) {
            result[i] = strings[i].toInt()
        }
        return result
    }

    /**
     * Returns a new array n slots longer, with the added slots set to fill; fillArray([10,1], 1,
     * 0) gives [10,1,0].
     */
    private fun fillArray(arr: IntArray, n: Int, fill: Int): IntArray {
        var iterator = arr.size
        val result = arr.copyOf(iterator + n)
        repeat(n)
        {
            result[iterator] = fill
            iterator++
        }
        return result
    }

    /**
     * Returns true when cur is at least min, comparing parts from startingIndex after zero-padding
     * the shorter array. For cur [10,0,0] and min [10,1], min is padded to [10,1,0]; index 0 ties,
     * and at index 1, 0 < 1 gives false. Arrays that match after padding hit the contentEquals
     * check on the recursive call and return true, so the index never runs past the end.
     */
    private fun compareVersionArrays(
        cur: IntArray,
        min: IntArray,
        startingIndex: Int
    ): Boolean {
        var curArr = cur
        var minArr = min
        //  Add zeros if arrays are of different sizes
        //  This is for the case when comparing i.e. 10.0.0 and 10.1
        if (cur.size > min.size) {
            minArr = fillArray(min, cur.size - min.size, 0)
        } else if (curArr.size < minArr.size) {
            curArr = fillArray(curArr, minArr.size - curArr.size, 0)
        } else if (curArr.contentEquals(minArr)) {
            //  Arrays are same
            return true
        }

        // Compare versions
        if (curArr[startingIndex] > minArr[startingIndex]) {
            return true
        } else if (curArr[startingIndex] == minArr[startingIndex]) {
            //  Call again if numbers are similar
            return compareVersionArrays(curArr, minArr, startingIndex + 1)
        }
        return false
    }

    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Looks up the system dimen "status_bar_height"; an id of 0 means it was not found, and
        // the method returns 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * True whenever any active network exists, with no check that it reaches the internet. A null
     * ConnectivityManager or no active network gives false.
     */
    fun isOnline(context: Context): Boolean {

        var result = false
        val connectivityManager =
            context.getSystemService(ConnectivityManager::class.java)
        connectivityManager?.apply {
            activeNetwork ?: return false
            result = true
        }
        return result
    }

    fun isDarkTheme(context: Context): Boolean {
        // Masking to the night bits keeps other uiMode flags, such as the device type, from
        // affecting the result.
        return ((context.resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
    }

    /**
     * Joins with ", " and ends with a period: ["a","b"] gives "a, b.", and an empty list gives "".
     */
    fun parseStringList(stringList: List<String>): String {
        var res = ""
        for (i in stringList.indices) {
            res += if (i < stringList.size - 1) stringList[i] + ", " else stringList[i] + "."
        }
        return res
    }

    fun copyStringToClipboard(context: Context, label: String, content: String) {
        var clipboardTooltip: String
        try {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText(label, content)
            clipboard.setPrimaryClip(clipData)
            clipboardTooltip = context.resources.getString(R.string.clipboard_success, label)
        } catch (e: Exception) {
            clipboardTooltip = context.resources.getString(R.string.clipboard_error)
        }

        // The toast, success or error, appears only up to API 32; from Android 13 the system shows
        // its own clipboard confirmation.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            Toast.makeText(context, clipboardTooltip, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Glide rejects loads for a destroyed Activity, so callers check here first; any non-null
     * context that is not an Activity passes.
     */
    fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uppercases only the first character, using the default locale; an empty string throws, since
     * substring(0, 1) needs one character.
     */
    fun capitalize(inputString: String): String {
        return inputString.substring(0, 1).uppercase(Locale.getDefault()) + inputString.substring(1)
    }

    fun toDrawable(context: Context, bitmap: Bitmap): Drawable = BitmapDrawable(context.resources, bitmap)
}
