/*
 * Builds the account page: it shows the stored user and VIP state, the phone-login controls and a
 * menu, and it handles taps on them. initView runs once for each created view and sets the click
 * handlers. onResume resets the two tap counters and calls initData, which reads UserModel and
 * redraws the page. The handlers that change login state (phone login, logout, account deletion)
 * call initData again so the page follows at once. Several handlers also report the click through
 * ThinkingReportProvider.viewClick with a page label and an element label.
 */
package com.torrelin.photosai.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.databinding.FragmentMineBinding
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.DeviceProvider
import com.torrelin.photosai.repo.provider.MenuProvider
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.activity.CustomerServiceActivity
import com.torrelin.photosai.ui.activity.OpenVipActivity
import com.torrelin.photosai.ui.adapter.MenuAdapter
import com.torrelin.photosai.ui.dialog.ChannelSwitchDialog
import com.torrelin.photosai.ui.dialog.DeleteUserDialog
import com.torrelin.photosai.ui.dialog.DeleteUserHintDialog
import com.torrelin.photosai.ui.dialog.MenuDetailsDialog
import com.torrelin.photosai.ui.dialog.PhoneLoginDialog
import com.torrelin.photosai.util.ShareUtils

/**
 * 功能：我的界面
 */
class MineFragment : Fragment() {

    companion object {
        private const val TAG = "MineFragment"
    }

    /**
     * Counts taps on the avatar for the hidden channel dialog. onResume sets it back to zero, so
     * taps do not add up across visits to the page.
     */
    private var avatarClickCount: Int = 0
    /**
     * Counts taps on the version menu item for the channel toast. It is reset the same way as
     * avatarClickCount.
     */
    private var versionClickCount: Int = 0

    /**
     * Created lazily the first time initView touches it and kept for the fragment's whole life.
     * Each new view gets the same adapter attached, and initData only replaces its list.
     */
    private val menuAdapter: MenuAdapter by lazy { MenuAdapter() }
    /**
     * Assigned in onCreateView. initData is public and reads this field, so calling initData
     * before the view exists would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMineBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentMineBinding.inflate(inflater, container, false)
        // initView only wires the listeners. The user data is filled later by initData from
        // onResume, which runs after the view has been created.
        initView()
        return binding.root
    }
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
        avatarClickCount = 0
        versionClickCount = 0
        // The page is redrawn on every resume, so changes made while it was hidden show up, for
        // example after returning from an activity started here.
        initData()
    }

    private fun initView() {
        //点击头像设置渠道
        binding.ivAvatar.setOnClickListener {
            avatarClickCount++
            if (avatarClickCount >= 10) {
                avatarClickCount = 0
                ChannelSwitchDialog().show(childFragmentManager, "ChannelSwitchDialog")
            }
        }
        // 登录手机号 未登录时使用的Dialog
        binding.ivPhoneLoginHint.setOnClickListener {
            val phoneLoginDialog = PhoneLoginDialog()
            phoneLoginDialog.show(childFragmentManager, "phoneLoginDialog")
            // A successful login redraws the page with initData, which then takes the user or
            // phone branches.
            phoneLoginDialog.setOnDialogOnListener(object : PhoneLoginDialog.OnDialogOnListener{
                override fun onLoginSuccess() {
                    initData()
                }
            })
            ThinkingReportProvider.viewClick("home_mine-主界面中的我的界面","home_mine_phone_login-用户登录按钮")
        }
        // 点击跳转开通会员界面
        binding.consVip.setOnClickListener {
            // Uses two separate checks instead of an if/else. A known user goes to OpenVipActivity
            // with a purchaseType extra that names this entry point. With no user, the phone-login
            // dialog opens instead.
            if (UserModel.getUserInfo() != null) {
                val intent = Intent(requireContext(), OpenVipActivity::class.java)
                intent.putExtra("purchaseType","home_mine_look-来自于首页我的，去看看")
                startActivity(intent)
                ThinkingReportProvider.viewClick("home_mine-主界面中的我的界面","home_mine_view_vip-限时优惠按钮")
            }
            if (UserModel.getUserInfo() == null) {
                //去登录
                val phoneLoginDialog = PhoneLoginDialog()
                phoneLoginDialog.show(childFragmentManager, "phoneLoginDialog")
                phoneLoginDialog.setOnDialogOnListener(object : PhoneLoginDialog.OnDialogOnListener{
                    override fun onLoginSuccess() {
                        initData()
                    }
                })
            }
        }

        //退出登录
        binding.btnLoginOut.setOnClickListener {
            //清除登录信息
            UserModel.clearUserInfo()
            // After clearUserInfo, initData takes its no-user branch: the avatar becomes the
            // logged-out image, the plain menu is shown and the logout button is hidden.
            initData()
            ThinkingReportProvider.viewClick("home_mine-主界面中的我的界面","home_mine_exit_login-退出登录按钮")
        }

        binding.recyclerMenu.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerMenu.adapter = menuAdapter
        // Dispatches on the item's menuName text, so each branch label must match the names that
        // MenuProvider returns exactly. A name with no matching branch does nothing.
        menuAdapter.setOnItemClickListener { _, _, position ->
            when (menuAdapter.getItem(position).menuName) {
                "注销账号" -> {
                    Log.d(TAG, "initView: 注销账号")
                    val deleteUserHintDialog = DeleteUserHintDialog()
                    deleteUserHintDialog.show(
                        childFragmentManager,
                        "DeleteHistoryHintDialog"
                    )
                    deleteUserHintDialog.setOnDialogOnListener(object : DeleteUserHintDialog.OnDialogOnListener{
                        // Deleting an account takes two steps, the hint dialog and then
                        // DeleteUserDialog. Only onDeleteUserSuccess redraws the page.
                        override fun onDeleteUser() {
                            val deleteUserDialog = DeleteUserDialog()
                            deleteUserDialog.show(childFragmentManager, "DeleteUserDialog")
                            deleteUserDialog.setOnDialogOnListener(object : DeleteUserDialog.OnDialogOnListener{
                                override fun onDeleteUserSuccess() {
                                    initData()
                                }
                            })
                        }
                    })
                }
                "用户协议" -> {
                    Log.d(TAG, "initView: 用户协议")
                    // newInstance is called on a new dialog and returns the dialog to show, with
                    // the page address and the title as arguments.
                    MenuDetailsDialog().newInstance("http://docs.example/licence.html", "用户协议")
                        .show(
                            childFragmentManager, "MenuDetailsDialog"
                        )
                    ThinkingReportProvider.viewClick("home_mine-主界面中的我的界面","home_mine_user_terms-用户协议按钮")
                }

                "隐私政策" -> {
                    Log.d(TAG, "initView: 隐私政策")
                    MenuDetailsDialog().newInstance("http://docs.example/privacy.html", "隐私政策")
                        .show(
                            childFragmentManager,
                            "MenuDetailsDialog"
                        )
                    ThinkingReportProvider.viewClick("home_mine-主界面中的我的界面","home_mine_privacy-隐私政策按钮")
                }

                "客服" -> {
                    Log.d(TAG, "initView: 意见反馈")
                    val intent = Intent(requireContext(), CustomerServiceActivity::class.java)
                    startActivity(intent)
                    ThinkingReportProvider.viewClick("home_mine-主界面中的我的界面","home_mine_feedback-客服按钮点击")
                }

                "推荐给好友" -> {
                    Log.d(TAG, "initView: 推荐给好友")
                    //分享链接
                    ShareUtils.weChatShareAppInfo(requireContext())
                }

                "当前版本" -> {
                    Log.d(TAG, "initView: 当前版本")
                    // Works the same way as the avatar counter. The tenth tap shows the channel
                    // from DeviceProvider.getChannel in a toast and resets the counter to 0.
                    versionClickCount++
                    if (versionClickCount >= 10) {
                        versionClickCount = 0
                        ToastUtils.showShort("当前渠道：${DeviceProvider.getChannel()}")
                    }
                }
            }
        }
    }

    /**
     * Redraws the page from four if blocks that do not depend on each other and run in order, so
     * later blocks overwrite the views and the menu set by earlier ones. Trace: with a user and no
     * phone, block one sets the plain menu and hides logout, and block three shows the login hint
     * and sets the plain menu again. With a user and a phone, block two switches to the phone menu
     * and shows logout.
     */
    fun initData() {
        val userModel = UserModel.getUserInfo()
        if (userModel != null) {
            Log.d(TAG, "initUser: $userModel")
            // Shows the user's numeric id as the name.
            binding.tvUserName.text = userModel.id.toString()
            if (UserModel.isVip()) {
                binding.ivVip.visibility = View.VISIBLE
                binding.tvNoVipHint.visibility = View.GONE
                binding.tvVipTimeHint.visibility = View.VISIBLE
                binding.tvOpenVip.text = "续费"
                // A VIP with an empty or null vipExpireAt is shown as a free trial. Otherwise the
                // expiry value is added to the label as stored, without formatting.
                if (TextUtils.isEmpty(userModel.vipExpireAt)) {
                    binding.tvVipTimeHint.text = "会员免费试用中"
                } else {
                    val vipTime = "VIP会员至：" + userModel.vipExpireAt
                    binding.tvVipTimeHint.text = vipTime
                }
            } else {
                binding.ivVip.visibility = View.GONE
                binding.tvNoVipHint.visibility = View.VISIBLE
                binding.tvVipTimeHint.visibility = View.GONE
                binding.tvOpenVip.text = "去看看"
            }
            binding.ivAvatar.setImageResource(R.drawable.my1)
            binding.btnLoginOut.visibility = View.GONE
            // 动态设置菜单
            menuAdapter.setList(MenuProvider.getMenuList())
        }
        // Runs after the user block, so a stored phone replaces the menu with the phone one and shows
        // the logout button that the user block hid.
        if (UserModel.getUserPhone() != null) {
            Log.d(TAG, "initData() getUserPhone != null")
            binding.ivPhone.visibility = View.VISIBLE
            binding.ivPhoneLoginHint.visibility = View.GONE
            binding.btnLoginOut.visibility = View.VISIBLE
            menuAdapter.setList(MenuProvider.getPhoneUserMenuList())
        }
        // The phone checks do not depend on the user check, so this can also run when there is no
        // user info. The last block then corrects the login hint.
        if (UserModel.getUserPhone() == null) {
            Log.d(TAG, "initData() getUserPhone == null")
            binding.ivPhone.visibility = View.GONE
            binding.ivPhoneLoginHint.visibility = View.VISIBLE
            menuAdapter.setList(MenuProvider.getMenuList())
        }
        // Runs last, so a missing user always ends with the plain menu, no login hint and no logout
        // button, whatever the phone blocks set.
        if (UserModel.getUserInfo() == null) {
            Log.d(TAG, "initData() getUserInfo == null")
            binding.tvUserName.text = "点击登录"
            binding.ivVip.visibility = View.GONE
            binding.ivPhoneLoginHint.visibility = View.GONE
            binding.ivAvatar.setImageResource(R.drawable.my_log_out)
            binding.btnLoginOut.visibility = View.GONE
            // The last block sets the text of tvVipTimeHint but not its visibility, so it stays as
            // an earlier branch or the layout left it.
            binding.tvVipTimeHint.setText(R.string.fragment_mine_tv_no_vip_hint)
            menuAdapter.setList(MenuProvider.getMenuList())
        }
    }
}
