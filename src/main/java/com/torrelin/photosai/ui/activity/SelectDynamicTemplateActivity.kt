/*
 * Shows a two-column grid of dynamic templates for one photo, lets the user pick one, and asks
 * PhotoDisposeViewModel to turn the photo into a video with the chosen template ID. The grid
 * starts from DynamicTemplateProvider's list and stored position, and currentPosition tracks the
 * selection that the Next button reads. Two LiveData streams drive one lazily built loading
 * dialog: task-creation states show it, mark it failed or switch it to loading, and a non-null
 * check result dismisses it and opens VideoResultShowActivity. Analytics events are sent on open,
 * on back, and for clicks on the first five templates.
 */
package com.torrelin.photosai.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.base.livedata.StateData
import com.torrelin.photosai.databinding.ActivitySelectDynamicTemplateBinding
import com.torrelin.photosai.repo.provider.DynamicTemplateProvider
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.adapter.PhotoResultTemplateAdapter
import com.torrelin.photosai.ui.dialog.PhotoDisposeLoadingDialog
import com.torrelin.photosai.viewmodel.PhotoDisposeViewModel

class SelectDynamicTemplateActivity : BaseActivity() {

    private lateinit var binding: ActivitySelectDynamicTemplateBinding
    private val photoDisposeViewModel: PhotoDisposeViewModel by viewModels()
    private val photoResultTemplateAdapter: PhotoResultTemplateAdapter by lazy {
        PhotoResultTemplateAdapter()
    }
    /**
     * Built on first access with the cropPhotoPath extra; the setDialogOnListener call in initView
     * is what first creates it.
     */
    private val photoDisposeLoadingDialog: PhotoDisposeLoadingDialog by lazy {
        PhotoDisposeLoadingDialog.newInstance(cropPhotoPath)
    }
    /**
     * Index into the adapter's list, seeded from the provider in initView and replaced on each
     * item click; Next passes it to getItem, so it must stay within the list's bounds.
     */
    private var currentPosition = 0

    /**
     * Both extras are read lazily from the launching intent and are null when the caller did not
     * put them.
     */
    private val cropPhotoPath: String? by lazy { intent.getStringExtra("cropPhotoPath") }
    private val photoServerPath: String? by lazy { intent.getStringExtra("photoServerPath") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectDynamicTemplateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        // initView runs first, so the dialog's listener is attached before any observed state can
        // show the dialog.
        initData()

        ThinkingReportProvider.uiOpen("faceplay_effect_choose-faceplay效果选择界面")
    }

    private fun initView() {

        binding.ivBack.setOnClickListener {
            finish()
            ThinkingReportProvider.viewClick(
                "faceplay_effect_choose-faceplay效果选择界面",
                "faceplay_effect_choose_back-点击返回按钮"
            )
        }

        binding.btnNext.setOnClickListener {
            // The !! throws a NullPointerException if the activity was started without
            // photoServerPath.
            photoDisposeViewModel.photoConvertVideo(
                photoServerPath!!,
                photoResultTemplateAdapter.getItem(currentPosition).templateId,
                "动态照片"
            )
        }

        binding.recyclerDynamicTemplate.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerDynamicTemplate.adapter = photoResultTemplateAdapter
        // The list is set before onSelectPosition so that the stored provider position refers to
        // loaded items.
        photoResultTemplateAdapter.setList(DynamicTemplateProvider.dynamicTemplateList)
        currentPosition = DynamicTemplateProvider.currentPosition
        photoResultTemplateAdapter.onSelectPosition(currentPosition)

        (binding.recyclerDynamicTemplate.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        // Every click updates the selection, but only positions 0 to 4 send an analytics event; a
        // later position is selected silently.
        photoResultTemplateAdapter.setOnItemClickListener { _, _, position ->
            currentPosition = position
            photoResultTemplateAdapter.onSelectPosition(position)
            when (position) {
                0 -> {
                    ThinkingReportProvider.viewClick(
                        "faceplay_effect_choose-faceplay效果选择界面",
                        "faceplay_effect_choose_1_effect-点击的是第1个效果"
                    )
                }
                1 -> {
                    ThinkingReportProvider.viewClick(
                        "faceplay_effect_choose-faceplay效果选择界面",
                        "faceplay_effect_choose_2_effect-点击的是第2个效果"
                    )
                }
                2 -> {
                    ThinkingReportProvider.viewClick(
                        "faceplay_effect_choose-faceplay效果选择界面",
                        "faceplay_effect_choose_3_effect-点击的是第3个效果"
                    )
                }
                3 -> {
                    ThinkingReportProvider.viewClick(
                        "faceplay_effect_choose-faceplay效果选择界面",
                        "faceplay_effect_choose_4_effect-点击的是第4个效果"
                    )
                }
                4 -> {
                    ThinkingReportProvider.viewClick(
                        "faceplay_effect_choose-faceplay效果选择界面",
                        "faceplay_effect_choose_5_effect-点击的是第5个效果"
                    )
                }
            }
        }

        // "Check result" sends the user to MainActivity's HISTORY page and closes this screen.
        photoDisposeLoadingDialog.setDialogOnListener(object :
            PhotoDisposeLoadingDialog.OnDialogOnListener {
            override fun onCheckResult() {
                Log.d(TAG, "onCheckResult: 查看结果")
                val intent = Intent(this@SelectDynamicTemplateActivity, MainActivity::class.java)
                intent.putExtra("page", MainActivity.Page.HISTORY)
                startActivity(intent)
                finish()
            }
        })
    }

    private fun initData() {
        // LOADING shows the dialog under a fixed tag, ERROR switches it to its failure view, and
        // SUCCESS of task creation keeps it in the loading view while the result is awaited; any
        // other state is ignored.
        photoDisposeViewModel.liveCreatePhotoPiKaDisposeTaskState.observe(this) {
            when (it.state) {
                StateData.State.LOADING -> {
                    photoDisposeLoadingDialog.show(
                        supportFragmentManager,
                        "PhotoDisposeLoadingDialog"
                    )
                }
                StateData.State.ERROR -> {
                    photoDisposeLoadingDialog.showFail()
                }
                StateData.State.SUCCESS -> {
                    photoDisposeLoadingDialog.showLoading()
                }
                else -> {}
            }
        }

        // Null values are skipped; on a result the dialog is dismissed and the video screen opens
        // with its path, while this activity stays on the back stack.
        photoDisposeViewModel.liveCheckPhotoPiKaDisposeState.observe(this) {
            if (null != it) {
                photoDisposeLoadingDialog.dismiss()
                Log.d(TAG, "initData: $it")
                val intent = Intent(this, VideoResultShowActivity::class.java)
                intent.putExtra("videoPath", it.path)
                startActivity(intent)
            }
        }

    }

    companion object {
        /**
         * Log tag used by the result and check-result log lines.
         */
        private const val TAG = "SelectDynamicTemplateAc"
    }
}
