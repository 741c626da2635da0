// Stand-in for the timeselector library's CommonSelector used by this app: a one-of-a-list dialog;
// the tapped item and its index go to the ResultHandler.
package org.feezu.liuli.timeselector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.feezu.liuli.timeselector.Utils.TextUtil;

import java.util.List;

public class CommonSelector {

    public interface ResultHandler {
        void handle(String item, int position);
    }

    private final Context context;
    private final ResultHandler handler;
    private final List<String> items;
    private String title;
    private int current;

    public CommonSelector(Context context, ResultHandler resultHandler, List<String> items) {
        this.context = context;
        this.handler = resultHandler;
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A list has no wheel that could wrap round, so looping changes nothing here.
     */
    public void setIsLoop(boolean isLoop) {
    }

    public void setCurrentText(String text) {
        int index = items.indexOf(text);
        if (index >= 0) {
            current = index;
        }
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtil.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setSingleChoiceItems(items.toArray(new String[0]), current, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                current = which;
                dialog.dismiss();
                handler.handle(items.get(which), which);
            }
        });
        builder.setNegativeButton("取消", null).show();
    }
}
