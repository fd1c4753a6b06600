/*
 * Lays out a CropView at 400x600 and feeds it synthetic touch events, then checks the crop
 * rectangle after a corner drag, a drag from inside and a reset to a fixed ratio.
 */
package com.torrelin.photosai.ui.view

import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CropViewTest {

    /**
     * Each event uses the same down and event time and is recycled right after dispatch.
     */
    private fun CropView.touch(action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(time, time, action, x, y, 0)
        dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun draggingTheFrameGivesTheRectToCropTo() {
        val cropView = CropView(RuntimeEnvironment.getApplication())
        cropView.measure(
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY)
        )
        cropView.layout(0, 0, 400, 600)
        var moves = 0
        cropView.setOnViewListener { moves++ }
        // With ratio -1 the frame starts as the full 400x600 rect.
        cropView.setRatioCropRect(RectF(0f, 0f, 400f, 600f), -1f)

        // The bottom right corner is dragged in; the top left one stays.
        cropView.touch(MotionEvent.ACTION_DOWN, 400f, 600f)
        cropView.touch(MotionEvent.ACTION_MOVE, 300f, 400f)
        cropView.touch(MotionEvent.ACTION_UP, 300f, 400f)
        // The result is 300x400, which is 3:4 where the start was 2:3, so the corner drag did not
        // keep the frame's shape.
        assertEquals(RectF(0f, 0f, 300f, 400f), cropView.cropRect)

        // Dragged by its inside, the frame moves but stays within the view.
        cropView.touch(MotionEvent.ACTION_DOWN, 150f, 200f)
        cropView.touch(MotionEvent.ACTION_MOVE, 350f, 300f)
        cropView.touch(MotionEvent.ACTION_UP, 350f, 300f)
        // Moving (0,0,300,400) by (+200,+100) would reach (200,100,500,500). The right edge is
        // held at 400 with the width kept, giving (100,100,400,500).
        assertEquals(RectF(100f, 100f, 400f, 500f), cropView.cropRect)
        assertTrue(moves >= 2)

        // A fixed ratio takes the largest frame of that shape, centred.
        cropView.setRatioCropRect(RectF(0f, 0f, 400f, 600f), 1f)
        // The largest square in 400x600 is 400x400. Centred vertically, its top is (600-400)/2 =
        // 100.
        assertEquals(RectF(0f, 100f, 400f, 500f), cropView.cropRect)
    }
}
