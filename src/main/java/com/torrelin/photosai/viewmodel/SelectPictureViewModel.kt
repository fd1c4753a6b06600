/*
 * Loads photo albums from PhotoProvider off the main thread and publishes them once through a
 * SingleLiveEvent. A failed query is logged and published as an empty list. Observers therefore
 * always receive a list, and they cannot tell a failure apart from having no albums.
 */
package com.torrelin.photosai.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrelin.photosai.base.livedata.SingleLiveEvent
import com.torrelin.photosai.entity.PhotoAlbum
import com.torrelin.photosai.repo.provider.PhotoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectPictureViewModel : ViewModel() {

    companion object {
        private const val TAG = "SelectPictureViewModel"
    }

    val livePictureListState: SingleLiveEvent<List<PhotoAlbum>> =
        SingleLiveEvent<List<PhotoAlbum>>()

    /**
     * Each call launches a new load tied to viewModelScope, so it is cancelled when the ViewModel
     * is cleared. Overlapping calls each post their own result.
     */
    fun queryPictureList() {

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val result = PhotoProvider.listPhotoAlbums()
                    livePictureListState.postValue(result)
                } catch (e: Exception) {
                    Log.d(TAG, "queryPictureList: $e")
                    livePictureListState.postValue(emptyList())
                }
            }
        }

    }


}
