/*
 * Builds the home screen: it inflates the view binding, wires each feature tile and banner page to
 * a storage-permission check that launches the matching activity, and sends click reports through
 * ThinkingReportProvider. Dialogs go through the activity-scoped MainViewModel. initDialog posts
 * to its LiveData fields, and the observers registered in initView show the dialogs. Those
 * observers are set up in onCreateView before onResume first calls initDialog. initData sets
 * visibility from UserModel and AppConfigModel, and it runs again on every resume, so those flags
 * are re-read each time the screen comes back.
 */
package com.torrelin.photosai.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.torrelin.photosai.R
import com.torrelin.photosai.databinding.FragmentHomePageBinding
import com.torrelin.photosai.repo.model.AppConfigModel
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.BannerProvider
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.activity.AgeTimeMachinePreviewActivity
import com.torrelin.photosai.ui.activity.CartoonAvatarPreviewActivity
import com.torrelin.photosai.ui.activity.DynamicPhotoShowActivity
import com.torrelin.photosai.ui.activity.OpenVipActivity
import com.torrelin.photosai.ui.activity.PhotoChangeActivity
import com.torrelin.photosai.ui.adapter.BaseBannerAdapter
import com.torrelin.photosai.ui.dialog.ForceGuideDialog
import com.torrelin.photosai.ui.dialog.LotteryDialog
import com.torrelin.photosai.viewmodel.MainViewModel

class HomePageFragment : Fragment() {
    companion object {
        private const val TAG = "HomePageFragment"
    }

    private lateinit var binding: FragmentHomePageBinding
    /**
     * Scoped to requireActivity(), so this instance and its LiveData are shared with the host
     * activity and other fragments under it. Being lazy, it is first resolved in initView, when
     * the fragment is already attached.
     */
    private val mainViewModel: MainViewModel by lazy { ViewModelProvider(requireActivity())[MainViewModel::class.java] }
    /**
     * A single dialog instance is kept, so the isVisible checks in initDialog refer to the same
     * dialog that the force-guide observer shows.
     */
    private val forceGuideDialog by lazy { ForceGuideDialog() }
    /**
     * Set to true only when the lottery observer runs, and never reset here. After the lottery
     * dialog has been shown once, initDialog stops scheduling it for the life of this fragment
     * instance.
     */
    private var isShowLotteryDialog = false

    /**
     * Success-only callback for checkPermission; it is invoked only after storage permission is
     * granted, and nothing is called on denial.
     */
    interface OnPermissionListener {
        fun onGranted()
    }

    /**
     * Starts with an empty list; the real entries are supplied in initBanner.
     */
    private val bannerAdapter by lazy { BaseBannerAdapter(emptyList(), true) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHomePageBinding.inflate(inflater, container, false)
        // Observers must be registered before onResume runs initDialog, otherwise the values
        // posted there would have no one to show the dialog until a later observer attached.
        initView()
        initData()
        initBanner()
        // Sent once per view creation, not on every resume.
        ThinkingReportProvider.uiOpen("home-主界面")
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-run on every resume so the VIP icon and the hidden sections follow any change in
        // UserModel or AppConfigModel made while another screen was on top.
        initData()
        initDialog() //其他弹窗监听
    }

    /**
     * 监听一些需要初始化的页面弹窗
     */
    private fun initDialog() {
        // With no user info, no dialog is scheduled at all.
        if (UserModel.getUserInfo() == null) return
        /**
         * 避免其他Dialog和LotteryDialog重叠
         * 先显示ForceGuideDialog，关闭后再显示LotteryDialog
         * 以防遗漏forceGuide
         */
        //显示ForceGuideDialog
        if (AppConfigModel.isShowForceGuide() && !forceGuideDialog.isVisible) {
            Log.d(TAG, "initLotteryDialog: 显示强制引导弹窗")
            // Posted rather than shown directly; the observer in initView calls show on
            // childFragmentManager when the value is delivered on the main thread.
            mainViewModel.liveShowForceGuideDialog.postValue(true)
            return
        }
        //监听Lottery，首页页面在首页其他弹窗全部显示后再显示Lottery
        if (UserModel.isVip()) {
            Log.d(TAG, "initLotteryDialog: 是vip跳过")
            return
        }
        val lotteryNum = UserModel.getLotteryNum()
        // Zero or negative counts skip the lottery.
        if (lotteryNum <= 0) {
            Log.d(TAG, "initLotteryDialog: $lotteryNum")
            return
        }
        // Guards against a guide that is still open when the force-guide config flag has turned
        // off, so the two dialogs never overlap.
        if (forceGuideDialog.isVisible) {
            Log.d(TAG, "initDialog: forceGuideDialog 还在显示")
            return
        }
        // The flag is read when the delayed post is scheduled, not when it runs. It only flips
        // once the observer fires, about 1000 ms later.
        if (!isShowLotteryDialog) {
            // The 1000 ms delay runs on the root view's handler, so the post happens only while
            // that view is attached.
            binding.root.postDelayed({
                mainViewModel.liveShowLotteryDialog.postValue(true)
            }, 1000)
        }
    }

    private fun initData() {
        // 根据用户VIP状态设置VIP图标显示
        if (UserModel.isVip()) {
            binding.ivVip.visibility = View.GONE
        } else {
            binding.ivVip.visibility = View.VISIBLE
        }
        //根据配置项判断是否隐藏蚂蚁亚黑界面
        if (AppConfigModel.isHiddenMaYiYaHei()) {
            binding.ivDynamicPhotoShow.visibility = View.GONE
            binding.ivDynamicPhoto.visibility = View.GONE
            binding.ivDynamicPhotoHot.visibility = View.GONE
            binding.tvPhotoFunnyVideo.visibility = View.GONE
            binding.ivPhotoFunnyVideoShow.visibility = View.GONE
            binding.ivPhotoFunnyVideo.visibility = View.GONE
            binding.ivPhotoFunnyVideoNew.visibility = View.GONE
        } else {
            binding.ivDynamicPhotoShow.visibility = View.VISIBLE
            binding.ivDynamicPhoto.visibility = View.VISIBLE
            binding.ivDynamicPhotoHot.visibility = View.VISIBLE
            binding.tvPhotoFunnyVideo.visibility = View.VISIBLE
            binding.ivPhotoFunnyVideoShow.visibility = View.VISIBLE
            binding.ivPhotoFunnyVideo.visibility = View.VISIBLE
            binding.ivPhotoFunnyVideoNew.visibility = View.VISIBLE
        }
    }

    private fun initView() {
        // LiveData hands its latest value to a newly registered observer, so a recreated view
        // after a post shows the dialog again. Each delivery creates a new LotteryDialog.
        mainViewModel.liveShowLotteryDialog.observe(viewLifecycleOwner) {
            isShowLotteryDialog = true
            LotteryDialog().show(childFragmentManager, "LotteryDialog")
        }
        mainViewModel.liveShowForceGuideDialog.observe(viewLifecycleOwner) {
            forceGuideDialog.show(childFragmentManager, "ForceGuideDialog")
        }
        // The 8 dp corner radius is converted to pixels with SizeUtils before Glide rounds the
        // bundled drawable.
        Glide.with(binding.ivDynamicPhotoShow).load(R.drawable.dynamic_photo_show)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(8F))))
            .into(binding.ivDynamicPhotoShow)
        // The remote animated image gets a larger 12 dp radius.
        Glide.with(binding.ivPhotoFunnyVideoShow)
            .load("https://cdn.example/android_ai_material/photogif/animation2.gif")
            .apply(RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(12F))))
            .into(binding.ivPhotoFunnyVideoShow)

        // The purchaseType extra records the entry point for OpenVipActivity. The page opens only
        // with user info, but the click report below is sent either way.
        binding.ivOpenVip.setOnClickListener {
            if (UserModel.getUserInfo() != null) {
                val intent = Intent(requireContext(), OpenVipActivity::class.java)
                intent.putExtra("purchaseType", "home_popwindow-来自于首页免费领一年")
                startActivity(intent)
            }
            // 参数1：页面中文说明，参数2：控件说明文案
            ThinkingReportProvider.viewClick(
                "home_main-主界面中的首页界面", "home_main_btn_popwindow-免费送一年按钮"
            )
        }
        // Each tile follows the same pattern. checkPermission returns at once and the grant
        // callback arrives later, so the click report is sent immediately, whether or not
        // permission is granted.
        binding.ivOldPhotoRepair.setOnClickListener {
            Log.d(TAG, "initView: 老照片修复")
            checkPermission(object : OnPermissionListener {
                override fun onGranted() {
                    val intent = Intent(requireContext(), PhotoChangeActivity::class.java)
                    // The photoType extra carries the feature name to PhotoChangeActivity, which
                    // is shared by five tiles.
                    intent.putExtra("photoType", "老照片修复")
                    startActivity(intent)
                }
            })
            // 参数1：页面中文说明，参数2：控件说明文案
            ThinkingReportProvider.viewClick(
                "home_main-主界面中的首页界面", "home_main_btn_enhance-修复按钮"
            )
        }
        binding.ivPhotoTinting.setOnClickListener {
            Log.d(TAG, "initView: 黑白上色")
            checkPermission(object : OnPermissionListener {
                override fun onGranted() {
                    val intent = Intent(requireContext(), PhotoChangeActivity::class.java)
                    intent.putExtra("photoType", "黑白上色")
                    startActivity(intent)
                }
            })
            // 参数1：页面中文说明，参数2：控件说明文案
            ThinkingReportProvider.viewClick(
                "home_main-主界面中的首页界面", "home_main_btn_colorize-AI上色按钮"
            )
        }
        binding.ivDynamicPhoto.setOnClickListener {
            Log.d(TAG, "initView: 动态照片")
            checkPermission(object : OnPermissionListener {
                override fun onGranted() {
                    val intent = Intent(requireContext(), DynamicPhotoShowActivity::class.java)
                    // The same activity is also opened from ivPhotoFunnyVideo, with
                    // dynamicPhotoCode 1 instead of 0.
                    intent.putExtra("dynamicPhotoCode", 0)
                    startActivity(intent)
                }
            })
            // 参数1：页面中文说明，参数2：控件说明文案
            ThinkingReportProvider.viewClick(
                "home_main-主界面中的首页界面", "home_main_btn_faceplay-动态照片按钮"
            )
        }
        binding.ivOilPaintingFilter.setOnClickListener {
            Log.d(TAG, "initView: 油画滤镜")
            checkPermission(object : OnPermissionListener {
                override fun onGranted() {
                    val intent = Intent(requireContext(), PhotoChangeActivity::class.java)
                    intent.putExtra("photoType", "油画滤镜")
                    startActivity(intent)
                }
            })
            // 参数1：页面中文说明，参数2：控件说明文案
            ThinkingReportProvider.viewClick(
                "home_main-主界面中的首页界面", "home_main_btn_oilpaint-油画按钮"
            )
        }
        binding.ivPhotoFunnyVideo.setOnClickListener {
            Log.d(TAG, "initView: 蚂蚁亚黑")
            checkPermission(object : OnPermissionListener {
                override fun onGranted() {
                    val intent = Intent(requireContext(), DynamicPhotoShowActivity::class.java)
                    // Code 1 distinguishes this entry from the ivDynamicPhoto tile, which opens
                    // the same activity with 0.
                    intent.putExtra("dynamicPhotoCode", 1)
                    startActivity(intent)
                }
            })
            // 参数1：页面中文说明，参数2：控件说明文案
            ThinkingReportProvider.viewClick(
                "home_main-主界面中的首页界面", "home_main_btn_faceplay_myyh-蚂蚁呀嘿照片按钮"
            )
        }
        binding.ivSketchFilter.setOnClickListener {
            Log.d(TAG, "initView: 素描滤镜")
            checkPermission(object : OnPermissionListener {
                override fun onGranted() {
                    val intent = Intent(requireContext(), PhotoChangeActivity::class.java)
                    intent.putExtra("photoType", "素描滤镜")
                    startActivity(intent)
                }
            })
            // 参数1：页面中文说明，参数2：控件说明文案
            ThinkingReportProvider.viewClick(
                "home_main-主界面中的首页界面", "home_main_btn_sketch-素描按钮"
            )
        }
        binding.ivCartoonFilterBg.setOnClickListener {
            Log.d(TAG, "initView: 卡通滤镜")
            checkPermission(object : OnPermissionListener {
                override fun onGranted() {
                    val intent = Intent(requireContext(), PhotoChangeActivity::class.java)
                    intent.putExtra("photoType", "卡通滤镜")
                    startActivity(intent)
                }
            })
            // 参数1：页面中文说明，参数2：控件说明文案
            ThinkingReportProvider.viewClick(
                "home_main-主界面中的首页界面", "home_main_btn_cartoon-卡通按钮"
            )
        }
        binding.ivCartoonPhoto.setOnClickListener {
            Log.d(TAG, "initView: 卡通头像")
            // 检查权限
            checkPermission(object : OnPermissionListener {
                override fun onGranted() {
                    // This tile is the only one that starts its activity without an extra.
                    startActivity(Intent(requireContext(), CartoonAvatarPreviewActivity::class.java))
                }
            })
            // 参数1：页面中文说明，参数2：控件说明文案
            ThinkingReportProvider.viewClick(
                "home_main-主界面中的首页界面", "home_main_btn_cartoon_avatar-卡通头像"
            )
        }
        binding.ivSkyChange.setOnClickListener {
            Log.d(TAG, "initView: 天空替换")
            checkPermission(object : OnPermissionListener {
                override fun onGranted() {
                    val intent = Intent(requireContext(), PhotoChangeActivity::class.java)
                    intent.putExtra("photoType", "天空替换")
                    startActivity(intent)
                }
            })
            ThinkingReportProvider.viewClick(
                "home_main-主界面中的首页界面", "home_main_btn_sky_change-天空替换"
            )
        }
        binding.ivAgeTimeMachine.setOnClickListener {
            Log.d(TAG, "initView: 年龄时光机")
            checkPermission(object : OnPermissionListener {
                override fun onGranted() {
                    // AgeTimeMachinePreviewActivity also receives a photoType extra, the same one
                    // sent from the banner case.
                    val intent = Intent(requireContext(), AgeTimeMachinePreviewActivity::class.java)
                    intent.putExtra("photoType", "年龄时光机")
                    startActivity(intent)
                }
            })
            ThinkingReportProvider.viewClick(
                "home_main-主界面中的首页界面", "home_main_btn_age_time_machine-年龄时光机"
            )
        }
        // Unlike ivOpenVip, the click report here is sent only when user info exists.
        binding.ivVip.setOnClickListener {
            if (UserModel.getUserInfo() != null) {
                val intent = Intent(requireContext(), OpenVipActivity::class.java)
                intent.putExtra("purchaseType", "home_topright-来自于首页右上角vip图标")
                startActivity(intent)
                ThinkingReportProvider.viewClick("home_main-主界面中的首页界面", "home_main_btn_topright-右上角的VIP标识按钮")
            }
        }
    }

    private fun initBanner() {
        binding.banner.setAdapter(bannerAdapter)
        // The click listener below indexes BannerProvider.bannerList directly by position. That
        // list must match the data given to the adapter, or a click would read the wrong entry or
        // go out of range.
        bannerAdapter.setDatas(BannerProvider.bannerList)

        // Registers the banner with this fragment's lifecycle, while auto-loop is turned on below.
        binding.banner.addBannerLifecycleObserver(this)
        binding.banner.isAutoLoop(true)
        // Pages advance every 4 * 1000 = 4000 ms.
        binding.banner.setLoopTime(4 * 1000L)

        // Permission is requested before the banner name is examined, so a page whose name matches
        // no case still triggers the request and then does nothing.
        binding.banner.setOnBannerListener { _, position ->
            val banner = BannerProvider.bannerList[position]
            checkPermission(object : OnPermissionListener {
                override fun onGranted() {
                    // The when has no else branch, so unknown names are ignored. Unlike the tiles,
                    // banner reports are sent only after the grant, inside each branch.
                    when (banner.bannerName) {
                        "动态照片" -> {
                            val intent = Intent(
                                requireContext(), DynamicPhotoShowActivity::class.java
                            )
                            intent.putExtra("dynamicPhotoCode", 0)
                            startActivity(intent)
                            ThinkingReportProvider.viewClick(
                                "home_main-主界面中的首页界面", "home_main_banner_faceplay-动态照片banner图"
                            )
                        }

                        "卡通头像" -> {
                            startActivity(
                                Intent(
                                    requireContext(), CartoonAvatarPreviewActivity::class.java
                                )
                            )
                            ThinkingReportProvider.viewClick(
                                "home_main-主界面中的首页界面", "home_main_banner_cartoon_avatar-卡通头像banner图"
                            )
                        }

                        "卡通滤镜" -> {
                            val intent = Intent(requireContext(), PhotoChangeActivity::class.java)
                            intent.putExtra("photoType", "卡通滤镜")
                            startActivity(intent)
                            // 参数1：页面中文说明，参数2：控件说明文案
                            ThinkingReportProvider.viewClick(
                                "home_main-主界面中的首页界面", "home_main_banner_cartoon-卡通banner图"
                            )
                        }

                        "天空替换" -> {
                            val intent = Intent(requireContext(), PhotoChangeActivity::class.java)
                            intent.putExtra("photoType", "天空替换")
                            startActivity(intent)
                            // 参数1：页面中文说明，参数2：控件说明文案
                            ThinkingReportProvider.viewClick(
                                "home_main-主界面中的首页界面", "home_main_banner_sky_change-天空替换banner图"
                            )
                        }

                        "油画滤镜" -> {
                            val intent = Intent(requireContext(), PhotoChangeActivity::class.java)
                            intent.putExtra("photoType", "油画滤镜")
                            startActivity(intent)
                            ThinkingReportProvider.viewClick(
                                "home_main-主界面中的首页界面", "home_main_banner_oilpaint-油画banner图"
                            )
                        }

                        "素描滤镜" -> {
                            val intent = Intent(requireContext(), PhotoChangeActivity::class.java)
                            intent.putExtra("photoType", "素描滤镜")
                            startActivity(intent)
                            ThinkingReportProvider.viewClick(
                                "home_main-主界面中的首页界面", "home_main_banner_sketch-素描banner图"
                            )
                        }

                        "老照片修复" -> {
                            val intent = Intent(requireContext(), PhotoChangeActivity::class.java)
                            intent.putExtra("photoType", "老照片修复")
                            startActivity(intent)
                            ThinkingReportProvider.viewClick(
                                "home_main-主界面中的首页界面", "home_main_banner_enhance-修复banner图"
                            )
                        }

                        "黑白上色" -> {
                            val intent = Intent(requireContext(), PhotoChangeActivity::class.java)
                            intent.putExtra("photoType", "黑白上色")
                            startActivity(intent)
                            ThinkingReportProvider.viewClick(
                                "home_main-主界面中的首页界面",
                                "home_main_banner_colorize-AI上色banner图"
                            )
                        }

                        "年龄时光机" -> {
                            val intent = Intent(
                                requireContext(), AgeTimeMachinePreviewActivity::class.java
                            )
                            intent.putExtra("photoType", "年龄时光机")
                            startActivity(intent)
                            ThinkingReportProvider.viewClick(
                                "home_main-主界面中的首页界面",
                                "home_main_banner_age_time_machine-年龄时光机banner图"
                            )
                        }
                    }
                }
            })
        }
    }

    // 申请文件读写权限
    private fun checkPermission(
        onPermissionListener: OnPermissionListener
    ) {
        // Asks for the storage permission group through PermissionUtils and forwards only a grant
        // to the listener. A dialog may be shown by the library, so the result arrives
        // asynchronously after request() returns.
        PermissionUtils.permission(PermissionConstants.STORAGE)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: MutableList<String>) {
                    Log.d(TAG, "onGranted: 同意权限")
                    onPermissionListener.onGranted()
                }

                // Both permanently and temporarily denied permissions end up here. Either way the
                // code only logs both lists and shows a short toast; it neither retries nor opens
                // settings.
                override fun onDenied(
                    permissionsDeniedForever: MutableList<String>,
                    permissionsDenied: MutableList<String>
                ) {
                    Log.d(
                        TAG,
                        "onDenied: 拒绝权限 $permissionsDenied $permissionsDeniedForever"
                    )
                    ToastUtils.showShort("请开启权限")
                }
            }).request()
    }

}
