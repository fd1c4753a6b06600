/*
 * Declares a singleton object that holds only a private string constant.
 */
package com.torrelin.photosai.repo.provider

object FaceFusionTemplateProvider {
    private const val TAG = "FaceFusionTemplateProvi"

}
