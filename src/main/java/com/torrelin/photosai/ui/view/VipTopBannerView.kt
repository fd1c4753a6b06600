/*
 * Plays a VIP banner carousel whose pages advance only when a video finishes, with swiping turned
 * off. The adapter is filled from BannerProvider.vipTopBannerList. Its play-complete callback
 * marks the next page active and moves the ViewPager2 there through MyPagerHelper, and
 * refreshCurrent marks the page already shown as active again.
 */
package com.torrelin.photosai.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torrelin.photosai.databinding.ViewVipTopBannerBinding
import com.torrelin.photosai.repo.provider.BannerProvider
import com.torrelin.photosai.ui.adapter.VipTopBannerAdapter

class VipTopBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ViewVipTopBannerBinding =
        ViewVipTopBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created on first access, which happens in init when it is attached to the pager.
     */
    private val vipTopBannerAdapter: VipTopBannerAdapter by lazy {
        VipTopBannerAdapter()
    }

    init {
        binding.viewPagerBanner.adapter = vipTopBannerAdapter

        vipTopBannerAdapter.setList(BannerProvider.vipTopBannerList)

        // 禁止左右滑动
        binding.viewPagerBanner.isUserInputEnabled = false

        vipTopBannerAdapter.setOnVideoStateListener(object :
            VipTopBannerAdapter.OnVideoStateListener {
            override fun onPlayComplete() {

                // No wraparound is applied here: the target is always one past the current item.
                val nextPosition = binding.viewPagerBanner.currentItem + 1

                // The adapter's active position is updated before the pager is moved to that page.
                vipTopBannerAdapter.setActivePosition(nextPosition)

                MyPagerHelper.setCurrentItem(
                    binding.viewPagerBanner, nextPosition, 1000
                )

                Log.d(TAG, "onPlayComplete: $nextPosition")
            }
        })
    }

    fun refreshCurrent() {

        // Marks the currently shown page as active again without changing pages.
        vipTopBannerAdapter.setActivePosition(binding.viewPagerBanner.currentItem)
    }

    companion object {
        private const val TAG = "VipTopBannerView"
    }
}
