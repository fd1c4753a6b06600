/*
 * Holds the asset paths of ten digit images, one per digit from 0 to 9, exposed as priceList.
 */
package com.torrelin.photosai.repo.provider

object PriceProvider {

    private const val TAG = "PriceProvider"

    private const val price_0 = "PriceNumber/vip_number0.png"
    private const val price_1 = "PriceNumber/vip_number1.png"
    private const val price_2 = "PriceNumber/vip_number2.png"
    private const val price_3 = "PriceNumber/vip_number3.png"
    private const val price_4 = "PriceNumber/vip_number4.png"
    private const val price_5 = "PriceNumber/vip_number5.png"
    private const val price_6 = "PriceNumber/vip_number6.png"
    private const val price_7 = "PriceNumber/vip_number7.png"
    private const val price_8 = "PriceNumber/vip_number8.png"
    private const val price_9 = "PriceNumber/vip_number9.png"

    /**
     * The index equals the digit in each file name, so priceList[d] is the image for digit d, and
     * the order here must be kept. The list is built on first access and is one mutable ArrayList
     * shared by every caller, so a change made by one caller is seen by all.
     */
    val priceList: ArrayList<String> by lazy {
        arrayListOf(
                price_0,
                price_1,
                price_2,
                price_3,
                price_4,
                price_5,
                price_6,
                price_7,
                price_8,
                price_9,
        )
    }
}
