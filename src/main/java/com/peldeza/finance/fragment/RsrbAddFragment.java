/*
 * Collects a daily-task entry: a text field, a yes/no pair of radio buttons, and two rows that
 * open CanlendarActivity to pick dates for a weekly or a monthly repeat. Each picker launch passes
 * the current selection in calendarDayList under "dates". The returned list replaces that
 * selection and is rendered into the week or day label, chosen by request code 100 or 101.
 * ButterKnife fills the view fields in onCreateView, and they are released through the stored
 * Unbinder in onDestroy.
 */
package com.peldeza.finance.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.peldeza.finance.R;
import com.peldeza.finance.activity.CanlendarActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

/**
 * 日事日毕
 */
public class RsrbAddFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.et_rsrb_add_content)
    EditText etRsrbAddContent;
    @BindView(R.id.rb_rsrb_add_yes)
    RadioButton rbRsrbAddYes;
    @BindView(R.id.rb_rsrb_add_no)
    RadioButton rbRsrbAddNo;
    @BindView(R.id.tv_rsrb_detail_content)
    TextView tvRsrbDetailContent;
    @BindView(R.id.tv_rsrb_add_week)
    TextView tvRsrbAddWeek;
    @BindView(R.id.ll_rsrb_add_week)
    LinearLayout llRsrbAddWeek;
    @BindView(R.id.tv_rsrb_add_day)
    TextView tvRsrbAddDay;
    @BindView(R.id.ll_rsrb_add_day)
    LinearLayout llRsrbAddDay;
    @BindView(R.id.tv_rsrb_add_cancle)
    TextView tvRsrbAddCancle;
    @BindView(R.id.tv_rsrb_add_save)
    TextView tvRsrbAddSave;

    /**
     * Last date selection returned by the calendar screen. It is null until the first result
     * arrives, and both pickers share it, so each launch starts from whatever either picker
     * returned last.
     */
    private List<CalendarDay> calendarDayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rsrb_add, container, false);
        // Binding must happen before any bound field or click handler is used; the returned
        // Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Six views route here, but only the day and week rows act; every other id reaches the default
     * branch.
     */
    @OnClick({R.id.ll_rsrb_add_day, R.id.ll_rsrb_add_week, R.id.rb_rsrb_add_yes, R.id.rb_rsrb_add_no, R.id.tv_rsrb_add_cancle, R.id.tv_rsrb_add_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_rsrb_add_day:
                Intent intent = new Intent(getActivity(), CanlendarActivity.class);
                // Both rows send type 2 and the same current list; only the request code (101 for
                // days, 100 for weeks) tells onActivityResult which label to fill.
                intent.putExtra("type", 2);
                intent.putParcelableArrayListExtra("dates", (ArrayList<? extends Parcelable>) calendarDayList);
                getActivity().startActivityForResult(intent, 101);
                break;
            case R.id.ll_rsrb_add_week:
                Intent intent2 = new Intent(getActivity(), CanlendarActivity.class);
                intent2.putExtra("type", 2);
                intent2.putParcelableArrayListExtra("dates", (ArrayList<? extends Parcelable>) calendarDayList);
                getActivity().startActivityForResult(intent2, 100);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code leaves calendarDayList and both labels unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // The returned list replaces the selection rather than merging with it, so the label
            // is rebuilt from scratch each time.
            calendarDayList = data.getParcelableArrayListExtra("dates");
            StringBuilder stringBuilder = new StringBuilder();
            switch (requestCode) {
                case 100:
                    // selected dates shown as distinct short weekday names
                    for (CalendarDay calendarDay : calendarDayList) {
                        // Names use the device's default locale in short form. In an English
                        // locale, Monday, Tuesday and the following Monday produce "Mon,Tue",
                        // because the repeated weekday fails the contains check.
                        DayOfWeek dayOfWeek = calendarDay.getDate().getDayOfWeek();
                        String text = dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault());
                        if (TextUtils.isEmpty(stringBuilder.toString())) {
                            stringBuilder.append(text);
                        } else if (!stringBuilder.toString().contains(text)) {
                            stringBuilder.append(",");
                            stringBuilder.append(text);
                        }
                    }
                    tvRsrbAddWeek.setText(stringBuilder.toString());
                    break;
                case 101:
                    // selected dates shown as distinct days of month
                    for (CalendarDay calendarDay : calendarDayList) {
                        // The first entry is appended bare and later ones get a leading comma, so
                        // the text never ends with a separator.
                        if (TextUtils.isEmpty(stringBuilder.toString())) {
                            stringBuilder.append(calendarDay.getDay() + "号");
                        } else if (!("," + stringBuilder.toString() + ",").contains("," + calendarDay.getDay() + "号,")) {
                            stringBuilder.append(",");
                            stringBuilder.append(calendarDay.getDay() + "号");
                        }
                    }
                    tvRsrbAddDay.setText(stringBuilder.toString());
                    break;
            }
        }
    }
}
