package com.zalnenor.jalvilin.helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import androidx.core.content.ContextCompat

/**
 * Utilidad simple y segura para disparar háptica (vibración).
 * Respeta el ajuste del sistema y el permiso VIBRATE.
 */
object HapticHelper {

    /** Efecto por defecto (click fuerte). */
    @JvmStatic
    fun vibrate(context: Context) {
        vibrateInternal(context, VibrationEffect.EFFECT_HEAVY_CLICK)
    }

    /**
     * Efecto específico (si el dispositivo no lo soporta, se usa EFFECT_TICK o un OneShot corto).
     * Usa los códigos de VibrationEffect.*.
     */
    @JvmStatic
    fun vibrate(context: Context, effectId: Int) {
        vibrateInternal(context, effectId)
    }

    /**
     * Checks the system setting, then the permission, then for a vibrator, and only then builds an
     * effect.
     */
    private fun vibrateInternal(context: Context, requestedEffectId: Int) {
        val appCtx = context.applicationContext

        // Si el usuario tiene la háptica deshabilitada en el sistema, no hacer nada.
        if (!isHapticsEnabled(appCtx)) return
        // Si falta el permiso VIBRATE, no hacer nada (evita SecurityException).
        if (!hasVibratePermission(appCtx)) return

        val vibrator = appCtx.getSystemService(Vibrator::class.java) ?: return
        if (!vibrator.hasVibrator()) return

        // Vibration is best effort, so any failure while building or playing the effect is
        // ignored.
        try {
            // Fallback chain: the requested effect, then EFFECT_TICK, then a 15 ms one-shot at
            // default amplitude.
            val effectToUse = if (isEffectSupported(vibrator, requestedEffectId)) {
                VibrationEffect.createPredefined(requestedEffectId)
            } else {
                // fallback a EFFECT_TICK si está soportado, si no a un one-shot corto.
                if (isEffectSupported(vibrator, VibrationEffect.EFFECT_TICK)) {
                    VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
                } else {
                    VibrationEffect.createOneShot(15, VibrationEffect.DEFAULT_AMPLITUDE)
                }
            }
            vibrator.vibrate(effectToUse)
        } catch (_: Throwable) {
            // Silencioso
        }
    }

    private fun hasVibratePermission(ctx: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            ctx, Manifest.permission.VIBRATE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun isHapticsEnabled(ctx: Context): Boolean {
        return try {
            // A missing setting counts as 1 (enabled), and a failed read also counts as enabled.
            val enabled = Settings.System.getInt(
                ctx.contentResolver,
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 1
            )
            enabled == 1
        } catch (_: Throwable) { true }
    }

    private fun isEffectSupported(vibrator: Vibrator, effectId: Int): Boolean {
        return try {
            // Only VIBRATION_EFFECT_SUPPORT_YES (1) counts as supported, and UNKNOWN counts as
            // unsupported. If the call is unavailable, the catch returns false.
            vibrator.areEffectsSupported(effectId).contentEquals(intArrayOf(1))
        } catch (_: Throwable) {
            false
        }
    }
}
