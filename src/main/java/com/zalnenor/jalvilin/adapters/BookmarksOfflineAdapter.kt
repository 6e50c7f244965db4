/*
 * Shows a list of saved bookmarks in a RecyclerView, one row per Bookmark, and reports row taps to
 * the given BookmarksItemClick. onCreateViewHolder inflates a row binding, onBindViewHolder hands
 * the bookmark at that position to the holder, and bind fills in the image, topic, brief and
 * authors, hiding any part that is empty. The adapter only reads the list it is given and never
 * changes it.
 */
package com.zalnenor.jalvilin.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalnenor.jalvilin.databinding.NotaGuardadaListItemBinding
import com.zalnenor.jalvilin.model.Bookmark
import com.zalnenor.jalvilin.utils.DataSharedPreferencesManager
import com.zalnenor.jalvilin.utils.Utils

class BookmarksOfflineAdapter(private val context: Context, private val bookmarksOffline: List<Bookmark>, private val listener: BookmarksItemClick) :
        RecyclerView.Adapter<BookmarksOfflineAdapter.BookmarksOfflineViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarksOfflineViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = NotaGuardadaListItemBinding.inflate(inflater, parent, false)
        return BookmarksOfflineViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return bookmarksOffline.size
    }

    override fun onBindViewHolder(holder: BookmarksOfflineViewHolder, position: Int) {
        holder.bind(bookmarksOffline[position], listener)
    }

    class BookmarksOfflineViewHolder(val binding: NotaGuardadaListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bookmarkOffline: Bookmark, listener: BookmarksItemClick) {
            // Rows are recycled, so the image is cleared when there is no photo; without that a
            // row would keep the picture of the bookmark it showed before. The photo string is
            // decoded to a bitmap by base64ToBitmap.
            if (bookmarkOffline.photo.isNotEmpty()) {
                binding.imagen.setImageBitmap(DataSharedPreferencesManager.base64ToBitmap(bookmarkOffline.photo))
            } else {
                binding.imagen.setImageDrawable(null)
            }
            // Visibility is set in both branches because a recycled row keeps whatever visibility
            // its last bookmark left on it.
            if (bookmarkOffline.title.isNotEmpty()) {
                binding.tema.text = bookmarkOffline.title
                binding.tema.visibility = View.VISIBLE
            } else {
                binding.tema.visibility = View.GONE
            }
            binding.titular.text = bookmarkOffline.brief
            if (!bookmarkOffline.authors.isNullOrEmpty()) {
                binding.autor.text = Utils.parseStringList(bookmarkOffline.authors)
                binding.autor.visibility = View.VISIBLE
            } else {
                binding.autor.visibility = View.GONE
            }
            // The delete button is always hidden in this list.
            binding.delete.visibility = View.GONE
            // The listener is replaced on every bind, so a tap reports the bookmark now in the row
            // and not an earlier one.
            binding.root.setOnClickListener { listener.itemClickOffline(bookmarkOffline) }
        }
    }
}
