/*
 * Holds a single-shot live event that signals showing the app score dialog.
 */
package com.torrelin.photosai.viewmodel

import androidx.lifecycle.ViewModel
import com.torrelin.photosai.base.livedata.SingleLiveEvent

class PhotoDisposeSuccessViewModel : ViewModel() {

    /**
     * 显示应用评分弹窗
     */
    val liveShowAppScoreDialog = SingleLiveEvent<Boolean>()

}
