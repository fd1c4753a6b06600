package com.torrelin.photosai

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.mediastore.FolderMediaStore
import java.io.File
import java.time.Duration

/**
 * The start: runs the app in Robolectric as its host, as a first-time user, and prints each
 * screen it reaches with its visible texts; the last screen is also drawn to target/start/.
 * Run it with the command in README.md (photosai.media names the folder the media store serves).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        FolderMediaStore.folder = File(System.getProperty("photosai.media") ?: "src/test/resources/media")
        Robolectric.setupContentProvider(FolderMediaStore::class.java, "media")
        // Granted as a user would in the system's permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup().get()
        print(activity)
        idle(1000)
        print(activity)
        click(activity, R.id.tv_agree)
        idle(200)
        print(activity)
        activity = next(activity)!!
        print(activity)

        val pager = activity.findViewById<ViewPager>(R.id.view_pager)!!
        for (page in 1 until (pager.adapter?.count ?: 0)) {
            pager.currentItem = page
            idle(200)
            print(activity)
        }
        click(activity, R.id.btn_next)
        activity = next(activity)!!
        print(activity)
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        for (item in listOf(R.id.historyFragment, R.id.mineFragment)) {
            tabs.selectedItemId = item
            idle(500)
            print(activity)
        }
        draw(activity)
    }

    /** Runs the main looper for the given time, letting the background threads answer meanwhile. */
    private fun idle(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat((millis / 50).toInt()) {
            Thread.sleep(10)
            looper.idleFor(Duration.ofMillis(50))
        }
    }

    private fun click(activity: Activity, id: Int) {
        val view = windows(activity).firstNotNullOf { it.findViewById<View>(id) }
        view.performClick()
        idle(100)
    }

    /** Waits for the activity to start the next screen, then creates, starts and resumes it. */
    private fun next(activity: Activity): Activity? {
        repeat(100) {
            shadowOf(activity).nextStartedActivity?.let { intent ->
                val name = intent.component!!.className
                return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get().also { idle(500) }
            }
            idle(100)
        }
        return null
    }

    private fun windows(activity: Activity): List<View> {
        val dialogs = (activity as? FragmentActivity)?.supportFragmentManager?.let { dialogs(it) } ?: emptyList()
        return listOf(activity.window.decorView) + dialogs.mapNotNull { it.dialog?.window?.decorView }
    }

    private fun dialogs(fm: FragmentManager): List<DialogFragment> =
        fm.fragments.flatMap { (if (it is DialogFragment && it.showsDialog && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogs(it.childFragmentManager) }

    private fun texts(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    private fun print(activity: Activity) {
        val out = mutableListOf<String>()
        windows(activity).forEach { texts(it, out) }
        val dialogs = (activity as? FragmentActivity)?.supportFragmentManager?.let { dialogs(it) }.orEmpty()
        println("== ${activity.javaClass.simpleName}" + dialogs.joinToString("") { " + ${it.javaClass.simpleName}" } + (if (activity.isFinishing) " (finishing)" else ""))
        out.forEach { println("   $it") }
    }

    private fun draw(activity: Activity) {
        val root = activity.window.decorView
        val dir = File("target/start").apply { mkdirs() }
        try {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(dir, "last-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== drawn to target/start/last-screen.png")
        } catch (e: Throwable) {
            println("== not drawn: $e")
        }
    }
}
