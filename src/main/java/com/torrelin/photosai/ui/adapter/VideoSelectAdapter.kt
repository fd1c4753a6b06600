/*
 * Lists VideoAlbum entries with a cover, a formatted duration and the file extension, and tracks
 * one selected video. onSelectPosition moves currentPosition and rebinds the two affected rows.
 * getCurrentVideo returns the item at that index, which is the first video until another is
 * chosen.
 */
package com.torrelin.photosai.ui.adapter

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelin.photosai.R
import com.torrelin.photosai.entity.VideoAlbum
import com.torrelin.photosai.util.DateTimeConvertUtil
import com.makeramen.roundedimageview.RoundedImageView

class VideoSelectAdapter : BaseQuickAdapter<VideoAlbum, BaseViewHolder>(R.layout.item_video_select) {

    private var currentPosition = 0
    override fun convert(helper: BaseViewHolder, item: VideoAlbum) {
        val ivCover = helper.getView<RoundedImageView>(R.id.iv_video_cover)
        val tvDuration = helper.getView<TextView>(R.id.tv_video_duration)
        val ivSelect = helper.getView<RoundedImageView>(R.id.iv_video_select)
        val tvVideoType = helper.getView<TextView>(R.id.tv_video_type)
        Glide.with(ivCover).load(item.url)
            .into(ivCover)
        tvDuration.text = DateTimeConvertUtil.convertSecondsToTime(item.duration)
        // The type label is taken from the extension in url, so it reflects the file name rather
        // than the actual content.
        tvVideoType.text = FileUtils.getFileExtension(item.url)
        if (currentPosition == helper.adapterPosition) {
            ivSelect.visibility = View.VISIBLE
        } else {
            ivSelect.visibility = View.GONE
        }
    }

    /**
     * Rebinding the old and new rows moves the iv_video_select marker without redrawing the rest
     * of the list.
     */
    fun onSelectPosition(position: Int) {
        val lastPos = currentPosition
        currentPosition = position
        notifyItemChanged(lastPos)
        notifyItemChanged(currentPosition)
    }

    /**
     * Reads the item at currentPosition; the list must already hold that row, so call it only once
     * data is loaded.
     */
    fun getCurrentVideo(): VideoAlbum {
        return getItem(currentPosition)
    }

}
