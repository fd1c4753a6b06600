/*
 * Robolectric test that checkBackgroundLocal, given an asset name, posts the path of a file that
 * exists once its state leaves LOADING.
 */
package com.torrelin.photosai.viewmodel

import com.blankj.utilcode.util.Utils
import com.torrelin.photosai.StubServerRule.Companion.waitFor
import com.torrelin.photosai.base.livedata.StateData
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkyChangePreviewViewModelTest {

    private val viewModel = SkyChangePreviewViewModel()

    @Test
    fun theBackgroundIsCopiedFromTheAssets() {
        // The app's screens start utilcode on the main thread before this job runs.
        Utils.init(RuntimeEnvironment.getApplication())
        viewModel.checkBackgroundLocal("bluesky0.png")
        // Any state but LOADING ends the wait, so an ERROR ends it too and then fails on data!!
        // below.
        waitFor { viewModel.liveCheckBackgroundLocalState.value?.state != StateData.State.LOADING }
        assertTrue(File(viewModel.liveCheckBackgroundLocalState.value!!.data!!).isFile)
    }
}
