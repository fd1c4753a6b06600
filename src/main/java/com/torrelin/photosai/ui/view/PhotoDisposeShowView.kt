/*
 * Shows a before/after comparison. The before image fills the view, and the after image is clipped
 * from the left edge to a divider handle (ivDrag) whose start margin marks the split. onShowPhoto
 * (resource ids) and onShowLocalPhoto (paths) post their work so the view size is known. They
 * scale both bitmaps to that size, reset the split to 0 and start dragRunnable, which sweeps the
 * divider right and then back left before stopping. Touch drags on the handle move the same
 * marginsLeft state directly.
 */
package com.torrelin.photosai.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ImageUtils
import com.torrelin.photosai.databinding.ViewPhotoDisposeShowBinding

class PhotoDisposeShowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = ViewPhotoDisposeShowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null, and the sizes stay 0, until a show call has run; a move before then fails the
     * bounds test, so nothing changes.
     */
    private var afterBitmap: Bitmap? = null
    private var bitmapWidth = 0
    private var bitmapHeight = 0

    init {
        binding.ivDrag.setOnTouchListener { v, event ->
            parent?.requestDisallowInterceptTouchEvent(true)
            val x = event.x
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    Log.d(TAG, "initComicHeadChange: MotionEvent.ACTION_MOVE ")
                    // event.x is relative to the handle itself, so adding it to the current margin
                    // moves the handle's left edge toward the touch point.
                    marginsLeft = (marginsLeft + x).toInt()
                    //获取image的LayoutParams，为其设置margin
                    val params =
                        binding.ivDrag.layoutParams as ConstraintLayout.LayoutParams
                    Log.d(
                        TAG,
                        "initComicHeadChange: $x $marginsLeft $bitmapWidth ${params.marginStart}"
                    )
                    //避免超出边界
                    if (marginsLeft > 0 && marginsLeft < bitmapWidth) {
                        // The margin and the clip width are the same number, so the divider and
                        // the after image's right edge stay aligned.
                        params.setMargins(marginsLeft, 0, 0, 0)
                        binding.ivDrag.layoutParams = params
                        binding.ivAfter.setImageBitmap(
                            ImageUtils.clip(
                                afterBitmap,
                                0,
                                0,
                                marginsLeft,
                                bitmapHeight
                            )
                        )
                    }
                }
            }
            // Consuming every event is what lets the handle keep receiving MOVE events after DOWN.
            true
        }
    }

    /**
     * Sweep direction: true while the divider heads left. It is reset to false when a sweep
     * finishes or a new one starts.
     */
    private var isMoveLeft = false


    /**
     * Divider position in pixels from the left, which is also the clip width of afterBitmap;
     * shared by touch handling and dragRunnable.
     */
    private var marginsLeft = 0

    fun hideRoundedCorner() {
        binding.ivAfter.cornerRadius = 0f
        binding.ivBefore.cornerRadius = 0f
    }

    fun onShowPhoto(beforePhoto: Int, afterPhoto: Int) {
        // Posted so width and height are read after layout. Both bitmaps are scaled to the view
        // size, so a margin in pixels maps directly to a clip width on afterBitmap.
        binding.root.post {
            bitmapWidth = width
            bitmapHeight = height
            Log.d(TAG, "onShowPhoto: $bitmapWidth")
            binding.ivBefore.setImageBitmap(
                ImageUtils.scale(
                    ImageUtils.getBitmap(beforePhoto),
                    bitmapWidth,
                    bitmapHeight
                )
            )

            afterBitmap =
                ImageUtils.scale(
                    ImageUtils.getBitmap(afterPhoto),
                    bitmapWidth,
                    bitmapHeight
                )

            // The sweep restarts from the left edge, and the first frame shows the whole after
            // image until the divider moves.
            marginsLeft = 0
            isMoveLeft = false
            binding.ivAfter.setImageBitmap(
                ImageUtils.clip(
                    afterBitmap,
                    0,
                    0,
                    bitmapWidth,
                    bitmapHeight
                )
            )
            // Removing pending callbacks first keeps repeated calls from running two sweeps at
            // once; handler is null while detached, so nothing starts then.
            handler?.removeCallbacks(dragRunnable)
            handler?.post(dragRunnable)

        }
    }

    fun onShowLocalPhoto(beforePhoto: String?, afterPhoto: String?) {
        Log.d(TAG, "onShowPhoto() called with: beforePhoto = $beforePhoto, afterPhoto = $afterPhoto")

        binding.root.post {
            handler?.removeCallbacks(dragRunnable)

            bitmapWidth = width
            bitmapHeight = height
            Log.d(TAG, "onShowPhoto: $bitmapWidth")
            binding.ivBefore.setImageBitmap(
                ImageUtils.scale(
                    ImageUtils.getBitmap(beforePhoto),
                    bitmapWidth,
                    bitmapHeight
                )
            )

            afterBitmap =
                ImageUtils.scale(
                    ImageUtils.getBitmap(afterPhoto),
                    bitmapWidth,
                    bitmapHeight
                )


            marginsLeft = 0
            isMoveLeft = false

            binding.ivAfter.setImageBitmap(
                ImageUtils.clip(
                    afterBitmap,
                    0,
                    0,
                    bitmapWidth,
                    bitmapHeight

                )
            )
            handler.post(dragRunnable)

        }
    }

    // Sweeps the divider back and forth across the before/after images
    private val dragRunnable by lazy {
        // Each run moves the divider 15 px and reposts. For a width of 900 it goes right to 615
        // (the first value above 600), flips, and stops on the way back at 300, leaving the after
        // image clipped to 300 px.
        object : Runnable {
            override fun run() {
                if (isMoveLeft) {
                    marginsLeft -= 15
                } else {
                    marginsLeft += 15
                }
                val params =
                    binding.ivDrag.layoutParams as ConstraintLayout.LayoutParams
                //避免超出边界
                if (marginsLeft < bitmapWidth) {
                    params.setMargins(marginsLeft, 0, 0, 0)
                    binding.ivDrag.layoutParams = params
                    // At 0 the clip is skipped, so ivAfter keeps its previous image for that
                    // frame.
                    if (marginsLeft > 0) {
                        binding.ivAfter.setImageBitmap(
                            ImageUtils.clip(
                                afterBitmap,
                                0,
                                0,
                                marginsLeft,
                                bitmapHeight
                            )
                        )
                    }
                    if (isMoveLeft) {
                        // Ends the sweep at or below one third of the width. isMoveLeft is reset
                        // so the next sweep starts moving right.
                        if (marginsLeft <= (bitmapWidth / 3)) {
                            handler?.removeCallbacks(this)
                            isMoveLeft = false
                            return
                        }
                    } else {
                        if (marginsLeft > bitmapWidth - (bitmapWidth / 3)) {
                            handler?.removeCallbacks(this)
                            if (!isMoveLeft) {
                                isMoveLeft = true
                            }
                            // Posted without delay so the leftward leg starts on the next loop
                            // pass.
                            handler?.post(this)
                            return
                        }
                    }
                } else {
                    // Past the right edge the divider jumps back to the start, and the sweep
                    // continues from there.
                    marginsLeft = 0
                }

                // Nominal 3 ms pacing; the real interval depends on how fast the main looper gets
                // back to this message.
                handler?.postDelayed(this, 3)
            }
        }
    }



    companion object {
        private const val TAG = "PhotoDisposeShowView"
    }
}
