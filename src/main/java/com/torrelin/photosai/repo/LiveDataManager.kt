/*
 * Singleton holding shared Boolean LiveData holders for user login, Weixin pay results and
 * shortcut receiver success, which any caller can observe or reassign.
 */
package com.torrelin.photosai.repo

import com.torrelin.photosai.base.livedata.SingleLiveEvent
import com.torrelin.photosai.base.livedata.SingleStateLiveData

object LiveDataManager {
    private const val TAG = "LiveDataManager"
    var liveUserLogin: SingleStateLiveData<Boolean> = SingleStateLiveData()
    var liveWeixinPayResult: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var liveShortcutReceiverSuccess: SingleLiveEvent<Boolean> = SingleLiveEvent()
}
