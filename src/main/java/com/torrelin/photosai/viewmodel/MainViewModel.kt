/*
 * Holds two one-shot event fields that tell the main screen to show a lottery dialog or a forced
 * guide dialog.
 */
package com.torrelin.photosai.viewmodel

import androidx.lifecycle.ViewModel
import com.torrelin.photosai.base.livedata.SingleLiveEvent

class MainViewModel : ViewModel() {

    companion object {
        private const val TAG = "MainViewModel"
    }

    val liveShowLotteryDialog = SingleLiveEvent<Boolean>()

    val liveShowForceGuideDialog = SingleLiveEvent<Boolean>()

}
