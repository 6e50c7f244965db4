package com.zalnenor.jalvilin.helpers

import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.RequiresApi
import com.zalnenor.jalvilin.utils.Screen
import kotlin.math.hypot

//Clase para obtener información relacionada con la pantalla de un dispositivo
object ScreenHelper {
    //Obtiene el ancho de la pantalla (en píxeles)
    fun getScreenWidth(): Int {
        return Screen.getWidth()
    }
    //Obtiene el ancho de la pantalla (en píxeles) aplicando un multiplicador
    fun getScreenWidthBy(multiplier: Double): Int {
        return (Screen.getWidth() * multiplier).toInt()
    }

    fun isLandscapeMode(): Boolean {
        // Equal width and height counts as portrait.
        return Screen.getWidth() > Screen.getHeight()
    }

    //Obtiene la densidad de la pantalla (dpi)
    private fun getScreenDensity(): Int {
        return Screen.getMetrics().densityDpi
    }

    //Verifica que el dispositivo sea de alta densidad
    fun isHighDensity(): Boolean {
        // True only at xxxhdpi (640 dpi) or above.
        return getScreenDensity() >= DisplayMetrics.DENSITY_XXXHIGH
    }

    /**
     * Diagonal in inches: 1080 x 2400 px at 420 dpi is 2.57 x 5.71 in, about 6.27 in.
     */
    fun getScreenSizeInInches(windowManager: WindowManager, resources: Resources): Double {
        val (deviceWidth, deviceHeight) = windowManager.currentDeviceRealSize()
        val widthInInches = deviceWidth / resources.displayMetrics.xdpi
        val heightInInches = deviceHeight / resources.displayMetrics.ydpi

        return hypot(widthInInches.toDouble(), heightInInches.toDouble())
    }

    /**
     * Full display bounds from maximumWindowMetrics, unaffected by multi-window; this requires API
     * 30.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun WindowManager.currentDeviceRealSize() =
        Pair(
            this.maximumWindowMetrics.bounds.width(),
            this.maximumWindowMetrics.bounds.height()
            )
}
