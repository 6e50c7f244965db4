/*
 * Shows the subscription prompt, with an image whose URL comes from PreferencesHelper, and sends
 * the user to the subscription page in an external app when they tap subscribe. The tap also asks
 * UserViewModel to apply grace time. When the external app returns under REQUEST_CODE, a set
 * graceTimeApplied flag leads to the grace-time screen; the flag is then cleared and the hosting
 * activity is finished. A true manual argument hides the account-limit message.
 */
package com.pelvelio.jalvilin.view.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.utils.initBackButton
import com.pelvelio.jalvilin.utils.load
import com.pelvelio.jalvilin.utils.navigateToGraceTimeAppliedFragment
import com.pelvelio.jalvilin.utils.PreferencesHelper
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import com.pelvelio.jalvilin.viewmodel.UserViewModel

class SubscribeFragment : Fragment() {
    companion object {
        /**
         * Boolean argument key. A missing argument counts as false, which keeps the account-limit
         * text visible.
         */
        const val ARG_MANUAL_MESSAGE = "manual"
        /**
         * Links onActivityResult to the subscription page opened in showSubscribeScreen.
         */
        const val REQUEST_CODE = 2323

        private const val SCREEN_NAME = "Account limit"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_subscribe, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.subscribeButton).setOnClickListener {
            showSubscribeScreen()
        }

        val url = PreferencesHelper.suscriberImg
        view.findViewById<ImageView>(R.id.subscriptionImageView).load(url)

        arguments?.getBoolean(ARG_MANUAL_MESSAGE, false)?.let { manual ->
            if (manual) {
                view.findViewById<TextView>(R.id.accountLimitTextView).visibility = View.GONE
            }
        }

        AnalyticsManager.setCurrentScreen(activity, SCREEN_NAME)

        // Subscribe analytics events are sent only for logged-in users.
        if (UserViewModel.isLoggedIn()) {
            AnalyticsManager.trackUserAccountAction("view_subscribe")
        }

        view.findViewById<ImageButton>(R.id.backButton)?.let { backButton ->
            initBackButton(backButton)
        }
    }

    private fun showSubscribeScreen() {
        val subscriptionUrl = PreferencesHelper.subscriptionUrl
        // If no app can open the URL, the user is told. The grace-time attempt below still runs.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(subscriptionUrl)
            // Started for result only so that onActivityResult runs when the user comes back. The
            // result code and data are not inspected.
            startActivityForResult(intent, REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            context?.let {
                Toast.makeText(it, "No encontramos una aplicación para abrir la página de suscripción", Toast.LENGTH_LONG).show()
            }
        }
        // onActivityResult later reads the graceTimeApplied flag, which this call may set.
        UserViewModel.attemptToApplyGraceTime()
        if (UserViewModel.isLoggedIn()) {
            AnalyticsManager.trackUserAccountAction("subscribe_now")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            view?.let {
                // Navigation happens only while the view exists. The flag is cleared before the
                // activity finishes, so a later return does not navigate again.
                if (UserViewModel.graceTimeApplied) {
                    it.navigateToGraceTimeAppliedFragment()
                    UserViewModel.graceTimeApplied = false
                    activity?.finish()
                }
            }
        }
    }
}
