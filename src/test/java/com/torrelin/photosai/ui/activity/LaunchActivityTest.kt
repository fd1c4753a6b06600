/*
 * Covers LaunchActivity's paths: a first start with the warm prompt and guidance, and a returning
 * user who goes straight to MainActivity. It also covers a declined prompt that closes the app,
 * and leaving within the first second. Each test starts with cleared preferences and storage
 * permissions granted, and any saved agreement is seeded through UserModel before the screen is
 * built.
 */
package com.torrelin.photosai.ui.activity

import android.Manifest
import com.blankj.utilcode.util.SPUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.Screens
import com.torrelin.photosai.StubServerRule
import com.torrelin.photosai.repo.model.UserModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    @get:Rule
    val stub = StubServerRule()

    @Before
    fun grantStorage() {
        // SPUtils keeps its preferences across the tests of a class.
        SPUtils.getInstance().clear()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @Test
    fun firstLaunchAgreesThenShowsTheGuidanceAndItsLastPageOpensMain() {
        val launch = Screens.start(LaunchActivity::class.java)
        // One second of idling lets the screen's opening delay pass before the dialog is looked
        // for.
        Screens.idle(1000)
        assertEquals("WarmPromptDialog", Screens.dialogs(launch).single().javaClass.simpleName)
        Screens.click(launch, R.id.tv_agree)
        // The agreement is stored as soon as the button is tapped, before any next screen is
        // checked.
        assertTrue(UserModel.isAgreeWarmPrompt())

        val guidance = Screens.next(launch)!!
        assertEquals(GuidanceActivity::class.java, guidance.javaClass)
        // LaunchActivity finishes itself when it hands over to the guidance.
        assertTrue(launch.isFinishing)
        assertTrue(UserModel.isShowGuidance())
        assertTrue(Screens.texts(guidance).contains("修复模糊的照片"))
        // One tap of btn_next on the guidance screen leads to MainActivity.
        Screens.click(guidance, R.id.btn_next)
        assertEquals(MainActivity::class.java, Screens.next(guidance)!!.javaClass)
    }

    @Test
    fun returningUserGoesStraightToMain() {
        // With both flags saved, neither the prompt nor the guidance should appear.
        UserModel.saveAgreeWarmPrompt()
        UserModel.saveGuidanceShow()
        val launch = Screens.start(LaunchActivity::class.java)
        Screens.idle(1000)
        assertTrue(Screens.dialogs(launch).isEmpty())
        val main = Screens.next(launch)!!
        assertEquals(MainActivity::class.java, main.javaClass)
        assertTrue(Screens.texts(main).containsAll(listOf("首页", "历史", "我的")))
    }

    @Test
    fun declinedWarmPromptClosesTheApp() {
        val launch = Screens.start(LaunchActivity::class.java)
        Screens.idle(1000)
        Screens.click(launch, R.id.tv_no_agree)
        assertTrue(launch.isFinishing)
        // Nothing was started, so declining ends the app without opening another screen.
        assertNull(shadowOf(launch).nextStartedActivity)
    }

    @Test
    fun leavingWithinTheFirstSecondShowsNoAdAfterwards() {
        UserModel.saveAgreeWarmPrompt()
        // The activity is built, shown and destroyed at once, well before its first second has
        // run.
        Robolectric.buildActivity(LaunchActivity::class.java).setup().pause().stop().destroy()
        Screens.idle(1500)
        // No splash report may be logged, even after the 1.5 s idle.
        assertTrue(ShadowLog.getLogsForTag("ThinkingReportProvider").none { "app_splash" in it.msg })
    }
}
