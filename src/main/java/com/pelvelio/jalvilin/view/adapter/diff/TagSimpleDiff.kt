/*
 * DiffUtil item callback for TagSimple that never matches two items, so every list update replaces
 * all rows instead of moving or changing them.
 */
package com.pelvelio.jalvilin.view.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.pelvelio.jalvilin.model.TagSimple

class TagSimpleDiff: DiffUtil.ItemCallback<TagSimple>() {

  override fun areItemsTheSame(oldItem: TagSimple, newItem: TagSimple): Boolean {
    return false
  }

  override fun areContentsTheSame(oldItem: TagSimple, newItem: TagSimple): Boolean {
    return false
  }
}
