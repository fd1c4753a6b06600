/*
 * Shows PhotoChange images from drawable resources and marks one of them with the iv_select
 * overlay. currentPosition holds the selection; onSelectPosition moves it and rebinds the old and
 * new rows, so convert redraws both marks.
 */
package com.torrelin.photosai.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelin.photosai.R
import com.torrelin.photosai.entity.PhotoChange
import com.makeramen.roundedimageview.RoundedImageView

class PhotoChangeAdapter : BaseQuickAdapter<PhotoChange, BaseViewHolder>(R.layout.item_photo_change) {

    /**
     * Starts at 0, so the first item is marked before any tap.
     */
    private var currentPosition = 0

    override fun convert(holder: BaseViewHolder, item: PhotoChange) {
        val ivSelect = holder.getView<RoundedImageView>(R.id.iv_select)
        val ivPhoto = holder.getView<RoundedImageView>(R.id.iv_photo)
        ivPhoto.setImageResource(item.afterPhoto)
        if (currentPosition == holder.adapterPosition) {
            ivSelect.visibility = View.VISIBLE
        } else {
            ivSelect.visibility = View.GONE
        }
    }

    /**
     * Example: with the selection at 0, tapping 3 rebinds rows 0 and 3, hiding 0's mark and
     * showing 3's. Tapping the selected row rebinds it twice and keeps it marked.
     */
    fun onSelectPosition(position: Int) {
        val tempPosition = currentPosition
        currentPosition = position
        notifyItemChanged(tempPosition)
        notifyItemChanged(currentPosition)
    }

}
