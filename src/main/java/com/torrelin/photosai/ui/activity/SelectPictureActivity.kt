/*
 * Shows a photo picker: a collapsible list of picture groups above a four-column grid of the
 * chosen group's photos. `initView` wires both adapters, and the grid's empty view shows loading
 * until the view model's first emission. `initData` then observes `livePictureListState` and
 * starts `queryPictureList`. Picking a group collapses the list and swaps the grid contents.
 * Tapping a photo opens `PhotoCropActivity` with that photo's path and the incoming `photoType`.
 */
package com.torrelin.photosai.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ClickUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.databinding.ActivitySelectPictureBinding
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.adapter.SelectPictureGridAdapter
import com.torrelin.photosai.ui.adapter.SelectPictureListAdapter
import com.torrelin.photosai.ui.view.EmptyDataView
import com.torrelin.photosai.viewmodel.SelectPictureViewModel

class SelectPictureActivity : BaseActivity() {

    companion object {
        private const val TAG = "SelectPictureActivity"
    }

    private lateinit var binding: ActivitySelectPictureBinding

    private val selectPictureViewModel by viewModels<SelectPictureViewModel>()
    private val selectPictureListAdapter by lazy {
        SelectPictureListAdapter()
    }
    private val selectPictureGridAdapter by lazy {
        SelectPictureGridAdapter()
    }

    /**
     * Read lazily from the launching intent and forwarded unchanged to the crop screen, so it may
     * be null.
     */
    private val photoType by lazy {
        intent.getStringExtra("photoType")
    }

    private val emptyDataView by lazy {
        EmptyDataView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectPictureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
        ThinkingReportProvider.uiOpen("photoalbum-选图界面")
    }

    private fun initData() {
        selectPictureViewModel.livePictureListState.observe(this) {
            // Loading ends on every emission, even a null or empty one; then the grid stays empty
            // and shows the empty view in its finished state.
            emptyDataView.loadingEnd()
            if (!it.isNullOrEmpty()) {
                selectPictureListAdapter.setList(it)
                // The first group's photos are shown by default, so the first emission must hold
                // at least one group.
                selectPictureGridAdapter.setList(it[0].photoItems)
            }
        }
        selectPictureViewModel.queryPictureList()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
            ThinkingReportProvider.viewClick("click_photo_album-选图界面", "click_photo_album_back-点击返回按钮")
        }
        // One 500 ms debounce covers both the title and the arrow, so a quick double tap does not
        // open and immediately close the list. The `up` icon marks the expanded state.
        ClickUtils.applySingleDebouncing(arrayOf(binding.tvTitle, binding.ivUnfold), 500) {
            if (binding.viewGalleryList.visibility == View.GONE) {
                binding.ivUnfold.setImageResource(R.drawable.up)
                binding.viewGalleryList.visibility = View.VISIBLE
            } else {
                binding.ivUnfold.setImageResource(R.drawable.down)
                binding.viewGalleryList.visibility = View.GONE
            }
        }

        // Tapping the expanded list area outside an item collapses it, keeping the arrow icon in
        // sync.
        binding.viewGalleryList.setOnClickListener {
            binding.ivUnfold.setImageResource(R.drawable.down)
            binding.viewGalleryList.visibility = View.GONE
        }

        binding.recyclerList.layoutManager = LinearLayoutManager(this)
        binding.recyclerList.adapter = selectPictureListAdapter
        binding.recyclerGrid.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerGrid.adapter = selectPictureGridAdapter
        (binding.recyclerGrid.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        emptyDataView.showLoading()
        selectPictureGridAdapter.setEmptyView(emptyDataView)
        selectPictureListAdapter.setOnItemClickListener { _, _, position ->
            binding.ivUnfold.setImageResource(R.drawable.down)
            binding.viewGalleryList.visibility = View.GONE
            // This replaces the whole grid with the tapped group's `photoItems`.
            selectPictureGridAdapter.setList(selectPictureListAdapter.getItem(position).photoItems)
        }
        selectPictureGridAdapter.setOnItemClickListener { _, _, position ->
            selectPictureGridAdapter.getItem(position).run {
                val intent = Intent(this@SelectPictureActivity, PhotoCropActivity::class.java).apply {
                    putExtra("photoPath", path)
                    putExtra("photoType", photoType)
                }
                startActivity(intent)
                ThinkingReportProvider.viewClick("click_photo_album-选图界面", "click_photo_album_click-选中某张图片")
            }
        }
    }
}
