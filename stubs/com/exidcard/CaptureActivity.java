// Stand-in for the exidcard ID-card reader used by this app: the reader is a device, so here the
// card's name, address and number are typed in; 确定 returns them with RESULT_OK as the "info"
// extra, a JSON object with the keys "name", "address" and "number".
package com.exidcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptureActivity extends Activity {

    private EditText etName, etAddress, etNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText("请输入身份证信息");
        layout.addView(title);
        etName = addField(layout, "姓名");
        etAddress = addField(layout, "住址");
        etNumber = addField(layout, "公民身份号码");
        etNumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        Button sure = new Button(this);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject info = new JSONObject();
                try {
                    info.put("name", etName.getText().toString());
                    info.put("address", etAddress.getText().toString());
                    info.put("number", etNumber.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setResult(RESULT_OK, new Intent().putExtra("info", info.toString()));
                finish();
            }
        });
        layout.addView(sure);
        setContentView(layout);
    }

    private EditText addField(LinearLayout layout, String hint) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setSingleLine(true);
        layout.addView(editText);
        return editText;
    }
}
