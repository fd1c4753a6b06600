/*
 * Draws a crop frame over its content, dims everything outside it and reports each drag step. The
 * host places the frame with setRatioCropRect, which can also lock a width-to-height ratio.
 * ACTION_DOWN then picks a corner or the inside, and each ACTION_MOVE either moves or resizes
 * cropRect before calling the listener and redrawing. cropRect is public, so callers can read the
 * frame whenever onMove fires.
 */
package com.torrelin.photosai.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Crop frame over the photo: the user drags a corner to resize it or its inside to move it.
 * cropRect is in this view's coordinates; outside the frame is dimmed.
 */
class CropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * Empty until setRatioCropRect is called, and while it is empty onDraw draws nothing.
     */
    val cropRect = RectF()

    /**
     * Width / height of the frame; -1 leaves it free.
     */
    private var ratio = -1f
    private var onViewListener: OnViewListener? = null

    /**
     * Half-width of the band around an edge where a touch counts as on that edge: 24 dp, which is
     * 72 px at density 3.
     */
    private val touchSlop = 24 * resources.displayMetrics.density
    /**
     * Smallest side that resize allows: 48 dp, or 144 px at density 3. Moving never changes the
     * size.
     */
    private val minSize = 48 * resources.displayMetrics.density
    /**
     * The handle the current gesture holds, one of the companion constants, and NONE between
     * gestures.
     */
    private var dragCorner = NONE
    private var lastX = 0f
    private var lastY = 0f

    private val shadePaint = Paint().apply { color = Color.parseColor("#99000000") }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF6F6F") }
    private val shadePath = Path()

    /**
     * Fires on every drag step, including steps where resize rejected the new frame.
     */
    fun interface OnViewListener {
        fun onMove()
    }

    fun setOnViewListener(onViewListener: OnViewListener?) {
        this.onViewListener = onViewListener
    }

    /**
     * Example: a rect of 1000x800 with ratio 1 gives height min(1000, 800) = 800 and width 800, so
     * the frame spans x 100..900. A ratio of zero or less keeps the rect as given and leaves the
     * frame free.
     */
    fun setRatioCropRect(rect: RectF, ratio: Float) {
        this.ratio = ratio
        cropRect.set(rect)
        if (ratio > 0) {
            // The largest frame of that ratio, centred in the given one.
            val height = (rect.width() / ratio).coerceAtMost(rect.height())
            val width = height * ratio
            cropRect.set(
                rect.centerX() - width / 2, rect.centerY() - height / 2,
                rect.centerX() + width / 2, rect.centerY() + height / 2
            )
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cropRect.isEmpty) return
        shadePath.reset()
        // EVEN_ODD turns the area covered by both rectangles into a hole, so only the part outside
        // cropRect is shaded.
        shadePath.fillType = Path.FillType.EVEN_ODD
        shadePath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        shadePath.addRect(cropRect, Path.Direction.CW)
        canvas.drawPath(shadePath, shadePaint)
        canvas.drawRect(cropRect, framePaint)
        val r = 6 * resources.displayMetrics.density
        // Draws a 6 dp dot on each of the four corners.
        for (x in floatArrayOf(cropRect.left, cropRect.right)) {
            for (y in floatArrayOf(cropRect.top, cropRect.bottom)) canvas.drawCircle(x, y, r, cornerPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Returning false when the touch misses both frame and corners declines the gesture,
            // so this view receives none of its later events.
            MotionEvent.ACTION_DOWN -> {
                dragCorner = cornerAt(event.x, event.y)
                lastX = event.x
                lastY = event.y
                return dragCorner != NONE
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragCorner == NONE) return false
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                // A move uses the step since the last event, while a resize uses the finger's
                // absolute position.
                if (dragCorner == INSIDE) move(dx, dy) else resize(event.x, event.y)
                onViewListener?.onMove()
                invalidate()
                return true
            }
            // UP and CANCEL end the gesture. Other actions, such as a second pointer, fall through
            // and are still consumed.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragCorner = NONE
        }
        return true
    }

    /**
     * Corners are checked before the inside, so a touch within touchSlop of a corner resizes even
     * if it lies inside the frame. When two corners are both in reach, the order of the when
     * decides, with top-left first. A touch near an edge but away from the corners counts as
     * INSIDE if it is within the frame, and otherwise as NONE.
     */
    private fun cornerAt(x: Float, y: Float): Int {
        val nearLeft = abs(x - cropRect.left) < touchSlop
        val nearRight = abs(x - cropRect.right) < touchSlop
        val nearTop = abs(y - cropRect.top) < touchSlop
        val nearBottom = abs(y - cropRect.bottom) < touchSlop
        return when {
            nearLeft && nearTop -> LEFT_TOP
            nearRight && nearTop -> RIGHT_TOP
            nearLeft && nearBottom -> LEFT_BOTTOM
            nearRight && nearBottom -> RIGHT_BOTTOM
            cropRect.contains(x, y) -> INSIDE
            else -> NONE
        }
    }

    private fun move(dx: Float, dy: Float) {
        // Clamps the step so the frame stops at the view's edges: with left at 10 and dx of -30,
        // the offset is limited to -10.
        val offsetX = dx.coerceIn(-cropRect.left, width - cropRect.right)
        val offsetY = dy.coerceIn(-cropRect.top, height - cropRect.bottom)
        cropRect.offset(offsetX, offsetY)
    }

    private fun resize(x: Float, y: Float) {
        val cx = x.coerceIn(0f, width.toFloat())
        val cy = y.coerceIn(0f, height.toFloat())
        // The corner opposite the dragged one stays where it is.
        val fixedX = if (dragCorner == LEFT_TOP || dragCorner == LEFT_BOTTOM) cropRect.right else cropRect.left
        val fixedY = if (dragCorner == LEFT_TOP || dragCorner == RIGHT_TOP) cropRect.bottom else cropRect.top
        // Each size is the distance from the finger to the fixed corner, at least minSize. A
        // finger dragged past the fixed corner still gives a positive size, and the frame stays on
        // its original side of that corner.
        var newWidth = abs(cx - fixedX).coerceAtLeast(minSize)
        var newHeight = abs(cy - fixedY).coerceAtLeast(minSize)
        if (ratio > 0) {
            // With a ratio, the side that is too long is cut to fit: width 300, height 200 and
            // ratio 1 give width 200.
            if (newWidth / newHeight > ratio) newWidth = newHeight * ratio else newHeight = newWidth / ratio
        }
        val left = if (fixedX == cropRect.right) fixedX - newWidth else fixedX
        val top = if (fixedY == cropRect.bottom) fixedY - newHeight else fixedY
        val rect = RectF(left, top, left + newWidth, top + newHeight)
        // A frame that would leave the view is dropped whole rather than clipped, so the frame
        // stays where it was for that step.
        if (rect.left >= 0 && rect.top >= 0 && rect.right <= width && rect.bottom <= height) cropRect.set(rect)
    }

    /**
     * Handle codes kept in dragCorner.
     */
    companion object {
        private const val NONE = 0
        private const val INSIDE = 1
        private const val LEFT_TOP = 2
        private const val RIGHT_TOP = 3
        private const val LEFT_BOTTOM = 4
        private const val RIGHT_BOTTOM = 5
    }
}
