/*
 * Keeps one process-wide holder for the app Config. Config is read once from the "Production" node
 * of Firebase Realtime Database. Callers start the load with initConfig and then read config,
 * which stays null until a load succeeds.
 */
package com.zalnenor.jalvilin.firebase

import android.util.Log
import com.zalnenor.jalvilin.model.Config
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.FirebaseDatabase

class FirebaseDataManager private constructor() {

    var config: Config? = null

    /**
     * Exactly one of onSuccess or onError runs, except when the node maps to null, where neither
     * does. doOnEnd always runs last.
     */
    fun initConfig(onSuccess: () -> Unit, onError: () -> Unit, doOnEnd: () -> Unit) {
        val database = FirebaseDatabase.getInstance().getReference("Production")

        database.get().addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.e("MainActivity_Firebase", "Error al obtener la configuración", task.exception)
                onError.invoke()
            } else {
                Log.d("MainActivity_Firebase", task.result.value.toString())
                try {
                    val taskResult = task.result.getValue(Config::class.java)
                    taskResult?.let {
                        // The constructor is private, so the instance from getInstance is this
                        // same object.
                        getInstance().config = it
                        onSuccess.invoke()
                    }
                } catch (de: DatabaseException) {
                    de.localizedMessage?.let { Log.e("MainActivity_Firebase", it) }
                    onError.invoke()
                }
            }
            doOnEnd.invoke()
        }
    }

    // -- Singleton
    companion object {
        @Volatile
        private var instance: FirebaseDataManager? = null

        fun getInstance(): FirebaseDataManager = instance ?: synchronized(this) {
            instance ?: FirebaseDataManager().also { instance = it }
        }
    }
}
