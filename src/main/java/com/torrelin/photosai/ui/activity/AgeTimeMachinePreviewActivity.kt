/*
 * Shows a preview screen where a seek bar picks which bundled asset image appears in an image
 * view, then sends the user onward. onCreate inflates the binding, wires the listeners in
 * initView, sets the starting image in initData and reports the screen open. The seek bar's left
 * thumb progress, truncated to Int, indexes AgeTimeMachineProvider.ageTimeMachineList. The user
 * button goes to picture selection for VIP users or users with a trial or usage count left, and
 * otherwise to OpenVipActivity. The photoType extra from the launching intent is passed on to the
 * next screen.
 */
package com.torrelin.photosai.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.databinding.ActivityAgeTimeMachinePreviewBinding
import com.torrelin.photosai.repo.model.TryCountModel
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.AgeTimeMachineProvider
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.adapter.PhotoResultPreviewHintAdapter
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

class AgeTimeMachinePreviewActivity : BaseActivity() {
    private lateinit var binding: ActivityAgeTimeMachinePreviewBinding
    /**
     * Read from the launching intent on first use. It is null if the extra is absent, and is
     * forwarded unchanged either way.
     */
    private val photoType by lazy { intent.getStringExtra("photoType") }
    private val photoResultPreviewHintAdapter by lazy { PhotoResultPreviewHintAdapter() }
    /**
     * Makes the switch-effect analytics event fire at most once per activity instance, however
     * often the slider is released.
     */
    private var isSwitchEffect = false
    companion object {
        private const val TAG = "AgeTimeMachinePreviewAc"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgeTimeMachinePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both calls read binding fields, so binding must be assigned before either runs.
        initView()
        initData()
        ThinkingReportProvider.uiOpen("age_time_machine-\u5e74\u9f84\u65f6\u5149\u673a")
    }

    private fun initData() {
        // Starts at progress 3. The progress is a Float, so 3.0f becomes list index 3 after toInt.
        binding.rangeSeekBarAge.setProgress(3f)
        Glide.with(binding.ivPhoto).load("file:///android_asset/${AgeTimeMachineProvider.ageTimeMachineList[binding.rangeSeekBarAge.leftSeekBar.progress.toInt()]}").into(binding.ivPhoto)
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
            ThinkingReportProvider.viewClick("age_time_machine_preview-\u5e74\u9f84\u65f6\u5149\u673a\u9884\u89c8\u754c\u9762", "age_time_machine_preview_back-\u70b9\u51fb\u4e0b\u4e00\u6b65\u6309\u94ae")
        }
        binding.btnFreeTrial.setOnClickListener {
            val intent = Intent(this, FreeTrialActivity::class.java)
            intent.putExtra("photoType", photoType)
            startActivity(intent)
            ThinkingReportProvider.viewClick("age_time_machine_preview-\u5e74\u9f84\u65f6\u5149\u673a\u9884\u89c8\u754c\u9762", "age_time_machine_preview_free_experience-\u514d\u8d39\u4f53\u9a8c")
        }
        binding.btnUser.setOnClickListener {
            if (UserModel.isVip()) {
                next()
            } else {
                // Non-VIP users may continue while they still have a trial or usage count left
                if (TryCountModel.isTryAge() || UserModel.isHaveUsageCount()) {
                    next()
                } else {
                    // Reached only when the user is not VIP, has no trial left and has no usage
                    // count left.
                    val intent = Intent(this,OpenVipActivity::class.java)
                    intent.putExtra("purchaseType","age_time_machine-\u6765\u81ea\u4e8e\u5e74\u9f84\u65f6\u5149\u673a\u529f\u80fd")
                    startActivity(intent)
                }
            }
        }
        binding.recyclerHint.layoutManager = LinearLayoutManager(this)
        binding.recyclerHint.adapter = photoResultPreviewHintAdapter
        photoResultPreviewHintAdapter.setList(AgeTimeMachineProvider.ageTimeMachineHintList)
        (binding.recyclerHint.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        binding.rangeSeekBarAge.setOnRangeChangedListener(object : OnRangeChangedListener{
            // Left empty, so the image does not change while the thumb is dragged; it reloads only
            // when the touch is released.
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                // If view is null, no image is reloaded, but the analytics step below still runs.
                view?.let {
                    val progress = it.leftSeekBar.progress
                    Log.d(TAG, "onStopTrackingTouch: $progress")
                    Glide.with(binding.ivPhoto)
                        .load("file:///android_asset/${AgeTimeMachineProvider.ageTimeMachineList[progress.toInt()]}")
                        .into(binding.ivPhoto)
                }
                // Later releases stop here after the image reload, so the event is sent only on
                // the first release.
                if (isSwitchEffect) return
                isSwitchEffect = true
                ThinkingReportProvider.viewClick("age_time_machine_preview-\u5e74\u9f84\u65f6\u5149\u673a\u9884\u89c8\u754c\u9762", "age_time_machine_preview_switch_effect-\u70b9\u51fb\u5207\u6362\u6548\u679c\u6309\u94ae")
            }

        })
    }

    /**
     * Shared by the VIP path and the trial or usage-count path. It opens SelectPictureActivity
     * with the same photoType and does not finish this screen.
     */
    private fun next(){
        val photoTypeIntent = Intent(this,SelectPictureActivity::class.java)
        photoTypeIntent.putExtra("photoType",photoType)
        startActivity(photoTypeIntent)
        ThinkingReportProvider.viewClick("age_time_machine_preview-\u5e74\u9f84\u65f6\u5149\u673a\u9884\u89c8\u754c\u9762", "age_time_machine_preview_next-\u70b9\u51fb\u8fd4\u56de\u6309\u94ae")
    }

}
