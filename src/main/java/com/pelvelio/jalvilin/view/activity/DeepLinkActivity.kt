/*
 * Redirects each incoming intent, at creation and on reuse, to MainActivity with its data intact,
 * then finishes.
 */
package com.pelvelio.jalvilin.view.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class DeepLinkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        intent?.setClass(applicationContext, MainActivity::class.java)
        // Assignment drops any flags the link carried, so only CLEAR_TOP remains.
        intent?.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }
}
