/*
 * Shows the months 1 to 12, or 1 to a set limit, on a wheel and converts between 1-based month
 * numbers and 0-based wheel positions. The constructor fills the list and selects the current
 * month. setLimitMonth rebuilds the list, and setSelectedMonth moves the wheel.
 */
package com.nn.common.widget.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.nn.common.widget.wheelpicker.WheelPicker;

import app.shared.common.widget.picker.contract.MonthSelector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelMonthPicker extends WheelPicker implements MonthSelector {

    private int selectedMonth;

    private int limitMonth;

    public WheelMonthPicker(Context context) {
        this(context, null);
    }

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month);
        }
        // Calls super.setData directly because this class's own setData always throws.
        super.setData(months);
        // Calendar.MONTH counts from 0, so March gives 2 and selectedMonth becomes 3.
        selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        applySelectedMonth();
    }

    private void populateMonths() {
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= limitMonth; month++) {
            months.add(month);
        }
        super.setData(months);
    }

    private void applySelectedMonth() {
        // Month m sits at position m - 1 because both month lists start at 1.
        setSelectedItemPosition(selectedMonth - 1);
    }

    @Override
    public int getCurrentMonth() {
        // Reads the item under the wheel right now, which can differ from selectedMonth.
        return Integer.valueOf(String.valueOf(getData().get(getCurrentItemPosition())));
    }

    @Override
    public int getSelectedMonth() {
        return selectedMonth;
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelMonthPicker");
    }

    public void setLimitMonth(int limitMonth) {
        this.limitMonth = limitMonth;
        populateMonths();
    }

    @Override
    public void setSelectedMonth(int month) {
        this.selectedMonth = month;
        applySelectedMonth();
    }

}
