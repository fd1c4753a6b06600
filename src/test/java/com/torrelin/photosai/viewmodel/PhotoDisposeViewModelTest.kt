/*
 * Robolectric tests of PhotoDisposeViewModel with native graphics and the StubServerRule server.
 * Each test makes small PNG or JPEG photos in a temporary folder, uploads some through
 * ALiUserFileUploadProvider to get a server URL, starts a processing job and waits on that job's
 * SingleStateLiveData until it reaches SUCCESS or ERROR. Results are checked by decoding the
 * stored image and reading one pixel. The history table is compared before and after each job to
 * see which jobs add a row. The last test points the three API base URLs at a gone/ path under the
 * stub server and expects every job to post ERROR.
 */
package com.torrelin.photosai.viewmodel

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import com.torrelin.photosai.StubServerRule
import com.torrelin.photosai.StubServerRule.Companion.waitFor
import com.torrelin.photosai.base.livedata.SingleStateLiveData
import com.torrelin.photosai.base.livedata.StateData
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.api.ApiClient
import com.torrelin.photosai.repo.dao.AppDataBase
import com.torrelin.photosai.repo.provider.ALiUserFileUploadProvider
import com.torrelin.photosai.util.ImageUtil
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoDisposeViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    @get:Rule
    val folder = TemporaryFolder()

    private val viewModel = PhotoDisposeViewModel()

    /** A small colour photo, as the crop screen leaves it; with no [rgb], noise that packs as badly as a real photo. */
    private fun photo(rgb: Int? = 0xc04020, width: Int = 24, format: String = "png"): String {
        // Height is three quarters of the width, so the default photo is 24x18 and a width of 4000
        // gives 4000x3000; a null rgb gives each pixel its own random value.
        val image = BufferedImage(width, width * 3 / 4, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until image.height) for (x in 0 until width) image.setRGB(x, y, rgb ?: Random.nextInt())
        val file = folder.newFile()
        ImageIO.write(image, format, file)
        return file.path
    }

    /** Uploads like the crop screen does and returns the server URL. */
    private fun upload(path: String): String {
        ALiUserFileUploadProvider.fileUpload(path, "test", viewModel.liveALiUploadState)
        return viewModel.liveALiUploadState.result().data!!
    }

    /** The history as the history screen reads it (Room refuses the main thread). */
    private fun rows() = runBlocking(Dispatchers.IO) { AppDataBase.database.photoEditHistoryDao().listPhotoEditHistory() }

    private fun <T> SingleStateLiveData<T>.result(): StateData<T> {
        // Waits with the larger limit 20_000 and stops on either final state, so a failed job
        // hands back its ERROR state instead of running the wait out.
        waitFor(20_000) { value?.state == StateData.State.SUCCESS || value?.state == StateData.State.ERROR }
        return value!!
    }

    /** The job posted a local image and the history holds it. */
    private fun assertStored(state: StateData<PhotoEditHistory>, photoType: String): Int {
        assertEquals(StateData.State.SUCCESS, state.state)
        val history = state.data!!
        assertEquals(photoType, history.photoType)
        assertTrue(rows().contains(history))
        // Pixel 3,3 lies inside even the 24x18 photo; reading its real colour needs actual
        // decoding, which the native graphics mode gives.
        return BitmapFactory.decodeFile(history.path).getPixel(3, 3)
    }

    @Test
    fun filtersAndColorizeStoreTheImageTheirOptionAsks() {
        val path = photo()
        viewModel.disposePhotoFilter(path, "素描滤镜")
        val sketch = assertStored(viewModel.liveBaiDuPhotoDisposeState.result(), "素描滤镜")
        // A sketch result must be grey at that pixel, with its three channels equal.
        assertTrue(Color.red(sketch) == Color.green(sketch) && Color.green(sketch) == Color.blue(sketch))
        viewModel.disposePhotoFilter(path, "油画滤镜")
        val oil = assertStored(viewModel.liveBaiDuPhotoDisposeState.result(), "油画滤镜")
        viewModel.disposePhotoFilter(path, "卡通滤镜")
        val cartoon = assertStored(viewModel.liveBaiDuPhotoDisposeState.result(), "卡通滤镜")
        // Oil and cartoon start from the same photo, so different pixels show that the option
        // picked a different filter.
        assertNotEquals(oil, cartoon)

        // Colourising starts from a mid-grey photo, so red above blue at the pixel shows that
        // colour was added.
        viewModel.disposePhotoTinTing(photo(0x808080), "黑白上色")
        val tinted = assertStored(viewModel.liveBaiDuPhotoDisposeState.result(), "黑白上色")
        assertTrue(Color.red(tinted) > Color.blue(tinted))
    }

    @Test
    fun aCameraPhotoAboveSixMiBIsSentBelowIt() = runBlocking {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val camera = File(photo(null, 4000, "jpg")) // 12 megapixels, about 7 MiB
        val cap = 6 * 1024 * 1024
        // 6 * 1024 * 1024 is 6,291,456 bytes. The noise JPEG must be above it, so compression
        // really has work to do, and the file at the path imageCompress returns must be at or
        // below it.
        assertTrue(camera.length() > cap && File(ImageUtil.imageCompress(camera.path)).length() <= cap)
    }

    @Test
    fun repairCartoonAndThreeDAvatarsStoreADownloadedImage() {
        val path = photo()
        viewModel.disposePhotoRepair(upload(path), "老照片修复")
        assertStored(viewModel.liveBaiDuPhotoDisposeState.result(), "老照片修复")
        viewModel.dispose3DCartoonAvatar(upload(path), "3D卡通")
        assertStored(viewModel.liveCartoon3DAvatarDisposeState.result(), "3D卡通")
        // Unlike repair and the 3D avatar, the cartoon avatar takes the local path, with 2 as its
        // first argument, not an uploaded URL.
        viewModel.disposeCartoonAvatar(2, path, "卡通头像")
        assertStored(viewModel.liveCartoonAvatarDisposeState.result(), "卡通头像")
    }

    @Test
    fun ageAndSkyChangePostALocalImageWithoutAHistoryRow() {
        val before = rows()
        viewModel.disposeAgeTimeMachine(photo(null, 200), 80) // sent as over 100,000 characters of base64
        val aged = viewModel.liveAgeTimeMachineDisposeState.result().data!!
        assertTrue(File(aged).isFile)

        viewModel.disposeSkyChange(upload(photo(0x000000)), upload(photo(0x2080ff)), "天空")
        val sky = viewModel.liveSkyChangeDisposeState.result().data!!
        // Pixel 3,1 lies in the top rows. Masking with 0xffffff drops the alpha so the colour can
        // equal the sky photo's 0x2080ff.
        assertEquals(0x2080ff, BitmapFactory.decodeFile(sky.path).getPixel(3, 1) and 0xffffff)
        assertEquals(before, rows())
    }

    @Test
    fun photoToVideoPollsTheTaskAndDownloadsTheVideo() {
        viewModel.photoConvertVideo(upload(photo()), 3, "动态照片")
        assertEquals(true, viewModel.liveCreatePhotoPiKaDisposeTaskState.result().data)
        waitFor { viewModel.liveCheckPhotoPiKaDisposeState.value != null }
        val video = viewModel.liveCheckPhotoPiKaDisposeState.value!!
        // The video needs both a remote piKaVideoPath and a downloaded local file at path.
        assertTrue(video.piKaVideoPath.isNotEmpty() && File(video.path).isFile)
        assertEquals(PhotoEditHistory.Type.VIDEO.name, video.type)
        assertTrue(rows().contains(video))
    }

    @Test
    fun aFailedServerCallPostsTheErrorState() {
        val path = photo()
        val url = upload(path)
        // The snapshot is taken after the upload, so the final check covers only the failing jobs.
        val before = rows()
        ApiClient.piKaBaseUrl = stub.server.url() + "gone/"
        ApiClient.blueCatBaseUrl = stub.server.url() + "gone/"
        ApiClient.baiDuBaseUrl = stub.server.url() + "gone/"
        // Each job is paired with the state it posts into; SingleStateLiveData<*> lets states of
        // different value types share one list, and three jobs share liveBaiDuPhotoDisposeState.
        val jobs = listOf<Pair<() -> Unit, SingleStateLiveData<*>>>(
            { viewModel.disposePhotoFilter(path, "素描滤镜") } to viewModel.liveBaiDuPhotoDisposeState,
            { viewModel.disposePhotoTinTing(path, "黑白上色") } to viewModel.liveBaiDuPhotoDisposeState,
            { viewModel.disposePhotoRepair(url, "老照片修复") } to viewModel.liveBaiDuPhotoDisposeState,
            { viewModel.dispose3DCartoonAvatar(url, "3D卡通") } to viewModel.liveCartoon3DAvatarDisposeState,
            { viewModel.disposeCartoonAvatar(2, path, "卡通头像") } to viewModel.liveCartoonAvatarDisposeState,
            { viewModel.disposeAgeTimeMachine(path, 80) } to viewModel.liveAgeTimeMachineDisposeState,
            { viewModel.disposeSkyChange(url, url, "天空") } to viewModel.liveSkyChangeDisposeState,
            { viewModel.photoConvertVideo(url, 3, "动态照片") } to viewModel.liveCreatePhotoPiKaDisposeTaskState,
        )
        jobs.forEach { (job, live) ->
            job()
            assertEquals(StateData.State.ERROR, live.result().state)
        }
        assertEquals(before, rows())
    }
}
