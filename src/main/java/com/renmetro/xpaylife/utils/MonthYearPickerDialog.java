/*
 * Builds the dialog in onCreateDialog from two NumberPickers placed side by side in an
 * AlertDialog. Both wheels are read only when OK is pressed, and the result goes to the listener
 * given to setListener beforehand. With no listener, OK only closes the dialog.
 */
package com.renmetro.xpaylife.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renmetro.xpaylife.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Picks a month and year with two wheels, starting at the current month. On OK the listener's
 * onDateSet gets (null, year, month from 1 to 12, day 1); Cancel reports nothing.
 */
public class MonthYearPickerDialog extends DialogFragment {

    /**
     * How many years before the current one can be picked.
     */
    private static final int YEARS_BACK = 10;

    private DatePickerDialog.OnDateSetListener listener;

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);

        final NumberPicker monthPicker = new NumberPicker(requireActivity());
        // The wheel holds 1 to 12 rather than Calendar's 0 to 11, which is why onDateSet gets a
        // month counted from 1; March is the value 3.
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        String[] months = new String[12];
        // getShortMonths returns 13 entries, the last of them empty, so only the first 12 are
        // copied to match the 12 wheel values one to one.
        System.arraycopy(new DateFormatSymbols().getShortMonths(), 0, months, 0, 12);
        monthPicker.setDisplayedValues(months);
        // Calendar.MONTH counts from 0, so adding 1 lines it up with the wheel; in March it is 2
        // and the wheel starts at 3.
        monthPicker.setValue(cal.get(Calendar.MONTH) + 1);

        final NumberPicker yearPicker = new NumberPicker(requireActivity());
        // With YEARS_BACK at 10 and a current year Y, the wheel runs from Y-10 to Y, which is
        // eleven values with no future years.
        yearPicker.setMinValue(currentYear - YEARS_BACK);
        yearPicker.setMaxValue(currentYear);
        yearPicker.setValue(currentYear);
        // This stops the wheel from wrapping from the newest year straight to the oldest.
        yearPicker.setWrapSelectorWheel(false);

        LinearLayout layout = new LinearLayout(requireActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(monthPicker);
        layout.addView(yearPicker);

        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.select_month_to_search)
                .setView(layout)
                .setPositiveButton(R.string.ok, (dialog, id) -> {
                    if (listener != null) {
                        // The view argument is null because no DatePickerDialog exists here, so a
                        // listener must not use it; the day is always 1, the first of the chosen
                        // month.
                        listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 1);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, id) -> dialog.cancel())
                .create();
    }
}
