/*
 * Shows the screen that confirms a grace time was applied. Continue leaves the screen through the
 * activity's back handling, and the back button is set up by the shared helper.
 */
package com.pelvelio.jalvilin.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import com.pelvelio.jalvilin.utils.initBackButton

class GraceTimeAppliedFragment : Fragment() {

    companion object {
        /**
         * This name is reported to analytics when the view is created.
         */
        private const val SCREEN_NAME = "Gracetime applied"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gracetime_applied, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.continueButton).setOnClickListener(object : View.OnClickListener {
            // If the fragment is detached and the activity is null, the click does nothing.
            override fun onClick(view: View) = activity?.onBackPressed() ?: Unit
        })

        // The back button is optional in the layout; if it is not found, setup is skipped.
        requireView().findViewById<ImageButton>(R.id.backButton)?.let { initBackButton(it) }
        AnalyticsManager.setCurrentScreen(activity, SCREEN_NAME)
    }
}
