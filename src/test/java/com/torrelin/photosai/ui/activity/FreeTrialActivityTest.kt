/*
 * Opens the free trial screen for the oil painting filter, taps the first sample and checks the
 * hand-off to the success screen. That hand-off carries a free-trial flag, the photo type and both
 * sample images, downloaded under FreeTrial. The test then drives FreeTrialViewModel directly with
 * sample URLs the server lacks and expects the download state to end in ERROR.
 */
package com.torrelin.photosai.ui.activity

import android.content.Intent
import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.torrelin.photosai.R
import com.torrelin.photosai.Screens
import com.torrelin.photosai.StubServerRule
import com.torrelin.photosai.StubServerRule.Companion.waitFor
import com.torrelin.photosai.base.livedata.StateData
import com.torrelin.photosai.entity.FreeTrial
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.provider.FreeTrialProvider
import com.torrelin.photosai.viewmodel.FreeTrialViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FreeTrialActivityTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun aSampleOpensItsResultAsAFreeTrial() {
        val app = RuntimeEnvironment.getApplication()
        // The app's earlier screens start utilcode on the main thread before this one opens.
        Utils.init(app)
        // External storage is marked mounted before the screen opens, ahead of the downloads that
        // the sample tap starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val trial = Screens.start(FreeTrialActivity::class.java,
            Intent(app, FreeTrialActivity::class.java).putExtra("photoType", "油画滤镜"))
        val grid = trial.findViewById<RecyclerView>(R.id.recycler_template)!!
        // The grid lists the whole oil sample list from FreeTrialProvider.
        assertEquals(FreeTrialProvider.oilList.size, grid.adapter!!.itemCount)
        waitFor { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        var result: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // result rather than asked for again.
        waitFor { shadowOf(trial).nextStartedActivity?.also { result = it } != null }
        assertEquals(PhotoDisposeSuccessActivity::class.java.name, result!!.component!!.className)
        assertTrue(result!!.getBooleanExtra("freeTrial", false))
        assertEquals("油画滤镜", result!!.getStringExtra("photoType"))
        val history = GsonUtils.fromJson(result!!.getStringExtra("photoEditHistory"), PhotoEditHistory::class.java)
        // Position 0 maps to the sample files numbered 1.
        assertTrue(history.path.endsWith("/FreeTrial/free_experience_oilpainting_1_after.png"))
        assertTrue(result!!.getStringExtra("cropPhotoPath")!!.endsWith("/FreeTrial/free_experience_oilpainting_1_before.png"))
        // Both files exist, so the downloads finished before the success screen was started.
        assertTrue(File(history.path).isFile && File(result!!.getStringExtra("cropPhotoPath")!!).isFile)

        val failing = FreeTrialViewModel() // samples the server does not have
        failing.downloadImage(FreeTrial(stub.server.url() + "files/lost_before.png", stub.server.url() + "files/lost_after.png"))
        // Waits for the first state of the failing download other than LOADING.
        waitFor { failing.liveDownloadPhotoState.value?.state != StateData.State.LOADING }
        assertEquals(StateData.State.ERROR, failing.liveDownloadPhotoState.value!!.state)
    }
}
