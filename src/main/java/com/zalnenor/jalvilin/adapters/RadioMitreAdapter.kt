/*
 * Lists radio MediaItems, one row per item, showing metadata text and either a play/pause button
 * or a loading spinner. Play state is read from MediaControllerSingleton's controller at bind
 * time. A row shows pause only when its adapter position equals the controller's
 * currentMediaItemIndex and the controller is playing. Loading flags are held per row in
 * loadingStates: callers set them with setLoadingState, reset them with clearAllLoadingStates, and
 * call notifyPlaybackChanged so every row rereads the controller. A button tap logs an analytics
 * event, then reports the mediaId and station name through RadioMitreItemClick.
 */
package com.zalnenor.jalvilin.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.components.mediaController.MediaControllerSingleton
import com.zalnenor.jalvilin.databinding.RadioListItemBinding
import com.zalnenor.jalvilin.helpers.AnalyticsHelper

class RadioMitreAdapter(
    private val context: Context,
    private val listOfRadios: List<MediaItem>,
    private val itemClick:RadioMitreItemClick
) : RecyclerView.Adapter<RadioMitreAdapter.ViewHolder>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RadioListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(viewBinding: RadioListItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        var root: ConstraintLayout = viewBinding.root
        var title: TextView = viewBinding.radioItemTitle
        var program: TextView = viewBinding.radioItemProgramName
        var host: TextView = viewBinding.radioItemProgramHost
        var schedule: TextView = viewBinding.radioItemProgramSchedule
        var playPauseButton: ImageView = viewBinding.playPauseButton
        var loadingSpinner: ProgressBar = viewBinding.loadingSpinner

        fun bind(radio: MediaItem, listener: RadioMitreItemClick, isPlaying: Boolean, isLoading: Boolean) {
            title.text = radio.mediaMetadata.station
            program.text = radio.mediaMetadata.title
            host.text = radio.mediaMetadata.conductor
            schedule.text = radio.mediaMetadata.subtitle

            // Manejar estado de loading
            if (isLoading) {
                // INVISIBLE keeps the button's space, so the row does not change size while the
                // spinner is shown.
                playPauseButton.visibility = View.INVISIBLE
                loadingSpinner.visibility = View.VISIBLE
            } else {
                loadingSpinner.visibility = View.GONE
                playPauseButton.visibility = View.VISIBLE
                val icon = if (isPlaying) R.drawable.baseline_pause_circle_24 else R.drawable.round_play_circle_outline_24
                playPauseButton.setImageResource(icon)
            }

            playPauseButton.setOnClickListener {
                // The event values come from the text views just filled, so they carry the item's
                // title and station.
                AnalyticsHelper.logEvent(
                    itemView.context, "select_content", mapOf(
                        "content_type" to program.text.toString(),
                        "content_category" to "daily-radio",
                        "content_list" to title.text.toString()
                    )
                )
                // toString on a null station gives the text "null".
                listener.mediaItemClick(radio.mediaId, radio.mediaMetadata.station.toString())
            }
        }
    }

    /**
     * Sized once from listOfRadios at construction, all false, so its valid indexes match the
     * adapter positions.
     */
    private val loadingStates = MutableList(listOfRadios.size) { false }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listOfRadios[position]
        // With no controller the value is -1, which matches no row. For example, a controller at
        // index 2 that is playing puts pause on row 2 only; if it is paused, every row shows play.
        val currentPosition = MediaControllerSingleton.getController()?.currentMediaItemIndex ?: -1
        val isPlaying = MediaControllerSingleton.getController()?.isPlaying ?: false
        val isCurrentlyPlaying = position == currentPosition && isPlaying
        val isCurrentlyLoading = loadingStates[position]
        holder.bind(item, itemClick, isCurrentlyPlaying, isCurrentlyLoading)
    }

    override fun getItemCount() = listOfRadios.size

    /**
     * Notifies each index one by one, so every row rebinds and rereads both the controller and
     * loadingStates.
     */
    fun notifyPlaybackChanged() {
        listOfRadios.forEachIndexed { index, item ->
            notifyItemChanged(index)
        }
    }
    
    fun setLoadingState(index: Int, isLoading: Boolean) {
        // Out-of-range indexes, such as -1 or the list size, are ignored without any notification.
        if (index >= 0 && index < loadingStates.size) {
            loadingStates[index] = isLoading
            notifyItemChanged(index)
        }
    }
    
    fun clearAllLoadingStates() {
        loadingStates.fill(false)
        // A full refresh, because every row's flag may have changed.
        notifyDataSetChanged()
    }
}
