/*
 * Lets the user choose a crop area over the photo passed in the intent, crops it through
 * PhotoCropViewModel, then routes the cropped file according to photoType. After layout, initView
 * sizes the crop panel to the area the photo covers in the ImageView and starts the selection at
 * the full image; the next button sends that panel size and rectangle to the crop call. initData
 * observes three LiveData streams in sequence: the crop result starts local processing, starts an
 * upload, or opens a follow-up screen directly; upload results lead to one more request or to a
 * template or result screen; processing results open the success screen. One loading dialog field
 * is shared across these stages, shown when cropping starts and dismissed by later outcomes.
 */
package com.torrelin.photosai.ui.activity

import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.base.livedata.StateData
import com.torrelin.photosai.databinding.ActivityPhotoCropBinding
import com.torrelin.photosai.repo.provider.ALiUserFileUploadProvider
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.dialog.BaseDisposeLoadingDialog
import com.torrelin.photosai.viewmodel.PhotoCropViewModel
import com.torrelin.photosai.viewmodel.PhotoDisposeViewModel

class PhotoCropActivity : BaseActivity() {

    companion object {
        private const val TAG = "PhotoCropActivity"
    }

    /**
     * A new instance is stored here each time the crop stream reports LOADING, and the SUCCESS and
     * ERROR branches of the observers dismiss whichever instance it holds; while it is null those
     * dismissals do nothing.
     */
    private var baseDisposeLoadingDialog: BaseDisposeLoadingDialog? = null

    private lateinit var binding: ActivityPhotoCropBinding
    private val photoCropViewModel: PhotoCropViewModel by viewModels()
    private val photoDisposeViewModel: PhotoDisposeViewModel by viewModels()

    /**
     * Path of the source photo from the intent. It is loaded for display, decoded for its pixel
     * size and passed to the crop call, which dereferences it with !!, so the extra must be
     * present before the next button is pressed.
     */
    private val photoPath by lazy { intent.getStringExtra("photoPath") }
    private val cropRectF = RectF()
    /**
     * Set from the crop result before any routing, so every later screen receives the local
     * cropped file alongside any server URL or result.
     */
    private var cropPhotoPath = ""
    /**
     * Selects the branch that handles the crop result and the upload result; a null or unmatched
     * value falls to the empty else branches, so no further step runs.
     */
    private val photoType by lazy {
        intent.getStringExtra(
            "photoType"
        )
    }

    /**
     * Limits the drag report to the first crop-handle move in this activity instance; it is not
     * saved, so a recreated activity reports again.
     */
    private var isReportMove = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
        ThinkingReportProvider.uiOpen(
            "crop-\u88c1\u526a\u754c\u9762"
        )
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
            ThinkingReportProvider.viewClick(
                "crop-\u88c1\u526a\u754c\u9762",
                "click_crop_back-\u70b9\u51fb\u8fd4\u56de\u6309\u94ae",
            )
        }
        Glide.with(binding.ivPhoto).load(photoPath)
            .into(binding.ivPhoto)
        // Posting to the decor view defers the sizing until after the first layout pass, when the
        // ImageView reports its real width and height; read directly in onCreate they would still
        // be zero.
        window.decorView.post {
            val imageViewWidth: Int = binding.ivPhoto.width
            val imageViewHeight: Int = binding.ivPhoto.height
            Log.d(TAG, "initView: $imageViewWidth $imageViewHeight")
            // The bitmap is decoded only to learn its pixel size; if decoding fails the panel
            // keeps its layout size and no initial crop rectangle is set.
            val bitmap = ImageUtils.getBitmap(photoPath)
            if (bitmap == null) {
                ToastUtils.showShort("\u672a\u83b7\u53d6\u5230\u5f53\u524d\u56fe\u7247\u5185\u5bb9\u4fe1\u606f")
                return@post
            }
            val rotateDegree = ImageUtils.getRotateDegree(photoPath)
            Log.d(TAG, "initView: 图片旋转角度 $rotateDegree")
            val imageWidth: Int
            val imageHeight: Int
            // A 90 or 270 degree EXIF rotation swaps width and height, so the size used below
            // matches the orientation Glide displays rather than the raw bitmap.
            if (rotateDegree == 90 || rotateDegree == 270) {
                imageWidth = bitmap.height
                imageHeight = bitmap.width
            } else {
                imageWidth = bitmap.width
                imageHeight = bitmap.height
            }
            Log.d(TAG, "initView: $imageWidth $imageHeight")
            // The larger of the two ratios marks the limiting side, so the image scaled down by it
            // fits inside the ImageView on both axes. For example, a 2000x1000 image in a
            // 1000x1000 view gives ratios 2 and 1, so maxScale is 2 and the display size becomes
            // 1000x500.
            val maxScale = (imageWidth.toFloat() / imageViewWidth)
                .coerceAtLeast(imageHeight.toFloat() / imageViewHeight)
            // 得到图片显示的宽和高
            val displayWidth: Int = Math.ceil((imageWidth / maxScale).toDouble()).toInt()
            val displayHeight: Int = Math.ceil((imageHeight / maxScale).toDouble()).toInt()
            // The crop panel is resized to exactly the displayed image area, so its crop rectangle
            // spans only the photo and never the empty margins.
            val layoutParams = binding.cropPanelView.layoutParams
            layoutParams.width = displayWidth
            layoutParams.height = displayHeight
            Log.d(TAG, "initMediaPlayer: $displayWidth $displayHeight")
            binding.cropPanelView.layoutParams = layoutParams
            // The initial selection runs from the panel origin to its new width and height,
            // covering the whole displayed image.
            cropRectF.left = 0f
            cropRectF.top = 0f
            cropRectF.right = displayWidth.toFloat()
            cropRectF.bottom = displayHeight.toFloat()
            binding.cropPanelView.setRatioCropRect(cropRectF, -1f)
        }
        binding.cropPanelView.setOnViewListener {
            if (!isReportMove) {
                ThinkingReportProvider.viewClick(
                    "crop-\u88c1\u526a\u754c\u9762",
                    "click_crop_drag_corner-\u62d6\u52a8\u8fb9\u89d24\u4e2a\u70b9",
                )
                isReportMove = true
            }
        }
        binding.btnNext.setOnClickListener {
            // The panel size is passed with the rectangle because the rectangle is in panel
            // coordinates, not source image pixels; the outcome arrives through
            // livePhotoCropPathState, observed in initData.
            photoCropViewModel.photoCrop(
                photoPath!!,
                binding.cropPanelView.width,
                binding.cropPanelView.height,
                binding.cropPanelView.cropRect
            )
            ThinkingReportProvider.viewClick(
                "crop-\u88c1\u526a\u754c\u9762",
                "click_crop_next-\u70b9\u51fb\u4e0b\u4e00\u6b65\u6309\u94ae",
            )
        }
    }

    private fun initData() {
        //裁剪结果
        photoCropViewModel.livePhotoCropPathState.observe(this) {
            when (it.state) {
                StateData.State.SUCCESS -> {
                    // A SUCCESS without data skips all routing, so cropPhotoPath keeps its
                    // previous value.
                    it.data?.let { cropPath ->
                        cropPhotoPath = cropPath
                        // Each photoType goes one of three ways: local processing through
                        // photoDisposeViewModel, an upload whose result returns through
                        // liveALiUploadState, or a screen opened straight away with the cropped
                        // path.
                        when (photoType) {
                            "\u5361\u901a\u6ee4\u955c" -> {
                                // Three of the values share disposePhotoFilter; the photoType
                                // passed along is the only thing that distinguishes those calls.
                                photoDisposeViewModel.disposePhotoFilter(
                                    cropPath, photoType!!
                                )
                            }

                            "\u9ed1\u767d\u4e0a\u8272" -> {
                                photoDisposeViewModel.disposePhotoTinTing(
                                    cropPath, photoType!!
                                )
                            }

                            "\u7d20\u63cf\u6ee4\u955c" -> {
                                photoDisposeViewModel.disposePhotoFilter(
                                    cropPath, photoType!!
                                )
                            }

                            "\u6cb9\u753b\u6ee4\u955c" -> {
                                photoDisposeViewModel.disposePhotoFilter(
                                    cropPath, photoType!!
                                )
                            }

                            "\u8001\u7167\u7247\u4fee\u590d" -> {
                                // The LiveData handed to the upload is the same liveALiUploadState
                                // observed below, so the next step for this branch happens in that
                                // observer.
                                ALiUserFileUploadProvider.fileUpload(
                                    cropPath, photoType!!,
                                    photoDisposeViewModel.liveALiUploadState
                                )
                            }

                            "\u5e74\u9f84\u65f6\u5149\u673a" -> {
                                // No further request follows for this branch, so the loading
                                // dialog is closed here before the next screen opens.
                                baseDisposeLoadingDialog?.dismiss()
                                Log.d(TAG, "initData: 年龄时光机")
                                startActivity(
                                    Intent(
                                        this,
                                        AgeTimeMachineResultActivity::class.java
                                    ).apply {
                                        putExtra("cropPhotoPath", cropPhotoPath)
                                    })
                            }

                            "\u5929\u7a7a\u66ff\u6362" -> {
                                Log.d(TAG, "initData: 天空替换")
                                ALiUserFileUploadProvider.fileUpload(
                                    cropPath, photoType!!,
                                    photoDisposeViewModel.liveALiUploadState
                                )
                            }

                            "\u5361\u901a\u5934\u50cf" -> {
                                baseDisposeLoadingDialog?.dismiss()
                                Log.d(TAG, "initData: 卡通头像")
                                startActivity(
                                    Intent(
                                        this,
                                        SelectCartoonAvatarTemplateActivity::class.java
                                    ).apply {
                                        putExtra("cropPhotoPath", cropPhotoPath)
                                        putExtra("photoType", photoType)
                                    })
                            }

                            "\u52a8\u6001\u7167\u7247" -> {
                                ALiUserFileUploadProvider.fileUpload(
                                    cropPath, photoType!!,
                                    photoDisposeViewModel.liveALiUploadState
                                )
                            }

                            else -> {}
                        }
                    }
                }

                // A fresh dialog is created and shown for every LOADING report under a fixed tag,
                // replacing the reference held in baseDisposeLoadingDialog.
                StateData.State.LOADING -> {
                    baseDisposeLoadingDialog = BaseDisposeLoadingDialog()
                    baseDisposeLoadingDialog!!.show(
                        supportFragmentManager, "BaiDuDisposeLoadingDialog"
                    )
                }

                // A failed crop closes the dialog and shows a toast; nothing is routed and
                // cropPhotoPath is unchanged.
                StateData.State.ERROR -> {
                    baseDisposeLoadingDialog?.dismiss()
                    ToastUtils.showShort(R.string.toast_photo_crop_fail)
                }

                else -> {}
            }
        }

        //阿里云文件上传
        photoDisposeViewModel.liveALiUploadState.observe(this) {
            when (it.state) {
                StateData.State.SUCCESS -> {
                    // The dialog is dismissed on any upload success, before the photoType branches
                    // run, including the branch that makes another request.
                    baseDisposeLoadingDialog?.dismiss()
                    it.data?.let { photoServerUrl ->
                        when (photoType) {
                            "\u8001\u7167\u7247\u4fee\u590d" -> {
                                // Instead of opening a screen, this branch makes one more request
                                // with the uploaded URL.
                                photoDisposeViewModel.disposePhotoRepair(
                                    photoServerUrl, photoType!!
                                )
                            }

                            "\u52a8\u6001\u7167\u7247" -> {
                                // The template screen receives both the server URL and the local
                                // cropped file.
                                startActivity(
                                    Intent(
                                        this,
                                        SelectDynamicTemplateActivity::class.java
                                    ).apply {
                                        putExtra("photoServerPath", photoServerUrl)
                                        putExtra("cropPhotoPath", cropPhotoPath)
                                    })
                            }

                            "\u5929\u7a7a\u66ff\u6362" -> {
                                Log.d(TAG, "initData: 天空替换")
                                startActivity(Intent(this, SkyChangeResultActivity::class.java).apply {
                                    putExtra("photoServerPath", photoServerUrl)
                                    putExtra("cropPhotoPath", cropPhotoPath)
                                    putExtra("photoType", photoType)
                                })
                            }

                            else -> {}
                        }
                    }
                }

                StateData.State.ERROR -> {
                    baseDisposeLoadingDialog?.dismiss()
                    ToastUtils.showShort(R.string.toast_photo_upload_fail)
                }

                else -> {}
            }
        }

        //百度AI图片处理
        photoDisposeViewModel.liveBaiDuPhotoDisposeState.observe(this) {
            when (it.state) {
                StateData.State.SUCCESS -> {
                    baseDisposeLoadingDialog?.dismiss()
                    it.data?.let { photoEditHistory ->
                        Log.d(TAG, "initData: $photoEditHistory")
                        // The edit history object is passed as a JSON string built with GsonUtils,
                        // together with the cropped path and photoType.
                        startActivity(Intent(this, PhotoDisposeSuccessActivity::class.java).apply {
                            putExtra(
                                "photoEditHistory",
                                GsonUtils.toJson(photoEditHistory)
                            )
                            putExtra("cropPhotoPath", cropPhotoPath)
                            putExtra("photoType", photoType)
                        })
                    }
                }

                // Any processing error ends with the same dismissal and toast, whichever photoType
                // branch started the request.
                StateData.State.ERROR -> {
                    baseDisposeLoadingDialog?.dismiss()
                    ToastUtils.showShort(R.string.toast_photo_dispose_fail)
                }

                else -> {}
            }
        }
    }
}
