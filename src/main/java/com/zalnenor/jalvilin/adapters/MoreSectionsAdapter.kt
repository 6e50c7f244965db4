/*
 * Shows the name of each SubSectionChip in subSections as one RecyclerView row. onBindViewHolder
 * calls bind with no data. Because the holder is an inner class, bind reads subSections itself at
 * the holder's adapterPosition.
 */
package com.zalnenor.jalvilin.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalnenor.jalvilin.databinding.MoreSectionsRegularListItemBinding
import com.zalnenor.jalvilin.model.SubSectionChip

class MoreSectionsAdapter(private val context: Context, private val subSections: List<SubSectionChip>) :
    RecyclerView.Adapter<MoreSectionsAdapter.MoreSectionsViewHolder>() {

    override fun getItemCount(): Int {
        return subSections.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreSectionsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: MoreSectionsRegularListItemBinding = MoreSectionsRegularListItemBinding.inflate(inflater, parent, false)
        return MoreSectionsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MoreSectionsViewHolder, position: Int) {
        holder.bind()
    }

    /**
     * Declared inner so that bind can reach the outer adapter's subSections list.
     */
    inner class MoreSectionsViewHolder(val binding: MoreSectionsRegularListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // The index comes from adapterPosition, not from the position argument passed to
            // onBindViewHolder.
            binding.moreSectionsRegularItemName.text = subSections[adapterPosition].name
        }

    }
}
