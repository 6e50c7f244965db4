/*
 * DiffUtil item callback for TagsResponse that matches nothing.
 */
package com.pelvelio.jalvilin.view.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.pelvelio.jalvilin.network.response.TagsResponse

class TagResponseDiff: DiffUtil.ItemCallback<TagsResponse>() {

  /**
   * Returning false makes each update treat every old row as removed and every new row as
   * inserted.
   */
  override fun areItemsTheSame(oldItem: TagsResponse, newItem: TagsResponse): Boolean {
    return false
  }

  override fun areContentsTheSame(oldItem: TagsResponse, newItem: TagsResponse): Boolean {
    return false
  }
}
