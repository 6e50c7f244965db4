/*
 * Runs a two-page tutorial dialog over three placeholder sections. Page 0 flips row switches on
 * its own, and page 1 swaps adjacent rows on its own. Each demo runs on a java.util.Timer whose
 * task moves its view work onto the main thread. enableDemoMode creates a new timer and
 * cancelTimer stops it, so every path that leaves a demo cancels the timer before another one
 * starts. The Try button pauses the demo and hands control to the user: switches on page 0, or
 * dragging on page 1. Pressing Try again brings the demo back, and Next goes to page 1 and then
 * dismisses.
 */
package com.zalnenor.jalvilin.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.adapters.SectionsCustomizeTutorialAdapter
import com.zalnenor.jalvilin.databinding.SectionsCustomizeTutorialDialogBinding
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.model.SectionTab
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.materialswitch.MaterialSwitch
import java.util.Collections
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SectionsCustomizeTutorialDialog : DialogFragment() {

    companion object {
        const val TAG = "SectionsCustomizeTutorialDialog"
    }


    /**
     * Read as the default clickability in toggleMaterialSwitches, so switches are clickable only
     * while this is true.
     */
    private var isUserInTryMode: Boolean = false
    internal lateinit var dialogBinding: SectionsCustomizeTutorialDialogBinding
    /**
     * The list is shared by the adapter, the drag callback and the page-1 demo, and every swap
     * changes it in place. The demo ranges 0..2 and 0..1 assume exactly three entries.
     */
    val sections = mutableListOf<SectionTab>()

    /**
     * Replaced on each enableDemoMode call, so cancelTimer only reaches the latest instance.
     */
    private lateinit var timer: Timer

    /**
     * 0 is the visibility page and any other value is the position page; it is also passed to each
     * new adapter.
     */
    private var currentPage = 0

    /**
     * Attached to the recycler only in try mode on page 1, and detached with
     * attachToRecyclerView(null) when try mode ends.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        sections.add(SectionTab("", "", null, "", false))
        sections.add(SectionTab("", "", null, "", false))
        sections.add(SectionTab("", "", null, "", false))

        // Lets the user reorder the sample sections by dragging them
        val simpleCallback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // The backing list is swapped before notifying so later binds and the demo see the
                // order the user dragged into.
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                Collections.swap(sections, from, to)
                recyclerView.adapter?.notifyItemMoved(from, to)
                // Returning true tells ItemTouchHelper that the move was applied.
                return true
            }

            // The swipe directions are 0, so this stays empty.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        }
        itemTouchHelper = ItemTouchHelper(simpleCallback)

        val builder = MaterialAlertDialogBuilder(requireContext())
        dialogBinding = SectionsCustomizeTutorialDialogBinding.inflate(layoutInflater)

        dialogBinding.sectionsCustomizeTutorialTitle.text =
            requireContext().getText(R.string.section_customize_tutorial_visibility_title)
        dialogBinding.sectionsCustomizeTutorialRecycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        dialogBinding.sectionsCustomizeTutorialRecycler.adapter =
            SectionsCustomizeTutorialAdapter(requireContext(), sections, currentPage)
        dialogBinding.sectionsCustomizeTutorialSubtitle.text =
            requireContext().getText(R.string.section_customize_tutorial_visibility_subtitle)

        // isUserInTryMode is still false here, so the switches start non-clickable until the user
        // presses Try.
        toggleMaterialSwitches()
        enableDemoMode()

        dialogBinding.sectionsCustomizeTutorialNext.setOnClickListener {
            HapticHelper.vibrate(requireContext())
            // Stops the page-0 demo before enableDemoMode starts the page-1 timer. Next is
            // disabled in try mode, so only a running demo reaches this.
            cancelTimer()


            // The first press moves to page 1 and relabels Next as dismiss; any later press
            // dismisses.
            when (currentPage) {
                0 -> {
                    currentPage += 1
                    dialogBinding.sectionsCustomizeTutorialTitle.text =
                        requireContext().getText(R.string.section_customize_tutorial_position_title)
                    dialogBinding.sectionsCustomizeTutorialRecycler.layoutManager =
                        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    dialogBinding.sectionsCustomizeTutorialRecycler.adapter =
                        SectionsCustomizeTutorialAdapter(requireContext(), sections, currentPage)
                    dialogBinding.sectionsCustomizeTutorialSubtitle.text =
                        requireContext().getText(R.string.section_customize_tutorial_position_subtitle)
                    dialogBinding.sectionsCustomizeTutorialNext.text =
                        requireContext().getText(R.string.button_dismiss)

                    enableDemoMode()
                }

                else -> {
                    // Dismisses even if the fragment state has already been saved, instead of
                    // throwing.
                    dismissAllowingStateLoss()
                }

            }
        }

        dialogBinding.sectionsCustomizeTutorialTry.setOnClickListener {
            HapticHelper.vibrate(requireContext())

            when (isUserInTryMode) {
                true -> {
                    // User is in try mode, he wants to exit it
                    dialogBinding.sectionsCustomizeTutorialNext.isEnabled = true
                    dialogBinding.sectionsCustomizeTutorialTry.text =
                        requireContext().getText(R.string.button_try)

                    isUserInTryMode = false
                    // The flag is cleared first so that the default argument makes the switches
                    // non-clickable again.
                    toggleMaterialSwitches()
                    itemTouchHelper.attachToRecyclerView(null)

                    enableDemoMode()
                }

                false -> {
                    // User wants to enter try mode
                    isUserInTryMode = true

                    // With the flag now true, the default makes the switches clickable. On page 1
                    // the lines below set them back to false, so dragging is the only input.
                    toggleMaterialSwitches()
                    dialogBinding.sectionsCustomizeTutorialNext.isEnabled = false
                    dialogBinding.sectionsCustomizeTutorialTry.text =
                        requireContext().getText(R.string.button_got_it)
                    // Stops the demo so automatic flips or swaps do not fight with user input.
                    cancelTimer()
                    if (currentPage == 1) {
                        toggleMaterialSwitches(isClickable = false)
                        itemTouchHelper.attachToRecyclerView(dialogBinding.sectionsCustomizeTutorialRecycler)
                    }

                }
            }


        }


        builder.setView(dialogBinding.root)
        return builder.create()
    }


    private fun cancelTimer() {
        timer.cancel()
        // purge drops the cancelled tasks from the timer's queue.
        timer.purge()
    }

    /**
     * Each change is posted to the recycler because view holders may not be bound yet. Rows whose
     * holder is still null when the post runs are skipped. The default argument is read at call
     * time.
     */
    private fun toggleMaterialSwitches(isClickable: Boolean = isUserInTryMode) {

        sections.forEachIndexed { index, _ ->
            dialogBinding.sectionsCustomizeTutorialRecycler.post {
                val viewHolder =
                    dialogBinding.sectionsCustomizeTutorialRecycler.findViewHolderForAdapterPosition(
                        index
                    ) as SectionsCustomizeTutorialAdapter.SectionsCustomizeViewHolder?
                if (viewHolder != null) {
                    viewHolder.itemView.findViewById<MaterialSwitch>(R.id.materialSwitch).isClickable = isClickable
                }
            }
        }
    }

    private fun enableDemoMode() {
        // A cancelled Timer cannot schedule tasks again, so each demo start needs a new one.
        timer = Timer()


        toggleMaterialSwitches()


        when (currentPage) {
            0 -> {
                // After a first 1200 ms delay, the task runs every 1200 ms on the timer thread. It
                // launches on Dispatchers.Main because views may only be touched there.
                timer.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        CoroutineScope(Dispatchers.Main).launch {
                            withContext(Dispatchers.Main) {
                                val viewHolder =
                                    dialogBinding.sectionsCustomizeTutorialRecycler.findViewHolderForAdapterPosition(
                                        (0..2).shuffled().first()
                                    )
                                (viewHolder?.itemView?.findViewById<MaterialSwitch>(R.id.materialSwitch))?.apply {
                                    this.isChecked = !this.isChecked
                                }
                            }
                        }
                    }
                }, 1200, 1200)
            }

            else -> {

                timer.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        CoroutineScope(Dispatchers.Main).launch {
                            withContext(Dispatchers.Main) {
                                // Moves a random section one position down to show reordering
                                val from = (0..1).shuffled().first()
                                val to = from + 1
                                Collections.swap(sections, from, to)
                                dialogBinding.sectionsCustomizeTutorialRecycler.adapter?.notifyItemMoved(from, to)
                            }
                        }
                    }
                }, 1200, 1200)

            }
        }


    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stops the demo timer when the dialog closes by any path: Next, back or an outside tap.
        cancelTimer()
        super.onDismiss(dialog)
    }
}
