/*
 * Shows the saved edit history in a three-column grid, opens a photo or video result on tap, and
 * supports multi-select deletion. View wiring runs once in onCreateView, while observers and the
 * first query are added in onResume and torn down in onPause, so every resume re-registers them
 * and reloads the list. A confirmed delete goes to the view model, whose delete LiveData resets
 * selection mode and re-queries. The list LiveData then refills the adapter and, while a
 * photo-to-video conversion is loading, schedules one result check five seconds later. The
 * adapter's checkStatus is the selection state read by both the delete button and the dialog
 * callback.
 */
package com.torrelin.photosai.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.databinding.FragmentHistoryBinding
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.activity.PhotoDisposeResultShowActivity
import com.torrelin.photosai.ui.activity.VideoResultShowActivity
import com.torrelin.photosai.ui.adapter.HistoryAdapter
import com.torrelin.photosai.ui.dialog.DeleteHistoryHintDialog
import com.torrelin.photosai.ui.view.EmptyDataView
import com.torrelin.photosai.viewmodel.HistoryViewModel

class HistoryFragment : Fragment() {
    private lateinit var binding: FragmentHistoryBinding

    private val historyViewModel: HistoryViewModel by viewModels()
    private val historyAdapter by lazy { HistoryAdapter() }
    /**
     * Lazy because requireContext() needs an attached fragment; it is first touched in initView
     * during onCreateView.
     */
    private val emptyDataView by lazy { EmptyDataView(requireContext()) }

    private val handler = Handler(Looper.getMainLooper()) // 获取主线程的 Handler
    /**
     * One lazily built Runnable instance, so onPause's removeCallbacks matches the same object
     * that postDelayed queued.
     */
    private val videoResultCheck by lazy {
        Runnable {
            // 轮询图片转视频的处理结果
            historyViewModel.checkPhotoConvertVideoResult(historyAdapter.data)
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set before initView and before onPause's closeDeleteHistoryState, both
        // of which touch its views.
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
        // Observers are added here rather than in onCreateView because onPause removes them; their
        // owner is the fragment itself, not the view lifecycle.
        initData()
    }

    /**
     * Leaving the screen drops any half-made multi-selection, so it never reappears on resume. It
     * also drops the observers and the pending result check; onResume's initData adds them again.
     */
    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause: ")
        closeDeleteHistoryState()
        historyViewModel.liveDeletePhotoEditHistory.removeObservers(this)
        historyViewModel.livePhotoEditHistoryList.removeObservers(this)
        handler.removeCallbacks(videoResultCheck)
    }

    private fun initView() {
        // Enters selection mode and swaps Edit for Cancel plus the delete frame; Cancel and
        // closeDeleteHistoryState reverse exactly these three visibility changes.
        binding.tvEdit.setOnClickListener {
            historyAdapter.openSelectState()
            binding.tvEdit.visibility = View.GONE
            binding.tvCancel.visibility = View.VISIBLE
            binding.frameDelete.visibility = View.VISIBLE

            ThinkingReportProvider.viewClick(
                "home_history-主界面中的历史界面",
                "home_history_edit_click-点击编辑按钮"
            )
        }
        binding.tvCancel.setOnClickListener {
            historyAdapter.closeSelectState()
            binding.tvEdit.visibility = View.VISIBLE
            binding.tvCancel.visibility = View.GONE
            binding.frameDelete.visibility = View.GONE
        }
        binding.frameDelete.setOnClickListener {
            // With nothing selected, only a toast is shown and no dialog or analytics event
            // follows.
            if (historyAdapter.checkStatus.size <= 0) {
                ToastUtils.showShort("请至少选择一个记录")
            } else {
                val deleteHistoryHintDialog =
                    DeleteHistoryHintDialog.newInstance(historyAdapter.checkStatus.size)
                deleteHistoryHintDialog.show(childFragmentManager, "DeleteHistoryHintDialog")
                // The listener reads checkStatus when the user confirms, so the selection at that
                // moment is what gets deleted.
                deleteHistoryHintDialog.setDialogOnListener(object : DeleteHistoryHintDialog.OnDialogOnListener {
                    override fun onDelete() {
                        historyViewModel.deletePhotoEditHistory(historyAdapter.checkStatus)
                    }
                })

                ThinkingReportProvider.viewClick(
                    "home_history-主界面中的历史界面",
                    "home_history_item_delete-点击删除按钮"
                )
            }
        }
        binding.recyclerHistory.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerHistory.adapter = historyAdapter
        historyAdapter.setEmptyView(emptyDataView)
        (binding.recyclerHistory.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false // 禁止item更新动画效果
        historyAdapter.setOnItemClickListener { _, _, position ->
            val historySection = historyAdapter.getItem(position)
            // Section headers ignore taps entirely, including the analytics report below.
            if (historySection.isHeader) return@setOnItemClickListener
            // In selection mode a tap toggles that item's selection instead of opening it.
            if (historyAdapter.isOpenSelect) {
                historyAdapter.selectMultiple(position)
            } else {
                val photoEditHistory = historySection.photoEditHistory
                // The type string is compared with the enum name; PHOTO passes the whole record as
                // JSON, and every other type is handled as a video.
                if (photoEditHistory.type == PhotoEditHistory.Type.PHOTO.name) {
                    val intent =
                        Intent(requireContext(), PhotoDisposeResultShowActivity::class.java)
                    intent.putExtra("photoEditHistory", GsonUtils.toJson(photoEditHistory))
                    startActivity(intent)
                } else {
                    // A video record with an empty or null path is still being produced, so the
                    // tap shows a centered toast and returns without reporting.
                    if (TextUtils.isEmpty(photoEditHistory.path)) {
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                            .show("视频还在处理中,请稍等")
                        return@setOnItemClickListener
                    } else {
                        val intent =
                            Intent(requireContext(), VideoResultShowActivity::class.java)
                        intent.putExtra("videoPath", photoEditHistory.path)
                        intent.putExtra("isHistory", true)
                        startActivity(intent)
                    }
                }
            }

            // Reached for selection taps, photo opens and finished-video opens alike.
            ThinkingReportProvider.viewClick(
                "home_history-主界面中的历史界面",
                "home_history_item_click-点击某个item"
            )
        }
    }

    private fun initData() {
        historyViewModel.liveDeletePhotoEditHistory.observe(this, Observer {
            // After a delete, selection mode is closed first, then the list is re-queried so the
            // adapter reflects the removal.
            closeDeleteHistoryState()
            historyViewModel.queryPhotoEditHistory()
        })
        historyViewModel.livePhotoEditHistoryList.observe(this) {
            emptyDataView.loadingEnd()
            historyAdapter.setList(it)

            // For example, four records with a conversion still loading queue one check 5000 ms
            // later; an empty list or no pending conversion queues nothing.
            if (it.isNotEmpty() && historyViewModel.isPhotoConvertVideoLoading){
                handler.postDelayed(videoResultCheck, 5000)
            }

        }
        historyViewModel.queryPhotoEditHistory()
    }

    /**
     * Shared by delete completion and onPause; the reset matches the Cancel button's handler.
     */
    private fun closeDeleteHistoryState() {
        historyAdapter.closeSelectState()
        binding.tvEdit.visibility = View.VISIBLE
        binding.tvCancel.visibility = View.GONE
        binding.frameDelete.visibility = View.GONE
    }

    companion object {
        private const val TAG = "HistoryFragment"
    }


}
