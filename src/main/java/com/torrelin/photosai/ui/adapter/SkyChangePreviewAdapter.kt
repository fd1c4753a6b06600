/*
 * Shows sky images named by the item strings, loaded from the app's SkyChange asset folder, and
 * marks one row as selected. currentPosition holds the choice, and onSelectPosition moves it by
 * rebinding the old and new rows.
 */
package com.torrelin.photosai.ui.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelin.photosai.R
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 换天的预览适配器
 */
class SkyChangePreviewAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sky_change_preview) {
    /**
     * Starts at 0, so the first sky is selected at first.
     */
    private var currentPosition = 0

    override fun convert(helper: BaseViewHolder, item: String) {
        val ivSelect = helper.getView<RoundedImageView>(R.id.iv_select)
        val ivSky = helper.getView<RoundedImageView>(R.id.iv_sky)
        Glide.with(ivSky).load("file:///android_asset/SkyChange/$item").into(ivSky)
        if (currentPosition == helper.adapterPosition) {
            ivSelect.visibility = View.VISIBLE
        } else {
            ivSelect.visibility = View.GONE
        }
    }

    fun onSelectPosition(position: Int) {
        val lastPos = currentPosition
        currentPosition = position
        notifyItemChanged(lastPos)
        notifyItemChanged(currentPosition)
    }
}
