/*
 * Shows ProfileSectionConfig entries as RecyclerView rows, one row per entry in list order, with
 * each row's text set to the entry's header. onCreateViewHolder inflates
 * ProfileSectionsListItemBinding for each row. onBindViewHolder then passes the entry at that
 * position and the shared listener to the holder. A tap on the row hands that entry back through
 * ProfileSectionsItemClick.
 */
package com.zalnenor.jalvilin.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.databinding.ProfileSectionsListItemBinding
import com.zalnenor.jalvilin.model.ProfileSectionConfig

class ProfileSectionsAdapter(
    private val context: Context,
    private val menues: List<ProfileSectionConfig>,
    private val listener: ProfileSectionsItemClick
) : RecyclerView.Adapter<ProfileSectionsAdapter.ProfileSectionsViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileSectionsViewHolder {
        val binding =
            ProfileSectionsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileSectionsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileSectionsViewHolder, position: Int) {
        holder.bind(context, menues[position], listener)
    }

    override fun getItemCount() = menues.size

    class ProfileSectionsViewHolder(val binding: ProfileSectionsListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            context: Context,
            section: ProfileSectionConfig,
            listener: ProfileSectionsItemClick
        ) {
            binding.textoMenu.text = section.header
            // The lambda captures this bind call's section, so a recycled row always reports the
            // entry it currently shows.
            binding.root.setOnClickListener { listener.itemClick(section) }
        }
    }
}
