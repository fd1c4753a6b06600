package com.torrelin.photosai.repo.provider

/**
 * 年龄时光机. Asset paths indexed by the age seek bar's progress, the ages of
 * FreeTrialProvider.ageShowList: 10, 18, 30, 40, 60, 80.
 */
object AgeTimeMachineProvider {

    val ageTimeMachineList: List<String> by lazy {
        listOf(10, 18, 30, 40, 60, 80).map { "AgeTimeMachine/age_$it.png" }
    }

    val ageTimeMachineHintList: List<String> by lazy {
        listOf("上传一张清晰的正脸照片", "拖动滑块选择年龄", "看看不同年龄的自己")
    }
}
