/*
 * Shows saved bookmarks with a photo, an optional title and author line, and a brief. Tapping a
 * row reports the bookmark to the listener. The delete button starts a deletion through
 * BookmarkService only when the listener is a BookmarkPresenter, and it passes the holder's
 * adapter position so the presenter can locate the row.
 */
package com.zalnenor.jalvilin.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalnenor.jalvilin.api.bookmark.BookmarkPresenter
import com.zalnenor.jalvilin.api.bookmark.BookmarkService
import com.zalnenor.jalvilin.databinding.NotaGuardadaListItemBinding
import com.zalnenor.jalvilin.model.Bookmark
import com.zalnenor.jalvilin.utils.Utils
import com.bumptech.glide.Glide

/**
 * unreadOnly decides, in onBindViewHolder, which positions get bound.
 */
class BookmarksAdapter(
    private val context: Context,
    private val bookmarks: List<Bookmark>,
    private val listener: BookmarksItemClick,
    private val unreadOnly: Boolean
) :
    RecyclerView.Adapter<BookmarksAdapter.BookmarksViewHolder>() {
    class BookmarksViewHolder(val binding: NotaGuardadaListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            context: Context,
            bookmark: Bookmark,
            listener: BookmarksItemClick
        ) {
            Glide.with(context)
                .load(bookmark.photo)
                .into(binding.imagen)
            if (bookmark.title.isNotEmpty()){
                binding.tema.text = bookmark.title
                binding.tema.visibility = View.VISIBLE
            } else {
                binding.tema.visibility = View.GONE
            }
            binding.titular.text = bookmark.brief
            // Both a null list and an empty list hide the author line.
            if (bookmark.authors != null && bookmark.authors.isNotEmpty()){
                binding.autor.text = Utils.parseStringList(bookmark.authors)
                binding.autor.visibility = View.VISIBLE
            } else {
                binding.autor.visibility = View.GONE
            }
            binding.delete.setOnClickListener {
                // For any other listener type, the delete button does nothing.
                if (listener is BookmarkPresenter) {
                    val bookmarkService = BookmarkService(context, listener)
                    bookmarkService.startDeleteBookmark(
                        bookmark.url,
                        adapterPosition
                    )
                }
            }
            binding.root.setOnClickListener { listener.itemClick(bookmark) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BookmarksViewHolder {
        val binding = NotaGuardadaListItemBinding.inflate(
            LayoutInflater.from(parent.context),  parent, false)
        return BookmarksViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BookmarksViewHolder,
        position: Int
    ) {
        if (unreadOnly){
            // Read bookmarks are not bound, although they are still counted in getItemCount.
            if (!bookmarks[position].read){
                holder.bind(context, bookmarks[position], listener)
            }
        } else {
            holder.bind(context, bookmarks[position], listener)
        }

    }

    override fun getItemCount(): Int {
        return bookmarks.size
    }
}
