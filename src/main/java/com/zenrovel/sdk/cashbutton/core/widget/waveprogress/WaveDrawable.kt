/*
 * Paints the image twice per draw: first grey at low alpha over the bounds, then in full colour
 * clipped below a sine line placed by the level. With animation on, each draw shifts the wave
 * phase and schedules another invalidate, so redraws chain until the fill is full or the speed is
 * zero.
 */
package com.zenrovel.sdk.cashbutton.core.widget.waveprogress

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import kotlin.math.PI
import kotlin.math.sin

/**
 * Draws an image faded and grey, and over it the image in colour up to a wave line at the drawable's level
 * (0..10000 from the bottom). With animateWave the wave moves by waveSpeed pixels per frame while shown;
 * indeterminate fills to half height whatever the level.
 */
class WaveDrawable(context: Context, imgResID: Int, private val animateWave: Boolean) : Drawable() {

    /**
     * Mutated so the alpha and filter changes made in draw do not reach other drawables from the
     * same resource; a missing resource throws.
     */
    private val image: Drawable = ContextCompat.getDrawable(context, imgResID)!!.mutate()
    private val greyFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    private val wavePath = Path()
    private var indeterminate = false
    private var waveAmplitude = 0
    /**
     * Kept at least 1 by setWaveLength, because it is the divisor in the sine argument and the
     * phase modulo.
     */
    private var waveLength = 1
    private var waveSpeed = 0
    private var waveOffset = 0f

    fun setIndeterminate(indeterminate: Boolean) {
        this.indeterminate = indeterminate
        invalidateSelf()
    }

    fun setWaveAmplitude(amplitude: Int) {
        waveAmplitude = amplitude
        invalidateSelf()
    }

    fun setWaveLength(length: Int) {
        waveLength = maxOf(1, length)
        invalidateSelf()
    }

    fun setWaveSpeed(speed: Int) {
        waveSpeed = speed
    }

    override fun onBoundsChange(bounds: Rect) {
        image.bounds = bounds
    }

    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    override fun getIntrinsicWidth(): Int = image.intrinsicWidth

    override fun getIntrinsicHeight(): Int = image.intrinsicHeight

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        image.alpha = 80
        image.colorFilter = greyFilter
        image.draw(canvas)
        // Level 2500 gives 0.25; with bounds 0..200 high, the waterline sits at 150, so the bottom
        // quarter is coloured.
        val fraction = if (indeterminate) 0.5f else level / 10000f
        if (fraction <= 0f) return
        val waterLine = bounds.bottom - bounds.height() * fraction
        wavePath.reset()
        // The path starts at the bottom-left, follows the wave in 2 px steps and closes through
        // the bottom-right, enclosing the area under the wave.
        wavePath.moveTo(bounds.left.toFloat(), bounds.bottom.toFloat())
        var x = bounds.left.toFloat()
        while (x <= bounds.right) {
            // Canvas y grows downward, so a positive sine moves the line lower: amplitude 10,
            // length 100 and x+offset 25 give waterLine + 10.
            val y = waterLine + waveAmplitude * sin(2 * PI * (x + waveOffset) / waveLength).toFloat()
            wavePath.lineTo(x, y)
            x += 2f
        }
        wavePath.lineTo(bounds.right.toFloat(), bounds.bottom.toFloat())
        wavePath.close()
        // Save and restore keep the clip from affecting anything drawn later on this canvas.
        canvas.save()
        canvas.clipPath(wavePath)
        image.alpha = 255
        image.colorFilter = null
        image.draw(canvas)
        canvas.restore()
        // A full fill or a zero speed ends the loop; without a Drawable callback, scheduleSelf
        // schedules nothing.
        if (animateWave && waveSpeed != 0 && fraction < 1f) {
            waveOffset = (waveOffset + waveSpeed) % waveLength
            scheduleSelf({ invalidateSelf() }, android.os.SystemClock.uptimeMillis() + FRAME_MILLIS)
        }
    }

    override fun setAlpha(alpha: Int) {
        image.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        image.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        private const val FRAME_MILLIS = 16L
    }
}
