/*
 * Displays a number of up to three digits as images. Each digit indexes an asset path in
 * PriceProvider.priceList, and the decoded bitmap goes into one of three image views. The init
 * block shows entries 2, 0 and 0 until showPrice is called.
 */
package com.torrelin.photosai.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.ImageUtils
import com.torrelin.photosai.databinding.ViewPriceBinding
import com.torrelin.photosai.repo.provider.PriceProvider
import java.io.IOException

class PriceView @JvmOverloads @Throws(IOException::class) constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {


    private val binding = ViewPriceBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // use closes each asset stream after decoding; an IOException from open escapes the
        // constructor, as @Throws declares.
        binding.ivPriceOne.setImageBitmap(
            context.assets
                .open(PriceProvider.priceList[2])
                .use { ImageUtils.getBitmap(it) }
        )
        binding.ivPriceTwo.setImageBitmap(
            context.assets
                .open(PriceProvider.priceList[0])
                .use { ImageUtils.getBitmap(it) }
        )
        binding.ivPriceThree.setImageBitmap(
            context.assets
                .open(PriceProvider.priceList[0])
                .use { ImageUtils.getBitmap(it) }
        )
    }

    /**
     * Splits into hundreds, tens and units: 125 gives 1, 2, 5, and 45 gives 0, 4, 5. Indices stay
     * within 0..9 only for 0..999; 1000 gives a hundreds index of 10.
     */
    fun showPrice(couponMoney: Int) {
        val one = couponMoney / 100
        val two = (couponMoney % 100) / 10
        val three = couponMoney % 10

        Log.d(TAG, "showPrice: $one $two $three")
        // Only the hundreds image hides on zero; the tens image is always shown, so 5 displays
        // with a zero tens digit.
        if (one == 0) {
            binding.ivPriceOne.visibility = GONE
        } else {
            binding.ivPriceOne.visibility = VISIBLE
        }

        // The hundreds bitmap is still decoded and set even when hidden.
        binding.ivPriceOne.setImageBitmap(
            context.assets
                .open(PriceProvider.priceList[one])
                .use { ImageUtils.getBitmap(it) }
        )

        binding.ivPriceTwo.setImageBitmap(
            context.assets
                .open(PriceProvider.priceList[two])
                .use { ImageUtils.getBitmap(it) }
        )

        binding.ivPriceThree.setImageBitmap(
            context.assets
                .open(PriceProvider.priceList[three])
                .use { ImageUtils.getBitmap(it) }
        )


    }

    companion object {
        private const val TAG = "PriceView"
    }
}
