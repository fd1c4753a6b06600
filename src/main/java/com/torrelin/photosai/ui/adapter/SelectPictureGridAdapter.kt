/*
 * A grid of album photos where checked items show a check mark and a tinted shade. Check state is
 * kept by file path in checkStatus, so it follows the photo rather than the row. togglePhotoCheck
 * adds or removes one path for multi-select, while selectSinglePhoto empties the list, adds one
 * path and records activePosition. convert shows the checked look when the path is in checkStatus
 * or the row is activePosition.
 */
package com.torrelin.photosai.ui.adapter

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelin.photosai.R
import com.torrelin.photosai.entity.PhotoAlbum

class SelectPictureGridAdapter() : BaseQuickAdapter<PhotoAlbum.PhotoItem, BaseViewHolder>(R.layout.item_select_picture_gird) {

    /**
     * Paths of the checked photos, readable by callers as the current selection; the methods here
     * never add the same path twice.
     */
    var checkStatus: MutableList<String> = ArrayList(10)

    //是否可以切换
    private var toggleCheck = false

    //单选模式下，当前点中的位置
    private var activePosition = -1

    fun setToggleCheck() {
        toggleCheck = true
    }

    /**
     * 切换选择状态
     *
     * @param pos
     */
    fun togglePhotoCheck(pos: Int) {
        // Toggling is keyed by path: tapping position 3 twice adds and then removes the same path,
        // leaving checkStatus as it was.
        val photoPath: String = getItem(pos).path
        if (checkStatus.contains(photoPath)) {
            checkStatus.remove(photoPath)
        } else {
            checkStatus.add(photoPath)
        }
        notifyItemChanged(pos)
    }

    //设置单选模式
    fun selectSinglePhoto(pos: Int) {
        Log.d(TAG, "selectSinglePhoto: 单选")
        val lastPos = activePosition
        activePosition = pos
        val photoPath: String = getItem(pos).path
        // Clearing first keeps exactly one path selected in single mode.
        checkStatus.clear()
        checkStatus.add(photoPath)
        // The previously active row is rebound so it loses its highlight, since its path is no
        // longer in checkStatus.
        notifyItemChanged(lastPos)
        notifyItemChanged(pos)
    }

    override fun convert(helper: BaseViewHolder, item: PhotoAlbum.PhotoItem) {
        val ivPhoto = helper.getView<ImageView>(R.id.image_gridds)
        val ivCheck = helper.getView<ImageView>(R.id.iv_check)
        Glide.with(ivPhoto).load(item.path).placeholder(R.drawable.free_placeholder_figure).into(ivPhoto)
        // A row looks unchecked only when both tests fail; being checked or being the single-mode
        // active row is enough to highlight it.
        if (!checkStatus.contains(item.path) && helper.adapterPosition != activePosition) {
            ivCheck.visibility = View.GONE
            helper.getView<View>(R.id.view_shade).setBackgroundColor(Color.parseColor("#00333333"))
        } else {
            ivCheck.visibility = View.VISIBLE
            helper.getView<View>(R.id.view_shade).setBackgroundColor(Color.parseColor("#992A79FA"))
        }
    }

    companion object {
        private const val TAG = "SelectPictureGridAdapte"
    }
}
