/*
 * Separates the month under the wheel from the month committed through setSelectedMonth.
 */
package app.shared.common.widget.picker.contract

/** A picker of a month number (1..12). */
interface MonthSelector {
    /** The month under the wheel's centre line. */
    fun getCurrentMonth(): Int

    /** The month last chosen through [setSelectedMonth]. */
    fun getSelectedMonth(): Int

    fun setSelectedMonth(month: Int)
}
