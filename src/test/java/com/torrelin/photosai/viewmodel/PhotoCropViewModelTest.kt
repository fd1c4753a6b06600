/*
 * Robolectric test of PhotoCropViewModel with native graphics, so real PNG files are read and
 * written. crop() runs photoCrop for a 200x200 view, waits until the state leaves LOADING and
 * reads the saved crop's size with ImageIO.
 */
package com.torrelin.photosai.viewmodel

import android.graphics.RectF
import com.torrelin.photosai.StubServerRule.Companion.waitFor
import com.torrelin.photosai.base.livedata.StateData
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoCropViewModelTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val viewModel = PhotoCropViewModel()

    /** Crops a 400x300 photo shown in a 200x200 view (ratio 2) and returns the crop's size. */
    private fun crop(photo: String, rect: RectF): Pair<Int, Int> {
        viewModel.photoCrop(photo, 200, 200, rect)
        waitFor { viewModel.livePhotoCropPathState.value?.state != StateData.State.LOADING }
        val image = ImageIO.read(File(viewModel.livePhotoCropPathState.value!!.data!!))
        return image.width to image.height
    }

    @Test
    fun theFrameIsScaledToThePhotoAndKeptInsideIt() {
        val photo = folder.newFile("photo.png").apply { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", this) }.path
        // One ratio, 2, scales both axes, so the 50x30 frame becomes 100x60, not 100x45. The
        // 250x250 frame would be 500x500 and is cut to the whole 400x300 photo. The frame from
        // 150,100 starts at 300,200 and is cut to 100x100.
        assertEquals(100 to 60, crop(photo, RectF(10f, 10f, 60f, 40f)))
        assertEquals(400 to 300, crop(photo, RectF(0f, 0f, 250f, 250f)))
        assertEquals(100 to 100, crop(photo, RectF(150f, 100f, 250f, 250f)))
    }
}
