/*
 * Loads the device's video albums from VideoProvider on the IO dispatcher and publishes them
 * through liveVideoListState, which is set to loading synchronously before the query starts.
 */
package com.torrelin.photosai.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrelin.photosai.base.livedata.SingleStateLiveData
import com.torrelin.photosai.entity.VideoAlbum
import com.torrelin.photosai.repo.provider.VideoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoSelectViewModel: ViewModel() {
    //查询视频列表
    val liveVideoListState = SingleStateLiveData<List<VideoAlbum>>()
    fun queryVideoList(){
        liveVideoListState.setLoading()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val albumList = VideoProvider.getVideoAlbumList()
                    liveVideoListState.postSuccess(data = albumList)
                }catch (e:Exception){
                    // Any exception from the provider query ends here; it is logged under TAG, and
                    // observers receive only a fresh Throwable, not the cause.
                    Log.e(TAG, "queryVideoList: ",e)
                    liveVideoListState.postError(Throwable())
                }
            }
        }
    }

    companion object{
        private const val TAG = "VideoSelectViewModel"
    }
}
