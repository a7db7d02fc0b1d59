/*
 * Shows a list of image strings in a looping full-screen pager with a "current/total" title.
 * launch puts the list and start index into the Intent under keys that initData reads back, so
 * both places must use the same key strings. initData clamps the index, builds one LoopPagerItem
 * per string, gives them to the pager and moves to the clamped page. The page listener keeps the
 * title in step as the user swipes.
 */
package com.nn.libacc.accui.activity

import android.content.Context
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.nn.common.base.BaseActivity
import com.nn.common.widget.looppager.CustomLoopPager
import com.nn.common.widget.pager.LoopPagerItem
import com.nn.libacc.R
import com.nn.libacc.databinding.AccActivityImageBinding

class ImagePlayActivity : BaseActivity<AccActivityImageBinding>() {
    companion object {
        fun launch(context: Context, list: ArrayList<String>, position: Int) {
            val intent = Intent(context, ImagePlayActivity::class.java)
            intent.putExtra("IMAGE_LIST", list)
            intent.putExtra("IMAGE_POSITION", position)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        val imageList: ArrayList<String>? = intent.getStringArrayListExtra("IMAGE_LIST")
        val imagePosition: Int = intent.getIntExtra("IMAGE_POSITION", 0)
        // A missing or empty list closes the screen at once, since there is nothing to show or
        // count.
        if (imageList == null || imageList.isEmpty()) {
            finish()
        } else {
            // Clamps the start index into the list's range: with 3 images, -1 becomes 0 and 5
            // becomes 2, so the title reads 3/3.
            val position: Int = when {
                imagePosition < 0 -> {
                    0
                }
                imagePosition >= imageList.size -> {
                    imageList.size - 1
                }
                else -> {
                    imagePosition
                }
            }
            // The title is one-based, so page index 0 of 4 images shows 1/4.
            binding.tvTitle.text = "${position + 1}/${imageList.size}"
            binding.loopPager.isCircleLoop = true
            binding.loopPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float,
                    positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    binding.tvTitle.text = "${position + 1}/${imageList.size}"
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            val items: List<LoopPagerItem> =
                ArrayList<LoopPagerItem>().apply {
                    imageList.forEach {
                        add(LoopPagerItem().apply {
                            image = it
                        })
                    }
                }
            binding.loopPager.setData(items)
            // Runs after setData so the clamped index refers to the items just loaded.
            binding.loopPager.setCurrentItem(position)
        }
    }

    override fun dataBinding(): AccActivityImageBinding = DataBindingUtil.setContentView(
        this,
        R.layout.acc_activity_image)

    override fun isFullScreen(): Boolean {
        return true
    }
}
