/*
 * Drives an endlessly repeating banner of muted videos, where each item is a path that is both
 * played in a VideoView and loaded as a cover image. getItemCount reports Int.MAX_VALUE and
 * getItem wraps positions onto the real list, so scrolling never reaches an end. Only the row at
 * currentPosition plays; other rows stop and show their cover. When a video finishes, the
 * registered OnVideoStateListener is notified.
 */
package com.torrelin.photosai.ui.adapter

import android.graphics.Color
import android.media.MediaPlayer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelin.photosai.R

/**
 * VIP页面顶部视频轮播
 */
class VipTopBannerAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_vip_top_banner) {

    /**
     * Adapter position of the row allowed to play, not a data index; convert compares it with
     * adapterPosition.
     */
    var currentPosition = 0
    private var onVideoStateListener: OnVideoStateListener? = null

    override fun convert(helper: BaseViewHolder, item: String) {
        val videoView = helper.getView<VideoView>(R.id.video_view)
        val ivCover = helper.getView<ImageView>(R.id.iv_cover)
        // The same path gives Glide the cover image, which stays visible until playback actually
        // starts.
        Glide.with(ivCover).load(item).into(ivCover)
        // Visibility is reset on every bind, because a recycled holder may have been hidden by the
        // inactive branch below.
        videoView.visibility = View.VISIBLE
        videoView.setVideoPath(item)
        videoView.setOnPreparedListener {
            Log.d(TAG, "convert: 视频播放")
            it.setVolume(0f,0f)//静音播放
            //裁剪铺满显示区域
            it.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            //让视频层显示在最上层
            videoView.setZOrderOnTop(true)
            videoView.setZOrderMediaOverlay(true)
        }
        // Any info event is treated as playback starting: the background is cleared and the cover
        // hidden so the video shows through. Returning true marks the event as handled.
        videoView.setOnInfoListener { mp, what, extra ->
            Log.d(TAG, "convert: 开始播放")
            videoView.setBackgroundColor(Color.TRANSPARENT)
            ivCover.visibility = View.INVISIBLE
            true
        }
        //当video部播放完成的时候,回调函数
        videoView.setOnCompletionListener {
            Log.d(TAG, "convert: 播放完成")
            onVideoStateListener?.onPlayComplete()
        }
        // Only the active row plays, and the isPlaying check avoids restarting a video that is
        // already running when its row is rebound.
        if (currentPosition == helper.adapterPosition) {
            if (!videoView.isPlaying) {
                videoView.start()
            }
        } else {
            videoView.visibility = View.INVISIBLE
            ivCover.visibility = View.VISIBLE
            if (videoView.isPlaying) {
                videoView.stopPlayback()
            }
        }
    }

    /**
     * Rebinding the old row stops its video and shows its cover, and rebinding the new row starts
     * playback.
     */
    fun setActivePosition(activePosition: Int) {
        val lastPos = currentPosition
        currentPosition = activePosition
        notifyItemChanged(lastPos)
        notifyItemChanged(currentPosition)
    }

    override fun getItem(position: Int): String {
        // Wraps the position onto the real data: with 3 paths, position 7 gives 7 % 3 = 1.
        val realPos = position % data.size
        return data[realPos]
    }

    override fun getItemViewType(position: Int): Int {
        // Every position uses the same view type, so all rows share one holder pool.
        return 0
    }

    /**
     * Returning 0 for an empty list also keeps getItem from taking a modulo by a size of zero.
     */
    override fun getItemCount(): Int {
        //Int的最大值，无数据时为0
        return if (data.isEmpty()) 0 else Int.MAX_VALUE
    }

    interface OnVideoStateListener {
        //播放结束
        fun onPlayComplete()
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setOnVideoStateListener(onVideoStateListener: OnVideoStateListener) {
        this.onVideoStateListener = onVideoStateListener
    }

    companion object {
        private const val TAG = "VipTopBannerAdapter"
    }
}
