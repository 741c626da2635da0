/*
 * Base for fragments: it supplies a shared view field, a request action, a static
 * request-parameter map and a dialog that leads to a system settings page.
 */
package com.peldeza.finance.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.peldeza.finance.R;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.utils.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends Fragment {

    protected View view; // 该view用于界面显示
    protected OderAction oderAction;
    protected ErrorBean errorBean;

    /**
     * Returns one static map shared by every fragment and every call. Each call clears it and puts
     * only JSESSIONID, so a map obtained earlier changes its contents when getMap runs again.
     */
    public static Map<String, String> getMap() {
        if (map == null) {
            map = new HashMap<>();
        } else {
            map.clear();
        }
        map.put("JSESSIONID", MyApplication.getJsessionid());
        return map;
    }

    protected static Map<String, String> map;

    /**
     * 弹出Dialog 提示用户去系统设置页面
     */
    public AlertDialog showSettingDialog(final String setting, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.string_cancel, null);
        builder.setPositiveButton(R.string.string_goto_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(setting);
                startActivity(intent);
            }
        });
        return builder.create();
    }

}
