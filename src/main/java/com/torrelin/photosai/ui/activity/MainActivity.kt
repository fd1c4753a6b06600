/*
 * Hosts three fragments in a ViewPager and keeps the pager and the bottom navigation bar in step
 * both ways. Swiping to a page selects its navigation item, and tapping an item jumps to its page
 * without animation. An intent delivered to the running activity can carry a Page in the "page"
 * extra; setting the selected item then moves the pager through the navigation listener. Back
 * finishes the activity only when pressed twice within a second.
 */
package com.torrelin.photosai.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.databinding.ActivityMainBinding
import com.torrelin.photosai.ui.adapter.ViewPagerAdapter
import com.torrelin.photosai.ui.fragment.HistoryFragment
import com.torrelin.photosai.ui.fragment.HomePageFragment
import com.torrelin.photosai.ui.fragment.MineFragment
import com.torrelin.photosai.viewmodel.MainViewModel

class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always toast.
     */
    private var lastBackMillisecond: Long = 0
    private val mainViewModel by viewModels<MainViewModel>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Values are passed in the "page" extra. onNewIntent maps each one to a navigation item
     * explicitly, not by its ordinal.
     */
    enum class Page {
        HOME_PAGE, HISTORY, MINE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // A missing extra casts to null and falls through to the home page below.
            val page = intent.getSerializableExtra("page") as Page?
            binding.bottomNavigation.selectedItemId = when (page) {
                Page.HISTORY -> R.id.historyFragment
                Page.MINE -> R.id.mineFragment
                else -> R.id.homePageFragment
            }
        }
    }

    private fun initView() {
        val fragments: ArrayList<Fragment> = arrayListOf(
            HomePageFragment(), HistoryFragment(), MineFragment()
        )
        binding.viewPageFragment.adapter = ViewPagerAdapter(fragments, supportFragmentManager)
        // The limit applies on each side of the current page, so 3 keeps all three fragments alive
        // instead of recreating them on far jumps.
        binding.viewPageFragment.offscreenPageLimit = fragments.size
        binding.viewPageFragment.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // Positions 0 to 2 match the list order above. Setting the selected item fires the
            // navigation listener, which then asks for the page already showing.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.bottomNavigation.selectedItemId = R.id.homePageFragment
                    }

                    1 -> binding.bottomNavigation.selectedItemId = R.id.historyFragment
                    2 -> binding.bottomNavigation.selectedItemId = R.id.mineFragment
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // Null disables the tint, so icons show their own drawable colours.
        binding.bottomNavigation.itemIconTintList = null
        // Returning true marks the item as selected. False leaves the selection unchanged for
        // unknown ids.
        binding.bottomNavigation.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.historyFragment -> {
                    binding.viewPageFragment.setCurrentItem(1, false);true
                }

                R.id.homePageFragment -> {
                    binding.viewPageFragment.setCurrentItem(0, false); true
                }

                R.id.mineFragment -> {
                    binding.viewPageFragment.setCurrentItem(2, false); true
                }

                else -> {false}

            }
        }
    }

    /**
     * 双击退出app
     */
    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        // For example, a press at 5000 ms after the toast at 4500 ms is 500 ms later, so it
        // finishes. One at 5600 ms shows the toast again and resets the timer.
        if (currentTimeMillis - lastBackMillisecond > 1000) {
            ToastUtils.showShort(R.string.toast_exit_app)
            lastBackMillisecond = currentTimeMillis
        } else {
            finish()
        }
    }

    companion object {
        private const val TAG = "MainActivity"
    }

}
