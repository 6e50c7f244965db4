/*
 * Lists the strings in historial in a RecyclerView, each row showing its index and the string.
 * onBindViewHolder passes only the string, and the holder reads its own adapterPosition to get the
 * index.
 */
package com.zalnenor.jalvilin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalnenor.jalvilin.databinding.HistorialNavegacionListItemBinding

class HistorialNavegacionAdapter(private val historial: List<String>) :
    RecyclerView.Adapter<HistorialNavegacionAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = HistorialNavegacionListItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return historial.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(historial[position])
    }

    /**
     * The two TextViews are read from the binding once in init, which runs before bind can be
     * called. bind then only sets their text.
     */
    class ViewHolder(viewBinding: HistorialNavegacionListItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        private val url: TextView
        private val position: TextView
        fun bind(url: String) {
            // The shown index is zero-based, so the first row reads "0".
            position.text = adapterPosition.toString()
            this.url.text = url
        }

        init {
            url = viewBinding.url
            position = viewBinding.position
        }
    }
}
