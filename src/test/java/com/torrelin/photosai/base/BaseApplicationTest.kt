/*
 * Checks in a single Robolectric test that the manifest sets the app up as expected. The
 * application object is BaseApplication and is the instance BaseApplication.appContext holds, and
 * the one launcher activity in the package is LaunchActivity. The warm prompt hint also puts its
 * two bracketed titles at the offsets the dialog relies on.
 */
package com.torrelin.photosai.base

import android.content.Intent
import com.torrelin.photosai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {

    @Test
    fun manifestStartsTheAppWithItsResources() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(BaseApplication::class.java, app.javaClass)
        assertSame(app, BaseApplication.appContext)

        // single() fails when the package has no launcher activity or more than one.
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        )
        assertEquals("com.torrelin.photosai.ui.activity.LaunchActivity", launcher.single().activityInfo.name)

        // WarmPromptDialog colours and links these ranges, shifted by the app name's length.
        val appName = app.getString(R.string.app_name)
        val hint = app.getString(R.string.dialog_warm_prompt_tv_service_agreement_hint, appName)
        // Each title is six characters. With a four-character app name, the first title spans 49
        // to 55 and the second spans 56 to 62, one character apart.
        assertEquals("《用户协议》", hint.substring(45 + appName.length, 51 + appName.length))
        assertEquals("《隐私政策》", hint.substring(52 + appName.length, 58 + appName.length))
    }
}
