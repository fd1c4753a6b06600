/*
 * Plays short property animations on views through a single object whose methods each build and
 * start their own animator. Most methods pass keyframe values to ObjectAnimator and wrap them in
 * an AnimatorSet, whose duration is applied to every child and spread evenly across the keyframes.
 * Several loops set repeatCount to INFINITE and keep running once started. Nothing is shared
 * between calls, so methods can be called in any order, but each one reads the view's current
 * layout or parent when it is called.
 */
package com.torrelin.photosai.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.blankj.utilcode.util.SizeUtils

object AnimationHelper {

    private const val TAG = "AnimationHelper"
    /**
     * 渐显
     */
    @SuppressLint("CheckResult")
    fun animateGroup(vararg views: Any) {
        // The first view waits 500 ms and each later one waits 200 ms longer (500, 700, 900, ...),
        // so the views appear one after another; an argument that is not a View throws at the
        // cast.
        var i = 500L
        views.forEach {
            this.quickViewReveal(it as View, i)
            i += 200
        }
    }

    @SuppressLint("CheckResult")
    fun quickViewReveal(view: View, delay: Long) {
        // The view starts 16 dp to the left and fully transparent, then slides back to its layout
        // position while fading in.
        view.translationX = -SizeUtils.dp2px(16f).toFloat()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .translationX(0f)
            .alpha(1f)
            .setStartDelay(delay)
            .start()
    }

    /**
     *缩放动画
     */
    fun rubberBandAnimator(view: View) {
        view.visibility = View.VISIBLE
        // The X and Y keyframes move in opposite directions (X grows while Y shrinks), so the view
        // squashes and stretches instead of scaling evenly.
        val lightXAnim = ObjectAnimator.ofFloat(
            view,
            "scaleX",
            1.0f,
            1.1f,
            0.9f,
            1.05f,
            1.0f,
            1.1f,
            1.0f
        ).apply {
            repeatCount = ValueAnimator.INFINITE
        }
        val lightYAnim = ObjectAnimator.ofFloat(
            view,
            "scaleY",
            1.0f,
            0.9f,
            1.1f,
            0.95f,
            1.0f,
            0.9f,
            1.0f
        ).apply {
            repeatCount = ValueAnimator.INFINITE
        }
        AnimatorSet().apply {
            playTogether(lightXAnim, lightYAnim)
            // With 8 keyframes over 2000 ms, each step lasts about 286 ms, and the cycle repeats
            // without end.
            duration = 2000
            start()
        }
    }

    /**
     *  呼吸灯
     */
    fun pulseAnimator(view: View, zoom: Float, duration: Long) {
        // For zoom 1.2 and duration 1000, the view reaches 1.2× at 500 ms and is back at 1.0× at
        // 1000 ms, then the cycle repeats.
        val lightXAnim = ObjectAnimator.ofFloat(
            view,
            "scaleX",
            1.0f,
            zoom,
            1.0f
        ).apply {
            repeatCount = ValueAnimator.INFINITE
        }
        val lightYAnim = ObjectAnimator.ofFloat(
            view,
            "scaleY",
            1.0f,
            zoom,
            1.0f
        ).apply {
            repeatCount = ValueAnimator.INFINITE
        }
        AnimatorSet().apply {
            playTogether(lightXAnim, lightYAnim)
            // The explicit this is required because the parameter named duration would otherwise
            // hide the AnimatorSet property.
            this.duration = duration
            start()
        }
    }

    /**
     *  弹跳动画
     */
    fun bounceAnimator(view: View) {
        // The values are raw pixels, and negative means up; the repeated 0f at each end holds the
        // view still for part of every 1500 ms cycle.
        val lightYAnim = ObjectAnimator.ofFloat(
            view,
            "translationY",
            0f,
            0f,
            -20f,
            0f,
            -15f,
            0f,
            0f
        ).apply {
            repeatCount = ValueAnimator.INFINITE
        }
        AnimatorSet().apply {
            playTogether(lightYAnim)
            duration = 1500
            start()
        }
    }

    /**
     *  摇晃动画
     */
    fun swingAnimator(view:View) {
        // The rotation in degrees swings back and forth with a shrinking amplitude (10, 6, 3) and
        // ends at 0, so the view is upright at each repeat.
        val lightYAnim = ObjectAnimator.ofFloat(
            view,
            "rotation",
            0f,
            10f,
            -10f,
            6f,
            -6f,
            3f,
            -3f,
            0f
        ).apply {
            repeatCount = ValueAnimator.INFINITE
        }
        AnimatorSet().apply {
            playTogether(lightYAnim)
            duration = 1500
            start()
        }
    }

    /**
     *  闪动动画
     */
    fun alphaAnimator(view: View, frame: FrameLayout) {
        // The alpha change applies to view, but the scale changes apply to frame; it runs once for
        // 500 ms.
        val fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0.7f, 1.0f)
        val scaleXAnim = ObjectAnimator.ofFloat(frame, "scaleX", 1.0f, 1.05f, 1.0f)
        val scaleYAnim = ObjectAnimator.ofFloat(frame, "scaleY", 1.0f, 0.95f, 1.0f)
        AnimatorSet().apply {
            playTogether(fadeAnim, scaleXAnim, scaleYAnim)
            duration = 500
            start()
        }
    }

    /**
     *  脉搏动画
     */
    fun scaleAnimator(view: View) {
        val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.8f, 1.0f)
        val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.8f, 1.0f)
        AnimatorSet().apply {
            playTogether(scaleXAnim, scaleYAnim)
            duration = 200
            start()
        }
    }

    /**
     *  淡出动画
     */
    fun fadeOutAnimator(view: View) {
        val fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        AnimatorSet().apply {
            playTogether(fadeAnimator)
            duration = 2000
            start()
        }
    }

    /**
     *  摇摆动画
     */
    fun shakeAnimator(view: View) {
        val xAnim = ObjectAnimator.ofFloat(view, "rotation", 0f, 20f, -20f, 12f, -12f, 6f, -6f, 0f)
            .apply {
                repeatCount = ValueAnimator.INFINITE
            }
        AnimatorSet().apply {
            playTogether(xAnim)
            duration = 1500
            start()
        }
    }

    /**
     *  zoomOutDown
     */
    fun zoomOutDownAnimator(view: View) {
        AnimatorSet().apply {
            // The cast requires the view to have a ViewGroup parent, and the sizes are read at
            // call time, so they are 0 before layout.
            val parentHeight = (view.parent as ViewGroup).height
            // With a parent 1000 px high and view.top at 300, the view moves up 60 px and then
            // down 700 px, so its top lands on the parent's bottom edge.
            val viewBottom = parentHeight - view.top
            playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1f, 1f, 0f),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(view, "translationY", 0f, -60f, viewBottom.toFloat())
            )
            duration = 1200
            start()
        }
    }

    /**
     *  横向拉伸纵向压缩动画
     */
    fun footBoardAnimator(view: View) {
        val xAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val yAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1f)
        AnimatorSet().apply {
            playTogether(xAnim, yAnim)
            duration = 500
            start()
        }
    }
}
