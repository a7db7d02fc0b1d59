/*
 * Wraps a ViewPager whose adapter maps pager positions to data indexes through toDataIndex. An
 * inner listener turns every callback into data indexes before handing it to the single outside
 * listener. In loop mode the pager has size + 2 pages. When scrolling stops on a copy at 0 or size
 * + 1, it jumps without animation to the matching real page. Changing the items or isCircleLoop
 * refreshes the adapter, which rebuilds every page.
 */
package com.nn.common.widget.looppager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.nn.common.widget.pager.LoopPagerItem

/**
 * A pager of images (loaded by the image library). With [isCircleLoop] and more than one item, paging on
 * from the last image shows the first again and the other way round: the pager holds a copy of the
 * last item before the first and of the first after the last, and jumps to the real page once a
 * copy settles. Listeners and [setCurrentItem] always use the data index (0 until the item count).
 */
class CustomLoopPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val viewPager = ViewPager(context)
    private val items = mutableListOf<LoopPagerItem>()
    private var listener: ViewPager.OnPageChangeListener? = null
    private val adapter = LoopAdapter()

    /**
     * Set this before setData, because only setData moves the pager to the first real page for the
     * current mode.
     */
    var isCircleLoop: Boolean = false
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
        }

    /**
     * With one item, or none, the pager acts as a plain pager even when isCircleLoop is on.
     */
    private val looping: Boolean get() = isCircleLoop && items.size > 1

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // While settling on a copy, the listener already sees the copied item's data
                // index.
                listener?.onPageScrolled(toDataIndex(position), positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // The jump from a copy to its real page calls this again with the same data index,
                // so the outside listener can hear one index twice in a row.
                listener?.onPageSelected(toDataIndex(position))
            }

            override fun onPageScrollStateChanged(state: Int) {
                // The jump waits for IDLE, when no scroll is running. Position 0 holds the last
                // item, so it goes to items.size; items.size + 1 holds the first, so it goes to 1.
                if (state == ViewPager.SCROLL_STATE_IDLE && looping) {
                    when (viewPager.currentItem) {
                        0 -> viewPager.setCurrentItem(items.size, false)
                        items.size + 1 -> viewPager.setCurrentItem(1, false)
                    }
                }
                // Forwarded after the jump, so the outside listener gets IDLE with the pager
                // already on a real page.
                listener?.onPageScrollStateChanged(state)
            }
        })
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        this.listener = listener
    }

    fun setData(items: List<LoopPagerItem>) {
        this.items.clear()
        this.items.addAll(items)
        adapter.notifyDataSetChanged()
        // In loop mode position 1 is the first real item; position 0 is the copy of the last.
        viewPager.setCurrentItem(if (looping) 1 else 0, false)
    }

    /** Shows the item at data [index]. */
    fun setCurrentItem(index: Int) {
        // In loop mode one is added to skip the leading copy; example: data index 0 of three items
        // is pager position 1.
        viewPager.setCurrentItem(if (looping) index + 1 else index, false)
    }

    private fun toDataIndex(position: Int): Int {
        if (!looping) return position
        val size = items.size
        // Subtracts the leading copy and wraps with a non-negative modulo. With 3 items, position
        // 0 gives ((-1 % 3) + 3) % 3 = 2, the last item, and position 4 gives 0, the first.
        return ((position - 1) % size + size) % size
    }

    private inner class LoopAdapter : PagerAdapter() {
        /**
         * The two extra pages hold the copies only in loop mode.
         */
        override fun getCount(): Int = if (looping) items.size + 2 else items.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Every page gets a new ImageView; views are not reused after destroyItem.
            val imageView = ImageView(container.context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
            container.addView(imageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
            // A copy page loads the same image address as the item it copies.
            Glide.with(imageView).load(items[toDataIndex(position)].image).into(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages, so new data
         * and mode changes always show.
         */
        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }
}
