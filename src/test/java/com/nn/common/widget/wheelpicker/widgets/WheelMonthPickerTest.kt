/*
 * Checks WheelMonthPicker's months, limit, selection and touch scrolling. The picker fills itself
 * with 1 to 12 and selects this calendar month; setLimitMonth shortens the list, setSelectedMonth
 * keeps the asked month while the current month is clamped to the list, and setData is refused. A
 * hand-made drag then shows that scrolling moves the current month by whole rows.
 */
package com.nn.common.widget.wheelpicker.widgets

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class WheelMonthPickerTest {
    @Test
    fun monthsLimitSelectionScrollAndNoSetData() {
        val picker = WheelMonthPicker(RuntimeEnvironment.getApplication())
        assertEquals((1..12).toList(), picker.data)
        // Calendar.MONTH counts from 0, hence the plus one.
        val thisMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        assertEquals(thisMonth, picker.getSelectedMonth())
        assertEquals(thisMonth, picker.getCurrentMonth())

        picker.setLimitMonth(6)
        assertEquals((1..6).toList(), picker.data)
        picker.setSelectedMonth(4)
        assertEquals(4, picker.getSelectedMonth())
        assertEquals(4, picker.getCurrentMonth())
        picker.setSelectedMonth(9)  // beyond the limit: the wheel stops at the last month
        assertEquals(9, picker.getSelectedMonth())
        // The current month is clamped to the list: 9 against a limit of 6 gives 6.
        assertEquals(6, picker.getCurrentMonth())
        assertThrows(UnsupportedOperationException::class.java) { picker.setData(listOf(1)) }

        // Dragging the wheel up by two rows makes the month two further on current.
        picker.setSelectedMonth(2)
        // Measuring and laying out gives the picker a real height; without it the row height would
        // be 0 and the drag would move nothing.
        picker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        picker.layout(0, 0, picker.measuredWidth, picker.measuredHeight)
        // The test takes five visible rows, so a picker 500 px tall gives 100 px rows and a 200 px
        // upward drag.
        val row = picker.measuredHeight / 5f
        drag(picker, 300f, 300f - 2 * row)
        // One second of looper time lets the wheel finish settling after the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(4, picker.getCurrentMonth())
    }

    private fun drag(view: View, fromY: Float, toY: Float) {
        val t = SystemClock.uptimeMillis()
        // All four events share one downTime, so the view treats them as a single gesture.
        val events = listOf(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, fromY, 0),
            MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10f, (fromY + toY) / 2, 0),
            MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10f, toY, 0),
            MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10f, toY, 0))
        events.forEach { view.dispatchTouchEvent(it) }
    }
}
