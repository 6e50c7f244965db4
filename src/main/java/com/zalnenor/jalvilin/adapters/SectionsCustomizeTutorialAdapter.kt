/*
 * Shows a tutorial list of switch cards, one per SectionTab, though only the list size is used;
 * each holder gets just its position and the page number. On page 1 the first three cards get
 * their own background colors. Flipping a switch fades the card background to main or light gray,
 * and the title and subtitle backgrounds to white or gray, over 375 ms. It then calls
 * SharedPreferencesHelper.setShouldUpdateSections(context, true), and no checked state is stored
 * anywhere.
 */
package com.zalnenor.jalvilin.adapters

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.databinding.SectionsCustomizeTutorialListItemBinding
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.model.SectionTab

class SectionsCustomizeTutorialAdapter(private val context: Context,
                                       private val sections: List<SectionTab>,
                                       private val currentPage: Int) : RecyclerView.Adapter<SectionsCustomizeTutorialAdapter.SectionsCustomizeViewHolder>() {

    /**
     * Nested, not inner, so the page number is passed in from onCreateViewHolder instead of being
     * read from the adapter.
     */
    class SectionsCustomizeViewHolder(val binding: SectionsCustomizeTutorialListItemBinding,
                                      private val currentPage: Int) : RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, position: Int) {
            binding.apply {
                // Other pages, and positions past 2 on page 1, keep whatever background the layout
                // or a previous bind left.
                if (currentPage == 1) {
                    when (position) {
                        0 -> root.setCardBackgroundColor(context.getColor(R.color.section_customize_tutorial_position_1))
                        1 -> root.setCardBackgroundColor(context.getColor(R.color.section_customize_tutorial_position_2))
                        2 -> root.setCardBackgroundColor(context.getColor(R.color.section_customize_tutorial_position_3))
                    }
                }
                // isChecked is never set here, so replacing the listener on each bind does not
                // trigger it.
                materialSwitch.setOnCheckedChangeListener { _, isChecked ->
                    HapticHelper.vibrate(context)
                    if (isChecked) {
                        // Starts from the card's current color so a reversal mid-fade continues
                        // smoothly.
                        val colorFrom = root.cardBackgroundColor.defaultColor
                        val colorTo = context.getColor(R.color.main)
                        val textColorTo = context.getColor(R.color.white)

                        val rootAnimator = ValueAnimator.ofArgb(colorFrom, colorTo)
                        rootAnimator.addUpdateListener { root.setCardBackgroundColor(rootAnimator.animatedValue as Int) }
                        rootAnimator.duration = 375
                        rootAnimator.start()

                        // Reads solidColor, the view's opaque-color hint, rather than its current
                        // background, and animates the background rather than the text color.
                        val colorFromTitle = title.solidColor
                        val titleAnimator = ValueAnimator.ofArgb(colorFromTitle, textColorTo)
                        titleAnimator.addUpdateListener { title.setBackgroundColor(titleAnimator.animatedValue as Int) }
                        titleAnimator.duration = 375
                        titleAnimator.start()

                        val colorFromSubtitle = subtitle.solidColor
                        val subtitleAnimator = ValueAnimator.ofArgb(colorFromSubtitle, textColorTo)
                        subtitleAnimator.addUpdateListener { subtitle.setBackgroundColor(subtitleAnimator.animatedValue as Int) }
                        subtitleAnimator.duration = 375
                        subtitleAnimator.start()
                    } else {
                        val colorFrom = root.cardBackgroundColor.defaultColor
                        val colorTo = context.getColor(R.color.light_gray)
                        val textColorTo = context.getColor(R.color.gray)

                        val rootAnimator = ValueAnimator.ofArgb(colorFrom, colorTo)
                        rootAnimator.addUpdateListener { root.setCardBackgroundColor(rootAnimator.animatedValue as Int) }
                        rootAnimator.duration = 375
                        rootAnimator.start()

                        val colorFromTitle = title.solidColor
                        val titleAnimator = ValueAnimator.ofArgb(colorFromTitle, textColorTo)
                        titleAnimator.addUpdateListener { title.setBackgroundColor(titleAnimator.animatedValue as Int) }
                        titleAnimator.duration = 375
                        titleAnimator.start()

                        val colorFromSubtitle = subtitle.solidColor
                        val subtitleAnimator = ValueAnimator.ofArgb(colorFromSubtitle, textColorTo)
                        subtitleAnimator.addUpdateListener { subtitle.setBackgroundColor(subtitleAnimator.animatedValue as Int) }
                        subtitleAnimator.duration = 375
                        subtitleAnimator.start()
                    }
                    // Runs on every toggle in either direction.
                    SharedPreferencesHelper.setShouldUpdateSections(context, true)
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionsCustomizeViewHolder {
        val itemBinding = SectionsCustomizeTutorialListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SectionsCustomizeViewHolder(itemBinding, currentPage)
    }

    override fun getItemCount(): Int {
        // The sections list decides only how many cards appear.
        return sections.size
    }

    /**
     * Only the position reaches bind; the SectionTab at that index is never read.
     */
    override fun onBindViewHolder(holder: SectionsCustomizeViewHolder, position: Int) {
        holder.bind(context, position)
    }
}
