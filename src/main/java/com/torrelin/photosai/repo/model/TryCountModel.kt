/*
 * Keeps free-trial limits for the app's photo features as persisted integers in the default
 * SPUtils store, so they survive restarts. Each feature has two keys: the allowed number of free
 * uses, written by its save method, and the number already used, raised by one in its add method.
 * Its isTry method reads both and permits a use only while used is below allowed. Missing keys
 * read as 0, so a feature whose allowance was never saved is never permitted. getBeforeCount gives
 * callers the used count for a feature chosen by a display label.
 */
package com.torrelin.photosai.repo.model

import android.util.Log
import com.blankj.utilcode.util.SPUtils

/**
 * A Kotlin object is a single shared instance, and it holds no state in memory: every count is
 * read from or written to SPUtils on each call, so values seen by different callers always come
 * from storage.
 */
object TryCountModel {
    /**
     * Used only as the logcat tag; the stored key strings repeat the same prefix in their own text
     * rather than building on this constant.
     */
    private const val TAG = "TryCountModel"

    // ----- 卡通头像 -------------------------------------------------------------------------------
    private const val SP_KEY_CARTOON_FACE_TRY_COUNT = "TryCountModelcartoon_face_try_count"
    /**
     * Stored key strings are the persisted identity of each counter: changing any of them makes
     * the app read 0 for that counter on devices that already stored a value under the old key.
     */
    private const val SP_KEY_ADD_CARTOON_FACE_TRIED_COUNT = "TryCountModeladd_cartoon_face_tried_count"


    /**
     * Overwrites the allowance and leaves the used count alone, so raising the limit from 3 to 5
     * after 3 uses leaves exactly 2 more permitted uses.
     */
    fun saveCartoonFaceTryCount(tryCount: Int) {
        val key = SP_KEY_CARTOON_FACE_TRY_COUNT
        SPUtils.getInstance().put(key, tryCount)
        Log.d(TAG, "saveCartoonFaceTryCount: 保存卡通头像免费试用次数 $tryCount")
    }

    /**
     * Returns 0 when nothing has been saved, which isTryCartoonFace then treats as no free uses.
     */
    fun getCartoonFaceTryCount(): Int {
        val key = SP_KEY_CARTOON_FACE_TRY_COUNT
        val tryCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getCartoonFaceTryCount: 获取卡通头像免费试用次数 $tryCount")
        return tryCount
    }

    /**
     * Meant to be called once per consumed use; isTryCartoonFace does not increment on its own, so
     * checking without calling this never uses up the trial.
     */
    fun addCartoonFaceTriedCount() {
        val key = SP_KEY_ADD_CARTOON_FACE_TRIED_COUNT
        // Reads the stored value first, so the count continues across restarts; on a fresh install
        // it starts at 0 and this writes 1.
        val get = getCartoonFaceTriedCount() + 1
        SPUtils.getInstance().put(key, get)
        Log.d(TAG, "addCartoonFaceTriedCount: 增加卡通头像已经试用次数 $get")
    }

    /**
     * Private, so callers outside this object reach the cartoon face used count only through
     * getBeforeCount with its label.
     */
    private fun getCartoonFaceTriedCount(): Int {
        val key = SP_KEY_ADD_CARTOON_FACE_TRIED_COUNT
        val tryedCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getCartoonFaceTriedCount: 获取卡通头像已经试用次数 $tryedCount")
        return tryedCount
    }

    /**
     * Reads used before allowed; neither read changes storage, so calling this repeatedly has no
     * side effects beyond logging.
     */
    fun isTryCartoonFace(): Boolean {
        val triedCount = getCartoonFaceTriedCount()
        val tryCount = getCartoonFaceTryCount()
        // Strict comparison: with allowance 3, used counts 0, 1 and 2 pass and 3 fails, giving
        // exactly three permitted uses; an allowance of 0 or below always fails.
        val enable = triedCount < tryCount
        if (enable) {
            Log.d(TAG, "isTryCartoonFace: 试用次数 < 免费试用次数 可以继续使用")
        } else {
            Log.d(TAG, "isTryCartoonFace: 试用次数 >= 免费试用次数 不可再使用")
        }
        return enable
    }

    // ----- 天空替换 -------------------------------------------------------------------------------
    private const val SP_KEY_SKY_CHANGE_TRY_COUNT = "TryCountModelsky_change_try_count"
    /**
     * The sky change counters follow the same save, add and check pattern as the cartoon face
     * section, with their own two keys.
     */
    private const val SP_KEY_ADD_SKY_CHANGE_TRIED_COUNT = "TryCountModeladd_sky_change_tried_count"


    /**
     * Stores the sky change allowance; as with the other features, earlier uses are not reset.
     */
    fun saveSkyChangeTryCount(tryCount: Int) {
        val key = SP_KEY_SKY_CHANGE_TRY_COUNT
        SPUtils.getInstance().put(key, tryCount)
        Log.d(TAG, "saveSkyChangeTryCount: 保存天空替换免费试用次数 $tryCount")
    }

    /**
     * Returns 0 when unset, making isTrySkyChange false until an allowance is saved.
     */
    fun getSkyChangeTryCount(): Int {
        val key = SP_KEY_SKY_CHANGE_TRY_COUNT
        val tryCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getSkyChangeTryCount: 获取天空替换免费试用次数 $tryCount")
        return tryCount
    }

    /**
     * Reads then writes the used count with one added; each call consumes one free use.
     */
    fun addSkyChangeTriedCount() {
        val key = SP_KEY_ADD_SKY_CHANGE_TRIED_COUNT
        val get = getSkyChangeTriedCount() + 1
        SPUtils.getInstance().put(key, get)
        Log.d(TAG, "addSkyChangeTriedCount: 增加天空替换已经试用次数 $get")
    }

    /**
     * Public, unlike most of the other used-count getters, so callers can read it directly as well
     * as through getBeforeCount.
     */
    fun getSkyChangeTriedCount(): Int {
        val key = SP_KEY_ADD_SKY_CHANGE_TRIED_COUNT
        val tryedCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getSkyChangeTriedCount: 获取天空替换已经试用次数 $tryedCount")
        return tryedCount
    }

    /**
     * Example: allowance 2 and used 1 gives 1 < 2, true; after one more addSkyChangeTriedCount, 2
     * < 2 is false.
     */
    fun isTrySkyChange(): Boolean {
        val triedCount = getSkyChangeTriedCount()
        val tryCount = getSkyChangeTryCount()
        val enable = triedCount < tryCount
        if (enable) {
            Log.d(TAG, "isTrySkyChange: 试用次数 < 免费试用次数 可以继续使用")
        } else {
            Log.d(TAG, "isTrySkyChange: 试用次数 >= 免费试用次数 不可再使用")
        }
        return enable
    }

    // ----- 黑白上色 -------------------------------------------------------------------------------
    private const val SP_KEY_COLORIZE_TRY_COUNT = "TryCountModelcolorize_try_count"
    /**
     * The colorize section mirrors the others; its used count is reached from outside only through
     * getBeforeCount.
     */
    private const val SP_KEY_ADD_COLORIZE_TRIED_COUNT = "TryCountModeladd_colorize_tried_count"


    /**
     * Overwrites the colorize allowance without touching the used count.
     */
    fun saveColorizeTryCount(tryCount: Int) {
        val key = SP_KEY_COLORIZE_TRY_COUNT
        SPUtils.getInstance().put(key, tryCount)
        Log.d(TAG, "saveColorizeTryCount: 保存黑白上色免费试用次数 $tryCount")
    }

    fun getColorizeTryCount(): Int {
        val key = SP_KEY_COLORIZE_TRY_COUNT
        val tryCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getColorizeTryCount: 获取黑白上色免费试用次数 $tryCount")
        return tryCount
    }

    /**
     * Increments the stored colorize used count by one, starting from 0 when no value exists.
     */
    fun addColorizeTriedCount() {
        val key = SP_KEY_ADD_COLORIZE_TRIED_COUNT
        val get = getColorizeTriedCount() + 1
        SPUtils.getInstance().put(key, get)
        Log.d(TAG, "addColorizeTriedCount: 增加黑白上色已经试用次数 $get")
    }

    private fun getColorizeTriedCount(): Int {
        val key = SP_KEY_ADD_COLORIZE_TRIED_COUNT
        val tryedCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getColorizeTriedCount: 获取黑白上色已经试用次数 $tryedCount")
        return tryedCount
    }

    /**
     * True only while the colorize used count is strictly below the saved allowance.
     */
    fun isTryColorize(): Boolean {
        val triedCount = getColorizeTriedCount()
        val tryCount = getColorizeTryCount()
        val enable = triedCount < tryCount
        if (enable) {
            Log.d(TAG, "isTryColorize: 试用次数 < 免费试用次数 可以继续使用")
        } else {
            Log.d(TAG, "isTryColorize: 试用次数 >= 免费试用次数 不可再使用")
        }
        return enable
    }

    // ----- 照片修复 -------------------------------------------------------------------------------
    private const val SP_KEY_REPAIR_TRY_COUNT = "TryCountModelrepair_try_count"
    /**
     * Photo repair counters; getBeforeCount reaches these through a label string that must match
     * exactly.
     */
    private const val SP_KEY_ADD_REPAIR_TRIED_COUNT = "TryCountModeladd_repair_tried_count"


    fun saveRepairTryCount(tryCount: Int) {
        val key = SP_KEY_REPAIR_TRY_COUNT
        SPUtils.getInstance().put(key, tryCount)
        Log.d(TAG, "saveRepairTryCount: 保存照片修复免费试用次数 $tryCount")
    }

    fun getRepairTryCount(): Int {
        val key = SP_KEY_REPAIR_TRY_COUNT
        val tryCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getRepairTryCount: 获取照片修复免费试用次数 $tryCount")
        return tryCount
    }

    /**
     * Adds one to the persisted repair used count.
     */
    fun addRepairTriedCount() {
        val key = SP_KEY_ADD_REPAIR_TRIED_COUNT
        val get = getRepairTriedCount() + 1
        SPUtils.getInstance().put(key, get)
        Log.d(TAG, "addRepairTriedCount: 增加照片修复已经试用次数 $get")
    }

    private fun getRepairTriedCount(): Int {
        val key = SP_KEY_ADD_REPAIR_TRIED_COUNT
        val tryedCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getRepairTriedCount: 获取照片修复已经试用次数 $tryedCount")
        return tryedCount
    }

    /**
     * With nothing saved, both reads give 0 and 0 < 0 is false, so repair is refused until an
     * allowance is stored.
     */
    fun isTryRepair(): Boolean {
        val triedCount = getRepairTriedCount()
        val tryCount = getRepairTryCount()
        val enable = triedCount < tryCount
        if (enable) {
            Log.d(TAG, "isTryRepair: 试用次数 < 免费试用次数 可以继续使用")
        } else {
            Log.d(TAG, "isTryRepair: 试用次数 >= 免费试用次数 不可再使用")
        }
        return enable
    }

    // ----- 素描滤镜 -------------------------------------------------------------------------------
    private const val SP_KEY_SKETCH_TRY_COUNT = "TryCountModelsketch_try_count"
    /**
     * Sketch counters, handled like the other sections.
     */
    private const val SP_KEY_ADD_SKETCH_TRIED_COUNT = "TryCountModeladd_sketch_tried_count"


    fun saveSketchTryCount(tryCount: Int) {
        val key = SP_KEY_SKETCH_TRY_COUNT
        SPUtils.getInstance().put(key, tryCount)
        Log.d(TAG, "saveSketchTryCount: 保存素描滤镜免费试用次数 $tryCount")
    }

    fun getSketchTryCount(): Int {
        val key = SP_KEY_SKETCH_TRY_COUNT
        val tryCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getSketchTryCount: 获取素描滤镜免费试用次数 $tryCount")
        return tryCount
    }

    fun addSketchTriedCount() {
        val key = SP_KEY_ADD_SKETCH_TRIED_COUNT
        val get = getSketchTriedCount() + 1
        SPUtils.getInstance().put(key, get)
        Log.d(TAG, "addSketchTriedCount: 增加素描滤镜已经试用次数 $get")
    }

    private fun getSketchTriedCount(): Int {
        val key = SP_KEY_ADD_SKETCH_TRIED_COUNT
        val tryedCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getSketchTriedCount: 获取素描滤镜已经试用次数 $tryedCount")
        return tryedCount
    }

    /**
     * Same strict comparison as the other checks, applied to the sketch keys.
     */
    fun isTrySketch(): Boolean {
        val triedCount = getSketchTriedCount()
        val tryCount = getSketchTryCount()
        val enable = triedCount < tryCount
        if (enable) {
            Log.d(TAG, "isTryRepair: 试用次数 < 免费试用次数 可以继续使用")
        } else {
            Log.d(TAG, "isTryRepair: 试用次数 >= 免费试用次数 不可再使用")
        }
        return enable
    }

    // ----- 卡通滤镜 -------------------------------------------------------------------------------
    private const val SP_KEY_CARTOON_FILTER_TRY_COUNT = "TryCountModelcartoon_filter_try_count"
    /**
     * Cartoon filter counters use keys separate from the cartoon face ones, so the two trials are
     * counted independently.
     */
    private const val SP_KEY_ADD_CARTOON_FILTER_TRIED_COUNT = "TryCountModeladd_cartoon_filter_tried_count"


    fun saveCartoonFilterTryCount(tryCount: Int) {
        val key = SP_KEY_CARTOON_FILTER_TRY_COUNT
        SPUtils.getInstance().put(key, tryCount)
        Log.d(TAG, "saveCartoonFilterTryCount: 保存卡通滤镜免费试用次数 $tryCount")
    }

    fun getCartoonFilterTryCount(): Int {
        val key = SP_KEY_CARTOON_FILTER_TRY_COUNT
        val tryCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getCartoonFilterTryCount: 获取卡通滤镜免费试用次数 $tryCount")
        return tryCount
    }

    fun addCartoonFilterTriedCount() {
        val key = SP_KEY_ADD_CARTOON_FILTER_TRIED_COUNT
        val get = getCartoonFilterTriedCount() + 1
        SPUtils.getInstance().put(key, get)
        Log.d(TAG, "addCartoonFilterTriedCount: 增加卡通滤镜已经试用次数 $get")
    }

    private fun getCartoonFilterTriedCount(): Int {
        val key = SP_KEY_ADD_CARTOON_FILTER_TRIED_COUNT
        val tryedCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getCartoonFilterTriedCount: 获取卡通滤镜已经试用次数 $tryedCount")
        return tryedCount
    }

    /**
     * Compares the cartoon filter used count with its allowance; cartoon face uses do not count
     * here.
     */
    fun isTryCartoonFilter(): Boolean {
        val triedCount = getCartoonFilterTriedCount()
        val tryCount = getCartoonFilterTryCount()
        val enable = triedCount < tryCount
        if (enable) {
            Log.d(TAG, "isTryCartoonFilter: 试用次数 < 免费试用次数 可以继续使用")
        } else {
            Log.d(TAG, "isTryCartoonFilter: 试用次数 >= 免费试用次数 不可再使用")
        }
        return enable
    }

    // ----- 油画滤镜 -------------------------------------------------------------------------------
    private const val SP_KEY_OIL_TRY_COUNT = "TryCountModeloil_try_count"
    /**
     * Oil painting filter counters.
     */
    private const val SP_KEY_ADD_OIL_TRIED_COUNT = "TryCountModeladd_oil_tried_count"

    fun saveOilTryCount(tryCount: Int) {
        val key = SP_KEY_OIL_TRY_COUNT
        SPUtils.getInstance().put(key, tryCount)
        Log.d(TAG, "saveOilTryCount: 保存油画滤镜免费试用次数 $tryCount")
    }

    fun getOilTryCount(): Int {
        val key = SP_KEY_OIL_TRY_COUNT
        val tryCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getOilTryCount: 获取油画滤镜免费试用次数 $tryCount")
        return tryCount
    }

    fun addOilTriedCount() {
        val key = SP_KEY_ADD_OIL_TRIED_COUNT
        val get = getOilTriedCount() + 1
        SPUtils.getInstance().put(key, get)
        Log.d(TAG, "addOilTriedCount: 增加油画滤镜已经试用次数 $get")
    }

    private fun getOilTriedCount(): Int {
        val key = SP_KEY_ADD_OIL_TRIED_COUNT
        val tryedCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getOilTriedCount: 获取油画滤镜已经试用次数 $tryedCount")
        return tryedCount
    }

    /**
     * Permits an oil painting use only while fewer uses have been recorded than the stored
     * allowance.
     */
    fun isTryOil(): Boolean {
        val triedCount = getOilTriedCount()
        val tryCount = getOilTryCount()
        val enable = triedCount < tryCount
        if (enable) {
            Log.d(TAG, "isTryOil: 试用次数 < 免费试用次数 可以继续使用")
        } else {
            Log.d(TAG, "isTryOil: 试用次数 >= 免费试用次数 不可再使用")
        }
        return enable
    }

    // ----- 年龄时光机 -------------------------------------------------------------------------------
    private const val SP_KEY_AGE_TRY_COUNT = "TryCountModelage_try_count"
    /**
     * Age feature counters; both of its getters are public.
     */
    private const val SP_KEY_ADD_AGE_TRIED_COUNT = "TryCountModeladd_age_tried_count"

    fun saveAgeTryCount(tryCount: Int) {
        val key = SP_KEY_AGE_TRY_COUNT
        SPUtils.getInstance().put(key, tryCount)
        Log.d(TAG, "saveAgeTryCount: 保存年龄时光机免费试用次数 $tryCount")
    }

    fun getAgeTryCount(): Int {
        val key = SP_KEY_AGE_TRY_COUNT
        val tryCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getAgeTryCount: 获取年龄时光机免费试用次数 $tryCount")
        return tryCount
    }

    fun addAgeTriedCount() {
        val key = SP_KEY_ADD_AGE_TRIED_COUNT
        val get = getAgeTriedCount() + 1
        SPUtils.getInstance().put(key, get)
        Log.d(TAG, "addAgeTriedCount: 增加年龄时光机已经试用次数 $get")
    }

    fun getAgeTriedCount(): Int {
        val key = SP_KEY_ADD_AGE_TRIED_COUNT
        val tryedCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getAgeTriedCount: 获取年龄时光机已经试用次数 $tryedCount")
        return tryedCount
    }

    /**
     * Example: allowance 1 and no recorded use gives 0 < 1, true; one addAgeTriedCount makes it
     * false.
     */
    fun isTryAge(): Boolean {
        val triedCount = getAgeTriedCount()
        val tryCount = getAgeTryCount()
        val enable = triedCount < tryCount
        if (enable) {
            Log.d(TAG, "isTryAge: 试用次数 < 免费试用次数 可以继续使用")
        } else {
            Log.d(TAG, "isTryAge: 试用次数 >= 免费试用次数 不可再使用")
        }
        return enable
    }

    // ----- 动态照片 -------------------------------------------------------------------------------
    private const val SP_KEY_DYNAMIC_PHOTO_TRY_COUNT = "TryCountModeldynamic_photo_try_count"
    /**
     * This used-count key differs from the allowance key above only by its prefix, and the two
     * strings stay distinct, so the used count and the allowance never overwrite each other.
     */
    private const val SP_KEY_ADD_DYNAMIC_PHOTO_TRY_COUNT = "TryCountModeladd_dynamic_photo_try_count"

    /**
     * Stores the dynamic photo allowance under the key without the add prefix.
     */
    fun saveDynamicPhotoTryCount(tryCount: Int) {
        val key = SP_KEY_DYNAMIC_PHOTO_TRY_COUNT
        SPUtils.getInstance().put(key, tryCount)
        Log.d(TAG, "saveDynamicPhotoTryCount: 保存动态照片免费试用次数 $tryCount")
    }

    fun getDynamicPhotoTryCount(): Int {
        val key = SP_KEY_DYNAMIC_PHOTO_TRY_COUNT
        val tryCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getDynamicPhotoTryCount: 获取动态照片免费试用次数 $tryCount")
        return tryCount
    }

    fun addDynamicPhotoTriedCount() {
        val key = SP_KEY_ADD_DYNAMIC_PHOTO_TRY_COUNT
        val get = getDynamicPhotoTriedCount() + 1
        SPUtils.getInstance().put(key, get)
        Log.d(TAG, "addDynamicPhotoTriedCount: 增加动态照片已经试用次数 $get")
    }

    fun getDynamicPhotoTriedCount(): Int {
        val key = SP_KEY_ADD_DYNAMIC_PHOTO_TRY_COUNT
        val tryedCount = SPUtils.getInstance().getInt(key, 0)
        Log.d(TAG, "getDynamicPhotoTriedCount: 获取动态照片已经试用次数 $tryedCount")
        return tryedCount
    }

    /**
     * Same rule as the other features: true while used is below allowed, and false when either key
     * is missing and the allowance reads 0.
     */
    fun isTryDynamicPhoto(): Boolean {
        val triedCount = getDynamicPhotoTriedCount()
        val tryCount = getDynamicPhotoTryCount()
        val enable = triedCount < tryCount
        if (enable) {
            Log.d(TAG, "isTryDynamicPhoto: 试用次数 < 免费试用次数 可以继续使用")
        } else {
            Log.d(TAG, "isTryDynamicPhoto: 试用次数 >= 免费试用次数 不可再使用")
        }
        return enable
    }

    /**
     * Maps a feature label to its stored used count; labels must match one of the listed strings
     * exactly.
     */
    fun getBeforeCount(photoType: String): Int {
        // Any string not listed, including an empty one, falls to else and gives 0, so callers
        // cannot tell an unknown label from a feature that has never been used.
        return when (photoType) {
            "黑白上色" -> getColorizeTriedCount()
            "卡通头像" -> getCartoonFaceTriedCount()
            "天空替换" -> getSkyChangeTriedCount()
            "老照片修复" -> getRepairTriedCount()
            "素描滤镜" -> getSketchTriedCount()
            "年龄时光机" -> getAgeTriedCount()
            "卡通滤镜" -> getCartoonFilterTriedCount()
            "油画滤镜" -> getOilTriedCount()
            else -> 0
        }
    }

}
