package com.torrelin.photosai.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2

/**
 * Turns a ViewPager2 to a page over a given time, by a fake drag, so the scroll speed can be set.
 */
object MyPagerHelper {

    fun setCurrentItem(pager: ViewPager2, item: Int, duration: Long) {
        val pxToDrag = pager.width * (item - pager.currentItem)
        var previousValue = 0
        val animator = ValueAnimator.ofInt(0, pxToDrag)
        animator.addUpdateListener {
            val currentValue = it.animatedValue as Int
            pager.fakeDragBy(-(currentValue - previousValue).toFloat())
            previousValue = currentValue
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                pager.beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                pager.endFakeDrag()
            }
        })
        animator.duration = duration
        animator.start()
    }
}
