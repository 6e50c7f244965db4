package com.pelvelio.jalvilin.view.adapter.diff

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.views.ViewType012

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
   * A ViewType012 whose only change is its MaM gets the fixed bundle that rebinds just the MaM;
   * any other change gets no payload, so the row is bound again whole.
   */
  override fun getChangePayload(oldItem: ViewType, newItem: ViewType): Any? {
    val old012 = oldItem as? ViewType012 ?: return null
    val new012 = newItem as? ViewType012 ?: return null
    if (new012.mam == null || !old012.hasSameHeadline(new012)) return null
    val diff = Bundle()
    diff.putString(PAYLOAD_MAM, "mam")
    return diff
  }
}
