/*
 * Shows one processed photo, described by a PhotoEditHistory passed as JSON in the intent, and
 * lets the user save it to the DCIM folder or share it. The photo is sized to fit its view without
 * changing its aspect ratio. Save and share are gated: users who are neither VIP nor have usage
 * count left get a VIP prompt dialog instead. The first save or share that passes the gate calls
 * UserModel.updateUsageCount once. The activity observes UserModel's usage-count LiveData to toast
 * the remaining count.
 */
package com.torrelin.photosai.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.databinding.ActivityPhotoDisposeResultShowBinding
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.ui.dialog.OpenVipHintDialog
import com.torrelin.photosai.util.ShareUtils
import kotlin.math.ceil

class PhotoDisposeResultShowActivity : BaseActivity() {
    private lateinit var binding: ActivityPhotoDisposeResultShowBinding
    /**
     * Parsed lazily from the "photoEditHistory" JSON extra on first access; the layout code, save,
     * share and the VIP dialog all read from it.
     */
    private val photoEditHistory by lazy {
        GsonUtils.fromJson(intent.getStringExtra("photoEditHistory"), PhotoEditHistory::class.java)
    }

    /**
     * Limits charging to one use per screen: once either save or share sets it, later clicks no
     * longer call updateUsageCount.
     */
    private var isHaveSave = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks the window secure so the system blocks screenshots and screen recording of the
        // result.
        window.setFlags(FLAG_SECURE, FLAG_SECURE)
        binding =
            ActivityPhotoDisposeResultShowBinding.inflate(layoutInflater).also { setContentView(it.root) }
        initView()
        initData()
    }

    private fun initData() {
        // 按图片比例缩放视图尺寸后加载图片
        binding.ivPhoto.post {
            // Runs inside post so the view has been laid out and its width and height are known.
            val width = binding.ivPhoto.width
            val height = binding.ivPhoto.height

            val bitmap = ImageUtils.getBitmap(photoEditHistory.path)
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height

            // Takes the larger ratio so the image fits inside the view: a 2000x1000 bitmap in a
            // 1000x1000 view gives max(2, 1) = 2, so the view is resized to 1000x500.
            val scale = (bitmapWidth / width.toFloat()).coerceAtLeast(bitmapHeight / height.toFloat())

            val scaledWidth = ceil(bitmapWidth / scale).toInt()
            val scaledHeight = ceil(bitmapHeight / scale).toInt()

            val layoutParams = binding.ivPhoto.layoutParams

            layoutParams!!.width = scaledWidth
            layoutParams.height = scaledHeight
            Log.d(TAG, "initMediaPlayer: $scaledWidth$scaledHeight")

            binding.ivPhoto.layoutParams = layoutParams
            binding.ivPhoto.requestLayout()

            Glide.with(binding.ivPhoto).load(photoEditHistory.path).into(binding.ivPhoto)
        }
    }

    private fun initView() {
        // Hides the VIP badges on save and share for VIP users or users with uses left; this is
        // decided once, at creation.
        if (UserModel.isVip() || UserModel.isHaveUsageCount()) {
            binding.ivVipSave.visibility = View.GONE
            binding.ivVipShare.visibility = View.GONE
        } else {
            binding.ivVipSave.visibility = View.VISIBLE
            binding.ivVipShare.visibility = View.VISIBLE
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.consSave.setOnClickListener {
            if (!UserModel.isVip() && !UserModel.isHaveUsageCount()) {
                showOpenVipHintDialog()
                return@setOnClickListener
            } else {
                savePhoto()
                if (!isHaveSave) {
                    isHaveSave = true
                    UserModel.updateUsageCount()
                }
            }
        }
        binding.consShare.setOnClickListener {
            if (!UserModel.isVip() && !UserModel.isHaveUsageCount()) {
                showOpenVipHintDialog()
                return@setOnClickListener
            } else {
                ShareUtils.shareFile(this, photoEditHistory.path, false)
                if (!isHaveSave) {
                    isHaveSave = true
                    UserModel.updateUsageCount()
                }
            }
        }
        // Each value posted to the usage-count LiveData is shown as a toast with the remaining
        // count.
        UserModel.liveUpdateUsageCountState.observe(this) {
            ToastUtils.showShort("已消耗1次使用次数，剩余${it}次")
        }
    }

    private fun savePhoto() {
        // Makes sure the DCIM folder exists, then copies the result there under a name built from
        // the current time in milliseconds, so repeated saves write separate files.
        FileUtils.createOrExistsDir(PathUtils.getExternalDcimPath())
        // 新建一个储存图片的文件
        val path = PathUtils.getExternalDcimPath() + "/" + System.currentTimeMillis() + ".png"
        if (FileUtils.copy(
                photoEditHistory.path,
                path
            )
        ) {
            ToastUtils.showShort(R.string.toast_save_success)
            // Asks the media scanner to index the new file so it shows up in the gallery.
            FileUtils.notifySystemToScan(path)
        } else {
            ToastUtils.showShort(R.string.toast_save_fail)
        }
    }

    private fun showOpenVipHintDialog() {
        // Picks the tag string for the dialog from the photo's type; any type not listed falls
        // back to the same value as the enhance entry.
        val tips = when (photoEditHistory.photoType) {
            "油画滤镜" -> "oilpaining-来自于油画功能"
            "天空替换" -> "sky_change-来自于天空替换功能"
            "黑白上色" -> "colorize-来自于AI上色功能"
            "卡通滤镜" -> "cartoon-来自于卡通功能"
            "卡通头像" -> "cartoon_avatar-来自于卡通头像功能"
            "素描滤镜" -> "sketch-来自于素描画功能"
            "老照片修复" -> "enhance-来自于照片修复功能"
            "年龄时光机" -> "age_time_machine-来自于年龄时光机功能"
            else -> {
                "enhance-来自于照片修复功能"
            }
        }
        OpenVipHintDialog.newInstance("成为VIP可保存,不限次使用,年末限时活动中,低至", tips)
            .show(supportFragmentManager, "OpenVipHintDialog")
    }

    companion object {
        private const val TAG = "PhotoDisposeContrastAct"
    }
}
