/*
 * Shows a scrolling list of benefit cards, each with either a looping video or a still image and a
 * link button. bind picks the media type from the URL, colours the button, animates its bottom
 * margin to the bottom-bar state, and for videos builds a paused player and samples a frame to
 * tint the background. The host calls playVisibleItem after scrolling, updateBarsState when the
 * bars change, and releaseAllPlayers when the list goes away. currentHolder and boundHolders are
 * adapter state that holders also update during bind.
 */
package com.zalnenor.jalvilin.adapters

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.model.Benefit365Item
import com.zalnenor.jalvilin.viewModel.BottomBarsState
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Each bound holder gets its own ExoPlayer when its urlResource ends in ".mp4"; other items show a
 * still image. The adapter plays or pauses only the holder kept in currentHolder, and releases
 * every bound holder's player.
 */
class Benefits365Adapter(
    private val context: Context,
    private val items: List<Benefit365Item>,
    private var bottomBarsState: BottomBarsState
) : RecyclerView.Adapter<Benefits365Adapter.BenefitViewHolder>() {

    private var currentHolder: BenefitViewHolder? = null // para que el video actual se pause

    /**
     * Holders that have been bound and not yet recycled, so releaseAllPlayers can reach every live
     * player; a rebound holder is stored once because the set compares holders by identity.
     */
    private val boundHolders = mutableSetOf<BenefitViewHolder>()

    /**
     * Inner class so bind can read the adapter's context and bottomBarsState, and reset
     * currentHolder.
     */
    inner class BenefitViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        // Elementos en común
        val root: ConstraintLayout = view.findViewById(R.id.root_benefits365_item)
        val playerView: PlayerView = view.findViewById(R.id.playerView_benefits365_item)
        val imageView: ImageView = view.findViewById(R.id.imageView_benefits365_item)
        val progressBar: ProgressBar = view.findViewById(R.id.progressBar_benefits365_item)
        private val button: Button = view.findViewById(R.id.button_benefits365_item)

        // Last item bound here; the palette callback compares against it to drop results that
        // belong to an earlier item.
        private var item: Benefit365Item? = null
        // Null for image items and after releasePlayer, which makes playVideo and pauseVideo
        // no-ops.
        private var player: ExoPlayer? = null
        // Pending frame load for the video background, kept so the next bind can cancel it.
        private var frameTarget: CustomTarget<Bitmap>? = null

        fun bind(item: Benefit365Item) {
            this.item = item

            // The match is case-sensitive on the exact suffix, so "clip.mp4" takes the video path
            // and "clip.MP4" takes the image path.
            val isGif = item.urlResource.endsWith(".mp4")
            // Según el tipo de recurso, se muestra el video o la imagen
            imageView.visibility = if (isGif) View.GONE else View.VISIBLE
            playerView.visibility = if (isGif) View.VISIBLE else View.GONE
            progressBar.visibility = if (isGif) View.VISIBLE else View.GONE

            // — Aplicar texto y colores al botón
            button.text = item.buttonText
            // Blank or unparseable colours fall back to the given colour resources; see
            // safeParseColor.
            button.setTextColor( safeParseColor(context, item.buttonTextColor, R.color.white))
            button.setBackgroundColor( safeParseColor(context, item.buttonColor, R.color.main))
            // ——————————

            button.setOnClickListener {
                // The logEvent call runs inside the same try block, so if it throws, the link is
                // not opened and the toast is shown instead.
                val link = item.urlLink
                try {
                    AnalyticsHelper.logEvent(
                        context,
                        "select_content",
                        mapOf(
                            "content_type" to button.text.toString(),
                            "content_category" to "jalvilin-Beneficios 365",
                            "content_list" to item.urlLink
                        )
                    )
                    // startActivity throws when no app can handle the URI, which lands in the
                    // catch and shows the toast.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(context, "No se pudo abrir el enlace", Toast.LENGTH_SHORT).show()
                }
            }

            // El botón se mueve según el estado de las barras inferiores
            val margin = when (bottomBarsState) {
                // Each bar state maps to its own dimension, so the button clears whichever bars
                // are showing.
                BottomBarsState.BarsGone -> context.resources.getDimensionPixelSize(R.dimen.benefits365_margin_both_gone)
                BottomBarsState.BottomNavVisible -> context.resources.getDimensionPixelSize(R.dimen.benefits365_margin_bottom_nav_visible)
                BottomBarsState.BottomAndMediaNavVisible -> context.resources.getDimensionPixelSize(R.dimen.benefits365_margin_media_controller_visible)
            }
            // Animates from the button's current margin, which on a reused holder is the margin
            // left by its previous bind.
            animateMarginBottom(button, margin)
            // ——————————

            releasePlayer()
            // Cancels a frame load started by an earlier bind so its callback cannot tint this
            // holder after it has been reused.
            frameTarget?.let { Glide.with(context).clear(it) }
            frameTarget = null
            // Without this, playVisibleItem would see this holder as already current and would not
            // start the newly built, paused player.
            if (currentHolder === this) currentHolder = null

            if (isGif) {
                // A new player is built on every bind; the previous one was released just above.
                val exoPlayer = ExoPlayer.Builder(context).build()
                playerView.player = exoPlayer

                val mediaItem = MediaItem.fromUri(item.urlResource)
                exoPlayer.setMediaItem(mediaItem)

                exoPlayer.repeatMode = Player.REPEAT_MODE_ALL // el video se repite en bucle
                // prepare starts buffering, and playWhenReady stays false until playVisibleItem
                // picks this holder.
                exoPlayer.prepare()
                exoPlayer.playWhenReady = false

                // The spinner is only hidden here, on the first transition to playing; pausing
                // never shows it again.
                exoPlayer.addListener(object : Player.Listener {
                    // al empezar a reproducir se oculta el spinner
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        if (isPlaying){
                            progressBar.visibility = View.GONE
                        }
                    }
                })
                this.player = exoPlayer

                // Se toma un cuadro del video para calcular el color de fondo
                frameTarget = Glide.with(context)
                    .asBitmap()
                    .load(item.urlResource)
                    .frame(1000000)
                    .into(object : CustomTarget<Bitmap>() {
                        // Receives a frame taken about one second into the video and extracts a
                        // palette from it asynchronously.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            Palette.from(resource).generate { palette ->
                                if (this@BenefitViewHolder.item !== item) return@generate
                                // getDominantColor returns the given default when there is no
                                // dominant swatch, so dominant is null only when palette itself is
                                // null.
                                val dominant = palette?.getDominantColor(0xFFEEEEEE.toInt())
                                if (dominant != null) {
                                    // The player view and the card root get the same colour, so
                                    // the video blends into the card.
                                    playerView.setBackgroundColor(dominant)
                                    root.setBackgroundColor(dominant)
                                } else {
                                    playerView.setBackgroundColor(0xFFE0E0E0.toInt())
                                    root.setBackgroundColor(0xFFE0E0E0.toInt())
                                }
                            }
                        }
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            // A fixed grey is used when the frame cannot be decoded.
                            playerView.setBackgroundColor(0xFFDDDDDD.toInt())
                            root.setBackgroundColor(0xFFDDDDDD.toInt())
                        }
                        override fun onLoadCleared(placeholder: Drawable?) {
                            // No action required
                        }
                    })

            } else {
                // The image branch also shows the spinner until Glide delivers the bitmap or
                // fails.
                progressBar.visibility = View.VISIBLE
                Glide.with(context)
                    .asBitmap()
                    .load(item.urlResource)
                    .into(object : BitmapImageViewTarget(imageView) {
                        override fun setResource(resource: Bitmap?) {
                            super.setResource(resource)
                            // The spinner is hidden whenever a resource is set, before the palette
                            // step.
                            progressBar.visibility = View.GONE

                            resource?.let { bitmap ->
                                Palette.from(bitmap).generate { palette ->
                                    val dominant = palette?.getDominantColor(0xFFCCCCCC.toInt())
                                    dominant?.let { color ->
                                        // el color dominante no se usa; el fondo queda blanco
                                        imageView.setBackgroundColor(0xFFFFFFFF.toInt())
                                        root.setBackgroundColor(0xFFFFFFFF.toInt())
                                    }
                                }
                            }
                        }

                        // On failure the spinner is hidden but no background colour is applied.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            progressBar.visibility = View.GONE
                        }
                    })
            }
            // permite recuperar el holder desde la vista en playVisibleItem
            view.tag = this
        }
        // ——————————
        // — ANIMATOR
        private fun animateMarginBottom(
            view: View,
            toMargin: Int,
            duration: Long = 250L
        ) {
            // The button's layout params must be MarginLayoutParams, otherwise this cast throws.
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            // Obtenemos el margen actual, no un valor fijo
            val fromMargin = lp.bottomMargin
            // Si el margen actual ya es el target, no hacemos nada
            if (fromMargin == toMargin) return

            // For example, going from 0 to 56 px steps the margin through the intermediate values
            // over 250 ms.
            val animator = ValueAnimator.ofInt(fromMargin, toMargin).apply {
                this.duration = duration
                addUpdateListener { anim ->
                    val value = anim.animatedValue as Int
                    lp.bottomMargin = value
                    // Reassigning layoutParams requests a new layout; changing lp.bottomMargin
                    // alone would not move the button.
                    view.layoutParams = lp
                }
            }

            animator.start()
        }
        // — PLAYING
        fun playVideo() {
            player?.playWhenReady = true
            // If the player was already playing, onIsPlayingChanged will not fire again, so the
            // spinner is hidden here.
            if (player?.isPlaying == true) {
                progressBar.visibility = View.GONE
            }
        }
        fun pauseVideo() {
            player?.playWhenReady = false
        }
        // Can be called repeatedly: bind, onViewRecycled and releaseAllPlayers may each call it on
        // the same holder.
        fun releasePlayer() {
            player?.release()
            player = null
        }
        // Accepts strings that Color.parseColor understands, such as "#FF0000" giving 0xFFFF0000,
        // and resolves the resource colour for null, blank or malformed input.
        private fun safeParseColor(ctx: Context, colorString: String?, defaultColor: Int): Int {
            return try {
                if (colorString.isNullOrBlank()) {
                    val fallback = ResourcesCompat.getColor(ctx.resources, defaultColor, ctx.theme)
                    Log.w("Benefits365Adapter", "Color null/blanco. Usando default de recursos: $defaultColor -> $fallback")
                    fallback
                } else {
                    val parsed = Color.parseColor(colorString)
                    Log.d("Benefits365Adapter", "Color OK: '$colorString' -> $parsed")
                    parsed
                }
            } catch (e: IllegalArgumentException) {
                Log.e("Benefits365Adapter", "Color inválido: '$colorString', usando default $defaultColor")
                ResourcesCompat.getColor(ctx.resources, defaultColor, ctx.theme)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.benefit365_list_item, parent, false)
        return BenefitViewHolder(view)
    }

    /**
     * Binding before adding means the holder is tracked even if bind rebuilt its player.
     */
    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        holder.bind(items[position])
        boundHolders.add(holder)
    }

    /**
     * A recycled holder drops its player and leaves both tracking fields, so later play, pause and
     * release calls skip it.
     */
    override fun onViewRecycled(holder: BenefitViewHolder) {
        super.onViewRecycled(holder)
        holder.releasePlayer()
        if (currentHolder === holder) currentHolder = null
        boundHolders.remove(holder)
    }

    override fun getItemCount() = items.size

    /**
     * Every bound holder is rebound, which reapplies the margin and rebuilds its player paused.
     * bind clears currentHolder, so the caller's next playVisibleItem plays the visible one again.
     */
    fun updateBarsState(newState: BottomBarsState) {
        this.bottomBarsState = newState
        notifyDataSetChanged()
    }
    /**
     * Works only with a LinearLayoutManager. If no item is fully visible (NO_POSITION), the
     * current video keeps its state.
     */
    fun playVisibleItem(recyclerView: RecyclerView) {
        val lm = recyclerView.layoutManager
        if (lm is LinearLayoutManager) {
            // 1. Se toma la primera posición completamente visible
            val firstVisible = lm.findFirstCompletelyVisibleItemPosition()
            if (firstVisible != RecyclerView.NO_POSITION) {
                // 2. Se recupera su holder desde el tag de la vista
                val vh = lm.findViewByPosition(firstVisible)?.tag as? BenefitViewHolder
                // Calling this again with the same holder is a no-op; otherwise the old video is
                // paused before the new one starts.
                if (vh != null && currentHolder != vh) {
                    currentHolder?.pauseVideo()
                    currentHolder = vh
                    currentHolder?.playVideo()
                }
            }
        }
    }
    /** Libera los reproductores de todos los holders enlazados */
    fun releaseAllPlayers() {
        // Se liberan los reproductores de todos los holders enlazados
        boundHolders.forEach { it.releasePlayer() }
        // After clearing, holders that are still on screen are no longer tracked until they are
        // bound again.
        boundHolders.clear()
        currentHolder = null
    }
}
