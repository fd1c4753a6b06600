/*
 * Holds fixed sample images for each free-trial effect: remote before/after URL pairs for oil
 * painting, colorize, enhance, sketch and cartoon, plus a set of age images kept both as remote
 * URLs and as local paths under the app's external files directory. Every list is a lazy property,
 * so its builder runs once on first read and that same list is returned afterwards. The age set is
 * split in two: ageDownloadList names the remote files, while ageShowList and ageBefore name local
 * paths with the same file names, so the two sides must stay in step.
 */
package com.torrelin.photosai.repo.provider

import com.blankj.utilcode.util.PathUtils
import com.torrelin.photosai.entity.FreeTrial

object FreeTrialProvider {
    /**
     * Each lazy block uses Kotlin's default synchronized mode, so concurrent first reads still
     * build the list only once.
     */
    val colorizeList: List<FreeTrial> by lazy { initColorize() }
    val enhanceList: List<FreeTrial> by lazy { initEnhance() }
    val sketchList: List<FreeTrial> by lazy { initSketch() }
    val cartoonList: List<FreeTrial> by lazy { initCartoon() }
    val ageList: List<FreeTrial> by lazy { initAge() }

    /**
     * Six local paths, resolved against the external app files directory at first read; a later
     * change of that directory is not reflected in the cached list.
     */
    val ageShowList: List<String> by lazy { initAgeShow() }
    /**
     * Seven URLs, with ageBeforeDownload ahead of the six age images.
     */
    val ageDownloadList: List<String> by lazy { initAgeDownload() }
    /**
     * Mutable, but only its value at the first read of ageDownloadList goes into that list;
     * assigning it afterwards leaves the list unchanged.
     */
    var ageBeforeDownload: String =
        "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_age_before.png"
    /**
     * Computed when the object is first initialised; it is the local counterpart of
     * ageBeforeDownload, using the same file name under the FreeTrial folder.
     */
    var ageBefore: String =
        "${PathUtils.getExternalAppFilesPath()}/FreeTrial/free_experience_age_before.png"
    val oilList: List<FreeTrial> by lazy { initOil() }

    /**
     * Each FreeTrial takes the _before URL first and the _after URL second; the colorize, enhance,
     * sketch and cartoon builders below follow the same shape with three numbered pairs.
     */
    private fun initOil(): List<FreeTrial> =
        mutableListOf(
            FreeTrial(
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_oilpainting_1_before.png",
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_oilpainting_1_after.png"
            ), FreeTrial(
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_oilpainting_2_before.png",
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_oilpainting_2_after.png"
            ), FreeTrial(
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_oilpainting_3_before.png",
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_oilpainting_3_after.png"
            )
        )

    private fun initColorize(): List<FreeTrial> =
        mutableListOf(
            FreeTrial(
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_colorize_1_before.png",
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_colorize_1_after.png"
            ), FreeTrial(
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_colorize_2_before.png",
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_colorize_2_after.png"
            ), FreeTrial(
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_colorize_3_before.png",
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_colorize_3_after.png"
            )
        )

    private fun initEnhance(): List<FreeTrial> =
        mutableListOf(
            FreeTrial(
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_enhance_1_before.png",
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_enhance_1_after.png"
            ),
            FreeTrial(
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_enhance_2_before.png",
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_enhance_2_after.png"
            ),
            FreeTrial(
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_enhance_3_before.png",
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_enhance_3_after.png"
            )
        )

    private fun initSketch(): List<FreeTrial> =
        mutableListOf(
            FreeTrial(
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_sketch_1_before.png",
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_sketch_1_after.png"
            ), FreeTrial(
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_sketch_2_before.png",
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_sketch_2_after.png"
            ), FreeTrial(
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_sketch_3_before.png",
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_sketch_3_after.png"
            ),
        )

    private fun initCartoon(): List<FreeTrial> =
        mutableListOf(
            FreeTrial(
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_cartoon_1_before.png",
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_cartoon_1_after.png"
            ), FreeTrial(
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_cartoon_2_before.png",
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_cartoon_2_after.png"
            ), FreeTrial(
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_cartoon_3_before.png",
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_cartoon_3_after.png"
            ),
        )


    private fun initAgeShow(): List<String> {
        // Each path is the external files path, then /FreeTrial, then the same file name as the
        // matching URL in initAgeDownload; the order 10, 18, 30, 40, 60, 80 must match that list.
        val age10 =
            PathUtils.getExternalAppFilesPath() + "/FreeTrial" + "/free_experience_age_10.png"
        val age18 =
            PathUtils.getExternalAppFilesPath() + "/FreeTrial" + "/free_experience_age_18.png"
        val age30 =
            PathUtils.getExternalAppFilesPath() + "/FreeTrial" + "/free_experience_age_30.png"
        val age40 =
            PathUtils.getExternalAppFilesPath() + "/FreeTrial" + "/free_experience_age_40.png"
        val age60 =
            PathUtils.getExternalAppFilesPath() + "/FreeTrial" + "/free_experience_age_60.png"
        val age80 =
            PathUtils.getExternalAppFilesPath() + "/FreeTrial" + "/free_experience_age_80.png"
        return mutableListOf(age10, age18, age30, age40, age60, age80)
    }


    private fun initAgeDownload(): List<String> {
        // Read inside the lazy initialiser, so the list captures whatever ageBeforeDownload holds
        // at that moment.
        val beforeDownload = ageBeforeDownload
        val age10 =
            "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_age_10.png"
        val age18 =
            "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_age_18.png"
        val age30 =
            "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_age_30.png"
        val age40 =
            "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_age_40.png"
        val age60 =
            "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_age_60.png"
        val age80 =
            "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_age_80.png"
        // The before image sits at index 0, so each age image is one position behind its
        // ageShowList counterpart, e.g. age 10 is ageShowList[0] and ageDownloadList[1].
        return mutableListOf(beforeDownload, age10, age18, age30, age40, age60, age80)
    }

    /**
     * Returns a single pair built from the age-10 URL for both arguments, unlike the three-pair
     * lists of the other effects.
     */
    private fun initAge(): List<FreeTrial> {
        return mutableListOf(
            FreeTrial(
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_age_10.png",
                "https://assets.example/android_ai_material/iloveimg-compressed/free_experience_age_10.png"
            ),
        )
    }
}
