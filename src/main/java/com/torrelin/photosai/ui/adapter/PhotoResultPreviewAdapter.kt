/*
 * Binds PhotoResult items into a single-selection preview strip. convert draws each item's small
 * image resource and its name, and highlights the row whose adapter position matches
 * currentPosition. onSelectPosition moves that marker and rebinds only the old and new rows, so
 * the highlight follows without a full refresh.
 */
package com.torrelin.photosai.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelin.photosai.R
import com.torrelin.photosai.entity.PhotoResult
import com.makeramen.roundedimageview.RoundedImageView

class PhotoResultPreviewAdapter : BaseQuickAdapter<PhotoResult, BaseViewHolder>(R.layout.item_photo_result_preview) {
    /**
     * Index of the highlighted row; it starts at 0, so the first item is selected before any tap.
     */
    private var currentPosition = 0

    override fun convert(helper: BaseViewHolder, item: PhotoResult) {
        val ivSelect = helper.getView<RoundedImageView>(R.id.iv_select)
        val ivPhoto = helper.getView<RoundedImageView>(R.id.iv_photo)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        ivPhoto.setImageResource(item.small)
        // The check uses adapterPosition at bind time, so a rebind after onSelectPosition swaps
        // the marker and the name colour.
        if (currentPosition == helper.adapterPosition) {
            ivSelect.visibility = View.VISIBLE
            tvName.setTextColor(Color.parseColor("#FF6F6F"))
        } else {
            ivSelect.visibility = View.GONE
            tvName.setTextColor(Color.parseColor("#A0A0AB"))
        }
        //如果没名字，则不显示
        if (TextUtils.isEmpty(item.name)) {
            tvName.visibility = View.GONE
        } else {
            tvName.visibility = View.VISIBLE
            tvName.text = item.name
        }
    }

    fun onSelectPosition(position: Int) {
        val lastPos = currentPosition
        currentPosition = position
        // Only the two affected rows are refreshed: moving from 2 to 5 rebinds rows 2 and 5.
        // Selecting the current row again just rebinds it twice.
        notifyItemChanged(lastPos)
        notifyItemChanged(currentPosition)
    }

}
