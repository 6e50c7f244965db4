/*
 * Holds the share row of a news detail list, and its bind takes the item but sets nothing on the
 * view.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvelio.jalvilin.model.ViewType113

class NewsDetailShareViewHolder(var view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: ViewType113) {

    }
}
