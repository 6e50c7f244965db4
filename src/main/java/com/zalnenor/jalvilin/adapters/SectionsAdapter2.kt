/*
 * Binds SectionTab entries to cards in a staggered grid, each with a title and an image loaded by
 * Glide. A section that has a subsection list spans the full width, shows one chip per subsection
 * and keeps the title at its layout size. A section without one hides the chip group, uses a 16sp
 * title and occupies a single span. Each branch resets everything the other branch changes,
 * because a recycled holder may switch between the two kinds.
 */
package com.zalnenor.jalvilin.adapters

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zalnenor.jalvilin.databinding.ChipSubsection2Binding
import com.zalnenor.jalvilin.databinding.MoreSectionsListItem2Binding
import com.zalnenor.jalvilin.model.SectionTab
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

class SectionsAdapter2(
    private val context: Context,
    private val sections: MutableList<SectionTab>
) :
    RecyclerView.Adapter<SectionsAdapter2.SectionsAdapterViewHolder>() {

    inner class SectionsAdapterViewHolder(val binding: MoreSectionsListItem2Binding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured in pixels from the inflated layout, so the items branch can restore it after a
         * recycled holder was set to 16sp.
         */
        private val defaultTitleSize = binding.moreSectionsHeaderTitle.textSize
        fun bind(context: Context) {

            // Reads sections through adapterPosition, so this only works while the holder has a
            // position; onBindViewHolder's position argument is not used.
            binding.moreSectionsHeaderTitle.text = sections[adapterPosition].name

            // Using the image url as the signature ties cache entries to that url. RGB_565 uses 2
            // bytes per pixel instead of 4, and only the decoded result is cached on disk.
            val signature: Key = ObjectKey(sections[adapterPosition].imageUrl)
            val requestOptions = RequestOptions()
                .signature(signature)
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

            Glide.with(context)
                .load(sections[adapterPosition].imageUrl)
                .apply(requestOptions)
                .into(binding.sectionImage)

            if (sections[adapterPosition].items != null) {
                binding.subsectionsChipGroup.isVisible = true
                binding.moreSectionsHeaderTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleSize)
                // Removes the chips from the previous binding before the new ones are added.
                binding.subsectionsChipGroup.removeAllViews()
                // Only StaggeredGridLayoutManager params have isFullSpan, so under any other
                // layout manager this step is skipped.
                binding.root.layoutParams?.let {
                if (it is StaggeredGridLayoutManager.LayoutParams) {
                    it.isFullSpan = true
                }
            }
                sections[adapterPosition].items!!.forEach { item ->
                    ChipSubsection2Binding.inflate(LayoutInflater.from(context)).run {
                        val chipSection = chip
                        // Each chip gets a freshly generated id, so chips added to the group
                        // across bindings never share an id.
                        chipSection.id = View.generateViewId()
                        chipSection.text = item.name
                        // A view that already has a parent cannot be added to another one, so the
                        // chip is detached first.
                        if(chipSection.parent!=null)
                            (chipSection.parent as ViewGroup).removeView(chipSection)
                        binding.subsectionsChipGroup.addView(chipSection)
                    }
                }
            } else {
                binding.subsectionsChipGroup.isVisible = false
                // The other branch restores the size in pixels from defaultTitleSize; this one
                // sets a fixed size in sp.
                binding.moreSectionsHeaderTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                (binding.root.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionsAdapterViewHolder {
        val binding =
            MoreSectionsListItem2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SectionsAdapterViewHolder(binding)
    }

    override fun getItemCount(): Int = sections.size

    override fun onBindViewHolder(holder: SectionsAdapterViewHolder, position: Int) {
        holder.bind(context)
    }
}
