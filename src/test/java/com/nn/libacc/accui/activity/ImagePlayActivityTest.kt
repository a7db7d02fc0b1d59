/*
 * Checks the counter title of ImagePlayActivity and its looping pager. launch starts the screen
 * through ImagePlayActivity.launch from a plain host activity, then builds the intent that start
 * recorded. The start position is clamped into the list, an empty list finishes the screen at
 * once, and paging past either end wraps around to the other end.
 */
package com.nn.libacc.accui.activity

import android.app.Activity
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImagePlayActivityTest {
    /**
     * A plain activity that only calls launch and records the intent it started.
     */
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * mapTo(ArrayList()) keeps the list an ArrayList, the type launch takes.
     */
    private val images = arrayListOf("a.png", "b.png", "c.png").mapTo(ArrayList()) { "http://127.0.0.1:18080/files/$it" }

    private fun launch(list: ArrayList<String>, position: Int): ImagePlayActivity {
        ImagePlayActivity.launch(host, list, position)
        return Robolectric.buildActivity(ImagePlayActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** A smooth page change, run to its end as the frames would. */
    private fun page(pager: ViewPager, item: Int) {
        pager.setCurrentItem(item, true)
        // One second of looper time runs the posted steps of the smooth scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pager.computeScroll()  // the last scroll step
        pager.computeScroll()  // the scroll has ended: the pager settles
        // A short idle lets the swap the pager makes once it settles take effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun titleFollowsClampedStartAndLoopingPages() {
        assertEquals("1/3", launch(images, 0).binding.tvTitle.text.toString())
        // Out-of-range starts are clamped: -1 gives 1/3 and 7 gives 3/3.
        assertEquals("1/3", launch(images, -1).binding.tvTitle.text.toString())
        val last = launch(images, 7)
        assertEquals("3/3", last.binding.tvTitle.text.toString())

        // Paging on from the last image shows the first (a copy, swapped for the real page once
        // the scroll settles); paging back from it shows the last again.
        val pager = last.binding.loopPager.getChildAt(0) as ViewPager
        // With three images the real first page sits two items before the real last, so if the
        // last is item 3 the first is item 1.
        val realFirst = pager.currentItem - 2
        page(pager, pager.currentItem + 1)
        assertEquals("1/3", last.binding.tvTitle.text.toString())
        assertEquals(realFirst, pager.currentItem)
        // Going back from the real first page shows the last image again.
        page(pager, pager.currentItem - 1)
        assertEquals("3/3", last.binding.tvTitle.text.toString())
        page(pager, pager.currentItem - 1)
        assertEquals("2/3", last.binding.tvTitle.text.toString())

        assertTrue(launch(arrayListOf(), 0).isFinishing)
    }
}
