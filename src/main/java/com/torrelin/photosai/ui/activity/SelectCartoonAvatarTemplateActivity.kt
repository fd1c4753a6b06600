/*
 * Lets the user choose a cartoon avatar template for a cropped photo and starts processing it. The
 * grid is filled from CartoonAvatarProvider, and tapping a cell stores its index in
 * currentPosition. The Next button checks VIP status, a free trial or remaining usage count, and
 * otherwise opens the purchase screen. Template 4 first uploads the photo and then runs
 * dispose3DCartoonAvatar with the upload result; every other template goes straight to
 * disposeCartoonAvatar. Three LiveData observers share one loading dialog, and on success they
 * open PhotoDisposeSuccessActivity.
 */
package com.torrelin.photosai.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.base.livedata.StateData
import com.torrelin.photosai.databinding.ActivitySelectCartoonAvatarTemplateBinding
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.model.TryCountModel
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.ALiUserFileUploadProvider
import com.torrelin.photosai.repo.provider.CartoonAvatarProvider
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.adapter.PhotoResultTemplateAdapter
import com.torrelin.photosai.ui.dialog.BaseDisposeLoadingDialog
import com.torrelin.photosai.viewmodel.PhotoDisposeViewModel

class SelectCartoonAvatarTemplateActivity : BaseActivity() {
    companion object {
        private const val TAG = "SelectCartoonAvatarTemp"
    }

    private lateinit var binding: ActivitySelectCartoonAvatarTemplateBinding

    /**
     * Scoped to this activity, so the upload and processing states outlive a configuration change
     * and are delivered again to the observers that initData registers in each onCreate.
     */
    private val photoDisposeViewModel: PhotoDisposeViewModel by viewModels()

    private val cartoonAvatarTemplateAdapter: PhotoResultTemplateAdapter by lazy { PhotoResultTemplateAdapter() }

    /**
     * A single dialog instance is shared by all three observers, so a dialog shown in one stage of
     * the pipeline can be dismissed by a later stage.
     */
    private val baseDisposeLoadingDialog: BaseDisposeLoadingDialog by lazy { BaseDisposeLoadingDialog() }

    // 裁剪后的图片地址
    private val cropPhotoPath: String? by lazy { intent.getStringExtra("cropPhotoPath") }

    // 当前选中的模板位置
    private var currentPosition = 0

    /**
     * initView must run before initData, because the observers launch results that use
     * cropPhotoPath, and the click handlers feed the same view model that the observers watch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectCartoonAvatarTemplateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
        ThinkingReportProvider.uiOpen("cartoon_avatar_template_choose-卡通头像效果选择界面")
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            ThinkingReportProvider.viewClick(
                "cartoon_avatar_template_choose-卡通头像效果选择界面",
                "cartoon_avatar_template_choose_back-点击返回按钮"
            )
            finish()
        }
        // Every path that processes the photo force-unwraps cropPhotoPath, so a caller that omits
        // the "cropPhotoPath" extra causes a NullPointerException here on click.
        binding.btnNext.setOnClickListener {
            if (UserModel.isVip()) {
                // currentPosition starts at 0, so pressing Next without tapping any cell uses the
                // first template.
                val photoResultTemplate = cartoonAvatarTemplateAdapter.getItem(currentPosition)
                // 模板 4 需要先上传图片再做 3D 卡通处理
                if (4 == photoResultTemplate.templateId) {
                    // The upload reports into liveALiUploadState, and its observer in initData
                    // continues the 3D step, so the result of this call is handled there and not
                    // inline.
                    ALiUserFileUploadProvider.fileUpload(
                        cropPhotoPath!!,
                        "卡通头像",
                        photoDisposeViewModel.liveALiUploadState
                    )
                } else {
                    photoDisposeViewModel.disposeCartoonAvatar(
                        photoResultTemplate.templateId,
                        cropPhotoPath!!,
                        "卡通头像"
                    )
                }
            } else if (TryCountModel.isTryCartoonFace() || UserModel.isHaveUsageCount()) {
                // Same template dispatch as the VIP branch, reached by a user with a cartoon-face
                // trial or a remaining usage count.
                val photoResultTemplate = cartoonAvatarTemplateAdapter.getItem(currentPosition)
                if (4 == photoResultTemplate.templateId) {
                    ALiUserFileUploadProvider.fileUpload(
                        cropPhotoPath!!,
                        "卡通头像",
                        photoDisposeViewModel.liveALiUploadState
                    )
                } else {
                    photoDisposeViewModel.disposeCartoonAvatar(
                        photoResultTemplate.templateId,
                        cropPhotoPath!!,
                        "卡通头像"
                    )
                }
            } else {
                // Users with no VIP status, trial or usage count are sent to the purchase screen
                // and nothing is processed.
                Intent(
                    this@SelectCartoonAvatarTemplateActivity,
                    OpenVipActivity::class.java
                ).apply {
                    putExtra("purchaseType", "age_time_machine-来自于年龄时光机功能")
                    startActivity(this)
                }
            }
        }
        // Two-column grid of template cells.
        binding.recyclerCartoonAvatarTemplate.layoutManager =
            GridLayoutManager(this@SelectCartoonAvatarTemplateActivity, 2)
        binding.recyclerCartoonAvatarTemplate.adapter = cartoonAvatarTemplateAdapter
        // 卡通头像模板数据源
        cartoonAvatarTemplateAdapter.setList(CartoonAvatarProvider.getCartoonAvatarTemplateList())
        (binding.recyclerCartoonAvatarTemplate.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // The index must be stored before the Next click can use it, and onSelectPosition lets the
        // adapter redraw the highlighted cell.
        cartoonAvatarTemplateAdapter.setOnItemClickListener { _, _, position ->
            currentPosition = position
            cartoonAvatarTemplateAdapter.onSelectPosition(position)
            // The reported effect number is the position plus one: for example, position 2 reports
            // the 3rd effect. Positions past 4 report nothing.
            when (position) {
                0 -> {
                    ThinkingReportProvider.viewClick(
                        "cartoon_avatar_template_choose-卡通头像效果选择界面",
                        "cartoon_avatar_template_choose_1_effect-点击的是第1个效果"
                    )
                }

                1 -> {
                    ThinkingReportProvider.viewClick(
                        "cartoon_avatar_template_choose-卡通头像效果选择界面",
                        "cartoon_avatar_template_choose_2_effect-点击的是第2个效果"
                    )
                }

                2 -> {
                    ThinkingReportProvider.viewClick(
                        "cartoon_avatar_template_choose-卡通头像效果选择界面",
                        "cartoon_avatar_template_choose_3_effect-点击的是第3个效果"
                    )
                }

                3 -> {
                    ThinkingReportProvider.viewClick(
                        "cartoon_avatar_template_choose-卡通头像效果选择界面",
                        "cartoon_avatar_template_choose_4_effect-点击的是第4个效果"
                    )
                }

                4 -> {
                    ThinkingReportProvider.viewClick(
                        "cartoon_avatar_template_choose-卡通头像效果选择界面",
                        "cartoon_avatar_template_choose_5_effect-点击的是第5个效果"
                    )
                }

                else -> {}
            }
        }
    }

    private fun initData() {
        photoDisposeViewModel.liveCartoonAvatarDisposeState.observe(this@SelectCartoonAvatarTemplateActivity) {
            when (it.state) {
                // LOADING from a plain (non-3D) template shows the shared dialog, and ERROR or
                // SUCCESS in this observer closes it.
                StateData.State.LOADING -> {
                    baseDisposeLoadingDialog.show(
                        supportFragmentManager,
                        "PhotoDisposeLoadingDialog"
                    )
                }

                StateData.State.ERROR -> {
                    baseDisposeLoadingDialog.dismiss()
                }

                StateData.State.SUCCESS -> {
                    baseDisposeLoadingDialog.dismiss()
                    // If SUCCESS carries no PhotoEditHistory, the dialog is already closed and no
                    // screen is opened.
                    it.getData<PhotoEditHistory>()?.let {
                        Intent(
                            this@SelectCartoonAvatarTemplateActivity,
                            PhotoDisposeSuccessActivity::class.java
                        ).apply {
                            // The history travels as a Gson JSON string because it is put into an
                            // Intent extra, alongside the original crop path and the photo type.
                            putExtra("photoEditHistory", GsonUtils.toJson(it))
                            putExtra("cropPhotoPath", cropPhotoPath)
                            putExtra("photoType", "卡通头像")
                        }.also {
                            startActivity(it)
                        }
                    }
                }

                else -> {}
            }
        }
        photoDisposeViewModel.liveALiUploadState.observe(this@SelectCartoonAvatarTemplateActivity) {
            when (it.state) {
                // For template 4 the dialog is first shown during the upload stage.
                StateData.State.LOADING -> {
                    baseDisposeLoadingDialog.show(
                        supportFragmentManager,
                        "PhotoDisposeLoadingDialog"
                    )
                }

                StateData.State.ERROR -> {
                    baseDisposeLoadingDialog.dismiss()
                    ToastUtils.showShort(R.string.toast_photo_upload_fail)
                }

                // The dialog is deliberately left open on upload success, so it stays visible
                // while the 3D step runs. The String payload is passed on as the input to
                // dispose3DCartoonAvatar.
                StateData.State.SUCCESS -> {
                    it.getData<String>()?.let {
                        photoDisposeViewModel.dispose3DCartoonAvatar(
                            it,
                            "卡通头像"
                        )
                    }
                }

                else -> {}
            }
        }
        photoDisposeViewModel.liveCartoon3DAvatarDisposeState.observe(this@SelectCartoonAvatarTemplateActivity) {
            when (it.state) {
                // Nothing to show here, because the dialog opened during the upload is still
                // visible.
                StateData.State.LOADING -> {}
                StateData.State.ERROR -> {
                    baseDisposeLoadingDialog.dismiss()
                }

                // Ends the template 4 pipeline by closing the dialog opened at upload and opening
                // the result screen with the same extras as the plain template path.
                StateData.State.SUCCESS -> {
                    baseDisposeLoadingDialog.dismiss()
                    it.getData<PhotoEditHistory>()?.let {
                        Intent(
                            this@SelectCartoonAvatarTemplateActivity,
                            PhotoDisposeSuccessActivity::class.java
                        ).apply {
                            putExtra("photoEditHistory", GsonUtils.toJson(it))
                            putExtra("cropPhotoPath", cropPhotoPath)
                            putExtra("photoType", "卡通头像")
                        }.also {
                            startActivity(it)
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
