/*
 * Lists NavigationItem entries as cards whose switch turns each item's extras.active flag on or
 * off. The adapter holds the caller's list and hands one element per position to the view holder.
 * The holder's bind paints the card for the current flag and installs a switch listener. That
 * listener writes the new flag straight into the shared NavigationItem, so the list's owner sees
 * the change without any callback. It then fades four colors over 225 ms and calls
 * SharedPreferencesHelper.setShouldUpdateSections(context, true).
 */
package com.zalnenor.jalvilin.adapters

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.databinding.SectionCardBinding
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.model.NavigationItem

/**
 * Items are read by position from the list as given, so edits made by the switches land in the
 * caller's own objects.
 */
class SectionsCustomizeAdapter (private val context: Context,
                                private val sections: List<NavigationItem>) : RecyclerView.Adapter<SectionsCustomizeAdapter.SectionsCustomizeViewHolder>() {

    class SectionsCustomizeViewHolder(val binding: SectionCardBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs on every bind, including when a recycled holder is handed a different item, so
         * every color and the listener are reassigned here rather than once in the constructor.
         */
        fun bind(context: Context, section: NavigationItem) {
            binding.apply {
                sectionName.text = section.name
                // Must come before isChecked is set. A recycled holder still carries the previous
                // item's listener, which would otherwise fire, write this item's flag into the old
                // item, start animations and set the preference.
                visibilityToggle.setOnCheckedChangeListener(null)
                visibilityToggle.isChecked = section.extras.active
                // Inactive cards start in the same grays that the switch-off branch animates to,
                // so a freshly bound card and a just-disabled one look alike. Active cards get
                // the colors that the switch-on branch animates to.
                if (!section.extras.active) {
                    val bgColor = context.getColor(R.color.lightest_gray)
                    val colorFrom = context.getColor(R.color.light_gray)
                    val colorSubtitle = context.getColor(R.color.light_gray)
                    sectionCard.setCardBackgroundColor(bgColor)
                    sectionCard.strokeColor = colorFrom
                    sectionName.setTextColor(colorFrom)
                    sectionSubtitle.setTextColor(colorSubtitle)
                } else {
                    sectionCard.setCardBackgroundColor(context.getColor(R.color.background_main))
                    sectionCard.strokeColor = context.getColor(R.color.icon)
                    sectionName.setTextColor(context.getColor(R.color.icon))
                    sectionSubtitle.setTextColor(context.getColor(R.color.icon_item_description))
                }
                // Captures the section bound at this moment, so a toggle always updates the item
                // shown when the listener was installed; a later bind replaces the listener.
                visibilityToggle.setOnCheckedChangeListener { _, isChecked ->
                    HapticHelper.vibrate(context)
                    section.extras.active = isChecked
                    // Both branches animate the same four properties toward opposite palettes;
                    // only the target colors differ.
                    if (isChecked) {
                        val colorCardBgTo = context.getColor(R.color.background_main)
                        val colorStrokeTo = context.getColor(R.color.icon)
                        val colorTitleTo = context.getColor(R.color.icon)
                        val colorSubtitleTo = context.getColor(R.color.icon_item_description)

                        // Each animator starts from the color the view shows right now, so
                        // toggling during a running fade continues from the in-between color
                        // instead of jumping.
                        val bgAnimator = ValueAnimator.ofArgb(binding.sectionCard.cardBackgroundColor.defaultColor, colorCardBgTo)
                        bgAnimator.addUpdateListener { binding.sectionCard.setCardBackgroundColor(bgAnimator.animatedValue as Int) }
                        bgAnimator.duration = 225
                        bgAnimator.start()

                        // bind always assigns strokeColor before this listener is installed, which
                        // is what the non-null assertion relies on.
                        val strokeAnimator = ValueAnimator.ofArgb(binding.sectionCard.strokeColorStateList!!.defaultColor, colorStrokeTo)
                        strokeAnimator.addUpdateListener { binding.sectionCard.setStrokeColor(strokeAnimator.animatedValue as Int) }
                        strokeAnimator.duration = 225
                        strokeAnimator.start()

                        val titleAnimator = ValueAnimator.ofArgb(binding.sectionName.textColors.defaultColor, colorTitleTo)
                        titleAnimator.addUpdateListener { binding.sectionName.setTextColor(titleAnimator.animatedValue as Int) }
                        titleAnimator.duration = 225
                        titleAnimator.start()

                        val subtitleAnimator = ValueAnimator.ofArgb(binding.sectionSubtitle.textColors.defaultColor, colorSubtitleTo)
                        subtitleAnimator.addUpdateListener { binding.sectionSubtitle.setTextColor(subtitleAnimator.animatedValue as Int) }
                        subtitleAnimator.duration = 225
                        subtitleAnimator.start()
                    } else {
                        val colorCardBgTo = context.getColor(R.color.lightest_gray)
                        val colorStrokeTo = context.getColor(R.color.light_gray)
                        val colorTitleTo = context.getColor(R.color.light_gray)
                        val colorSubtitleTo = context.getColor(R.color.light_gray)

                        val bgAnimator = ValueAnimator.ofArgb(binding.sectionCard.cardBackgroundColor.defaultColor, colorCardBgTo)
                        bgAnimator.addUpdateListener { binding.sectionCard.setCardBackgroundColor(bgAnimator.animatedValue as Int) }
                        bgAnimator.duration = 225
                        bgAnimator.start()

                        val strokeAnimator = ValueAnimator.ofArgb(binding.sectionCard.strokeColorStateList!!.defaultColor, colorStrokeTo)
                        strokeAnimator.addUpdateListener { binding.sectionCard.setStrokeColor(strokeAnimator.animatedValue as Int) }
                        strokeAnimator.duration = 225
                        strokeAnimator.start()

                        val titleAnimator = ValueAnimator.ofArgb(binding.sectionName.textColors.defaultColor, colorTitleTo)
                        titleAnimator.addUpdateListener { binding.sectionName.setTextColor(titleAnimator.animatedValue as Int) }
                        titleAnimator.duration = 225
                        titleAnimator.start()

                        val subtitleAnimator = ValueAnimator.ofArgb(binding.sectionSubtitle.textColors.defaultColor, colorSubtitleTo)
                        subtitleAnimator.addUpdateListener { binding.sectionSubtitle.setTextColor(subtitleAnimator.animatedValue as Int) }
                        subtitleAnimator.duration = 225
                        subtitleAnimator.start()
                    }
                    // Set after either branch on every toggle, even when the switch ends up back
                    // at its bound state.
                    SharedPreferencesHelper.setShouldUpdateSections(context, true)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionsCustomizeViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself; passing parent
        // still gives the root the correct layout params.
        val itemBinding = SectionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SectionsCustomizeViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun onBindViewHolder(holder: SectionsCustomizeViewHolder, position: Int) {
        // Uses the adapter's context for colors and haptics, not the parent's.
        holder.bind(context, sections[position])
    }
}
