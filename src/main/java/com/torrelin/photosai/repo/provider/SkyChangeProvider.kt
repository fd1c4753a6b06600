/*
 * Holds a fixed, ordered list of sky background image file names, created once on first access.
 */
package com.torrelin.photosai.repo.provider

object SkyChangeProvider {

    private const val TAG = "SkyChangeProvider"

    /**
     * Entries are bare file names with no folder, so the reader supplies the location. The order
     * is the one written here, not alphabetical (bluesky01 comes after bluesky1), and the mutable
     * list is shared by every reader.
     */
    val skyChangeBackgroundList: ArrayList<String> by lazy {
        arrayListOf(
                "bluesky0.png",
                "bluesky1.png",
                "bluesky01.png",
                "bluesky2.png",
                "aurora1.png",
                "bluesky3.png",
                "bluesky4.png",
                "bluesky5.png",
                "bluesky6.png",
                "bluesky7.png",
                "night1.png",
                "redcloud1.png",
                "redcloud2.png",
                "redcloud3.png",
                "redcloud4.png",
                "redcloud5.png",
                "redcloud6.png",
                "star1.png",
                "star2.png",
                "star3.png",
                "star4.png",
                "star5.png",
        )
    }

}
