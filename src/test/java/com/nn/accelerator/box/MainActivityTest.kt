/*
 * Checks that MainActivity shows the right tab after clicks, after a posted MainTab event, and
 * after a view link delivered either as a new intent or as the launch intent. It also checks that
 * the mine tab's menu button opens the drawer. Each test starts the local backend first and
 * destroys the activity last.
 */
package com.nn.accelerator.box

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.core.view.GravityCompat
import com.nn.accelerator.box.activity.MainActivity
import com.nn.box.fragment.BoxFragment
import com.nn.common.bean.other.MainTab
import com.nn.common.bean.other.MenuClickEvent
import com.nn.common.bean.other.TabType
import com.nn.libminecenter.fragment.MineFragment
import com.nn.message.fragment.MessageFragment
import com.nn.test.TestSupport
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = TestSupport.startBackend()

    /**
     * single throws unless exactly one fragment is visible, so each check also proves the previous
     * tab was hidden.
     */
    private fun MainActivity.visibleTab() =
        supportFragmentManager.fragments.single { it.isVisible }::class

    @Test
    fun tabsSwitchOnTapAndOnLinks() {
        // setup takes the activity through creation, resume and first layout, so the default tab
        // is already showing.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(BoxFragment::class, activity.visibleTab())
        activity.binding.tabMessage.performClick()
        assertEquals(MessageFragment::class, activity.visibleTab())
        activity.binding.tabMine.performClick()
        assertEquals(MineFragment::class, activity.visibleTab())
        // The box settings screen posts MainTab before it returns to the main screen.
        EventBus.getDefault().post(MainTab(TabType.TAB_BOX))
        // This is checked right after the post with no looper idling, so the switch must happen
        // during delivery.
        assertEquals(BoxFragment::class, activity.visibleTab())
        // newIntent hands the link to the running activity, and its sub_page query names the tab
        // to show.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("nnapp://app.example/main?sub_page=mine")))
        assertEquals(MineFragment::class, activity.visibleTab())
        controller.destroy()
    }

    @Test
    fun startLinkOpensMineTabAndMenuOpensDrawer() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("nnapp://app.example/main?sub_page=mine"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        assertEquals(MineFragment::class, activity.visibleTab())
        (activity.supportFragmentManager.fragments.single { it is MineFragment } as MineFragment).binding.ivMenu.performClick()
        // Robolectric draws no frames by itself, and the drawer slides in frame by frame.
        val decor = activity.window.decorView
        val frame = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        // 40 passes of 20 ms give the drawer 800 ms of animation. Each pass draws a frame and then
        // runs the looper tasks that have come due.
        repeat(40) {
            decor.draw(frame)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertTrue(activity.binding.menuSlide.tvMenuTitle.text.isNotEmpty())
        controller.destroy()
    }
}
