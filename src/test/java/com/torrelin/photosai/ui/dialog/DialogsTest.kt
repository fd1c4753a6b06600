package com.torrelin.photosai.ui.dialog

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.torrelin.photosai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.DeviceProvider
import android.widget.EditText

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    private val hostActivity: FragmentActivity by lazy {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()!!
    }

    private fun <T : DialogFragment> T.shown(): T {
        show(hostActivity.supportFragmentManager, javaClass.simpleName)
        shadowOf(Looper.getMainLooper()).idle()
        return this
    }

    private fun DialogFragment.click(id: Int) {
        requireView().findViewById<android.view.View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deleteHistoryHintNamesTheCountAndReportsDelete() {
        var deleted = 0
        val dialog = DeleteHistoryHintDialog.newInstance(3).shown()
        dialog.setDialogOnListener(object : DeleteHistoryHintDialog.OnDialogOnListener {
            override fun onDelete() {
                deleted++
            }
        })
        assertEquals("确定删除选中的3个文件吗？", dialog.requireView().findViewById<TextView>(R.id.tv_title)!!.text)
        dialog.click(R.id.tv_delete)
        assertEquals(1, deleted)
        assertFalse(dialog.isAdded)

        val cancelled = DeleteHistoryHintDialog.newInstance(1).shown()
        cancelled.click(R.id.tv_cancel)
        assertEquals(1, deleted)
        assertFalse(cancelled.isAdded)
    }

    @Test
    fun deleteUserHintGoesOnOnlyOnConfirm() {
        var confirmed = false
        val dialog = DeleteUserHintDialog().shown()
        dialog.setOnDialogOnListener(object : DeleteUserHintDialog.OnDialogOnListener {
            override fun onDeleteUser() {
                confirmed = true
            }
        })
        dialog.click(R.id.btn_confirm_delete)
        assertTrue(confirmed)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun warmPromptTellsAgreeOrDecline() {
        val answers = mutableListOf<String>()
        val listener = object : WarmPromptDialog.DialogOnListener {
            override fun onNoAgree() {
                answers.add("no")
            }

            override fun onAgree() {
                answers.add("agree")
            }
        }
        val agreed = WarmPromptDialog().apply { setDialogOnListener(listener) }.shown()
        agreed.click(R.id.tv_agree)
        val declined = WarmPromptDialog().apply { setDialogOnListener(listener) }.shown()
        declined.click(R.id.tv_no_agree)
        assertEquals(listOf("agree", "no"), answers)
        assertFalse(agreed.isAdded || declined.isAdded)
    }

    @Test
    fun appScoreIsRecordedAsShownAndClosesOnAChoice() {
        assertFalse(UserModel.isShowAppScore())
        val dialog = AppScoreDialog().shown()
        assertTrue(UserModel.isShowAppScore())
        dialog.click(R.id.linear_nice)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun channelSwitchSavesTheCheckedOrTypedChannel() {
        val dialog = ChannelSwitchDialog().shown()
        dialog.click(R.id.rb_vivo)
        dialog.click(R.id.cons_save)
        assertEquals("vivo", DeviceProvider.getCurrentChannel())

        // Typed text wins over the checked button.
        dialog.requireView().findViewById<EditText>(R.id.edit_channel)!!.setText(" kuaishou ")
        dialog.click(R.id.cons_save)
        assertEquals("kuaishou", DeviceProvider.getCurrentChannel())
    }
}
