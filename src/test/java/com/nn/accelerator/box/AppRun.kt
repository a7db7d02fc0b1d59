/*
 * Drives the app under Robolectric with native graphics on a 360 by 640 dp xhdpi screen, so
 * drawing the decor view gives real pixels. run switches the tabs, show waits and records each
 * one, and collect walks the view tree for text.
 */
package com.nn.accelerator.box

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.nn.accelerator.box.activity.MainActivity
import com.nn.test.TestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test (Surefire's default includes skip it): the app's start. Runs the stand-in server,
 * signs the demo account in through the sign-in stand-in, launches MainActivity, prints what each
 * tab shows and draws the tabs into target/shot.png (box), shot-message.png and shot-mine.png.
 *   mvn -q test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {
    @Test
    fun run() {
        // Both run before the activity is built, so the activity is created against a running
        // backend and a signed-in account.
        TestSupport.startBackend()
        TestSupport.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        show(activity, "box", "shot.png")
        activity.binding.tabMessage.performClick()
        show(activity, "message", "shot-message.png")
        activity.binding.tabMine.performClick()
        show(activity, "mine", "shot-mine.png")
    }

    private fun show(activity: MainActivity, tab: String, file: String) {
        // Let the tab's requests to the stand-in server come back before looking.
        val end = System.currentTimeMillis() + 1500
        // The condition only turns true after 1500 ms, so the wait lasts at least that long,
        // within the 3000 passed to waitUntil.
        TestSupport.waitUntil(3000) { System.currentTimeMillis() > end }
        val decor = activity.window.decorView
        val texts = mutableListOf<String>()
        collect(decor, texts)
        println("AppRun [$tab tab]: " + texts.joinToString(" | "))
        // The bitmap takes the decor's laid-out size. PNG output is lossless, so the quality value
        // of 100 has no effect.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File("target", file)
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("AppRun: drew ${bitmap.width}x${bitmap.height} into ${out.absolutePath}")
    }

    private fun collect(view: View, texts: MutableList<String>) {
        // Hidden views and their subtrees are skipped and blank texts dropped, so the printed line
        // lists readable text in tree order.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
