/*
 * Lets the user pick a channel from radio buttons or type one in, saves it through DeviceProvider
 * and relaunches the app. currentChannel starts as the stored channel. initData checks the
 * matching button, and the radio listener then overwrites currentChannel on each change. On save,
 * any non-blank typed text wins over the radio choice.
 */
package com.torrelin.photosai.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.AppUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseDialogFragment
import com.torrelin.photosai.databinding.DialogChannelSwitchBinding
import com.torrelin.photosai.repo.provider.DeviceProvider

/**
 * 渠道切换弹窗
 */
class ChannelSwitchDialog : BaseDialogFragment() {

    companion object {
        private const val TAG = "ChannelSwitchDialog"
    }

    private lateinit var binding: DialogChannelSwitchBinding

    /**
     * Read once when the fragment object is built, so the stored value at creation decides the
     * initial selection.
     */
    private var currentChannel = DeviceProvider.getCurrentChannel()


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogChannelSwitchBinding.inflate(inflater, container, false)
        // initView attaches the check listener before initData checks a button, so that initial
        // check fires the listener, which only reassigns the same value.
        initView()
        initData()
        return binding.root
    }

    private fun initData() {
        // A stored value matching no case leaves every button unchecked and currentChannel
        // unchanged, so saving with empty text writes that value back as is.
        when (currentChannel) {
            "OffhcialSite" -> binding.rbOffhcialSite.isChecked = true

            "huawei" -> binding.rbHuawei.isChecked = true

            "oppo" -> binding.rbOppo.isChecked = true

            "vivo" -> binding.rbVivo.isChecked = true

            "toutiao" -> binding.rbToutiao.isChecked = true

            "kuaishou" -> binding.rbKuaishou.isChecked = true
            "kuaishou-liexiang02" -> binding.rbKuaishouLiexiang02.isChecked = true

        }
    }

    private fun initView() {
        binding.radioGroupNavigation.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_offhcialSite -> currentChannel = "OffhcialSite"

                R.id.rb_huawei -> currentChannel = "huawei"

                R.id.rb_oppo -> currentChannel = "oppo"

                R.id.rb_vivo -> currentChannel = "vivo"

                R.id.rb_toutiao -> currentChannel = "toutiao"

                R.id.rb_kuaishou -> currentChannel = "kuaishou"
                R.id.rb_kuaishou_liexiang02 -> currentChannel = "kuaishou-liexiang02"
                else -> {}
            }
        }
        //保存
        binding.consSave.setOnClickListener {
            Log.d(TAG, "initView: $currentChannel")
            // Typed text is trimmed, so "  abc " saves "abc", and whitespace-only input counts as
            // empty and falls back to the radio choice.
            val channel = binding.editChannel.text.toString().trim()
            if (TextUtils.isEmpty(channel)) {
                DeviceProvider.saveChannel(currentChannel)
            } else {
                DeviceProvider.saveChannel(channel)
            }
            // The relaunch is posted on the save view to run 500 ms after the channel is saved.
            binding.consSave.postDelayed({
                AppUtils.relaunchApp(true)
            }, 500)
        }
    }


}
