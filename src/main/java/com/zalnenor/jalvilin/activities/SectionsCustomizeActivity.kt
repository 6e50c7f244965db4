/*
 * Lets the user reorder navigation sections by dragging rows. The saved list is loaded into one
 * mutable list that the adapter shows and the drag callback edits in place. Each move swaps two
 * entries and sets the flag that sections need updating. The edited order is written back only by
 * saveAndFinish, which the toolbar's navigation button and Back both call.
 */
package com.zalnenor.jalvilin.activities

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.adapters.SectionsCustomizeAdapter
import com.zalnenor.jalvilin.databinding.ActivitySectionsCustomizeBinding
import com.zalnenor.jalvilin.dialogs.SectionsCustomizeTutorialDialog
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.model.NavigationItem
import com.zalnenor.jalvilin.utils.ExtensionFunctions
import java.util.Collections

class SectionsCustomizeActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySectionsCustomizeBinding
    /**
     * The same instance goes to the adapter, so swaps here are what the rows show and what
     * saveAndFinish stores.
     */
    private lateinit var sections: MutableList<NavigationItem>
    /**
     * Must exist before populateSections, which attaches it to the RecyclerView.
     */
    private lateinit var simpleCallback: ItemTouchHelper.SimpleCallback
    private var dialog: SectionsCustomizeTutorialDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setContentView(binding.root)

        with(ExtensionFunctions) { binding.sectionCustomizeToolbar.applyToolbarInsetAsMargin() }
        sections = SharedPreferencesHelper.getSectionsList(this).toMutableList()

        // Dragging up and down is allowed; swipe flags are 0, so onSwiped stays empty.
        simpleCallback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Swaps only the two positions: moving from 1 to 2 turns [A, B, C] into [A, C, B],
                // and notifyItemMoved animates the same change.
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition

                Collections.swap(sections, from, to)
                recyclerView.adapter!!.notifyItemMoved(from, to)

                // Only the flag is saved on each move; the list itself is stored when the screen
                // closes.
                SharedPreferencesHelper.setShouldUpdateSections(this@SectionsCustomizeActivity, true)

                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }

        }

        // Placed after simpleCallback is built, since populateSections hands it to the
        // ItemTouchHelper.
        populateSections()

        binding.sectionCustomizeToolbar.setNavigationOnClickListener {
            saveAndFinish()
        }

        binding.sectionsCustomizeShowTutorial.setOnClickListener {
            HapticHelper.vibrate(this)
            // Each tap makes a new dialog; the field holds only the latest one.
            dialog = SectionsCustomizeTutorialDialog()
            dialog?.show(supportFragmentManager, "SectionsCustomizeTutorialDialog")
        }

        setupOnBackPressed()
    }

    private fun initBinding() {
        binding = ActivitySectionsCustomizeBinding.inflate(layoutInflater)
    }

    private fun populateSections() {
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.sectionsRecyclerView.setLayoutManager(linearLayoutManager)
        val sectionsCustomizeAdapter = SectionsCustomizeAdapter(this, sections)
        binding.sectionsRecyclerView.setAdapter(sectionsCustomizeAdapter)
        val itemTouchHelper = ItemTouchHelper(simpleCallback)
        itemTouchHelper.attachToRecyclerView(binding.sectionsRecyclerView)
    }

    private fun setupOnBackPressed() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                saveAndFinish()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Both exits go through here, so the current order is saved before the screen closes.
     */
    private fun saveAndFinish(){
        SharedPreferencesHelper.setSectionsList(this, sections)
        finish()
    }
}
