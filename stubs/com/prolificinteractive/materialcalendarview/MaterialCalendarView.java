// Stand-in for MaterialCalendarView 2.x used by this app: a month grid (Sunday first) with arrows to
// the previous and next month; tapping a day selects or unselects it, drawn in the selection colour.
// Several days can be selected (what this app uses); android:choiceMode="singleChoice" in the
// layout keeps only the last one.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class MaterialCalendarView extends LinearLayout {

    private final ArrayList<CalendarDay> selectedDates = new ArrayList<>();
    private final TextView[] cells = new TextView[42];
    private final TextView title;
    private final boolean multiple;
    private int selectionColor = Color.parseColor("#3F51B5");
    private LocalDate month = LocalDate.now().withDayOfMonth(1);

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.choiceMode});
        // Several days can be selected by default here, and android:choiceMode sets the mode. The
        // library defaults to single selection and reads its own mcv_selectionMode attribute
        // instead.
        multiple = a.getInt(0, AbsListView.CHOICE_MODE_MULTIPLE) != AbsListView.CHOICE_MODE_SINGLE;
        a.recycle();
        LinearLayout row = addRow();
        addCell(row, "‹").setOnClickListener(monthStep(-1));
        title = addCell(row, "");
        ((LayoutParams) title.getLayoutParams()).weight = 5;
        addCell(row, "›").setOnClickListener(monthStep(1));
        row = addRow();
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            addCell(row, name).setTextColor(Color.GRAY);
        }
        for (int i = 0; i < cells.length; i++) {
            if (i % 7 == 0) {
                row = addRow();
            }
            final TextView cell = addCell(row, "");
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CalendarDay day = (CalendarDay) cell.getTag();
                    if (day != null) {
                        setDateSelected(day, !selectedDates.contains(day));
                    }
                }
            });
            cells[i] = cell;
        }
        update();
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        if (selected && !selectedDates.contains(day)) {
            if (!multiple) {
                selectedDates.clear();
            }
            selectedDates.add(day);
        } else if (!selected) {
            selectedDates.remove(day);
        }
        update();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        update();
    }

    public CalendarDay getSelectedDate() {
        return selectedDates.isEmpty() ? null : selectedDates.get(selectedDates.size() - 1);
    }

    public List<CalendarDay> getSelectedDates() {
        return new ArrayList<>(selectedDates);
    }

    private OnClickListener monthStep(final int months) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                month = month.plusMonths(months);
                update();
            }
        };
    }

    private void update() {
        title.setText(month.getYear() + "年" + month.getMonthValue() + "月");
        int first = month.getDayOfWeek().getValue() % 7;
        for (int i = 0; i < cells.length; i++) {
            int day = i - first + 1;
            CalendarDay calendarDay = day >= 1 && day <= month.lengthOfMonth() ? CalendarDay.from(month.withDayOfMonth(day)) : null;
            boolean selected = selectedDates.contains(calendarDay);
            cells[i].setTag(calendarDay);
            cells[i].setText(calendarDay == null ? "" : String.valueOf(day));
            cells[i].setTextColor(selected ? Color.WHITE : Color.BLACK);
            cells[i].setBackground(selected ? circle() : null);
        }
    }

    private GradientDrawable circle() {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(selectionColor);
        return circle;
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * getResources().getDisplayMetrics().density)));
        return row;
    }

    private TextView addCell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.BLACK);
        cell.setText(text);
        row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return cell;
    }
}
