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
}
