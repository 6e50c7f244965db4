package com.zalnenor.jalvilin.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.zalnenor.jalvilin.R

/**
 * Shows a screen fragment as a full-screen dialog: the fragment becomes this dialog's child, so it
 * can find the host through parentFragment and dismiss it.
 */
class DialogHostFragment : DialogFragment() {
    private var inner: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = CONTAINER_ID }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a re-creation the fragment manager restores the child by itself.
        val fragment = inner
        if (fragment != null && childFragmentManager.findFragmentById(CONTAINER_ID) == null) {
            childFragmentManager.beginTransaction().add(CONTAINER_ID, fragment).commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        private val CONTAINER_ID = R.id.layoutContainer

        fun newInstance(inner: Fragment): DialogHostFragment = DialogHostFragment().also { it.inner = inner }
    }
}
