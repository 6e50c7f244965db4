/*
 * Collects crash details from the launching intent, tries to upload them as one crash report, and
 * then restarts into MainActivity. The upload is attempted only when the device is online. The
 * activity is its own CrashReportPresenter, so CrashReportService reports success or failure back
 * here, and each of those callbacks, the offline branch and the exception branch ends in
 * restartApp.
 */
package com.zalnenor.jalvilin.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.zalnenor.jalvilin.api.crashreport.CrashReportPresenter
import com.zalnenor.jalvilin.api.crashreport.CrashReportRequest
import com.zalnenor.jalvilin.api.crashreport.CrashReportService
import com.zalnenor.jalvilin.databinding.ActivityCrashBinding
import com.zalnenor.jalvilin.model.GenericResponse
import com.zalnenor.jalvilin.utils.Utils

class CrashActivity : AppCompatActivity(), CrashReportPresenter {
    
    /**
     * These fields start empty, are filled from the extras in onCreate, and are sent together as
     * one CrashReportRequest.
     */
    private var errorStackTrace: String = ""
    private var errorHardware: String = ""
    private var errorSoftware: String = ""
    private var errorDate: String = ""
    /**
     * Passed to CrashReportService; it stays empty when the intent has no "put_crash_report"
     * extra.
     */
    private var crashReportApi: String = ""
    
    private val binding by lazy { ActivityCrashBinding.inflate(layoutInflater) }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        
        if (intent.extras != null) {
            intent.extras?.let { bundleExtra ->
                errorStackTrace = bundleExtra.getString("key_error").toString()
                errorHardware = bundleExtra.getString("key_hardware").toString()
                errorSoftware = bundleExtra.getString("key_software").toString()
                errorDate = bundleExtra.getString("key_date").toString()
                if (bundleExtra.containsKey("put_crash_report")) {
                    crashReportApi = bundleExtra.getString("put_crash_report")!!
                }
            }
        }
        
        // A throw while starting the upload is caught and leads to a restart as well, so this
        // screen is not left open.
        if (Utils.isOnline(this)) {
            try {
                sendCrashReport()
            } catch (e: Exception) {
                e.printStackTrace()
                restartApp()
            }
        } else {
            restartApp()
        }
    }
    
    private fun sendCrashReport() {
        CrashReportService(this, this, crashReportApi).startPutCrashReport(
            CrashReportRequest(
                errorStackTrace,
                errorHardware,
                errorSoftware,
                errorDate
            )
        )
    }
    
    /**
     * Flags the relaunch with key_did_app_crash and finishes this activity so it is not kept
     * behind MainActivity.
     */
    private fun restartApp() {
        startActivity(Intent(this, MainActivity::class.java)
            .addFlags(0)
            .putExtra("key_did_app_crash", true))
        finish()
    }
    
    override fun onSuccessPutReport(response: GenericResponse) {
        restartApp()
    }
    
    /**
     * Both error callbacks log only when the throwable has a message, then restart just as success
     * does.
     */
    override fun onErrorPutReport(tag: String, t: Throwable) {
        t.localizedMessage?.let { Log.e(tag, it) }
        restartApp()
    }
    
    override fun onErrorApi(tag: String, t: Throwable) {
        t.localizedMessage?.let { Log.e(tag, it) }
        restartApp()
    }
}
