/*
 * Keeps Bookmark objects as one Gson JSON array under a single key in private shared preferences.
 * Before a bookmark is stored, Glide loads its photo, the photo is turned into Base64 JPEG text
 * and written back into the bookmark, and a LiveData hands the result to an observer. That
 * observer reads the stored list, appends the bookmark and writes the whole array back. Reads,
 * deletions and the emptiness check all work on that same JSON string, so every writer must leave
 * it a JSON array of bookmarks.
 */
package com.zalnenor.jalvilin.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zalnenor.jalvilin.model.Bookmark
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonWriter
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

object DataSharedPreferencesManager {
    private const val PREF_NAME = "MyData"
    private const val KEY_DATA_LIST = "list_data"
    private const val TAG = "DataSharedPreferencesManager"
    fun saveData(context: Context, data: Bookmark) {
        // The bookmark is stored only after Glide delivers its photo, or fails to, and the
        // LiveData posts it on the main thread.
        updateDataPhoto(context, data).observeForever { newData ->
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            val dataList = getDataList(context)

            dataList.add(newData)

            val gson = Gson()
            val json = gson.toJson(dataList)

            editor.putString(KEY_DATA_LIST, json)
            editor.apply()
        }

    }

    /**
     * Each bookmark gets its own photo load and observer, so items are appended in the order their
     * loads finish, and each append first re-reads the stored list.
     */
    fun saveDatas(context: Context, datas: List<Bookmark>) {
        for (newData in datas) {
            updateDataPhoto(context, newData).observeForever { data ->
                val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                val dataList = getDataList(context)
                dataList.add(data)
                try {
                    val json = Gson().toJson(dataList)
                    editor.putString(KEY_DATA_LIST, json)
                    editor.apply()
                } catch (outOfMemoryOOM: OutOfMemoryError) {
                    outOfMemoryOOM.printStackTrace()
                    val parsedDataJson = parseDataSecondAttempt(dataList)
                    if(parsedDataJson != null){
                        editor.putString(
                            KEY_DATA_LIST,
                            parsedDataJson
                        )
                        editor.apply()
                    }
                }

            }
        }


    }

    /**
     * Streams the list into a JSON array indented by two spaces. Only fields marked with Gson's
     * Expose annotation are written, so bookmark fields without it are left out of the stored
     * text. Returns null when the writer throws an IOException.
     */
    private fun parseDataSecondAttempt(dataList: ArrayList<Bookmark>): String? {
        try {
            val out = ByteArrayOutputStream()
            val writer = OutputStreamWriter(out, "UTF-8")
            val jsonWriter = JsonWriter(writer)
            jsonWriter.setIndent("  ")
            jsonWriter.beginArray()
            val gson: Gson = GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .setPrettyPrinting()
                .create()
            for (bookmark in dataList) {
                gson.toJson(bookmark, bookmark::class.java, jsonWriter)
            }

            jsonWriter.endArray()
            // Closing flushes the OutputStreamWriter into the byte buffer; reading the buffer
            // before this could miss buffered text.
            jsonWriter.close()

            return out.toString("UTF-8")
        } catch (e: IOException) {
            System.err.print(e.message)
        }
        return null
    }

    /**
     * Returns a mutable list that callers add to or filter and then write back. A missing key, or
     * JSON that fails to parse, gives an empty list, so the next save overwrites the unreadable
     * entry.
     */
    fun getDataList(context: Context): ArrayList<Bookmark> {
        val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val json = sharedPreferences.getString(KEY_DATA_LIST, null)
        val dataList = ArrayList<Bookmark>()

        if (json != null) {
            try {
                val gson = Gson()
                val type = object : TypeToken<ArrayList<Bookmark>>() {}.type
                return gson.fromJson(json, type)
            } catch (e: Exception) {
                e.localizedMessage?.let { Log.e(TAG, it) }
            }

        }

        return dataList
    }

    fun deleteDataByUrl(context: Context, url: String) {
        val dataList = getDataList(context)
        val gson = Gson()
        // Removes every bookmark with this url, duplicates included; with no match, the same list
        // is written back.
        dataList.removeIf { it.url == url }
        val json = gson.toJson(dataList)
        val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(KEY_DATA_LIST, json)
        editor.apply()
    }

    fun deleteAllData(context: Context) {
        val dataList = getDataList(context)
        // An empty or unreadable list leaves the preference untouched; otherwise the stored value
        // becomes "[]".
        if (dataList.isNotEmpty()) {
            dataList.clear()
            val gson = Gson()
            val json = gson.toJson(dataList)
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(KEY_DATA_LIST, json)
            editor.apply()
        }
    }

    fun hasDataInPreferences(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // A missing key reads as "[]" and so counts as empty, as does the "[]" written after the
        // last deletion; any other stored text counts as data, even if it does not parse.
        val json = sharedPreferences.getString(KEY_DATA_LIST, "[]")
        return json != "[]"
    }

    /**
     * Returns at once with an empty LiveData. Glide later posts the same Bookmark instance, with
     * its photo replaced in place when the bitmap arrives.
     */
    private fun updateDataPhoto( context: Context,data: Bookmark): MutableLiveData<Bookmark> {
        val newPhoto = data.photo
        val liveData = MutableLiveData<Bookmark>()
        Glide.with(context)
            .asBitmap()
            .load(newPhoto)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val base64Image = bitmapToBase64(resource)
                    data.photo = base64Image
                    liveData.postValue(data)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

                // A photo that is missing or does not load leaves the bookmark's photo as it came,
                // and the bookmark is stored all the same.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    liveData.postValue(data)
                }
            })
        return liveData
    }

    /**
     * Encodes at JPEG quality 100, so transparency is lost; base64ToBitmap decodes with the same
     * DEFAULT flag.
     */
    fun bitmapToBase64(bitmap: Bitmap): String {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        val byteArray = outputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    /**
     * Returns null when the text is not valid Base64 and also when the bytes are not a decodable
     * image, since BitmapFactory returns null then.
     */
    fun base64ToBitmap(base64Img: String): Bitmap? {
        return try {
            val decodedString: ByteArray = Base64.decode(base64Img, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null;
        }
    }


}
