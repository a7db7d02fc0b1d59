/*
 * Exercises the real-name screen through its router route. Each screen is opened the way the app
 * opens it, then filled in and submitted. The test checks the toasts, which card is visible and
 * the stored indulge_authed flag. setUp starts the backend and signs in, so the backend's verdicts
 * decide between the error and success cards.
 */
package com.nn.libminecenter

import android.content.Intent
import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.nn.common.utils.SpUtils
import com.nn.libminecenter.activity.IndulgeActivity
import com.nn.test.TestSupport
import com.nn.test.TestSupport.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import signin.SignInService
import java.time.Duration

/** The real-name screen, opened through its route as the app does, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class IndulgeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.startBackend()
        TestSupport.signIn()
    }

    private fun open(extra: String? = null): IndulgeActivity {
        val card = ARouter.getInstance().build("/mine/show/IndulgeActivity")
        // The optional extra is put with value 1 and picks which card the screen opens on; the
        // tests use isAuthed and isChild.
        if (extra != null) card.withInt(extra, 1)
        card.navigation()
        // Robolectric only records the started activity, so the intent is taken from its queue and
        // the screen is built from it.
        val intent: Intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(IndulgeActivity::class.java, intent).setup().get()
    }

    private fun submit(screen: IndulgeActivity, name: String, id: String) {
        screen.binding.etName.setText(name)
        screen.binding.etId.setText(id)
        // One second of main-looper time passes between typing and tapping, so work the text
        // changes posted runs before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.binding.tvSure.performClick()
    }

    /** An 18-character ID whose GB 11643 check digit is right, or wrong when [valid] is false. */
    private fun idNumber(base: String, valid: Boolean = true): String {
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        // Worked for the base 11010519491231002: the weighted sum is 167, 167 % 11 is 2, and index
        // 2 of the table is X.
        val check = "10X98765432"[base.indices.sumOf { (base[it] - '0') * weights[it] } % 11]
        // The wrong digit is '0', or '1' when '0' is the right one, so it always differs from the
        // check.
        return base + if (valid) check else if (check == '0') '1' else '0'
    }

    @Test
    fun formChecksTheFieldsAndShowsTheBackendVerdict() {
        val screen = open()
        val b = screen.binding
        assertEquals(View.VISIBLE, b.cvInput.visibility)
        assertFalse(b.tvSure.isEnabled)

        // Only digits and X pass the ID filter.
        b.etId.setText("11a0b1X5x")
        // The letters a and b are dropped, while both X and x are kept.
        assertEquals("1101X5x", b.etId.text.toString())

        submit(screen, "   ", idNumber("11010519491231002"))
        // A name of only spaces keeps the button disabled and toasts the name error.
        assertFalse(b.tvSure.isEnabled)
        assertEquals(screen.getString(R.string.common_indulge_name_error), ShadowToast.getTextOfLatestToast())
        submit(screen, "Tester", "1234567890")
        assertEquals(screen.getString(R.string.common_indulge_id_error), ShadowToast.getTextOfLatestToast())

        // A wrong check digit is the backend's umid_50009: the error card.
        submit(screen, "Tester", idNumber("11010519491231002", valid = false))
        waitUntil { b.cvError.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.cvInput.visibility)
        assertFalse(SpUtils.getBoolean("indulge_authed", false))

        val again = open()
        // The name here has spaces around it and is still accepted.
        submit(again, " Tester ", idNumber("11010519491231002"))
        waitUntil { again.binding.cvSuccess.visibility == View.VISIBLE }
        assertTrue(SpUtils.getBoolean("indulge_authed", false))

        // The same ID for another account is umid_50005: the error card again.
        runBlocking { SignInService.signIn(app, "other") }
        val other = open()
        submit(other, "Someone", idNumber("11010519491231002"))
        waitUntil { other.binding.cvError.visibility == View.VISIBLE }
    }

    @Test
    fun authedAndChildCardsShowTheMaskedIdNumber() {
        val id = idNumber("11010520100101003")
        val form = open()
        submit(form, "Tester", id)
        waitUntil { form.binding.cvSuccess.visibility == View.VISIBLE }

        // For 11010520100101003 the weighted sum is 71 and 71 % 11 is 5, giving check digit 7; the
        // mask keeps 110, puts 14 stars over the middle and ends with 7.
        val masked = id.take(3) + "*".repeat(14) + id.last()
        val adult = open("isAuthed").binding
        assertEquals(View.GONE, adult.cvInput.visibility)
        waitUntil { adult.includeHasIndulgeAdult.tvAuthCard.text.toString() == masked }
        assertEquals(View.VISIBLE, adult.includeHasIndulgeAdult.root.visibility)
        assertEquals("Tester", adult.includeHasIndulgeAdult.tvAuthName.text.toString())

        val child = open("isChild").binding
        waitUntil { child.includeHasIndulgeTeenager.tvAuthCard.text.toString() == masked }
        assertEquals(View.VISIBLE, child.includeHasIndulgeTeenager.root.visibility)
    }
}
