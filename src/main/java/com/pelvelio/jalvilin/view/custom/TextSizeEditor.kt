/*
 * A text size picker that combines a 0 to 100 seek bar with plus and minus buttons and stores its
 * value in PreferencesHelper.textSizeScale as a scale between 0.75 and 1.5. Each progress change
 * saves the rounded scale. It then loads that scale back into the bar, reports it to analytics,
 * updates which buttons are enabled and broadcasts a local TextSizeUpdated intent. The view
 * lookups at the top only work after initView has inflated the layout.
 */
package com.pelvelio.jalvilin.view.custom

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.utils.PreferencesHelper
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import kotlin.math.roundToInt

private val View.sizeSeekBar get() = findViewById<SeekBar>(R.id.sizeSeekBar)
private val View.increaseSizeButton get() = findViewById<View>(R.id.increaseSizeButton)
private val View.decreaseSizeButton get() = findViewById<View>(R.id.decreaseSizeButton)

class TextSizeEditor : FrameLayout {

    companion object {
        const val MIN_SCALE = 0.75f
        const val MAX_SCALE = 1.5f
        const val SCALE_STEP = 0.05f
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initView()
    }

    constructor(context: Context): super(context) {
        initView()
    }

    private val currentScale: Float
        get() {
            // Seek bar progress 0..100 spans MIN_SCALE..MAX_SCALE
            val progress = sizeSeekBar.progress * 0.0075f

            // Example: progress 33 adds 0.2475 to give 0.9975, which rounds to 20 steps of 0.05,
            // so the scale is 1.0.
            val exactScale = MIN_SCALE + progress
            val roundedScale = Math.round(exactScale/ SCALE_STEP) * SCALE_STEP

            return roundedScale
        }

    private fun initView() {
        addView(View.inflate(context, R.layout.view_text_size_editor, null))

        increaseSizeButton.setOnClickListener {
            increaseTextSize()
        }

        decreaseSizeButton.setOnClickListener {
            decreaseTextSize()
        }

            sizeSeekBar.max = 100
            sizeSeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    PreferencesHelper.textSizeScale = currentScale
                    textSizeUpdated()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })

        loadSavedTextSize()
    }

    private fun decreaseTextSize() {
        if (sizeSeekBar.progress > 0) {
            // Each press moves the bar 5 steps, which is 0.0375 of scale; from progress 3 this
            // asks for -2, and SeekBar clamps that to 0.
            sizeSeekBar.progress = sizeSeekBar.progress - 5
        }
    }

    private fun increaseTextSize() {
        if (sizeSeekBar.progress < 100) {
            sizeSeekBar.progress = sizeSeekBar.progress + 5
        }
    }

    private fun textSizeUpdated() {
        // This runs after onProgressChanged has saved the scale, so both the reload and the
        // broadcast see the new value.
        loadSavedTextSize()

        val intent = Intent("TextSizeUpdated")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private fun loadSavedTextSize() {
        val currentSize = PreferencesHelper.textSizeScale
        // This reverses the mapping in currentScale, so a saved 1.0 puts the bar back at progress
        // 33 and the bar snaps to the position of the rounded scale.
        sizeSeekBar.progress = ((currentSize - MIN_SCALE)/0.0075f).roundToInt()

        // The scale is reported as a percentage, so 1.15 is sent as 115.
        AnalyticsManager.trackChangeTextSize((currentSize*100).roundToInt())

        refreshButtonsStatus()
    }

    private fun refreshButtonsStatus() {
        val currentScale = PreferencesHelper.textSizeScale
        // The buttons follow the saved scale rather than the raw progress, so they turn off once
        // the scale reaches 0.75 or 1.5.
        decreaseSizeButton.isEnabled = currentScale > MIN_SCALE
        increaseSizeButton.isEnabled = currentScale < MAX_SCALE
    }
}
