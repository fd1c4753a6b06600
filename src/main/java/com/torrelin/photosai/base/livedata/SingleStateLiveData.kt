package com.torrelin.photosai.base.livedata

/** A SingleLiveEvent of StateData: loading, then success with its data or error. */
class SingleStateLiveData<T> : SingleLiveEvent<StateData<T>>() {

    fun setLoading() {
        value = StateData(StateData.State.LOADING, null, null)
    }

    fun postSuccess(data: T) {
        postValue(StateData(StateData.State.SUCCESS, data, null))
    }

    fun postError(error: Throwable) {
        postValue(StateData(StateData.State.ERROR, null, error))
    }
}
