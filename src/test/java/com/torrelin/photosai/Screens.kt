package com.torrelin.photosai

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drives screens for the start and the screen tests: waits, clicks, follows started activities. */
object Screens {

    /** Runs the main looper for the given time, letting the background threads answer meanwhile. */
    fun idle(millis: Long = 300) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat((millis / 50).toInt().coerceAtLeast(1)) {
            Thread.sleep(10)
            looper.idleFor(Duration.ofMillis(50))
        }
    }

    fun <T : Activity> start(type: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    fun click(activity: Activity, id: Int) {
        windows(activity).firstNotNullOf { it.findViewById<View>(id) }.performClick()
        idle()
    }

    /** Waits until the activity starts another screen, then creates, starts and resumes that one. */
    fun next(activity: Activity, waitMillis: Long = 5000): Activity? {
        repeat((waitMillis / 100).toInt()) {
            shadowOf(activity).nextStartedActivity?.let { intent ->
                @Suppress("UNCHECKED_CAST")
                return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            }
            idle(100)
        }
        return null
    }

    fun dialogs(activity: Activity): List<DialogFragment> =
        (activity as? FragmentActivity)?.supportFragmentManager?.let { dialogs(it) }.orEmpty()

    private fun dialogs(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap {
        (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogs(it.childFragmentManager)
    }

    fun windows(activity: Activity): List<View> =
        listOf(activity.window.decorView) + dialogs(activity).mapNotNull { it.dialog?.window?.decorView }

    /** The texts a user sees on the activity and its open dialogs. */
    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { out -> windows(activity).forEach { texts(it, out) } }

    private fun texts(view: View, out: MutableList<String>) {
        // Pages a ViewPager keeps beside the current one are laid out off screen.
        if (!view.isShown || !view.getGlobalVisibleRect(android.graphics.Rect())) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }
}
