package com.zalnenor.jalvilin.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalnenor.jalvilin.databinding.ActivitySplashBinding
import com.zalnenor.jalvilin.dialogs.NetworkErrorDialog
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.VersionHelper

/**
 * Start of the MasterActivity screens: shows the splash while the remote config loads, then opens
 * the home level with this intent's extras (a pushed "navigation_url" with "key_from_push"), or
 * the update screen when the installed version is below the configured minimum.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)

        FirebaseDataManager.getInstance().initConfig(
            onSuccess = {
                val config = FirebaseDataManager.getInstance().config!!
                val next = if (config.minVersion.isEmpty() || VersionHelper.checkVersion(config.minVersion, this)) {
                    Intent(this, MasterActivity::class.java).putExtras(intent)
                } else {
                    Intent(this, UpdateAppActivity::class.java)
                        .putExtra("min_version_force_update_message", config.minVersionMessage)
                        .putExtra("store_android_url", config.storeUrl)
                }
                startActivity(next)
                finish()
            },
            onError = { NetworkErrorDialog().show(supportFragmentManager, "ErrorDialogFragment") },
            doOnEnd = {}
        )
    }
}
