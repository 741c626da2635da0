// Stand-in for the timeselector library's TimeSelector used by this app: a dialog holding Android's
// own date picker (and time picker in MODE.YMDHM), bounded by the start and end times; 确定 hands
// the choice to the ResultHandler as "yyyy-MM-dd HH:mm".
package org.feezu.liuli.timeselector;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import org.feezu.liuli.timeselector.Utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE {
        YMD, YMDHM
    }

    public enum SCROLLTYPE {
        HOUR, MINUTE
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final Dialog seletorDialog;

    public TimeSelector(Context context, final ResultHandler resultHandler, String startDate, String endDate) {
        // Holo styling gives the compact spinner pickers.
        Context holo = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light);
        datePicker = new DatePicker(holo);
        datePicker.setCalendarViewShown(false);
        Date start = DateUtil.parse(startDate.trim(), FORMAT);
        Date end = DateUtil.parse(endDate.trim(), FORMAT);
        if (start != null) {
            datePicker.setMinDate(start.getTime());
        }
        if (end != null) {
            datePicker.setMaxDate(end.getTime());
        }
        timePicker = new TimePicker(holo);
        timePicker.setIs24HourView(true);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        seletorDialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.clear();
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getHour(), timePicker.getMinute());
                        resultHandler.handle(DateUtil.format(calendar.getTime(), FORMAT));
                    }
                })
                .create();
    }

    public void setMode(MODE mode) {
        timePicker.setVisibility(mode == MODE.YMDHM ? View.VISIBLE : View.GONE);
    }

    /**
     * The listed units keep the time last set; hours and minutes share one picker, so it stops
     * taking input as a whole.
     */
    public void disScrollUnit(SCROLLTYPE... types) {
        if (types.length > 0) {
            timePicker.setEnabled(false);
        }
    }

    public void setCurrentCalendar(String time) {
        setCurrent(DateUtil.parse(time, FORMAT));
    }

    public void setCurrentCalendarFORMAT_DAY(String day) {
        setCurrent(DateUtil.parse(day, "yyyy-MM-dd"));
    }

    private void setCurrent(Date date) {
        if (date == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
    }

    public Dialog getSeletorDialog() {
        return seletorDialog;
    }

    public void show() {
        seletorDialog.show();
    }
}
