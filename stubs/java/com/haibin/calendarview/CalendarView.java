// A small working replacement of the calendar library's month view, written for this app: one month at a
// time (a week-day header and six week rows of day cells), each day with a scheme drawn in its scheme
// colour, paging to the next or previous month, and taps on a day reported to the select listener.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /**
         * Never called here, since this view has no date range; the library calls it when a day
         * outside its set range is picked.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String WEEK = "日一二三四五六";
    private final TextView[] mCells = new TextView[42];
    private final int mCurYear;
    private final int mCurMonth;
    private int mYear;
    private int mMonth;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurYear = now.get(java.util.Calendar.YEAR);
        mCurMonth = now.get(java.util.Calendar.MONTH) + 1;
        mYear = mCurYear;
        mMonth = mCurMonth;
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        for (int row = -1; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                line.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                if (row < 0) {
                    cell.setText(WEEK.substring(col, col + 1));
                    cell.setTextColor(Color.GRAY);
                } else {
                    mCells[row * 7 + col] = cell;
                }
            }
        }
        showMonth();
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    /** The month shown is reported once, after the view is attached, so a new listener loads it too. */
    public void setOnMonthChangeListener(final OnMonthChangeListener listener) {
        mMonthListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (mMonthListener == listener) {
                    listener.onMonthChange(mYear, mMonth);
                }
            }
        });
    }

    /** Marks the days whose yyyyMMdd key is in the map with their scheme colour. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes == null ? new HashMap<String, Calendar>() : schemes;
        showMonth();
    }

    private void moveMonth(int by) {
        int index = mYear * 12 + mMonth - 1 + by;
        mYear = index / 12;
        mMonth = index % 12 + 1;
        showMonth();
        if (mMonthListener != null) {
            mMonthListener.onMonthChange(mYear, mMonth);
        }
    }

    private void showMonth() {
        java.util.Calendar first = new GregorianCalendar(mYear, mMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mCells.length; i++) {
            TextView cell = mCells[i];
            int day = i - offset + 1;
            cell.setBackground(null);
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setOnClickListener(null);
                cell.setClickable(false);
                continue;
            }
            Calendar calendar = new Calendar();
            calendar.setYear(mYear);
            calendar.setMonth(mMonth);
            calendar.setDay(day);
            Calendar scheme = mSchemes.get(calendar.toString());
            final Calendar shown = scheme != null ? scheme : calendar;
            cell.setText(String.valueOf(day));
            cell.setTextColor(Color.DKGRAY);
            if (scheme != null) {
                GradientDrawable mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                mark.setColor(scheme.getSchemeColor());
                mark.setStroke(1, Color.LTGRAY);
                cell.setBackground(mark);
                int c = scheme.getSchemeColor();
                boolean light = Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114 > 186000;
                cell.setTextColor(light ? Color.DKGRAY : Color.WHITE);
            }
            // A tap only reports the day, always with isClick true, and no selected state is
            // drawn; the library also marks the picked day as selected.
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectListener != null) {
                        mSelectListener.onCalendarSelect(shown, true);
                    }
                }
            });
        }
    }
}
