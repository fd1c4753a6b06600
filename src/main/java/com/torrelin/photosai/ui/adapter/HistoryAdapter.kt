/*
 * Lists edit-history entries grouped into sections under titled headers, and supports a
 * multi-select mode. Entries are photos or videos; a video shows a marker and a processing overlay
 * until its piKaVideoPath is set. openSelectState, selectMultiple and closeSelectState change the
 * shared isOpenSelect flag and checkStatus list, then notify the adapter so convert redraws the
 * check marks from that state. While isOpenSelect is false, convert hides every mark even if
 * checkStatus holds entries.
 */
package com.torrelin.photosai.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelin.photosai.R
import com.torrelin.photosai.entity.adapter.HistorySection
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.makeramen.roundedimageview.RoundedImageView

class HistoryAdapter :
    BaseSectionQuickAdapter<HistorySection, BaseViewHolder>(R.layout.item_history_head) {

    // 是否开启多选
    var isOpenSelect = false

    // 被选中哪些item了
    var checkStatus: MutableList<PhotoEditHistory> = ArrayList(10)

    /**
     * Normal, non-header entries use item_history_content; the layout passed to the constructor is
     * for headers.
     */
    init {
        setNormalLayout(R.layout.item_history_content)
    }

    /**
     * Toggles one entry, so selecting it twice leaves it unselected. contains and remove go by
     * PhotoEditHistory's equals, so equal records count as one selection. notifyItemChanged
     * rebinds only that row.
     */
    public fun selectMultiple(itemPosition: Int) {
        //判断该项是否被选择，
        //若被选择则取消，若未被选择则选择
        val photoEditHistory = getItem(itemPosition).photoEditHistory
        if (checkStatus.contains(photoEditHistory)) {
            checkStatus.remove(photoEditHistory)
        } else {
            checkStatus.add(photoEditHistory)
        }
        notifyItemChanged(itemPosition)
    }

    override fun convertHeader(helper: BaseViewHolder, item: HistorySection) {
        helper.getView<TextView>(R.id.tv_time)
            .setText(item.titleHeader)
    }

    override fun convert(holder: BaseViewHolder, item: HistorySection) {
        val ivCover = holder.getView<RoundedImageView>(R.id.iv_cover)
        val ivVideo = holder.getView<ImageView>(R.id.iv_video)
        val consDisposeLoading = holder.getView<ConstraintLayout>(R.id.cons_dispose_loading)
        val ivUnCheck = holder.getView<ImageView>(R.id.iv_uncheck)
        val ivCheck = holder.getView<FrameLayout>(R.id.frame_check)
        val historyItem = item.photoEditHistory
        // Any type other than PHOTO's name is drawn as a video.
        if (historyItem.type == PhotoEditHistory.Type.PHOTO.name) {
            ivVideo.visibility = View.GONE
            consDisposeLoading.visibility = View.GONE
            Glide.with(ivCover).load(historyItem.path)
                .into(ivCover)
        } else {
            ivVideo.visibility = View.VISIBLE
            Glide.with(ivCover).load(historyItem.videoCover)
                .into(ivCover)
            // A null or empty piKaVideoPath keeps the processing overlay over the cover.
            if (TextUtils.isEmpty(historyItem.piKaVideoPath)) {
                consDisposeLoading.visibility = View.VISIBLE
            } else {
                consDisposeLoading.visibility = View.GONE
            }
        }
        // Both check views are set on every bind because holders are recycled; leaving one unset
        // could carry a mark over from another entry.
        if (!isOpenSelect) {
            ivUnCheck.visibility = View.GONE
            ivCheck.visibility = View.GONE
        } else {
            if (checkStatus.contains(item.photoEditHistory)) {
                ivUnCheck.visibility = View.GONE
                ivCheck.visibility = View.VISIBLE
            } else {
                ivUnCheck.visibility = View.VISIBLE
                ivCheck.visibility = View.GONE
            }

        }
    }

    fun openSelectState() {
        isOpenSelect = true
        // Rebinds every row so all of them show their unchecked or checked state.
        notifyDataSetChanged()
    }

    fun closeSelectState() {
        isOpenSelect = false
        // Clearing here means the next openSelectState starts with nothing selected.
        checkStatus.clear()
        notifyDataSetChanged()
    }

}
