/*
 * Drives each photo job end to end through Screens: an entry screen, SelectPictureActivity,
 * PhotoCropActivity, then the job's result screen and a save. The @Before step mounts external
 * storage, grants storage permissions and puts a 120×160 PNG in a Camera folder served by
 * FolderMediaStore. It then signs in as a device user and waits for the config with its trial
 * quotas. The helpers entry, use, pickAndCrop and savesToTheAlbum chain in that order, and
 * dcimFiles counts saved pictures before and after each save. Native graphics mode gives the
 * bitmaps real Android graphics.
 */
package com.torrelin.photosai.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.Screens
import com.torrelin.photosai.StubServerRule
import com.torrelin.photosai.StubServerRule.Companion.waitFor
import com.torrelin.photosai.repo.model.AppConfigModel
import com.torrelin.photosai.repo.model.TryCountModel
import com.torrelin.photosai.repo.model.UserModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import android.os.Environment
import standin.mediastore.FolderMediaStore
import java.io.File
import java.nio.ByteBuffer
import com.torrelin.photosai.ui.adapter.VideoSelectAdapter
import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import org.robolectric.shadows.ShadowLog
import android.media.ExifInterface
import android.widget.TextView
import com.torrelin.photosai.base.livedata.SingleLiveEvent
import com.torrelin.photosai.repo.LiveDataManager
import com.torrelin.photosai.viewmodel.LoginViewModel
import com.torrelin.photosai.repo.provider.VideoProvider
import com.torrelin.photosai.util.ShareUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking

/** Each photo job from its entry screen through picking and cropping to its result and save. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoJobsTest {

    @get:Rule
    val stub = StubServerRule()

    @Before
    fun signedInWithAPhotoInTheAlbum() {
        SPUtils.getInstance().clear()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val folder = File(app.cacheDir, "album/Camera").apply { mkdirs() }
        val bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(180, 120, 60)) }
        File(folder, "face.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The media store is rooted at the album folder, one level above Camera.
        FolderMediaStore.folder = folder.parentFile
        // Registered under the authority "media", the one MediaStore URIs use, so the app's album
        // queries reach FolderMediaStore.
        Robolectric.setupContentProvider(FolderMediaStore::class.java, "media")
        UserModel.deviceLogin()
        waitFor { UserModel.getUserInfo() != null }
        AppConfigModel.refreshUserConfig(null)
        // A positive repair quota shows that the config has been fetched and its quotas saved.
        waitFor { TryCountModel.getRepairTryCount() > 0 }
    }

    /** The server's setting that offers VIP on saving a tried result, turned off. */
    private fun noPurchaseOnSave() {
        // This needs a saved config, which the @Before step waits for.
        val config = AppConfigModel.getUserConfig()!!
        AppConfigModel.saveUserConfig(config.copy(versionConfig = config.versionConfig.copy(saveShowPurchaseRate = 0)))
    }

    /** Pictures in DCIM, where the screens copy, and in the media store, where save2Album inserts. */
    private fun dcimFiles() = File(PathUtils.getExternalDcimPath()).listFiles().orEmpty().size +
        FolderMediaStore.folder!!.walk().count { it.isFile }

    /** Picks the album's photo and crops it; returns the screen the crop leads to. */
    private fun pickAndCrop(picker: Activity): Activity {
        assertEquals(SelectPictureActivity::class.java, picker.javaClass)
        // Gives the album query time to fill the grid.
        Screens.idle(500)
        val grid = picker.findViewById<RecyclerView>(R.id.recycler_grid)!!
        waitFor { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val crop = Screens.next(picker)!!
        assertEquals(PhotoCropActivity::class.java, crop.javaClass)
        Screens.idle(1000)
        Screens.click(crop, R.id.btn_next)
        // The job runs on the server before the next screen starts, so up to 20 s are allowed.
        return Screens.next(crop, 20_000)!!
    }

    @Test
    fun repairUsesATryAndTheNextRunIsBehindTheVipScreen() {
        TryCountModel.addRepairTriedCount() // one of the two tries was used before
        val entry = Intent(RuntimeEnvironment.getApplication(), PhotoChangeActivity::class.java).putExtra("photoType", "老照片修复")
        val preview = Screens.start(PhotoChangeActivity::class.java, entry)
        Screens.idle(1000)
        noPurchaseOnSave()
        Screens.click(preview, R.id.btn_user)
        val result = pickAndCrop(Screens.next(preview)!!)
        assertEquals(PhotoDisposeSuccessActivity::class.java, result.javaClass)
        // With one try used earlier and one used now, 2 of a quota of 2 are gone and the repair
        // trial is closed.
        assertTrue(!TryCountModel.isTryRepair())
        Screens.click(result, R.id.iv_contrast)
        val compare = Screens.next(result)!!
        Screens.idle(500)
        // Each of the two compared pictures must have a width and lie inside the comparison frame.
        val frame = compare.findViewById<View>(R.id.frame_photo)!!
        for (id in listOf(R.id.iv_before, R.id.iv_after)) {
            val picture = compare.findViewById<View>(id)!!
            assertTrue(picture.width > 0 && picture.right <= frame.width && picture.bottom <= frame.height)
        }
        Screens.idle(5000) // the result screen asks for a score after 5 s
        // The score dialog is the result screen's only dialog at this point.
        assertEquals(listOf("AppScoreDialog"), Screens.dialogs(result).map { it.javaClass.simpleName })
        // Dragging the divider to the very left edge of the comparison.
        val drag = result.findViewById<View>(R.id.iv_drag)!!
        // Touch x is relative to the handle, so the negative of its left margin is the parent's
        // left edge: a margin of 300 gives x = -300.
        val left = -(drag.layoutParams as ViewGroup.MarginLayoutParams).leftMargin.toFloat()
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, left, 0f, 0))
        val before = dcimFiles()
        Screens.click(result, R.id.cons_save)
        Screens.idle(1500)
        // The save adds exactly one picture, either to DCIM or to the media store.
        assertEquals(before + 1, dcimFiles())

        // The same entry intent again; with no try left, the use button leads to OpenVipActivity.
        val again = Screens.start(PhotoChangeActivity::class.java, entry)
        Screens.click(again, R.id.btn_user)
        assertEquals(OpenVipActivity::class.java, Screens.next(again)!!.javaClass)
    }

    private fun entry(type: Class<out Activity>, vararg extras: Pair<String, Any>): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        // Int values go in as Int extras and anything else is cast to String, so values of other
        // types throw ClassCastException.
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v as String) }
        val screen = Screens.start(type, intent)
        Screens.idle(1000)
        // The no-purchase setting is saved after the screen has settled and before the job starts.
        noPurchaseOnSave()
        return screen
    }

    /** Opens the picker from the entry's use button, picks, crops and returns the next screen. */
    private fun use(entry: Activity): Activity {
        Screens.click(entry, R.id.btn_user)
        return pickAndCrop(Screens.next(entry)!!)
    }

    private fun savesToTheAlbum(result: Activity, expected: Class<out Activity>, waitFor: Long = 1500) {
        assertEquals(expected, result.javaClass)
        // Waits a job-specific time before counting: 5 s for the age result and 3 s for sky
        // change.
        Screens.idle(waitFor)
        val before = dcimFiles()
        Screens.click(result, R.id.cons_save)
        Screens.idle(1500)
        assertEquals(before + 1, dcimFiles())
    }

    @Test
    fun colorizeAndFilterResultsAreSaved() {
        savesToTheAlbum(use(entry(PhotoChangeActivity::class.java, "photoType" to "黑白上色")), PhotoDisposeSuccessActivity::class.java)
        // Passes only when isTryColorize() is true, making it 2 - 1. One colourise run therefore
        // leaves the trial open.
        assertEquals(1, 2 - (if (TryCountModel.isTryColorize()) 1 else 0))
        savesToTheAlbum(use(entry(PhotoChangeActivity::class.java, "photoType" to "卡通滤镜")), PhotoDisposeSuccessActivity::class.java)
        val app = RuntimeEnvironment.getApplication() // shared from a context that is no screen
        ShareUtils.shareFile(app, File(PathUtils.getExternalAppFilesPath(), "share.png").apply { writeBytes(byteArrayOf(1)) }.path, false)
        // shareFile got the application context, so the chooser is among the application's started
        // activities.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun cartoonAvatarIn2DAnd3D() {
        for (position in listOf(0, 3)) { // templateId 1, and 4 the 3D avatar
            // Each round starts again from a fresh entry screen.
            val templates = use(entry(CartoonAvatarPreviewActivity::class.java))
            assertEquals(SelectCartoonAvatarTemplateActivity::class.java, templates.javaClass)
            val list = templates.findViewById<RecyclerView>(R.id.recycler_cartoon_avatar_template)!!
            waitFor { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            Screens.click(templates, R.id.btn_next)
            // The server job for each avatar is allowed 20 s.
            savesToTheAlbum(Screens.next(templates, 20_000)!!, PhotoDisposeSuccessActivity::class.java)
        }
    }

    @Test
    fun ageSliderResultIsSaved() {
        val result = use(entry(AgeTimeMachinePreviewActivity::class.java, "photoType" to "年龄时光机"))
        savesToTheAlbum(result, AgeTimeMachineResultActivity::class.java, 5000)
    }

    @Test
    fun buyingACountOnLeavingTheAgeResultDoesNotProcessItAgain() {
        // A user of its own, so the device user gets no bought count.
        val login = LoginViewModel()
        // getVerifyCode is asynchronous; the login uses the code only after the live state reports
        // success.
        login.getVerifyCode("13600136000")
        waitFor { login.liveGetVerifyCodeState.value == true }
        login.mobileLogin("13600136000", stub.server.codeFor("13600136000"))
        // A stored phone number shows that the phone login has completed.
        waitFor { UserModel.getUserPhone() != null }
        val result = use(entry(AgeTimeMachinePreviewActivity::class.java, "photoType" to "年龄时光机"))
        // Five seconds let the age result finish processing before the screen is left.
        Screens.idle(5000)
        LiveDataManager.liveWeixinPayResult = SingleLiveEvent() // screens of earlier tests still observe the old one
        Screens.click(result, R.id.iv_back)
        val buy = Screens.dialogs(result).single()
        // The price hint fills in after the dialog has loaded its offer.
        waitFor { buy.requireView().findViewById<TextView>(R.id.tv_price_hint)!!.text.contains("次高清图片下载") }
        Screens.click(result, R.id.iv_buy)
        // The loading layout hides once the order step ends; only then is the order marked paid.
        waitFor { buy.requireView().findViewById<View>(R.id.layout_loading)!!.visibility == View.GONE }
        stub.server.setPaid(true)
        // The order is now paid on the server, and the pay result is posted as the WeChat return
        // would post it.
        LiveDataManager.liveWeixinPayResult.postValue(true)
        // The dialog closes after the successful purchase.
        waitFor { !buy.isAdded }
        Screens.idle(3000)
        // Exactly one success report of the age job means the purchase did not run the job a
        // second time.
        assertEquals(1, ShadowLog.getLogsForTag("ThinkingReportProvider").count { "process_age_time_machine" in it.msg && "success" in it.msg })
    }

    @Test
    fun skyChangeResultIsSaved() {
        val result = use(entry(PhotoChangeActivity::class.java, "photoType" to "天空替换"))
        savesToTheAlbum(result, SkyChangeResultActivity::class.java, 3000)
    }

    @Test
    fun photoToVideoResultIsSaved() {
        val templates = use(entry(DynamicPhotoShowActivity::class.java, "dynamicPhotoCode" to 1)) // 蚂蚁呀嘿
        assertEquals(SelectDynamicTemplateActivity::class.java, templates.javaClass)
        Screens.click(templates, R.id.btn_next)
        // The photo-to-video job is allowed 30 s.
        savesToTheAlbum(Screens.next(templates, 30_000)!!, VideoResultShowActivity::class.java)
        assertTrue(ShadowLog.getLogsForTag("ThinkingReportProvider").any { "faceplay-蚂蚁呀嘿界面" in it.msg && "begin" in it.msg })
    }

    @Test
    fun aTemplateTappedOnThePhotoToVideoPreviewIsTheOneSelectedNext() {
        val show = entry(DynamicPhotoShowActivity::class.java, "dynamicPhotoCode" to 0)
        // Position 1 is tapped on the preview, and the template screen is then started without any
        // extra from this test.
        show.findViewById<RecyclerView>(R.id.recycler_dynamic_photo)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val templates = Screens.start(SelectDynamicTemplateActivity::class.java)
        val list = templates.findViewById<RecyclerView>(R.id.recycler_dynamic_template)!!
        // The item at position 1 shows the selection mark, so the choice made on the preview
        // carries over.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_select)!!.visibility)
    }

    @Test
    fun aPhotoTurnedUpsideDownKeepsItsShapeOnTheCropScreen() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "upside-down.jpg")
        photo.outputStream().use { Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // An EXIF orientation of 180 keeps width and height, so the panel should keep the 120 by
        // 160 shape.
        ExifInterface(photo.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_180.toString()) }.saveAttributes()
        val crop = Screens.start(PhotoCropActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PhotoCropActivity::class.java).putExtra("photoPath", photo.path))
        Screens.idle(500)
        val panel = crop.findViewById<View>(R.id.crop_panel_view)!!
        // 120/160 is 0.75, so the panel's ratio may lie between 0.73 and 0.77.
        assertEquals(120f / 160, panel.width.toFloat() / panel.height, 0.02f)
    }

    @Test
    fun videoSelectListsTheAlbumsVideoWithItsDuration() {
        // An MP4 of a 5 s movie header alone: ftyp, then moov holding mvhd (version 0, timescale 1000).
        val mvhd = ByteBuffer.allocate(108).putInt(108).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(5000)
        // ftyp is 16 bytes: size, type, brand isom and a zero minor version. moov is 116 bytes,
        // its 8-byte header plus the 108-byte mvhd, which makes 132 in all. A duration of 5000 in
        // a timescale of 1000 is 5 s.
        val mp4 = ByteBuffer.allocate(132).putInt(16).put("ftypisom".toByteArray()).putInt(0).putInt(116).put("moov".toByteArray()).put(mvhd.array())
        File(FolderMediaStore.folder, "Camera/clip.mp4").writeBytes(mp4.array())
        val select = Screens.start(VideoSelectActivity::class.java)
        val list = select.findViewById<RecyclerView>(R.id.recycler_video)!!.adapter as VideoSelectAdapter
        waitFor { list.data.isNotEmpty() }
        // The name is listed without the .mp4 extension, and the duration is in milliseconds:
        // 5000.
        assertEquals(listOf("clip" to 5000L), list.data.map { it.name to it.duration })
        // Fifty coroutines on the IO dispatcher call getVideoAlbumList concurrently; awaitAll
        // returns their lists in start order.
        val lists = runBlocking { List(50) { async(Dispatchers.IO) { VideoProvider.getVideoAlbumList() } }.awaitAll() }
        assertTrue(lists.all { it.map { video -> video.name } == listOf("clip") }) // asked at once, each gets the one video
    }
}
