/*
 * Opens MainActivity on its mine tab through a deep link and drives the fragment against the local
 * backend. It covers signing in, the PC time panel and its countdown, pausing and resuming the
 * timed account, the entries that open other screens, and the more dialog's auto-pause switch.
 * Time is moved forward by idling the main looper, so countdown ticks and tap intervals happen
 * without real waiting, while backend answers are awaited with waitUntil. Several checks read the
 * backend directly through ApiWrapper to confirm what the server kept, not only what the screen
 * shows.
 */
package com.nn.libminecenter

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.nn.accelerator.box.activity.MainActivity
import com.nn.common.bean.other.MenuClickEvent
import com.nn.common.bean.other.NResponse
import com.nn.common.bean.other.PCResponse
import com.nn.common.bean.other.PcUserSetting
import com.nn.common.bean.other.TabType
import com.nn.common.config.AppConfig
import com.nn.common.db.table.PCUserInfo
import com.nn.libminecenter.activity.MemberCenterActivity
import com.nn.libminecenter.activity.MemberUpdateActivity
import com.nn.libminecenter.activity.ProfileActivity
import com.nn.libminecenter.fragment.MineFragment
import com.nn.test.TestSupport
import com.nn.test.TestSupport.waitUntil
import lib.core.common.net.api.client.ApiWrapper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The mine tab of MainActivity against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var mine: MineFragment

    @Before
    fun setUp() {
        TestSupport.startBackend()
    }

    private fun openMineTab() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("nnapp://app.example/main?sub_page=mine"))
        activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // The tab fragment is looked up by the tag named after TAB_MINE, and the cast requires it
        // to be a MineFragment.
        mine = activity.supportFragmentManager.findFragmentByTag(TabType.TAB_MINE.name) as MineFragment
    }

    /** Lets time pass on the main looper (countdown ticks, the tap guard's interval). */
    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun tap(view: View) {
        // 600 ms pass before every tap so the previous tap's guard interval is over and this click
        // is not dropped.
        pass(600)
        view.performClick()
        // Idling afterwards runs whatever the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun seconds(h: TextView, m: TextView, s: TextView) =
        h.text.toString().toLong() * 3600 + m.text.toString().toLong() * 60 + s.text.toString().toLong()

    private fun pcInfo(): PCUserInfo = ApiWrapper.getInstance().let {
        // A blocking GET of the PC account; retData!! fails the test when the backend sends no
        // data.
        it.get<NResponse<PCUserInfo>>(it.api("pc/user/info"), object : TypeToken<NResponse<PCUserInfo>>() {}.type).retData!!
    }

    /**
     * Fails at once with a NullPointerException when the dialog has no view with that id.
     */
    private fun <T : View> Dialog.view(id: Int): T = findViewById<T>(id)!!

    /**
     * Assumes the latest dialog is an AlertDialog and presses its positive button.
     */
    private fun confirmLatestDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun signInFromTheTabThenTheCdKeyTimeCountsDown() {
        openMineTab()
        val b = mine.binding
        assertEquals(activity.getString(R.string.mine_sign_in), b.tvUserName.text.toString())
        assertEquals("-", b.tvTimePcHourValue.text.toString())

        // Tapping the name signs in; the name and the placeholder avatar follow the stored user.
        tap(b.tvUserName)
        waitUntil { b.tvUserName.text.toString() == "demo" }
        assertEquals(View.GONE, b.tvUnLoginTips.visibility)
        waitUntil { shadowOf(b.ivUserIcon.drawable).createdFromResId == R.drawable.common_ic_user_placeholder }

        // Pull to refresh loads the PC account: the seeded CDKey time wins over the common time.
        b.srlRefresh.autoRefresh()
        // One second of looper time lets the refresh start before the wait for the backend's
        // answer.
        pass(1000)
        waitUntil { b.tvAccPcType.text.toString() == activity.getString(R.string.common_cdkey_time) }
        assertEquals(activity.getString(R.string.common_type_time_no_pause), b.tvTypePc.text.toString())
        val shown = seconds(b.tvTimePcHourValue, b.tvTimePcMinValue, b.tvTimePcSecValue)
        // The range allows for the seconds counted down between loading and reading.
        assertTrue(shown in 1790..1800)

        // The CDKey countdown ticks once a second in the PC panel; the super panel keeps its value.
        val before = seconds(b.tvTimePcHourValue, b.tvTimePcMinValue, b.tvTimePcSecValue)
        val superText = listOf(b.tvTimeSuperHourValue, b.tvTimeSuperMinValue, b.tvTimeSuperSecValue).map { it.text.toString() }
        repeat(3) { pass(1000) }
        // Three one-second passes take exactly 3 from the PC total, for example 1798 becomes 1795.
        assertEquals(before - 3, seconds(b.tvTimePcHourValue, b.tvTimePcMinValue, b.tvTimePcSecValue))
        assertEquals(superText, listOf(b.tvTimeSuperHourValue, b.tvTimeSuperMinValue, b.tvTimeSuperSecValue).map { it.text.toString() })

        // The detail dialog shows the three pools and ticks with the CDKey countdown.
        tap(b.tvStatusPcMore)
        val dialog = ShadowDialog.getLatestDialog()
        fun row(h: Int, m: Int, s: Int) = seconds(dialog.view(h), dialog.view(m), dialog.view(s))
        assertEquals(0L, row(R.id.tv_super_hour, R.id.tv_super_min, R.id.tv_super_sec))
        // A range, so a few seconds of drift either way still pass.
        assertTrue(row(R.id.tv_common_hour, R.id.tv_common_min, R.id.tv_common_sec) in 7195..7201)
        repeat(2) { pass(1000) }
        val ticking = seconds(b.tvTimePcHourValue, b.tvTimePcMinValue, b.tvTimePcSecValue)
        assertEquals(ticking, row(R.id.tv_cd_key_hour, R.id.tv_cd_key_min, R.id.tv_cd_key_sec))
    }

    @Test
    fun stopThenStartFlipsTheButtonAndTheBackendKeepsThePause() {
        TestSupport.signIn()
        // The pause is posted straight to the backend before the tab opens, so the screen starts
        // paused with the start label.
        ApiWrapper.getInstance().let { it.post<NResponse<Any>>(it.api("pc/time/pause"), NResponse::class.java) }
        openMineTab()
        val b = mine.binding
        waitUntil { b.tvAccPcType.text.toString() == activity.getString(R.string.common_cdkey_time) }
        assertEquals(activity.getString(R.string.mine_start), b.tvStateButtonPc.text.toString())

        tap(b.tvStateButtonPc)
        confirmLatestDialog()
        waitUntil { b.tvStateButtonPc.text.toString() == activity.getString(R.string.common_stop) }
        assertEquals(activity.getString(R.string.mine_state_running), b.tvStatusPcValue.text.toString())
        // pause_status_id is read from the backend itself, so this checks what the server kept
        // after the confirm.
        assertEquals(0, pcInfo().pause_status_id)

        tap(b.tvStateButtonPc)
        confirmLatestDialog()
        waitUntil { b.tvStateButtonPc.text.toString() == activity.getString(R.string.mine_start) }
        assertEquals(activity.getString(R.string.mine_pause_success), ShadowToast.getTextOfLatestToast())
        // The pause holds across a refresh.
        tap(b.viewRefreshPc)
        pass(1000)
        assertEquals(1, pcInfo().pause_status_id)

        tap(b.tvStateButtonPc)
        confirmLatestDialog()
        waitUntil { b.tvStateButtonPc.text.toString() == activity.getString(R.string.common_stop) }
        assertEquals(activity.getString(R.string.mine_recover_success), ShadowToast.getTextOfLatestToast())
        assertEquals(0, pcInfo().pause_status_id)
    }

    @Test
    fun entriesOpenTheirScreensWithTheUserAndTheTimeLeft() {
        TestSupport.signIn()
        openMineTab()
        val b = mine.binding
        waitUntil { b.tvAccPcType.text.toString() == activity.getString(R.string.common_cdkey_time) }
        val app = shadowOf(activity.application)

        // Interests: a horizontal row of the membership's benefits.
        assertEquals(4, b.rcvInterests.adapter!!.itemCount)
        assertEquals(LinearLayoutManager.HORIZONTAL, (b.rcvInterests.layoutManager as LinearLayoutManager).orientation)

        tap(b.viewVipBg)
        val center = app.nextStartedActivity
        // A default of -1 fails the range check when the extra is missing.
        val remain = center.getLongExtra("remain_time", -1)
        assertTrue(remain in 7195..7201)
        val centerScreen = Robolectric.buildActivity(MemberCenterActivity::class.java, center).setup().get()
        waitUntil { centerScreen.binding.tvUserName.text.toString() == "demo" }
        // The hour field is the remaining seconds divided by 3600 in two digits: 7200 gives "02".
        assertEquals("%02d".format(remain / 3600), centerScreen.binding.tvRemainHour.text.toString())

        tap(b.tvMemberUpdate)
        val update = app.nextStartedActivity
        assertEquals(MemberUpdateActivity::class.java.name, update.component!!.className)
        // The update screen gets the same remaining time as the member center.
        assertEquals(remain, update.getLongExtra("remain_time", -1))

        tap(b.tvEdit)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, app.nextStartedActivity).setup().get()
        // Waits until the profile screen has loaded the signed-in user's id.
        waitUntil { profile.binding.tvUserId.text.toString() == AppConfig.getUserId().toString() }
        assertEquals("demo", profile.binding.tvNickName.text.toString())

        // The menu button asks the main screen to open its side menu.
        val menu = MenuEvents()
        // Registered only around the tap, so only the event that tap posted is recorded.
        EventBus.getDefault().register(menu)
        tap(b.ivMenu)
        EventBus.getDefault().unregister(menu)
        // Exactly one event, asking for the menu to open (close is false).
        assertEquals(listOf(false), menu.events.map { it.close })
    }

    @Test
    fun moreDialogSendsTheNegatedSwitchStateAndShowsWhatTheBackendKept() {
        TestSupport.signIn()
        openMineTab()
        waitUntil { mine.binding.tvAccPcType.text.toString() == activity.getString(R.string.common_cdkey_time) }
        // MineFragment has no caller for this dialog; it is opened the way the fragment defines it.
        MineFragment::class.java.getDeclaredMethod("showRemainTimeMoreDialog").apply { isAccessible = true }.invoke(mine)
        // Idling shows the dialog so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val switch = dialog.view<SwitchCompat>(R.id.switch_auto)
        // Reads is_use_pause_time from the backend each time it is called, so it shows what the
        // server kept after a tap.
        val setting = {
            ApiWrapper.getInstance().let {
                it.get<PCResponse<PcUserSetting>>(it.api("pc/user/setting"),
                    object : TypeToken<PCResponse<PcUserSetting>>() {}.type).data!!.is_use_pause_time()
            }
        }
        // Waits for the remaining time to be filled in, which shows the dialog has loaded before
        // the switch is read.
        waitUntil { dialog.view<TextView>(R.id.tv_remain_hour).text.isNotEmpty() }
        assertEquals(false, switch.isChecked)

        dialog.view<View>(R.id.layout_auto_switch).performClick()
        // Waits for the switch to turn on, then checks the backend stored 1; the second tap brings
        // both back to 0.
        waitUntil { switch.isChecked }
        assertEquals(1, setting())
        dialog.view<View>(R.id.layout_auto_switch).performClick()
        waitUntil { !switch.isChecked }
        assertEquals(0, setting())
    }
}

/**
 * EventBus subscriber that keeps every MenuClickEvent it gets while registered, in the order
 * received.
 */
class MenuEvents {
    val events = mutableListOf<MenuClickEvent>()

    @Subscribe
    fun onEvent(event: MenuClickEvent) {
        events += event
    }
}
