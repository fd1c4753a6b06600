package com.torrelin.photosai.viewmodel

import com.torrelin.photosai.StubServerRule.Companion.waitFor
import com.torrelin.photosai.base.livedata.StateData
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkyChangePreviewViewModelTest {

    private val viewModel = SkyChangePreviewViewModel()

    @Test
    fun theBackgroundIsCopiedFromTheAssets() {
        viewModel.checkBackgroundLocal("bluesky0.png")
        waitFor { viewModel.liveCheckBackgroundLocalState.value?.state != StateData.State.LOADING }
        assertTrue(File(viewModel.liveCheckBackgroundLocalState.value!!.data!!).isFile)
    }
}
