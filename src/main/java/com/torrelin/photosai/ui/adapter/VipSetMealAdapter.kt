/*
 * Renders PayData.Product plans as cards with a title, the actual price, a per-day hint and an
 * optional discount badge. The card at currentPosition gets the selected background, border, hint
 * colours and tick, and every other card gets the plain set. setActivePosition moves the selection
 * and rebinds the old and new cards. getCurrentProduct returns the plan that is chosen now.
 */
package com.torrelin.photosai.ui.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelin.photosai.R
import com.torrelin.photosai.entity.order.PayData
import com.makeramen.roundedimageview.RoundedImageView

class VipSetMealAdapter : BaseQuickAdapter<PayData.Product, BaseViewHolder>(R.layout.item_vip_set_meal) {
    /**
     * This field is public so callers can read it, but assigning it directly skips the rebind that
     * setActivePosition does, so the old card stays drawn as selected.
     */
    var currentPosition = 0

    override fun convert(helper: BaseViewHolder, item: PayData.Product) {
        val ivSelectBg = helper.getView<RoundedImageView>(R.id.iv_select_bg)
        val tvBuySubtitle = helper.getView<TextView>(R.id.tv_buy_subtitle)
        val tvDiscount = helper.getView<TextView>(R.id.tv_discount)
        val tvBuyTitle = helper.getView<TextView>(R.id.tv_buy_title)
        val tvBuyPrice = helper.getView<TextView>(R.id.tv_buy_price)
        val ivHintBg = helper.getView<RoundedImageView>(R.id.iv_hint_bg)
        val tvBuyHint = helper.getView<TextView>(R.id.tv_buy_hint)
        val ivSelect = helper.getView<ImageView>(R.id.iv_select)
        tvBuyTitle.text = item.name
        tvBuyPrice.text = item.actualPrice.toString()
        // everyDay is inserted into the per-day hint text exactly as the product supplies it.
        tvBuyHint.text = "折合${item.everyDay}/天"
        //如果折扣是空，则不显示
        if (TextUtils.isEmpty(item.discount)) {
            tvDiscount.visibility = View.GONE
        } else {
            tvDiscount.visibility = View.VISIBLE
            tvDiscount.text = item.discount
        }
        // Both branches set every styled property, so a recycled card never keeps the colours of
        // the card it showed before.
        if (currentPosition == helper.adapterPosition) {
            //选中状态
            ivSelectBg.setImageDrawable(ColorDrawable(Color.parseColor("#FFF9F9")))
            ivSelectBg.setBorderColor(Color.parseColor("#FF5656"))
            ivHintBg.setImageDrawable(ColorDrawable(Color.parseColor("#FF5656")))
            tvBuyHint.setTextColor(Color.parseColor("#FFFFFF"))
            ivSelect.visibility = View.VISIBLE
        } else {
            ivSelectBg.setImageDrawable(ColorDrawable(Color.parseColor("#FBFFFF")))
            ivSelectBg.setBorderColor(Color.parseColor("#DEE2E3"))
            ivHintBg.setImageDrawable(ColorDrawable(Color.parseColor("#F3F7F8")))
            tvBuyHint.setTextColor(Color.parseColor("#444444"))
            ivSelect.visibility = View.GONE
        }
    }

    /**
     * Rebinding the previous and the new card swaps their styling; selecting the current card
     * again only redraws it.
     */
    fun setActivePosition(activePosition: Int) {
        val lastPos = currentPosition
        currentPosition = activePosition
        notifyItemChanged(lastPos)
        notifyItemChanged(currentPosition)
    }

    /**
     * Returns the selected plan, which needs the list to hold at least currentPosition + 1
     * products.
     */
    fun getCurrentProduct(): PayData.Product {
        return getItem(currentPosition)
    }
}
