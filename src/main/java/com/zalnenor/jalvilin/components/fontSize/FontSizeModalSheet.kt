/*
 * Shows a bottom sheet for choosing the font size from three steps, ids 0 to 2, using a slider and
 * two buttons. The constructor reads the stored id to set the label and the slider position, then
 * wires up the listeners. The buttons move the slider by one with an animation. The slider's
 * change listener is the only place that stores the new id and calls back through
 * FontSizeInterface. displayFontSizeModalSheet must be called to attach the layout and show the
 * dialog.
 */
package com.zalnenor.jalvilin.components.fontSize

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.databinding.FontSizeBottomSheetBinding
import com.zalnenor.jalvilin.helpers.FontSizeHelper
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.model.FontSize
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.slider.Slider
import kotlin.math.roundToInt

class FontSizeModalSheet {

    private val binding: FontSizeBottomSheetBinding
    private var dialog: BottomSheetDialog
    private val fontSize: FontSize
    private val fontSizeInterface: FontSizeInterface

    constructor(context: Context, layoutInflater: LayoutInflater, fontSizeInterface: FontSizeInterface) {
        this.binding = FontSizeBottomSheetBinding.inflate(layoutInflater)
        this.dialog = BottomSheetDialog(context, R.style.Theme_BottomSheet)
        // The stored id is read twice, once here for the label and once for the slider, so both
        // start from the same value.
        this.fontSize = FontSizeHelper.getFontSizeById(SharedPreferencesHelper.getFontSize(context))
        this.fontSizeInterface = fontSizeInterface

        binding.fontSize.text = fontSize.label
        binding.fontSizeSlider.value = SharedPreferencesHelper.getFontSize(context).toFloat()

        binding.fontSizeSlider.addOnChangeListener { _, value, _ ->
            if(value == 0f || value == 1f || value == 2f) {
                // The label fades out over 100 ms, swaps its text in the end action, then fades
                // back in over 100 ms.
                binding.fontSize.animate().alpha(0f).withEndAction {
                    binding.fontSize.text =
                        FontSizeHelper.getFontSizeById(value.toInt()).label
                    binding.fontSize.animate().alpha(1f).setDuration(100).start()
                }.setDuration(100).start()

                SharedPreferencesHelper.setFontSize(context, value.toInt())
                this.fontSizeInterface.onFontSizeChanged(value.toInt())
            }
        }

        binding.sizeSmall.setOnClickListener {
            HapticHelper.vibrate(context)
            // At the lower bound nothing happens. For example, with value 0 and valueFrom 0, the
            // result -1 fails the check and no animation starts.
            val value = binding.fontSizeSlider.value - 1
            if (value >= binding.fontSizeSlider.valueFrom && value <= binding.fontSizeSlider.valueTo) animateSlider(value)
        }

        binding.sizeBig.setOnClickListener {
            HapticHelper.vibrate(context)
            val value = binding.fontSizeSlider.value + 1
            if (value >= binding.fontSizeSlider.valueFrom && value <= binding.fontSizeSlider.valueTo) animateSlider(value)
        }
    }

    fun displayFontSizeModalSheet() {
        dialog.setContentView(binding.root)
        dialog.show()
    }

    private fun animateSlider(valueTo: Float) {
        val animator = Animator(binding.fontSizeSlider, binding.fontSizeSlider.value, valueTo)
        animator.duration = 250
        binding.fontSizeSlider.startAnimation(animator)
    }

    /**
     * Moves the slider linearly over the animation's duration. From 1 to 2 at interpolated time
     * 0.4, it sets 1.4.
     */
    class Animator(private val slider: Slider, private val from: Float, private val to: Float) :
        Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            // The step is set to 0 so the slider accepts in-between values. On the last frame the
            // value is rounded and the step of 1 is restored.
            slider.stepSize = 0.0f
            val value = from + (to - from) * interpolatedTime
            slider.value = value
            if (interpolatedTime >= 1f) {
                slider.value = slider.value.roundToInt().toFloat()
                slider.stepSize = 1.0f
            }
        }
    }

    interface FontSizeInterface {
        /**
         * Called with the new id, after it has already been written to preferences.
         */
        fun onFontSizeChanged(fontSize: Int)
    }
}
