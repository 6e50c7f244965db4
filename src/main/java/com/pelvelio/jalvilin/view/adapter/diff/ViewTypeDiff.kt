package com.pelvelio.jalvilin.view.adapter.diff

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.pelvelio.jalvilin.model.ViewType

class ViewTypeDiff : DiffUtil.ItemCallback<ViewType>() {

  companion object{
    const val PAYLOAD_MAM = "payload_mam"
  }

  /**
   * Identity and content rules live in ViewType itself.
   */
  override fun areItemsTheSame(oldItem: ViewType, newItem: ViewType): Boolean {
    return oldItem.areItemsTheSame(newItem)
  }

  override fun areContentsTheSame(oldItem: ViewType, newItem: ViewType): Boolean {
    return oldItem.areContentsTheSame(newItem)
  }

  /**
   * Every changed pair gets the same fixed bundle, so binders learn only that something changed,
   * not what.
   */
  override fun getChangePayload(oldItem: ViewType, newItem: ViewType): Any? {
    val diff = Bundle()
    diff.putString(PAYLOAD_MAM, "mam")
    return diff
  }
}
