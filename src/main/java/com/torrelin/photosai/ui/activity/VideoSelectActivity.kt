/*
 * Shows a four-column grid of videos to pick from. The view model's queryVideoList feeds
 * liveVideoListState, and the observer in initData turns its LOADING, ERROR and SUCCESS states
 * into the empty view's loading indicator or a new adapter list. Item taps move the adapter's
 * selection. initView runs before initData, so the adapter and its empty view are attached before
 * any list arrives. Change animations are turned off on the grid, so a selection change rebinds
 * items without a crossfade.
 */
package com.torrelin.photosai.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.base.livedata.StateData
import com.torrelin.photosai.databinding.ActivityVideoSelectBinding
import com.torrelin.photosai.ui.adapter.VideoSelectAdapter
import com.torrelin.photosai.ui.view.EmptyDataView
import com.torrelin.photosai.viewmodel.VideoSelectViewModel

class VideoSelectActivity : BaseActivity() {

    private lateinit var binding: ActivityVideoSelectBinding
    private val videoSelectViewModel by viewModels<VideoSelectViewModel>()
    private val videoSelectAdapter by lazy { VideoSelectAdapter() }
    /**
     * Lazy because EmptyDataView is built with this activity as its context. One instance serves
     * both as the adapter's empty view and as the loading indicator.
     */
    private val emptyDataView by lazy { EmptyDataView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initData()
    }

    private fun initView() {
        intent.getStringExtra("videoType")

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvNext.setOnClickListener {
            videoSelectAdapter.getCurrentVideo()
        }


        val gridLayoutManager = GridLayoutManager(this, 4)
        binding.recyclerVideo.layoutManager = gridLayoutManager
        binding.recyclerVideo.adapter = videoSelectAdapter
        videoSelectAdapter.setEmptyView(emptyDataView)

        (binding.recyclerVideo.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        videoSelectAdapter.setOnItemClickListener { adapter, view, position ->
            videoSelectAdapter.onSelectPosition(position)
        }
    }

    private fun initData() {
        // Observed with the activity as lifecycle owner, so updates reach the UI only while it is
        // started. loadingEnd runs first on every state, so only LOADING leaves the indicator
        // showing.
        videoSelectViewModel.liveVideoListState.observe(this) {
            emptyDataView.loadingEnd()
            when (it.state) {
                StateData.State.LOADING -> {
                    emptyDataView.showLoading()
                }
                StateData.State.ERROR -> {
                    emptyDataView.loadingEnd()
                }
                StateData.State.SUCCESS -> {
                    emptyDataView.loadingEnd()
                    // A SUCCESS with null data leaves the current list as it was.
                    it.data?.let { videos -> videoSelectAdapter.setList(videos) }
                }
            }
        }
        // The query starts only after the observer has been attached.
        videoSelectViewModel.queryVideoList()
    }

    companion object {
        private const val TAG = "VideoSelectActivity"
    }
}
