/*
 * First-run guide that marks itself as shown as soon as it opens, then pages through five
 * GuidanceFragment screens in a ViewPager with a dots indicator. The next button appears only on
 * the last page, where it opens MainActivity and closes this screen. Each selected page reports an
 * open event by its index to ThinkingReportProvider, and the first page is reported once by hand.
 */
package com.torrelin.photosai.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.torrelin.photosai.R
import com.torrelin.photosai.databinding.ActivityGuidanceBinding
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.adapter.ViewPagerAdapter
import com.torrelin.photosai.ui.fragment.GuidanceFragment

/**
 * 引导页
 */
class GuidanceActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "GuidanceActivity"
    }

    lateinit var binding: ActivityGuidanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuidanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Saved before the user sees any page, so leaving with back instead of the next button
        // still counts as shown.
        UserModel.saveGuidanceShow()
        initView()
    }

    private fun initView() {
        binding.btnNext.setOnClickListener {
            Log.d(TAG, "initView: 下一步")
            // 跳转到MainActivity
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing keeps this screen out of the back stack, so back from MainActivity does
            // not return here.
            finish()
        }
        val fragments: ArrayList<GuidanceFragment> = arrayListOf(
            GuidanceFragment.newInstance(
                R.drawable.enhance_02,
                R.drawable.enhance_01,
                "修复模糊的照片"
            ),
            GuidanceFragment.newInstance(
                R.drawable.colorize_02,
                R.drawable.colorize_01,
                "黑白照片上色"
            ),
            GuidanceFragment.newInstance(
                R.drawable.disney_02,
                R.drawable.disney_01,
                "自动生成卡通头像"
            ),
            GuidanceFragment.newInstance(
                R.drawable.oilpainting_02,
                R.drawable.oilpainting_01,
                "油画滤镜"
            ),
            GuidanceFragment.newInstance(
                R.drawable.age_02,
                R.drawable.age_01,
                "年龄时光机"
            )
        )
        binding.viewPager.adapter = ViewPagerAdapter(fragments, supportFragmentManager)
        // With a limit equal to the page count (5), every page stays created while swiping instead
        // of being rebuilt.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.dotsIndicator.setViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // 当滑动到最后一页时显示下一步按钮
                if (position == fragments.size - 1) {
                    binding.btnNext.visibility = View.VISIBLE
                } else {
                    binding.btnNext.visibility = View.GONE
                }
                // Event names are fixed per index 0 to 4. A page added beyond index 4 is reported
                // by no branch.
                when (position) {
                    0 -> ThinkingReportProvider.uiOpen("introductory_1-引导页1")
                    1 -> ThinkingReportProvider.uiOpen("introductory_2-引导页2")
                    2 -> ThinkingReportProvider.uiOpen("introductory_3-引导页3")
                    3 -> ThinkingReportProvider.uiOpen("introductory_4-引导页4")
                    4 -> ThinkingReportProvider.uiOpen("introductory_5-引导页5")
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // A listener added this way is not called for the page already showing, so page 1 is
        // reported here.
        ThinkingReportProvider.uiOpen("introductory_1-引导页1")
    }
}
