/*
 * Drives a menu of buttons that mostly open other activities, each with its own intent extras.
 * rb_nission_cs is the one exception: it sends a network request through OderAction and hands the
 * handler to it. When the reply arrives, the handler either shows a confirmation dialog or opens
 * SQActivity with the returned rows, depending on the status field. That button is made visible
 * only when the stored user role contains "支局长". oderAction and errorBean are not declared in this
 * class; it assigns and uses them as inherited fields.
 */
package com.peldeza.finance.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.activity.DRTZActivity;
import com.peldeza.finance.activity.NissionActivity;
import com.peldeza.finance.activity.NissionHistoryActivity;
import com.peldeza.finance.activity.SQActivity;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.SQBean;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.ConfirmDialog;

import java.util.ArrayList;

public class NissionFragment extends BaseFragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments in onCreate; they stay null if the fragment was built without
     * arguments.
     */
    private String mParam1;
    private String mParam2;
    @BindView(R.id.rb_nission_rq)
    RadioButton rbNissionRq;
    @BindView(R.id.rb_nission_ls)
    RadioButton rbNissionLs;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_nission_cs)
    RadioButton rbNissionCs;
    Unbinder unbinder;
    /**
     * The last parsed reply to the rb_nission_cs request.
     */
    private SQBean sqBean;
    /**
     * Created on the first status-"1" reply and reused after that.
     */
    private ConfirmDialog confirmDialog;

    public NissionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NissionFragment.
     */
    public static NissionFragment newInstance(String param1, String param2) {
        // Storing the values with setArguments lets the platform restore them when it recreates
        // the fragment.
        NissionFragment fragment = new NissionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was created through the empty constructor rather than
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_nission, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText("业绩清分");
        String userRole = MyUtil.getUserRole(getActivity());
        // When the role is empty or null, the button keeps whatever visibility the layout gives
        // it.
        if (!TextUtils.isEmpty(userRole)) {
            // Substring match, so any role text that contains this value shows the button.
            if (userRole.contains("支局长")) {
                rbNissionCs.setVisibility(View.VISIBLE);
            } else {
                rbNissionCs.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    /**
     * These six ids match the listeners attached in NissionFragment_ViewBinding; add a case here
     * whenever an id is added there.
     */
    @OnClick({R.id.rb_nission_rq, R.id.rb_nission_ls, R.id.rb_nission_cs, R.id.rb_nission_tz,
            R.id.rb_nission_rq_pls, R.id.rb_nission_ls_zls})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_nission_rq://日清分
                Intent intent = new Intent(getActivity(), NissionActivity.class);
                // The same activity is opened with type 2 here and type 1 for rb_nission_ls.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.rb_nission_ls://历史业绩
                Intent zlsIntent = new Intent(getActivity(), NissionActivity.class);
                zlsIntent.putExtra("type", 1);
                startActivity(zlsIntent);
                break;
            case R.id.rb_nission_cs:

                // R.id.thread_queryygList serves as the request tag; the handler compares msg.arg1
                // with it to pick out this reply.
                oderAction = new OderAction(Constant.BASE_URL_YJQF + Constant.QUERYYGLIST,
                        getMap(), getActivity(), R.id.thread_queryygList);
                oderAction.internet(handler);
                break;
            case R.id.rb_nission_tz:
                startActivity(new Intent(getActivity(), DRTZActivity.class));
                break;
            case R.id.rb_nission_rq_pls://日清分披露
                Intent rqpls = new Intent(getActivity(), NissionHistoryActivity.class);
                // Both disclosure entries pass type 1 and differ only in zj_type, 1 here and 2
                // below.
                rqpls.putExtra("type", 1);
                rqpls.putExtra("zj_type", 1);
                startActivity(rqpls);
                break;
            case R.id.rb_nission_ls_zls:
                Intent zlspls = new Intent(getActivity(), NissionHistoryActivity.class);
                zlspls.putExtra("type", 1);
                zlspls.putExtra("zj_type", 2);
                startActivity(zlspls);
                break;
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Overrides dispatchMessage and calls super first. Every message is then examined here,
     * whether or not a callback was set on it.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                // Success messages with any other tag are ignored.
                if (msg.arg1 == R.id.thread_queryygList) {
                    try {
                        sqBean = MyUtil.parseJSON(msg.obj, SQBean.class);
                        // Comparing from the literal tolerates a null status. A null result object
                        // still throws, and the catch below absorbs that.
                        if ("1".equals(sqBean.getResult().getStatus())) {
                            if (confirmDialog == null) {
                                confirmDialog = new ConfirmDialog(getActivity(), R.style.MyDialogStyle);
                            }
                            confirmDialog.setTitle("当日已添加授权信息!");
                            confirmDialog.show();
                        } else {
                            Intent intent = new Intent(getActivity(), SQActivity.class);
                            // The runtime cast requires getRows to return an ArrayList; any other
                            // list type throws, and that error is only logged.
                            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) sqBean.getResult().getRows());
                            startActivity(intent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // The error reply is shown as its own message when it is an ErrorBean; any other
                // failure object gets a generic toast.
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(getActivity(), errorBean.getMessage());
                } else {
                    ToastUtil.show(getActivity(), "网络异常");
                }
            }
        }
    };
}
