/*
 * Shows a scrolling list of content rows, using an image layout with a scroll-driven parallax
 * effect, or a video layout that plays through one player obtained from VideoPlayer.getExoPlayer.
 * The init block flattens every CustomContent into the valid items, then records which item
 * positions hold a video and the matching URIs. When a video row is attached, the shared player is
 * bound to that row's view, the playlist is loaded if it is empty, and the player seeks to that
 * row's entry and plays. One progress listener and one progress loop run at a time, kept in
 * playerListener and progressHandler. setupVideoPlayer must run before prepare so the row's
 * listener sees STATE_READY.
 */
package com.zalnenor.jalvilin.adapters

import android.animation.FloatEvaluator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.OneShotPreDrawListener
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.databinding.DiscoveryListItemBinding
import com.zalnenor.jalvilin.databinding.DiscoveryListItemVideoBinding
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.interfaces.DiscoveryItemClick
import com.zalnenor.jalvilin.model.CustomContent
import com.zalnenor.jalvilin.model.CustomContentItem
import com.zalnenor.jalvilin.videoPlayer.VideoPlayer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.button.MaterialButton
import kotlin.math.abs

/**
 * isMediaControllerVisible only sets the bottom margin of image rows, and
 * updateMediaControllerVisibility can change it later.
 */
class DiscoveryAdapter(
    val context: Context,
    private val discoveryContentList: List<CustomContent>,
    private val itemClick: DiscoveryItemClick,
    private var isMediaControllerVisible: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each parallax factor is multiplied by itemView.height in applyParallax. The alpha pairs are
     * the evaluate endpoints at |offset| 0 and 1. The image scrim goes from 0 to 0.5 as a row
     * scrolls away, and the title and author go from 1 to 0.
     */
    companion object {
        private const val TITLE_UP_PARALLAX_FACTOR = 0.35f
        private const val TITLE_DOWN_PARALLAX_FACTOR = 0.4f
        private const val AUTHOR_UP_PARALLAX_FACTOR = 0.25f
        private const val AUTHOR_DOWN_PARALLAX_FACTOR = 1f
        private const val IMAGE_PARALLAX_FACTOR = 5f / 9f

        private const val IMAGE_MIN_ALPHA = 0.5f
        private const val IMAGE_MAX_ALPHA = 0.0f
        private const val TEXT_MIN_ALPHA = 0f
        private const val TEXT_MAX_ALPHA = 1f
    }

    /**
     * Both view-type values come from getItemViewType and are matched again in onCreateViewHolder
     * and onBindViewHolder.
     */
    private var typeImage = 0
    private val typeVideo = 1
    private var items: List<CustomContentItem> = emptyList()
    /**
     * videoUris follows the order of videoItemsIndices, so playlist entry i plays
     * items[videoItemsIndices[i]].
     */
    private val videoUris: List<Uri>
    private val videoItemsIndices: List<Int>
    /**
     * Holds the video row attached most recently. onViewDetachedFromWindow stops the player only
     * when the row leaving is this one.
     */
    private var activeVideoHolder: RecyclerView.ViewHolder? = null
    /**
     * Runs on the main thread and is shared by every video row. setupVideoPlayer clears every
     * pending callback on it.
     */
    private val progressHandler = Handler(Looper.getMainLooper())
    /**
     * The one listener currently registered on the shared player. Keeping it lets the next
     * setupVideoPlayer call remove it.
     */
    private var playerListener: Player.Listener? = null

    init {
        // Example: two CustomContent objects with 3 and 2 items, one of them invalid, give 4
        // items. Adapter positions index into this list, not into discoveryContentList.
        items = discoveryContentList.flatMap { it.items }.filter { it.isValidSafe() }

        // Example: if the items at 1 and 3 have a non-blank video after trimming, this gives [1,
        // 3]. A video string of only spaces counts as no video.
        videoItemsIndices = items.mapIndexedNotNull { index, item ->
            val videoStr = item.video?.trim()
            if (!videoStr.isNullOrEmpty()) index else null
        }

        videoUris = videoItemsIndices.map { index ->
            Uri.parse(items[index].video?.trim() ?: "")
        }

        // RecyclerView holds back restoring a saved scroll position until the adapter reports at
        // least one item.
        setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
    }


    /**
     * A position outside items gives a null item, which falls through to the image type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items.getOrNull(position)
        return if (!item?.video?.trim().isNullOrEmpty()) {
            typeVideo
        } else {
            typeImage
        }
    }

    /**
     * An item is kept only if it has a non-blank title and url, plus either an image or a
     * non-blank video. An image can come from image or from the first entry of images. Any
     * exception while reading the fields drops the item.
     */
    private fun CustomContentItem.isValidSafe(): Boolean =
        runCatching {
            val hasTitle = title.isNotBlank()
            val hasUrl = url.isNotBlank()
            val hasImage = image.isNotBlank() || images.firstOrNull()?.url?.isNotBlank() == true
            val videoStr = video?.trim()
            val hasVideo = !videoStr.isNullOrEmpty() && videoStr.isNotBlank()
            hasTitle && hasUrl && (hasImage || hasVideo)
        }.getOrElse { false }

    /**
     * Attaching a video row moves the shared player into that row's PlayerView.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        Log.d("View attached", "OK")
        if (holder is DiscoveryViewHolderVideo) {
            // The placeholder frame shows again on every attach, and the listener's
            // onIsPlayingChanged hides it once playback starts.
            holder.itemView.findViewById<ImageView>(R.id.videoPlaceHolder).visibility =
                View.VISIBLE
            val videoPlayer =
                holder.itemView.findViewById<PlayerView>(R.id.descubrirVideo)
            videoPlayer.player = VideoPlayer.getExoPlayer(context)
            activeVideoHolder = holder
            val slider = holder.itemView.findViewById<SeekBar>(R.id.slider)
            val videoPlaceHolder =
                holder.itemView.findViewById<ImageView>(R.id.videoPlaceHolder)
            // The listener is registered here, before prepare below, so the STATE_READY callback
            // that starts the slider loop is not missed.
            setupVideoPlayer(slider, videoPlaceHolder)
            videoPlayer.setKeepContentOnPlayerReset(true)

            // bindingAdapterPosition can be NO_POSITION (-1). indexOf then returns -1 and the seek
            // is skipped.
            val currentPosition =
                holder.bindingAdapterPosition
            val videoIndex =
                videoItemsIndices.indexOf(currentPosition)

            if (videoIndex >= 0) {
                if (VideoPlayer.getExoPlayer(context).mediaItemCount == 0) {
                    addMediaItems()
                }

                if ((videoIndex) < VideoPlayer.getExoPlayer(context).mediaItemCount) {
                    // Moves to that playlist entry, 1 ms into it.
                    VideoPlayer.getExoPlayer(context).seekTo(videoIndex, 1)
                }
            }
            // Prepare and play run only when the player offers COMMAND_PREPARE, and the pause icon
            // is set to match.
            if (VideoPlayer.getExoPlayer(context).availableCommands.contains(Player.COMMAND_PREPARE)) {
                VideoPlayer.getExoPlayer(context).prepare()
                VideoPlayer.getExoPlayer(context).play()
                val videoPause = holder.itemView.findViewById<MaterialButton>(R.id.videoPause)
                videoPause.icon =
                    AppCompatResources.getDrawable(context, R.drawable.round_pause_24)
            }
        }
    }

    /**
     * Detaching unbinds the view from the shared player. Playback stops only if this row is the
     * active one and is playing, so a row leaving the screen does not stop a row that became
     * active after it.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Log.d("View dettached", "OK")

        if (holder is DiscoveryViewHolderVideo) {
            val videoPlayer = holder.itemView.findViewById<PlayerView>(R.id.descubrirVideo)
            videoPlayer.player = null
            if (activeVideoHolder === holder && VideoPlayer.getExoPlayer(context).isPlaying) {
                VideoPlayer.getExoPlayer(context).stop()
            }
        }
    }

    /**
     * Sets up the slider and placeholder of one video row so they follow the shared player.
     */
    fun setupVideoPlayer(slider: SeekBar, videoPlaceHolder: ImageView) {
        if (VideoPlayer.getExoPlayer(context).mediaItemCount == 0) {
            addMediaItems()
        }
        Log.d(
            "DURATION",
            VideoPlayer.getExoPlayer(context).duration.toString()
        )

        val handler = progressHandler
        // Passing null removes every pending runnable on the handler, so the progress loop of a
        // previous row stops before a new one can start.
        handler.removeCallbacksAndMessages(null)
        // Removes the previous row's listener so that it no longer updates that row's slider or
        // placeholder.
        playerListener?.let { VideoPlayer.getExoPlayer(context).removeListener(it) }
        val updatePositionRunnable = object : Runnable {
            override fun run() {
                // A row that has left the window ends the loop; the next attached row starts its
                // own when its player is ready.
                if (!slider.isAttachedToWindow) return
                if (VideoPlayer.getExoPlayer(context).isPlaying) {
                    val currentPosition =
                        VideoPlayer.getExoPlayer(context).currentPosition
                    // Progress and max are both in milliseconds. Example: 12,345 ms into a 60,000
                    // ms clip puts the thumb about one fifth along.
                    slider.progress = currentPosition.toInt()
                }
                // Reschedules itself while its row is attached. The slider only moves while the
                // player is playing.
                handler.postDelayed(this, 500) // Actualiza cada 500ms
            }
        }

        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // The row's placeholder is hidden the first time playback starts.
                if (isPlaying && videoPlaceHolder.visibility == View.VISIBLE) {
                    videoPlaceHolder.visibility = View.GONE
                }
            }

            // Duration can be negative before it is known, so max is set only for a positive
            // value.
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                val duration =
                    VideoPlayer.getExoPlayer(context).duration
                if (duration > 0) {
                    slider.max = duration.toInt()
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    // Every STATE_READY resets max and restarts the loop. Removing the runnable
                    // first means repeated READY events do not start a second loop.
                    Player.STATE_READY -> {
                        val duration =
                            VideoPlayer.getExoPlayer(context).duration
                        slider.max = duration.toInt()
                        handler.removeCallbacks(updatePositionRunnable)
                        handler.post(updatePositionRunnable) // Inicia la actualización del progreso
                    }
                }
            }
        }
        playerListener = listener
        VideoPlayer.getExoPlayer(context).addListener(listener)
    }

    /**
     * Rebuilds the playlist from videoUris. It removes entries from index 0 until none remain,
     * then adds the URIs, so that playlist index i matches index i of videoItemsIndices.
     */
    fun addMediaItems() {
        val exoPlayer =
            VideoPlayer.getExoPlayer(context)

        while (exoPlayer.mediaItemCount > 0) {
            exoPlayer.removeMediaItem(0)
        }

        videoUris.forEach { videoUri ->
            val mediaItem = MediaItem.fromUri(videoUri)
            exoPlayer.addMediaItem(mediaItem)
        }


        // playWhenReady starts playback as soon as the player is prepared. REPEAT_MODE_ALL moves
        // to the next video at the end of each one and goes back to the first after the last.
        exoPlayer.playWhenReady = true
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL

    }

    /**
     * Any view type other than the two known values throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            typeImage -> {
                val binding = DiscoveryListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DiscoveryViewHolder(binding)
            }

            typeVideo -> {
                val binding = DiscoveryListItemVideoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DiscoveryViewHolderVideo(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The cast follows itemViewType, which onCreateViewHolder used to pick the holder class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            typeImage -> (holder as DiscoveryViewHolder).bind(
                position,
                itemClick,
                isMediaControllerVisible
            )

            typeVideo -> (holder as DiscoveryViewHolderVideo).bind(
                position,
                itemClick,
                isMediaControllerVisible
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Rebinds every row so the new bottom margin is applied. It does nothing when the value has
     * not changed.
     */
    fun updateMediaControllerVisibility(visible: Boolean) {
        if (visible != isMediaControllerVisible) {
            isMediaControllerVisible = visible
            notifyDataSetChanged()
        }
    }

    inner class DiscoveryViewHolder( private val binding: DiscoveryListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The offset is clamped to [-1, 1] and applied at once.
         */
        var parallaxOffset: Float = 0f
            set(value) {
                field = value.coerceIn(-1f, 1f)
                applyParallax(field)
            }

        private val linearToSlowInterpolator = LinearOutSlowInInterpolator()
        private val linearEvaluator = FloatEvaluator()
        /**
         * Example with height 900 and offset -0.5: parallaxSize is -450 and imageOffset is -250,
         * so the image moves down 250. The scrim alpha becomes 0.25 and the text alpha 0.5.
         */
        private fun applyParallax(offset: Float) {
            val sign = (if (offset < 0) -1 else 1).toFloat()
            val parallaxSize = sign * abs(offset) * itemView.height
            val imageOffset = parallaxSize * IMAGE_PARALLAX_FACTOR
            binding.newsTemplate4Image.translationY = -imageOffset
            binding.newsTemplate4ImageScrim.alpha = linearEvaluator.evaluate(
                abs(offset), IMAGE_MAX_ALPHA, IMAGE_MIN_ALPHA
            )
            binding.newsTemplate4Title.alpha = linearEvaluator.evaluate(
                abs(offset), TEXT_MAX_ALPHA, TEXT_MIN_ALPHA
            )
            binding.newsTemplate4AuthorName.alpha = linearEvaluator.evaluate(
                abs(offset), TEXT_MAX_ALPHA, TEXT_MIN_ALPHA
            )
            // A negative offset moves the title and author up. At offset -1 the interpolation is
            // 1, so with height 900 the title moves -315 and the author -225.
            if (sign == -1f) {
                val titleInterpolation = -linearToSlowInterpolator.getInterpolation(
                    abs(offset)
                )
                binding.newsTemplate4Title.translationY =
                    itemView.height * titleInterpolation * TITLE_UP_PARALLAX_FACTOR
                binding.newsTemplate4AuthorName.translationY =
                    itemView.height * titleInterpolation * AUTHOR_UP_PARALLAX_FACTOR
            } else {
                // A positive offset uses the mirrored curve. At offset 1, ip is 1, so with height
                // 900 the title moves 360 and the author 900. At offset 0, ip is 0.
                val ip = 1 - linearToSlowInterpolator.getInterpolation(
                    1f - abs(offset)
                )
                binding.newsTemplate4Title.translationY =
                    itemView.height * ip * TITLE_DOWN_PARALLAX_FACTOR
                binding.newsTemplate4AuthorName.translationY =
                    itemView.height * ip * AUTHOR_DOWN_PARALLAX_FACTOR
            }
        }

        /**
         * Positions outside items are ignored, and the row keeps whatever it showed before.
         */
        fun bind(position: Int, itemClick: DiscoveryItemClick, isMediaControllerVisible: Boolean) {
            // Seguridad en binding
            if (position < 0 || position >= items.size) return

            val discoveryItem = items[position]

            val newsTemplate4ConstraintLayout = binding.clContainerTitleAndAuthor
            val layoutParams = newsTemplate4ConstraintLayout.layoutParams as ViewGroup.MarginLayoutParams

            // The bottom margin makes room for the media controller when it is visible.
            val marginBottom = if (isMediaControllerVisible) {
                context.resources.getDimensionPixelSize(R.dimen.discovery_margin_bottom_with_media_controller)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.discovery_margin_bottom_default)
            }
            layoutParams.bottomMargin = marginBottom

            // Manejo de nulls
            val imageUrl = runCatching { discoveryItem.image.ifEmpty { discoveryItem.images.firstOrNull()?.url ?: "" } }.getOrElse { "" }
            val title = runCatching { discoveryItem.title }.getOrElse { "" }.ifBlank { "" }
            val authorName = runCatching { discoveryItem.author.name }.getOrElse { "" }.trim()
            val url = runCatching { discoveryItem.url }.getOrNull()

            // The cache signature is keyed by the URL. RGB_565 uses two bytes per pixel. RESOURCE
            // caches the decoded and transformed image on disk.
            val requestOptions = RequestOptions()
                .signature(ObjectKey(imageUrl))
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

            Glide.with(context)
                .load(imageUrl)
                .apply(requestOptions)
                .error(R.drawable.ic_round_cloud_off_big)
                .into(binding.newsTemplate4Image)

            val newsTemplate4Image = binding.newsTemplate4Image
            // Runs once before the next draw, when the parent and image heights are known.
            // Example: parent 1000 and image 800 give (1000 - 200 × 4/9 / 2) / 800 ≈ 1.194, so the
            // image overfills enough to cover the parallax shift.
            OneShotPreDrawListener.add(newsTemplate4Image) {
                val parentHeight = ((itemView.parent as? View)?.height ?: 0).toFloat()
                val imageHeight = newsTemplate4Image.height.toFloat()
                val scale = (parentHeight - (parentHeight - imageHeight) * (1f - IMAGE_PARALLAX_FACTOR) / 2) / imageHeight
                newsTemplate4Image.scaleX = scale
                newsTemplate4Image.scaleY = scale
            }

            binding.newsTemplate4Title.text = title
            binding.newsTemplate4AuthorName.text = authorName

            // No crashear si la URL es null
            if (!url.isNullOrBlank()) {
                itemView.setOnClickListener {
                    // A click reads the item at the row's current position rather than the bound
                    // position, and ignores rows no longer in the adapter.
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    AnalyticsHelper.logEvent(
                        context,
                        "select_content",
                        mapOf(
                            "content_type" to items[bindingAdapterPosition].title,
                            "content_category" to "jalvilin-descubrir",
                            "content_list" to items[bindingAdapterPosition].id
                        )
                    )
                    HapticHelper.vibrate(context)
                    itemClick.onDiscoveryItemClick(items[bindingAdapterPosition].url)
                }
        }
    }
    }

    /**
     * Holds the controls of one video row. Every control drives the shared player, not a player of
     * its own.
     */
    inner class DiscoveryViewHolderVideo(val binding: DiscoveryListItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            position: Int,
            itemClick: DiscoveryItemClick,
            isMediaControllerVisible: Boolean
        ) {
            // Seguridad en binding
            if (position < 0 || position >= items.size) return
            val discoveryItem = items[position]
            val url = runCatching { discoveryItem.url }.getOrNull()
            val videoUrl = discoveryItem.video?.trim()
            // Rows without a url or a video keep their previous images and listeners.
            if (url.isNullOrBlank() || videoUrl.isNullOrEmpty()) return
            // Glide's frame time is in microseconds, so the placeholder is the frame at one
            // second.
            val requestOptions = RequestOptions()
                .frame(1000 * 1000)

            Glide.with(context)
                .asBitmap()
                .load(videoUrl)
                .apply(requestOptions)
                .into(binding.videoPlaceHolder)

            // Records whether the video was playing when the drag began, so playback resumes only
            // if it had been playing.
            var wasPlayingOnDragStart = false
            binding.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                }

                // Pausing during the drag also halts the progress loop's updates, since it moves
                // the thumb only while the player is playing, so the thumb stays under the finger.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    wasPlayingOnDragStart = VideoPlayer.getExoPlayer(context).isPlaying

                    VideoPlayer.getExoPlayer(context).pause()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    seekBar?.let {
                        // Seeks within the current playlist entry to the slider value in
                        // milliseconds.
                        VideoPlayer.getExoPlayer(context).seekTo(it.progress.toLong())

                        if (wasPlayingOnDragStart) {
                            VideoPlayer.getExoPlayer(context).play()
                        } else {
                            VideoPlayer.getExoPlayer(context).pause()
                        }
                    }
                }
            })

            // Toggles playback, sets the button icon to the action now available, and shows the
            // overlay animation.
            binding.videoPause.setOnClickListener {
                HapticHelper.vibrate(context)
                val icon: Drawable? = if (VideoPlayer.getExoPlayer(context).isPlaying) {
                    VideoPlayer.getExoPlayer(context).pause()
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.round_play_arrow_24
                    )
                } else {
                    VideoPlayer.getExoPlayer(context).play()
                    AppCompatResources.getDrawable(context, R.drawable.round_pause_24)
                }
                binding.videoPause.icon = icon
                playAnim()
            }

            // Any volume other than exactly 0 counts as unmuted, so a tap sets it to 0.
            binding.videoMute.setOnClickListener {
                HapticHelper.vibrate(context)
                if (VideoPlayer.getExoPlayer(context).volume == 0f) {
                    VideoPlayer.getExoPlayer(context).volume = 1f
                    binding.videoMute.icon =
                        AppCompatResources.getDrawable(context, R.drawable.round_volume_up_24)
                } else {
                    VideoPlayer.getExoPlayer(context).volume = 0f
                    binding.videoMute.icon =
                        AppCompatResources.getDrawable(context, R.drawable.round_volume_off_24)
                }
            }

            // Pauses playback and opens the system chooser to share the item's url as plain text.
            binding.videoShare.setOnClickListener {
                HapticHelper.vibrate(context)
                VideoPlayer.getExoPlayer(context).pause()
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, url)
                }
                val shareIntent = Intent.createChooser(sendIntent, null)
                context.startActivity(shareIntent)
            }

            // Tapping the row logs the selection and then toggles playback, the same way the pause
            // button does.
            itemView.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                AnalyticsHelper.logEvent(
                    context,
                    "select_content",
                    mapOf(
                        "content_type" to items[this.bindingAdapterPosition].title,
                        "content_category" to "jalvilin-descubrir",
                        "content_list" to items[this.bindingAdapterPosition].id
                    )
                )
                HapticHelper.vibrate(context)
                val icon: Drawable? = if (VideoPlayer.getExoPlayer(context).isPlaying) {
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.round_play_arrow_24
                    )
                        .also {
                            VideoPlayer.getExoPlayer(context).pause()
                        }
                } else {
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.round_pause_24
                    )
                        .also {
                            VideoPlayer.getExoPlayer(context)
                                .play()
                        }
                }
                binding.videoPause.icon = icon
                playAnim()
            }
        }

        /**
         * Runs after the toggle, so a player that is now playing shows video_play_anim. The
         * overlay is shown, animated, and hidden again when the animation ends.
         */
        fun playAnim() {
            val icon = if (VideoPlayer.getExoPlayer(context)
                    .isPlaying
            ) R.drawable.video_play_anim else R.drawable.video_pause_anim
            val animatedVectorDrawableCompat =
                AnimatedVectorDrawableCompat.create(context, icon)
            binding.playPauseAnim.setImageDrawable(animatedVectorDrawableCompat)
            val animation = binding.playPauseAnim.drawable as? AnimatedVectorDrawableCompat
            animation?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable) {
                    super.onAnimationEnd(drawable)
                    binding.playPauseAnim.visibility = View.GONE
                }
            })
            binding.playPauseAnim.visibility = View.VISIBLE
            animation?.start()
        }
    }
}
