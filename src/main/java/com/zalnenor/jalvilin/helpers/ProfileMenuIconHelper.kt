/*
 * Places a custom action view on one toolbar menu item and shows the user's profile photo in it.
 * The photo is drawn over a background picked from the stored subscription status. refresh() first
 * attaches or re-pads the action view, which fills imageView. It then loads the photo: a
 * placeholder is shown, and a Glide request feeds a CustomTarget that toggles the spinner and
 * composes the final bitmap. imageView, loadingView and currentTarget are shared between these
 * steps. Loading does nothing until attach() has found the view, and clear() cancels the pending
 * target.
 */
package com.zalnenor.jalvilin.helpers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.ActionMenuView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalnenor.jalvilin.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.appbar.MaterialToolbar
import kotlin.math.max

/**
 * Building this calls requireActivity(), so it must be created while the fragment is attached to
 * an activity, or it throws.
 */
class ProfileMenuIconHelper(
    private val fragment: Fragment,
    private val toolbar: MaterialToolbar,
    private val menuItemId: Int = R.id.profile,
    private val vPaddingDp: Float = 5f

) {

    //Config propia de los fondos
    //Círculo: % relativo al tamaño calculado
    private val DIAM_RATIO_DEFAULT = 0.70f
    /**
     * Diameter of the background's circle as a fraction of the icon height. Example: a height of
     * 92 px at 0.65 gives a 59.8 px circle.
     */
    private val DIAM_RATIO_SUBSCRIBED = 0.65f
    private val DIAM_RATIO_NOT_SUBSCRIBED = 0.65f

    private val activity: FragmentActivity = fragment.requireActivity()

    private var imageView: ImageView? = null
    private var loadingView: ProgressBar? = null
    /**
     * Target of the latest Glide request, kept so the next load or clear() can cancel it.
     */
    private var currentTarget: CustomTarget<Bitmap>? = null

    //Caja del círculo para cada fondo
    private data class CircleBox(
        val leftPct: Float,
        val topPct: Float,
        val rightPct: Float,
        val bottomPct: Float
    )

    private fun attach() {
        /**
         * With no item for menuItemId, nothing is attached, imageView keeps its old value and
         * loading later returns early.
         */
        val item = toolbar.menu.findItem(menuItemId) ?: return
        if (item.actionView == null) {
            val v = fragment.layoutInflater
                .inflate(R.layout.view_profile_action_view, toolbar, false)
            imageView = v.findViewById(R.id.ivProfileIcon)
            loadingView = v.findViewById(R.id.avatarLoading)

            // A custom action view gets no menu click of its own, so clicks are forwarded to the
            // item's normal action.
            v.setOnClickListener {
                toolbar.menu.performIdentifierAction(item.itemId, 0)
            }

            //Padding vertical fijo (sin superar la altura de la toolbar)
            val lp = ActionMenuView.LayoutParams(
                ActionMenuView.LayoutParams.WRAP_CONTENT,
                ActionMenuView.LayoutParams.MATCH_PARENT
            ).apply { gravity = Gravity.CENTER_VERTICAL or Gravity.END }
            v.layoutParams = lp

            val vPadPx = vPadPx()
            // Only the top and bottom padding change, so the horizontal padding from the layout is
            // kept.
            v.setPaddingRelative(v.paddingStart, vPadPx, v.paddingEnd, vPadPx)

            item.actionView = v
        } else {
            //Re-ajustar padding
            val vPadPx = vPadPx()
            // The view is already installed, so only the padding is reapplied and the image view
            // is looked up again.
            item.actionView!!.setPaddingRelative(
                item.actionView!!.paddingStart, vPadPx,
                item.actionView!!.paddingEnd, vPadPx
            )
            imageView = item.actionView!!.findViewById(R.id.ivProfileIcon)
        }
    }

    fun refresh() {
        // Avoids touching views and starting Glide for an activity that is going away.
        if (activity.isFinishing || activity.isDestroyed) return
        attach()
        loadProfilePicture()
    }

    fun clear() {
        val appCtx = activity.applicationContext ?: return
        // Cancels the pending request before blanking the image, so a late result cannot redraw
        // it.
        currentTarget?.let { Glide.with(appCtx).clear(it) }
        imageView?.let {
            Glide.with(appCtx).clear(it)
            it.setImageDrawable(null)
        }
        currentTarget = null
    }

    /**
     * Converts the dp padding to pixels, truncating. Example: 5 dp at density 2.75 is 13.75, which
     * becomes 13 px.
     */
    private fun vPadPx(): Int = (vPaddingDp * activity.resources.displayMetrics.density).toInt()

    //alto del icono
    private fun actionBarIconSizePx(): Int {
        val tv = TypedValue()
        // Uses the theme's action bar height. The 40 dp fallback applies only when the attribute
        // does not resolve.
        return if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, activity.resources.displayMetrics)
        } else {
            (40 * activity.resources.displayMetrics.density).toInt() //≈ 40dp aprox
        }
    }

    private fun isUserSubscribed(): Boolean =
        SharedPreferencesHelper.getUserStatus(activity) == "LOGGED_IN_WITH_SUBSCRIPTION"

    private fun isUserLoggedIn(): Boolean {
        val status = SharedPreferencesHelper.getUserStatus(activity)
        return SharedPreferencesHelper.getUserStatus(activity) != "NOT_LOGGED_IN"
    }

    //Ratio específico según fondo
    private fun targetDiamRatio(bgRes: Int): Float = when (bgRes) {
        R.drawable.ic_profile_suscription -> DIAM_RATIO_SUBSCRIBED
        R.drawable.no_subscription_outline -> DIAM_RATIO_NOT_SUBSCRIBED
        else -> DIAM_RATIO_DEFAULT
    }

    //Caja del círculo según fondo
    private fun circleBoxFor(bgRes: Int): CircleBox = when (bgRes) {
        // Values are fractions of the background's width and height, marking the box where the
        // photo sits.
        R.drawable.ic_profile_suscription -> CircleBox(0.5084f, 0.1578f, 0.9478f, 0.8556f)
        R.drawable.no_subscription_outline -> CircleBox(0.09f, 0.09f, 0.91f, 0.90f)
        else -> CircleBox(0.12f, 0.12f, 0.88f, 0.88f)
    }

    //Helper interno
    private fun composeProfileBitmap(userPhoto: Bitmap): Bitmap {
        //Calcular fondo
        val bgRes = if (isUserSubscribed())
            R.drawable.ic_profile_suscription
        else
            R.drawable.no_subscription_outline

        //Obtener bg como Bitmap
        val bg: Bitmap = if (isUserSubscribed()) (ResourcesCompat.getDrawable(
            activity.resources,
            bgRes,
            activity.theme
        )!! as BitmapDrawable).bitmap
        else
            ResourcesCompat.getDrawable(activity.resources, bgRes, activity.theme)!!.toBitmap()

        //Alto objetivo del icono (mismo comportamiento global)
        val targetHeight = (actionBarIconSizePx() - vPadPx() * 2).coerceAtLeast(1)
        // targetHeight is the action bar height minus the padding on both sides. Example: 112 px −
        // 2×10 = 92 px.
        val density = activity.resources.displayMetrics.density

        //Caja de foto según fondo en px (en espacio del BG original)
        val box = circleBoxFor(bgRes)
        // Circle centre and diameter in the background's own pixels. Example: a 200×100 background
        // with the subscribed box gives a diameter of min(87.9, 69.8) = 69.8.
        val centerX_bg = (box.leftPct + box.rightPct) / 2f * bg.width
        val centerY_bg = (box.topPct + box.bottomPct) / 2f * bg.height
        val diamAtBg =
            minOf((box.rightPct - box.leftPct) * bg.width, (box.bottomPct - box.topPct) * bg.height)

        //Diámetro objetivo en px, en función del alto y el ratio del fondo
        val ratio = targetDiamRatio(bgRes)
        val targetDiam = targetHeight * ratio

        //S: escala para que el círculo del fondo tenga targetDiam
        val S = (targetDiam / diamAtBg).coerceAtLeast(0.01f)

        val bgScaledWidth = (bg.width * S).toInt().coerceAtLeast(1)
        val centerX_s = centerX_bg * S
        val centerY_s = centerY_bg * S

        val canvasWidth: Int
        val offsetX: Float

        //Caso especial para el fondo con corona
        if (bgRes == R.drawable.ic_profile_suscription) {
            //El lienzo tiene el ancho del BG escalado (sin padding izquierdo).
            canvasWidth = bgScaledWidth
            // Because the canvas width equals the scaled width, this is 0 and the background is
            // drawn flush left.
            offsetX = (canvasWidth - bgScaledWidth).toFloat() //alinear a la izquierda → 0
        } else {
            //Para otros fondos mantenemos el cálculo simétrico (centrando por centerX_s)
            val pad = 0f
            // Makes the canvas wide enough that the circle centre lands in the middle. Example:
            // centre 30 in a 100 px background gives max(30, 70)×2 = 140, and offsetX = 40.
            canvasWidth = (max(centerX_s, bgScaledWidth - centerX_s) * 2f + pad * 2f).toInt()
                .coerceAtLeast(bgScaledWidth)
            offsetX = (canvasWidth / 2f - centerX_s)
        }
        // Centres the circle vertically within targetHeight.
        val offsetY = targetHeight / 2f - centerY_s


        //Reservar lienzo y dibujar fondo escalado
        val result = createBitmap(canvasWidth, targetHeight)
        val canvas = Canvas(result)
        // postTranslate runs after postScale, so the offsets are in output pixels, not background
        // pixels.
        canvas.drawBitmap(bg, Matrix().apply {
            postScale(S, S)
            postTranslate(offsetX, offsetY)
        }, null)

        // Gap in dp between the photo and the circle's edge, applied on each side.
        var gapPx = if (bgRes == R.drawable.no_subscription_outline) 0.5f else 1.5f  //separación en dp
        val maxAllowed = (targetDiam - gapPx * density * 2f).coerceAtLeast(1f)
        // Example: 59.8 − 1.5×2×2 = 53.8, truncated to a 53 px photo.
        val photoDiam = maxAllowed.toInt()
        // The photo has already been circle-cropped by Glide, so scaling it to a square keeps it
        // round.
        val compat = Bitmap.createScaledBitmap(userPhoto, photoDiam, photoDiam, true)

        //Dibujar foto centrada en el fondo reservado
        val photoLeft = offsetX + centerX_s - (compat.width / 2f)
        // Places the photo's centre on the circle's centre in canvas coordinates.
        val photoTop = offsetY + centerY_s - (compat.height / 2f)
        canvas.drawBitmap(compat, photoLeft, photoTop, null)

        return result
    }

    private fun composeDefaultUserIconBitmap(): Bitmap {
        // Uses the same height as composed photos, so switching between the two does not change
        // the icon's height.
        val size = (actionBarIconSizePx() - vPadPx() * 2).coerceAtLeast(1)
        val bmp = createBitmap(size, size)
        val canvas = Canvas(bmp)
        val drawable =
            ResourcesCompat.getDrawable(activity.resources, R.drawable.user, activity.theme)!!

        //Dibujar user.xml
        val inner = (size * DIAM_RATIO_DEFAULT).toInt()
        // Example: size 92 gives an inner 64 px and a pad of 14 px on each side.
        val pad = ((size - inner) / 2).coerceAtLeast(0)
        drawable.setBounds(pad, pad, size - pad, size - pad)
        drawable.draw(canvas)

        return bmp
    }

    private fun loadProfilePicture() {
        // attach() may not have found the view, in which case nothing loads.
        val ivProfileIcon = imageView ?: return

        val url = SharedPreferencesHelper.getUrlProfileImage(activity)

        //Limpiar target previo para esta View
        currentTarget?.let { Glide.with(activity).clear(it) }
        // Clears both the old target and the view, so an earlier request cannot overwrite the new
        // result.
        Glide.with(activity).clear(ivProfileIcon)

        //1) Mostrar siempre el placeholder de user vectorial
        val drawable = BitmapDrawable(activity.resources, composeDefaultUserIconBitmap())
        // The placeholder is shown before any request, so a blank URL or a failed load still
        // leaves an icon.
        ivProfileIcon.setImageDrawable(drawable)
        //2) Si no hay url → nos quedamos con el placeholder
        if (url.isBlank()) {
            // Resets the shift and left padding that a composed photo may have applied earlier.
            ivProfileIcon.translationX = 0f
            ivProfileIcon.setPadding(0, ivProfileIcon.paddingTop, ivProfileIcon.paddingRight, ivProfileIcon.paddingBottom)
            return
        }

        val target = object : CustomTarget<Bitmap>() {
            override fun onLoadStarted(placeholderDrawable: Drawable?) {
                ivProfileIcon.setImageDrawable(drawable)
                //Mostrar spinner pequeño y evitar el flicker
                loadingView?.visibility = View.VISIBLE
                // INVISIBLE keeps the view's layout space while the spinner shows, so the toolbar
                // does not jump.
                ivProfileIcon.visibility = View.INVISIBLE
            }

            override fun onResourceReady(bm: Bitmap, transition: Transition<in Bitmap>?) {
                loadingView?.visibility = View.GONE
                ivProfileIcon.visibility = View.VISIBLE

                // Composition runs in the callback and reads the subscription status again, so the
                // background matches the status at that moment.
                val composed = composeProfileBitmap(bm)
                ivProfileIcon.setImageDrawable(BitmapDrawable(activity.resources, composed))
                // Shift and left padding are raw pixels, not dp, and the padding differs by
                // subscription status.
                ivProfileIcon.translationX = -24f
                if (isUserSubscribed()) ivProfileIcon.setPadding(20, ivProfileIcon.paddingTop, ivProfileIcon.paddingRight, ivProfileIcon.paddingBottom) else ivProfileIcon.setPadding(46, ivProfileIcon.paddingTop, ivProfileIcon.paddingRight, ivProfileIcon.paddingBottom)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                //Nos quedamos con el placeholder ya cargado
                ivProfileIcon.setImageDrawable(drawable)
                loadingView?.visibility = View.GONE
                ivProfileIcon.visibility = View.VISIBLE
            }

            // Runs when the request is cleared, for example by the next load or by clear(), and
            // restores the placeholder.
            override fun onLoadCleared(placeholder: Drawable?) {
                ivProfileIcon.setImageDrawable(drawable)
                loadingView?.visibility = View.GONE
                ivProfileIcon.visibility = View.VISIBLE
            }
        }

        currentTarget = target

        // Memory and disk caching are both off, so each refresh fetches again. The signature pairs
        // the URL with the subscription flag.
        Glide.with(activity)
            .asBitmap()
            .load(url)
            .circleCrop()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .signature(ObjectKey("${url}_${isUserSubscribed()}"))
            .into(target)
    }
}
