/*
 * Shows today's visit list. onCreateView sets up the list with an empty adapter and starts a
 * request for today's schedule. The handler then either fills the adapter from the parsed
 * TrackBean rows or shows an error toast.
 */
package com.peldeza.finance.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.adapter.ZujiRecyAdapter;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.TrackBean;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;

/**
 * 足迹：今日拜访列表
 */
public class ZujiFragment extends BaseFragment {

    private ZujiRecyAdapter zujiRecyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zuji, container, false);
        // Starts with no data, and rows appear only once the handler calls setList.
        zujiRecyAdapter = new ZujiRecyAdapter(null, getActivity());
        RecyclerView rcvZuji = view.findViewById(R.id.rcv_zuji);
        rcvZuji.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvZuji.setAdapter(zujiRecyAdapter);
        // The thread id also serves as a request tag that comes back in msg.arg1, which lets the
        // handler tell this reply apart from others.
        oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYTODAYSCHEDULENOPAGE, getMap(), getActivity(), R.id.thread_queryTodayScheduleNoPage);
        oderAction.internet(handler);
        return view;
    }

    /**
     * Created without a Looper argument, so it binds to the thread that builds the fragment, and
     * its messages run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                if (msg.arg1 == R.id.thread_queryTodayScheduleNoPage) {
                    try {
                        // A parse failure or a missing result is caught and only logged, and the
                        // list stays as it was.
                        zujiRecyAdapter.setList(MyUtil.parseJSON(msg.obj, TrackBean.class).getResult().getRows());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A failure reply either carries an ErrorBean, whose server message is shown as it
                // is, or anything else, which falls back to a generic network error toast.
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
