/*
 * Calendar screen that preselects dates and returns the user's selection. onCreate reads a type
 * code and a list of CalendarDay values from the Intent. It marks each given date as selected, or
 * today when the list is missing or empty, and shows the selected date in the header and summary
 * texts. The confirm text returns the currently selected dates under the same "dates" key with
 * RESULT_OK; the back arrow closes without setting a result.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.peldeza.finance.R;

import java.util.ArrayList;
import java.util.List;

public class CanlendarActivity extends MyBaseActivity {

    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_canlendar_date)
    TextView tvCanlendarDate;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    @BindView(R.id.iv_title_add)
    ImageView ivTitleAdd;
    @BindView(R.id.tv_canlendar_content)
    TextView tvCanlendarContent;
    @BindView(R.id.ll_canlendar_bottom)
    LinearLayout llCanlendarBottom;

    /**
     * Type code from the Intent, -1 when absent; 2 hides the date header and the bottom summary
     * bar.
     */
    private int type = -1;
    private List<CalendarDay> calendarDayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canlendar);
        ButterKnife.bind(this);

        type = getIntent().getIntExtra("type", -1);
        calendarDayList = getIntent().getParcelableArrayListExtra("dates");

        tvTitletwo.setText("日历");
        tvSelect.setVisibility(View.VISIBLE);
        tvSelect.setText("确认");

        if (type == 2) {
            tvCanlendarDate.setVisibility(View.GONE);
            llCanlendarBottom.setVisibility(View.GONE);

        }

        // Every passed date is selected, so the selection can hold several days; with none passed,
        // today is selected, which gives the header texts below a date to show.
        if (calendarDayList != null && !calendarDayList.isEmpty()) {
            for (CalendarDay calendarDay : calendarDayList) {
                calendarView.setDateSelected(calendarDay, true);
            }
        } else {
            calendarView.setDateSelected(CalendarDay.today(), true);
        }


        calendarView.setSelectionColor(getResources().getColor(R.color.fontcolorred));
        tvCanlendarDate.setText(calendarView.getSelectedDate().getDate().toString());
        tvCanlendarContent.setText(calendarView.getSelectedDate().getDate().toString() + " 日共有N个事件需要处理");

    }

    @OnClick({R.id.iv_title_backtwo, R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_select:
                Intent intent = new Intent();
                // getSelectedDates is cast to ArrayList so it can go into the Intent; the result
                // uses the same "dates" key this screen reads its input from, so a caller can pass
                // the returned list back in.
                intent.putParcelableArrayListExtra("dates", (ArrayList<? extends Parcelable>) calendarView.getSelectedDates());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
