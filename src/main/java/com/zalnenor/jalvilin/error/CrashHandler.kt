/*
 * Catches any exception no other code handles and turns it into a crash report. The stack trace,
 * the SDK and OS version, fixed version and build labels, the device name and the current time are
 * each gathered into their own text block. The four blocks are logged, then sent as extras to
 * CrashActivity, started in a new task. The crash-report endpoint is added only when the Firebase
 * config has already loaded. Whatever happens, the exception is then handed on to the handler that
 * was installed before this one.
 */
package com.zalnenor.jalvilin.error

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.zalnenor.jalvilin.activities.CrashActivity
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.utils.DeviceInfoManager
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Calendar

/**
 * Clase que se encarga de gestionar errores no controlados
 */
class CrashHandler(private val context: Context,
                   private val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    private val newLine = "\n"

    private val errorMessage = StringBuilder()
    private val softwareInfo = StringBuilder()
    private val hardwareInfo = StringBuilder()
    private val dateInfo = StringBuilder()

    /**
     * Runs on the crashing thread. Every step sits inside try/finally so that a failure while
     * building or launching the report cannot stop the previous handler from being called.
     */
    override fun uncaughtException(thread: Thread, exception: Throwable) {
        try {
            // Printing into a StringWriter yields the full trace text, including any "Caused by"
            // sections, as one string.
            val stackTrace = StringWriter()
            exception.printStackTrace(PrintWriter(stackTrace))

            errorMessage.apply {
                append(stackTrace.toString())
            }

            softwareInfo.apply {
                append("SDK: ")
                append(Build.VERSION.SDK_INT)
                append(" - Android: ")
                append(DeviceInfoManager.getOsVersion())
                append(newLine)
                append("Versión: ")
                append("7.8")
                append(newLine)
                append("Entorno: ")
                append("Production")
                append(newLine)
                append("Tipo de compilación: ")
                append("release")
                append(newLine)
            }

            hardwareInfo.apply {
                append("Dispositivo: ")
                append(DeviceInfoManager.getDeviceNameAndModel())
                append(newLine)
            }

            dateInfo.apply {
                append("Fecha y hora: ")
                append(Calendar.getInstance().time)
                append(newLine)
            }

            Log.d("key_error", errorMessage.toString())
            Log.d("key_software", softwareInfo.toString())
            Log.d("key_hardware", hardwareInfo.toString())
            Log.d("key_date", dateInfo.toString())

            // Each block is stored under the same key it used as a log tag, so the log and the
            // extras carry identical text.
            val intent = Intent(context, CrashActivity::class.java)
            intent.apply {
                putExtra("key_error", errorMessage.toString())
                putExtra("key_software", softwareInfo.toString())
                putExtra("key_hardware", hardwareInfo.toString())
                putExtra("key_date", dateInfo.toString())
                // The config is set only after FirebaseDataManager.initConfig has succeeded;
                // before that the "put_crash_report" extra is simply absent.
                if (FirebaseDataManager.getInstance().config != null) {
                    FirebaseDataManager.getInstance().config!!.apply {
                        putExtra("put_crash_report", this.endpoint.putCrashReport)
                    }
                }
            }
            // NEW_TASK is required because the context given to this handler need not be an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Passes the original exception along, which lets the platform handle the crash as it
            // would otherwise. When there was no earlier handler, nothing further happens here.
            defaultHandler?.uncaughtException(thread, exception)
        }
    }

}
