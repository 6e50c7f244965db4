/*
 * Shows a forced-update message taken from the launching intent's extras and sends the user to the
 * app's store listing when the button is tapped. It first tries a market details URI built from
 * the package name. If no activity can handle that URI, it opens the store URL passed in the same
 * extras.
 */
package com.zalnenor.jalvilin.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalnenor.jalvilin.databinding.ActivityUpdateAppBinding

class UpdateAppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            ActivityUpdateAppBinding.inflate(
                layoutInflater
            )
        val view = binding.root
        setContentView(view)
        val bundle = intent.extras
        // Without extras, the message keeps the layout's default text and the button gets no
        // listener.
        if (bundle != null) {
            binding.textoActualizarApp.text =
                bundle.getString("min_version_force_update_message")
            binding.botonActualizarApp.setOnClickListener {
                val appPackageName = packageName
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    // This fallback runs only when nothing on the device handles the market URI.
                    val url: String? = bundle.getString("store_android_url")
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }
    }

}
