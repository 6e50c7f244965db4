/*
 * Fills an author row in news detail with a photo, a name, and email and Twitter buttons that show
 * only when the author has them. bind must run the email and Twitter steps before the divider
 * step, because the divider reads the visibility those steps just set. Each step first hides its
 * view, so a reused row drops what the previous author had.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.views.Author
import com.pelvelio.jalvilin.utils.loadCircleWithBorderImage
import com.pelvelio.jalvilin.utils.setScaledTextSize
import com.pelvelio.jalvilin.utils.showUrl
import org.jetbrains.anko.email

class NewsDetailAuthorViewHolder(var view: View) : RecyclerView.ViewHolder(view) {

  fun bind(author: Author) {
    // A null or empty image URL hides the photo; otherwise the photo is shown again, since a
    // recycled row may have hidden it, and is loaded as a bordered circle with a placeholder.
    if (author.imageUrl.isNullOrEmpty()) {
      itemView.findViewById<ImageView>(R.id.authorImageView).visibility = View.GONE
    } else {
      itemView.findViewById<ImageView>(R.id.authorImageView).visibility = View.VISIBLE
      itemView.findViewById<ImageView>(R.id.authorImageView)
        .loadCircleWithBorderImage(author.imageUrl, R.drawable.ic_author_placeholder)
    }
    itemView.findViewById<TextView>(R.id.authorTextView).text = author.name
    itemView.findViewById<TextView>(R.id.authorTextView)
      .setScaledTextSize(R.dimen.news_detail_author_name_text_size)
    loadEmail(author)
    loadTwitter(author)
    updateDividerVisibility()
  }

  private fun loadEmail(author: Author) {
    itemView.findViewById<ImageView>(R.id.emailImageView).visibility = View.GONE
    val authorEmail = author.email ?: return
    itemView.findViewById<ImageView>(R.id.emailImageView).visibility = View.VISIBLE
    itemView.findViewById<ImageView>(R.id.emailImageView).setOnClickListener {
      itemView.context.email(authorEmail)
    }
  }

  private fun loadTwitter(author: Author) {
    itemView.findViewById<ImageView>(R.id.twitterImageView).visibility = View.GONE
    val authorTwitter = author.twitter ?: return
    itemView.findViewById<ImageView>(R.id.twitterImageView).visibility = View.VISIBLE
    itemView.findViewById<ImageView>(R.id.twitterImageView).setOnClickListener {
      itemView.context.showUrl("https://twitter.com/$authorTwitter")
    }
  }

  private fun updateDividerVisibility() {
    itemView.findViewById<View>(R.id.emailDivider).visibility =
      if ((itemView.findViewById<ImageView>(R.id.twitterImageView).visibility == View.VISIBLE)
        && (itemView.findViewById<ImageView>(R.id.emailImageView).visibility == View.VISIBLE)) {
        View.VISIBLE
      } else {
        View.GONE
      }
  }
}
