/*
 * Lets the user choose cooperation points at four levels and returns the choice to the caller. On
 * start it splits an incoming pipe-separated id list and asks DataManager to read each point. The
 * handler sorts each returned row by its level into comma-joined names and pipe-joined ids, and
 * fills the four labels once every id has answered. Tapping a level row opens DotActivity for that
 * level, and its result replaces that level's label and ids. The confirm button joins the ids of
 * all levels and the visible names, and returns them with RESULT_OK.
 */
package com.peldeza.finance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.bean.DotBean;
import com.peldeza.finance.database.DataManager;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class CooprerationActivity extends AppCompatActivity {

    /**
     * Each level's id string puts "|" before every id, e.g. "|5|9". Joining all four and dropping
     * the first character then yields a plain pipe list; the name strings below likewise start
     * with ",".
     */
    private String pro_id = "";
    private String city_id = "";
    private String xian_id = "";
    private String wd_id = "";
    private String pro_name = "";
    private String city_name = "";
    private String xian_name = "";
    private String wd_name = "";
    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.ll_coop_provence)
    LinearLayout llCoopProvence;
    @BindView(R.id.ll_coop_city)
    LinearLayout llCoopCity;
    @BindView(R.id.ll_coop_xian)
    LinearLayout llCoopXian;
    @BindView(R.id.ll_coop_wd)
    LinearLayout llCoopWd;
    @BindView(R.id.tv_coop_provence)
    TextView tvCoopProvence;
    @BindView(R.id.tv_coop_city)
    TextView tvCoopCity;
    @BindView(R.id.tv_coop_xian)
    TextView tvCoopXian;
    @BindView(R.id.tv_coop_wd)
    TextView tvCoopWd;

    private String[] dot_ids;//数组对象

    private String dot_id;
    /**
     * Counts handler messages received so far; it is compared with dot_ids.length to tell when
     * every lookup has answered.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coopreration);
        ButterKnife.bind(this);
        tvTitletwo.setText(getResources().getString(R.string.coopre_title));

        dot_id = getIntent().getStringExtra("dot_id");
        if (!TextUtils.isEmpty(dot_id)) {
            // split takes a regex, so the pipe is escaped; "5|9" gives ["5","9"].
            dot_ids = dot_id.split("\\|");
        }
        if (dot_ids != null) {
            for (String id : dot_ids) {
                // All reads share one handler, and its completion check assumes one message per
                // id.
                DataManager.getInstance().readDotNameInfoFromDdByID(id, handler);
            }
        }
    }

    /**
     * Created without a Looper, so it delivers on the thread that builds the activity, the main
     * thread, which lets it update the labels directly.
     */
    private Handler handler = new Handler() {

        private DotBean.ResultBean.RowsBean rowsBean;

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            rowsBean = (DotBean.ResultBean.RowsBean) msg.obj;
            // A message with a null obj still increments count, so a missing row does not stop the
            // labels from being filled.
            count++;
            if (rowsBean != null) {
                // FC_LVL "0" to "3" feed the pro, city, xian and wd lists; a row with any other
                // level is counted but shown nowhere.
                if ("0".equals(rowsBean.getFC_LVL())) {
                    pro_name = pro_name + "," + rowsBean.getFC_NAME();
                    pro_id = pro_id + "|" + rowsBean.getID();
                } else if ("1".equals(rowsBean.getFC_LVL())) {
                    city_name = city_name + "," + rowsBean.getFC_NAME();
                    city_id = city_id + "|" + rowsBean.getID();
                } else if ("2".equals(rowsBean.getFC_LVL())) {
                    xian_name = xian_name + "," + rowsBean.getFC_NAME();
                    xian_id = xian_id + "|" + rowsBean.getID();
                } else if ("3".equals(rowsBean.getFC_LVL())) {
                    wd_name = wd_name + "," + rowsBean.getFC_NAME();
                    wd_id = wd_id + "|" + rowsBean.getID();
                }
            }
            // Example: for "5|9", with 5 at level 0 named A and 9 at level 1 named B, after the
            // second message pro_name is ",A" and city_name is ",B". The labels then show A and B,
            // because substring(1) drops the leading comma; resetting count lets a later round
            // complete again.
            if (count == dot_ids.length) {
                count = 0;
                if (!TextUtil.isEmpty(pro_name))
                    tvCoopProvence.setText(pro_name.substring(1));
                if (!TextUtil.isEmpty(city_name))
                    tvCoopCity.setText(city_name.substring(1));
                if (!TextUtil.isEmpty(xian_name))
                    tvCoopXian.setText(xian_name.substring(1));
                if (!TextUtil.isEmpty(wd_name))
                    tvCoopWd.setText(wd_name.substring(1));
            }
        }
    };

    @OnClick({R.id.iv_title_backtwo, R.id.ll_coop_provence, R.id.ll_coop_city,R.id.ll_coop_xian,R.id.ll_coop_wd, R.id.tv_coop_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.ll_coop_provence:
                Intent intent = new Intent(CooprerationActivity.this, DotActivity.class);
                intent.putExtra("level", "0");
                if (!TextUtils.isEmpty(tvCoopProvence.getText())) {
                    intent.putExtra("dots", tvCoopProvence.getText().toString());
                }
                // Request codes 100 to 103 tell onActivityResult which level the answer belongs
                // to.
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_coop_city:
                Intent intent1 = new Intent(CooprerationActivity.this, DotActivity.class);
                intent1.putExtra("level", "1");
                if (!TextUtils.isEmpty(tvCoopCity.getText())) {
                    intent1.putExtra("dots", tvCoopCity.getText().toString());
                }
                startActivityForResult(intent1, 101);
                break;
            case R.id.ll_coop_xian:
                Intent intent2 = new Intent(CooprerationActivity.this, DotActivity.class);
                intent2.putExtra("level", "2");
                if (!TextUtils.isEmpty(tvCoopXian.getText())) {
                    intent2.putExtra("dots", tvCoopXian.getText().toString());
                }
                startActivityForResult(intent2, 102);
                break;
            case R.id.ll_coop_wd:
                Intent intent3 = new Intent(CooprerationActivity.this, DotActivity.class);
                intent3.putExtra("level", "3");
                if (!TextUtils.isEmpty(tvCoopWd.getText())) {
                    intent3.putExtra("dots", tvCoopWd.getText().toString());
                }
                startActivityForResult(intent3, 103);
                break;
            case R.id.tv_coop_sure:
                String coop_id = pro_id + city_id + xian_id + wd_id;
                // If no level has ids, the result carries the dot_id that arrived in the intent
                // unchanged, or an empty one once a picker has answered.
                if (!TextUtil.isEmpty(coop_id)) {
                    // Drops the leading "|" of the first non-empty level; e.g. "|5" joined with
                    // "|9" becomes "5|9".
                    dot_id = coop_id.substring(1);
                }
                Intent intent4 = new Intent();
                intent4.putExtra("id", dot_id);
                intent4.putExtra("dots", merge());
                setResult(Activity.RESULT_OK, intent4);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave every label and id untouched; only RESULT_OK replaces a level.
        if (resultCode == Activity.RESULT_OK) {

            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            String shownName;
            // Any answered pick clears the incoming dot_id, so from then on confirm returns only
            // ids held in the four level fields.
            dot_id = "";
            if (!TextUtil.isEmpty(name)) {
                // One leading character of name is dropped for display, matching the leading comma
                // the handler strips. The id is stored as given, and confirm later removes only
                // the first character of all joined ids.
                shownName = name.substring(1);
            } else shownName = "";
            switch (requestCode) {
                case 100:
                    tvCoopProvence.setText(shownName);
                    pro_id=id;
                    break;
                case 101:
                    tvCoopCity.setText(shownName);
                    city_id=id;
                    break;
                case 102:
                    tvCoopXian.setText(shownName);
                    xian_id=id;
                    break;
                case 103:
                    tvCoopWd.setText(shownName);
                    wd_id=id;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Joins the non-empty labels, each prefixed by ",", so the result keeps a leading comma. For
     * example, labels "A,B" and "C" give ",A,B,C", and all-empty labels give "".
     */
    private String merge() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(tvCoopProvence.getText())) {
            sb.append(",");
            sb.append(tvCoopProvence.getText().toString());
        }
        if (!TextUtils.isEmpty(tvCoopCity.getText())) {
            sb.append(",");
            sb.append(tvCoopCity.getText().toString());
        }
        if (!TextUtils.isEmpty(tvCoopXian.getText())) {
            sb.append(",");
            sb.append(tvCoopXian.getText().toString());
        }
        if (!TextUtils.isEmpty(tvCoopWd.getText())) {
            sb.append(",");
            sb.append(tvCoopWd.getText().toString());
        }
        return sb.toString();
    }
}
