/*
 * Shows one row per SectionTab: its name plus a container of subsection views inflated from
 * sub_section_list_item each time the row is bound. Tapping a subsection forwards only its slug to
 * listener.itemClickSection.
 */
package com.zalnenor.jalvilin.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.databinding.SectionListItemBinding
import com.zalnenor.jalvilin.model.SectionTab
import com.zalnenor.jalvilin.model.SubSectionChip

class SectionsAdapter(
    private val context: Context,
    private val sections: MutableList<SectionTab>,
    private val listener: SectionsItemClick
) : RecyclerView.Adapter<SectionsAdapter.SectionsAdapterViewHolder>() {

    inner class SectionsAdapterViewHolder(val binding: SectionListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(section: SectionTab, listener: SectionsItemClick) {
            binding.sectionName.text = section.name
            // The container is cleared on every bind because a recycled row still holds the
            // previous section's views; without this, subsections would pile up.
            binding.subSectionsContent.removeAllViews()
            binding.subSectionsContent.isVisible = true

            // Filtrar y añadir subsecciones aquí.
            val subSectionsToDisplay: List<SubSectionChip> = section.items?.filter { !it.slug.isNullOrBlank() }.orEmpty()

            // Only subsections with a non-blank slug are added. When items is null the list is
            // empty, and the container stays visible but has no children.
            subSectionsToDisplay.forEach { subSection ->
                val subSectionView = LayoutInflater.from(binding.root.context)
                    .inflate(R.layout.sub_section_list_item, binding.subSectionsContent, false)
                subSectionView.findViewById<TextView>(R.id.subSectionName).text = subSection.name
                // Al listener solo se le pasa el slug
                subSectionView.setOnClickListener {
                    // The filter above guarantees the slug is non-blank here.
                    listener.itemClickSection(subSection.slug)
                }
                binding.subSectionsContent.addView(subSectionView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionsAdapterViewHolder {
        val binding = SectionListItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return SectionsAdapterViewHolder(binding)
    }

    override fun getItemCount(): Int = sections.size

    override fun onBindViewHolder(holder: SectionsAdapterViewHolder, position: Int) {
        holder.bind(sections[position], listener)
    }
}
