/*
 * Shows a cropped photo above its processed version at one shared fitted size and can save both
 * together as a single PNG. Both file paths come from intent extras. After layout, the "before"
 * view's measured size sets a scale, and that size is applied to both image views and to a frame
 * twice as tall. Save renders that frame to a bitmap in the DCIM folder, then shows a toast and
 * triggers a media scan on success. Opening the screen is reported in onCreate.
 */
package com.torrelin.photosai.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.databinding.ActivityPhotoDisposeContrastBinding
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import kotlin.math.ceil
import kotlin.math.max

class PhotoDisposeContrastActivity : BaseActivity() {
    private lateinit var binding: ActivityPhotoDisposeContrastBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoDisposeContrastBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
        ThinkingReportProvider.uiOpen("photo_compare-对比界面")
    }

    private fun initData() {
        val cropPhotoPath = intent.getStringExtra("cropPhotoPath")
        val disposePhotoPath = intent.getStringExtra("disposePhotoPath")
        // Before layout, width and height are 0. Dividing by 0 makes the scale infinite and both
        // final sizes 0.
        binding.ivBefore.post {//防止窗口没有渲染完成
            val viewWidth = binding.ivBefore.width
            val viewHeight = binding.ivBefore.height
            val originBitmap = ImageUtils.getBitmap(cropPhotoPath)
            val originWidth = originBitmap.width
            val originHeight = originBitmap.height
            // Taking the larger ratio fits the whole image inside the view. For example, a
            // 2000x1000 image in a 1000x800 view gives max(2, 1.25) = 2, so it shows at 1000x500.
            // A 500x400 image in the same view gives 0.5 and is enlarged to 1000x800.
            val scaleSize = max(
                (originWidth.toFloat()) / viewWidth,
                (originHeight.toFloat()) / viewHeight
            )
            val finalWidth = ceil(originWidth.toFloat() / scaleSize).toInt()
            val finalHeight = ceil(originHeight.toFloat() / scaleSize).toInt()
            val layoutParams = binding.ivBefore.layoutParams
            layoutParams.width = finalWidth
            layoutParams.height = finalHeight
            Log.d(TAG, "initMediaPlayer: $finalWidth $finalHeight")
            binding.ivBefore.layoutParams = layoutParams
            binding.ivBefore.setImageBitmap(originBitmap)
            val afterLayoutParams = binding.ivAfter.layoutParams
            afterLayoutParams.width = finalWidth
            afterLayoutParams.height = finalHeight
            binding.ivAfter.layoutParams = afterLayoutParams
            // The processed bitmap is shown in the same box as the original whatever its own pixel
            // size.
            binding.ivAfter.setImageBitmap(ImageUtils.getBitmap(disposePhotoPath))
            val frameLayoutParams = binding.framePhoto.layoutParams
            frameLayoutParams.width = finalWidth
            // The frame is sized to hold two images of the fitted height, so the saved bitmap
            // contains both.
            frameLayoutParams.height = finalHeight * 2
            binding.framePhoto.layoutParams = frameLayoutParams
        }
    }

    private fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSave.setOnClickListener {
            Log.d(TAG, "initView: ")
            // Creates the DCIM folder if it is absent, so the save below has a directory to write
            // into.
            FileUtils.createOrExistsDir(PathUtils.getExternalDcimPath())
            val savePath = PathUtils.getExternalDcimPath().toString() + "/" + System.currentTimeMillis() + ".png"
            // Captures the frame as currently drawn, at its laid-out size, not the source files'
            // resolution.
            val saveSuccess = ImageUtils.save(ImageUtils.view2Bitmap(binding.framePhoto), savePath, Bitmap.CompressFormat.PNG)
            binding.tvSave.post {
                if (saveSuccess) {
                    //进行了图片保存，保存成功后，让系统媒体库重新扫描图片
                    FileUtils.notifySystemToScan(savePath)
                    ToastUtils.showShort(R.string.toast_save_success)
                } else ToastUtils.showShort(R.string.toast_save_fail)
            }
        }
    }

    companion object {
        private const val TAG = "PhotoDisposeSuccessActi"
    }
}
