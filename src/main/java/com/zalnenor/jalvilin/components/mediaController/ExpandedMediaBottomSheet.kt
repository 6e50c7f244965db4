/*
 * A bottom-sheet fragment that shows the fragment_radio layout with its play button hidden and
 * opens fully expanded. onCreateDialog sets the dimming behind the sheet and onCreateView inflates
 * the layout. onStart runs after the dialog exists; there it finds the sheet container and sets
 * its state and height.
 */
package com.zalnenor.jalvilin.components.mediaController

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import com.zalnenor.jalvilin.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Neither argument is read, so the system can make the sheet again without them, as after a
 * rotation.
 */
class ExpandedMediaBottomSheet(private val context: Context? = null, private val mediaController: MediaController? = null) : BottomSheetDialogFragment() {

    private var mediaItems: MutableList<MediaItem> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_radio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden so the sheet offers no play control of its own.
        view.findViewById<ImageView>(R.id.playButton).visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // If the container is not found, the sheet keeps the default behaviour of the bottom
        // sheet.
        val bottomSheet =
            dialog?.findViewById<View>(me.relex.circleindicator.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging down closes the sheet directly instead of stopping
            // at a collapsed height.
            behavior.skipCollapsed = true

            val layoutParams = bottomSheet.layoutParams
            // The height follows the content rather than a fixed height, and requestLayout applies
            // the change.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            bottomSheet.requestLayout()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A dim amount of 0.6 darkens the screen behind the sheet to 60 percent.
        dialog.window?.setDimAmount(0.6f);
        return dialog
    }
}
