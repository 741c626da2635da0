/*
 * Renders visit rows from a list of RowsBean as swipeable items and routes their taps. In
 * myGetView, a row's plantype, status, iszhuanpai and cmname pick the plan and state icons and
 * decide which buttons show. Most taps start an activity that carries the row id. Delete instead
 * posts a request through OderAction, and the reply reaches handler. The delete tap stores the row
 * index in mCurrentPosition before the request, and the handler removes that index on a 200
 * answer. getFilter narrows rows by cmname, and publishResults replaces the adapter's list, which
 * the handler then edits.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.activity.AddCustomerActivity;
import com.peldeza.finance.activity.EndVisitActivity;
import com.peldeza.finance.activity.SignActivity;
import com.peldeza.finance.activity.TurnActivity;
import com.peldeza.finance.activity.VisitDetailActivity;
import com.peldeza.finance.activity.ZPDetailActivity;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.bean.VisitBean;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class VisitAdapter extends MyBaseAdapter<VisitBean.ResultBean.RowsBean> implements Filterable {
    /**
     * Only a scratch reference. It is reassigned on each myGetView call, and the listeners below
     * read position and list rather than this field.
     */
    private ViewHolder viewHolder;
    private MyFilter myFilter;
    private List<VisitBean.ResultBean.RowsBean> tempList;
    /**
     * Index of the row whose delete was tapped last, or -1 before any delete tap. The handler
     * removes this index from list when the delete succeeds.
     */
    private int mCurrentPosition = -1;
    /**
     * Holds the last parsed delete reply; only the handler writes it, as it does errorBean.
     */
    private SuccessBean successBean;
    private ErrorBean errorBean;


    public VisitAdapter(List<VisitBean.ResultBean.RowsBean> list, Context context) {
        super(list, context);
    }

    @Override
    View myGetView(final int position, View convertView, ViewGroup parent) {
        // Inflates a row only when the list offers no recycled view. Otherwise it reuses the
        // holder stored in the view's tag, so each row's views are looked up once.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_visit, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Rows with plantype "2" show the planout icon and the swipe delete button. Turn and visit
        // stay hidden until the status check below.
        if ("2".equals(list.get(position).getPlantype())) {
            viewHolder.ivVisitPlan.setImageResource(R.mipmap.planout);
            viewHolder.tvFinanceDelete.setVisibility(View.VISIBLE);
            viewHolder.ivVisitTurn.setVisibility(View.INVISIBLE);
            viewHolder.ivVisitVisit.setVisibility(View.INVISIBLE);
            //客户不存在
            if (TextUtil.isEmpty(list.get(position).getCustomerid())) {
                // Without a customer id, the state icon is always unvisited and name and phone
                // show fixed placeholder text, whatever status holds. Turn and visit stay hidden.
                viewHolder.ivVisitState.setImageResource(R.mipmap.state_unvisit);
                viewHolder.ivVisitEdit.setImageResource(R.mipmap.unedit);
                viewHolder.tvVisitName.setText("新客户");
                viewHolder.tvVisitTel.setText("未填写");

            } else {
                viewHolder.ivVisitEdit.setImageResource(R.mipmap.edit);
                // Status picks the icons. "2" shows complete with no buttons, and "1" shows
                // unvisited with turn and visit. Any other value, null included, shows visiting,
                // with visit drawn as the end-visit button.
                if ("2".equals(list.get(position).getStatus())) {
                    viewHolder.ivVisitState.setImageResource(R.mipmap.state_complete);
                    viewHolder.ivVisitTurn.setVisibility(View.INVISIBLE);
                    viewHolder.ivVisitVisit.setVisibility(View.INVISIBLE);
                } else if ("1".equals(list.get(position).getStatus())) {
                    viewHolder.ivVisitState.setImageResource(R.mipmap.state_unvisit);
                    viewHolder.ivVisitTurn.setVisibility(View.VISIBLE);
                    viewHolder.ivVisitVisit.setVisibility(View.VISIBLE);
                    viewHolder.ivVisitVisit.setImageResource(R.mipmap.visit);
                } else {
                    viewHolder.ivVisitState.setImageResource(R.mipmap.state_visiting);
                    viewHolder.ivVisitTurn.setVisibility(View.INVISIBLE);
                    viewHolder.ivVisitVisit.setVisibility(View.VISIBLE);
                    viewHolder.ivVisitVisit.setImageResource(R.mipmap.endvisit);
                }
                viewHolder.tvVisitName.setText(list.get(position).getCustomername());

                viewHolder.tvVisitTel.setText(list.get(position).getCustomermobile());
            }
            // Both plantype "2" cases take the address from inaddr, while the other rows use
            // customeraddr.
            viewHolder.tvVisitAddress.setText(list.get(position).getInaddr());

        } else {
            // Every other plantype, null included, lands here: the planin icon, the delete button
            // GONE, and the customer's own name, address and phone.
            viewHolder.ivVisitEdit.setImageResource(R.mipmap.edit);
            viewHolder.tvFinanceDelete.setVisibility(View.GONE);
            viewHolder.ivVisitPlan.setImageResource(R.mipmap.planin);
            viewHolder.tvVisitName.setText(list.get(position).getCustomername());
            viewHolder.tvVisitAddress.setText(list.get(position).getCustomeraddr());
            viewHolder.tvVisitTel.setText(list.get(position).getCustomermobile());
            //转派订单
            if ("1".equals(list.get(position).getIszhuanpai())) {
                //我转派给某人了
                if (MyApplication.getName().equals(list.get(position).getCmname())) {
                    // MyApplication.getName() is dereferenced for every transferred row, so it
                    // must be set before the list binds. When it equals cmname, both buttons hide
                    // and only the state icon follows status.
                    viewHolder.ivVisitPlan.setImageResource(R.mipmap.planturned);
                    viewHolder.ivVisitTurn.setVisibility(View.INVISIBLE);
                    viewHolder.ivVisitVisit.setVisibility(View.INVISIBLE);
                    if ("2".equals(list.get(position).getStatus())) {
                        viewHolder.ivVisitState.setImageResource(R.mipmap.state_complete);
                    } else if ("1".equals(list.get(position).getStatus())) {
                        viewHolder.ivVisitState.setImageResource(R.mipmap.state_unvisit);
                    } else {
                        viewHolder.ivVisitState.setImageResource(R.mipmap.state_visiting);
                    }
                } else {//别人转派过来的
                    // For a row transferred in from another user, turn stays hidden and visit
                    // follows the same status rule as the untransferred rows.
                    viewHolder.ivVisitPlan.setImageResource(R.mipmap.planturn);
                    viewHolder.ivVisitTurn.setVisibility(View.INVISIBLE);
                    if ("2".equals(list.get(position).getStatus())) {
                        viewHolder.ivVisitVisit.setVisibility(View.INVISIBLE);
                        viewHolder.ivVisitState.setImageResource(R.mipmap.state_complete);
                    } else if ("1".equals(list.get(position).getStatus())) {
                        viewHolder.ivVisitState.setImageResource(R.mipmap.state_unvisit);
                        viewHolder.ivVisitVisit.setVisibility(View.VISIBLE);
                        viewHolder.ivVisitVisit.setImageResource(R.mipmap.visit);
                    } else {
                        viewHolder.ivVisitState.setImageResource(R.mipmap.state_visiting);
                        viewHolder.ivVisitVisit.setVisibility(View.VISIBLE);
                        viewHolder.ivVisitVisit.setImageResource(R.mipmap.endvisit);
                    }
                }
            } else {//普通专派订单
                // Untransferred rows use the same status rule as the plantype "2" case, and turn
                // shows only for status "1".
                if ("2".equals(list.get(position).getStatus())) {
                    viewHolder.ivVisitTurn.setVisibility(View.INVISIBLE);
                    viewHolder.ivVisitVisit.setVisibility(View.INVISIBLE);
                    viewHolder.ivVisitState.setImageResource(R.mipmap.state_complete);
                } else if ("1".equals(list.get(position).getStatus())) {
                    viewHolder.ivVisitTurn.setVisibility(View.VISIBLE);
                    viewHolder.ivVisitVisit.setVisibility(View.VISIBLE);
                    viewHolder.ivVisitState.setImageResource(R.mipmap.state_unvisit);
                    viewHolder.ivVisitVisit.setImageResource(R.mipmap.visit);

                } else {
                    viewHolder.ivVisitTurn.setVisibility(View.INVISIBLE);
                    viewHolder.ivVisitVisit.setVisibility(View.VISIBLE);
                    viewHolder.ivVisitState.setImageResource(R.mipmap.state_visiting);
                    viewHolder.ivVisitVisit.setImageResource(R.mipmap.endvisit);
                }
            }
        }

        // Listeners are attached again on every bind, so each one captures this call's position. A
        // recycled row therefore never acts on the row it showed before.
        viewHolder.ivVisitVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "2" ignores the tap, and "0" opens EndVisitActivity. Any other value,
                // null included, opens SignActivity with type 2, so status "1" goes to
                // SignActivity.
                if (!"2".equals(list.get(position).getStatus())) {
                    if ("0".equals(list.get(position).getStatus())) {//结束回访走这儿
                        Intent intent = new Intent(context, EndVisitActivity.class);
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("name", list.get(position).getCustomername());
                        context.startActivity(intent);
                    } else {//去回访走这儿
                        Intent intent = new Intent(context, SignActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("name", list.get(position).getCustomername());
                        intent.putExtra("id", list.get(position).getId());
                        context.startActivity(intent);
                    }
                }
            }
        });
        viewHolder.ivVisitTurn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens TurnActivity only for an unfinished row whose iszhuanpai is "0". A null
                // iszhuanpai also does nothing.
                if (!"2".equals(list.get(position).getStatus())) {
                    if ("0".equals(list.get(position).getIszhuanpai())) {
                        Intent intent = new Intent(context, TurnActivity.class);
                        intent.putExtra("id", list.get(position).getId());
                        context.startActivity(intent);
                    }
                }
            }
        });
        viewHolder.tvFinanceDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index must be stored before the request goes out, because the handler reads
                // it when the reply arrives. A second delete tap before then overwrites it.
                mCurrentPosition = position;
                HashMap map = new HashMap<>();
                map.put("JSESSIONID", MyApplication.getJsessionid());
                map.put("id", list.get(position).getId());
                // The request carries R.id.thread_deleteSchedule, which the handler compares with
                // msg.arg1 to recognise this reply.
                new OderAction(Constant.BASE_URL + Constant.DELETESCHEDULE, map, context, R.id.thread_deleteSchedule).internet(handler);
            }
        });
        viewHolder.flVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completed rows open VisitDetailActivity. An unfinished transferred row opens
                // ZPDetailActivity when cmname is the current user, and VisitDetailActivity
                // otherwise. Other unfinished rows ignore the tap.
                if ("2".equals(list.get(position).getStatus())) {
                    Intent intent = new Intent(context, VisitDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    context.startActivity(intent);
                } else {
                    if ("1".equals(list.get(position).getIszhuanpai())) {
                        Intent intent;
                        if (MyApplication.getName().equals(list.get(position).getCmname())) {
                            intent = new Intent(context, ZPDetailActivity.class);
                        } else {
                            intent = new Intent(context, VisitDetailActivity.class);
                        }
                        intent.putExtra("id", list.get(position).getId());
                        context.startActivity(intent);
                    }
                }

            }
        });
        viewHolder.ivVisitEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras by case. Plantype "2" without a customer id sends plantype 2 only.
                // Plantype "2" with a customer id sends customerid, plantype 1 and type 2. Any
                // other row sends customerid, plantype 1 and type 1.
                Intent intent = new Intent(context, AddCustomerActivity.class);
                intent.putExtra("id", list.get(position).getId());
                if ("2".equals(list.get(position).getPlantype())) {//走单新建客户  走单有客户id老客户

                    if (TextUtil.isEmpty(list.get(position).getCustomerid())) {

                        intent.putExtra("plantype", 2);
                    } else {
                        intent.putExtra("customerid", list.get(position).getCustomerid());
                        intent.putExtra("plantype", 1);
                        intent.putExtra("type", 2);
                    }
                } else {
                    intent.putExtra("customerid", list.get(position).getCustomerid());
                    intent.putExtra("plantype", 1);
                    intent.putExtra("type", 1);
                }

                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once, and the list reference current at that first call stays its
        // source for all later filtering.
        if (myFilter == null) {
            myFilter = new MyFilter(list);
        }
        return myFilter;


    }

    private class MyFilter extends Filter {

        /**
         * Source rows for filtering. The constructor replaces this initial empty list with its
         * argument, which may be null.
         */
        private List<VisitBean.ResultBean.RowsBean> original = new ArrayList<>();

        public MyFilter(List<VisitBean.ResultBean.RowsBean> myList) {
            original = myList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // An empty constraint returns the source list object itself, with a count of 0 when it
            // is null, so clearing the search brings back every row.
            if (TextUtils.isEmpty(constraint)) {
                results.values = original;
                if (original == null) {
                    results.count = 0;
                } else {
                    results.count = original.size();
                }
            } else {
                List<VisitBean.ResultBean.RowsBean> newValues = new ArrayList<>();
                for (VisitBean.ResultBean.RowsBean Bean : original) {
                    // The match is a case-insensitive substring test on cmname, with both sides
                    // trimmed. For example, " Li " matches "Lina". A row with a null cmname never
                    // matches.
                    if (Bean.getCmname() != null && Bean.getCmname().trim().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                        newValues.add(Bean);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The adapter's list becomes the result object. After an empty constraint that is the
            // source list itself; otherwise it is a new list the source does not share.
            list = (List<VisitBean.ResultBean.RowsBean>) results.values;
            VisitAdapter.this.notifyDataSetChanged();

        }
    }

    /**
     * Holds one row's views, which ButterKnife binds in the constructor, so every listed id must
     * exist in listitem_visit.
     */
    static class ViewHolder {
        @BindView(R.id.iv_visit_edit)
        ImageView ivVisitEdit;
        @BindView(R.id.iv_visit_visit)
        ImageView ivVisitVisit;
        @BindView(R.id.iv_visit_turn)
        ImageView ivVisitTurn;
        @BindView(R.id.tv_visit_name)
        TextView tvVisitName;
        @BindView(R.id.iv_visit_plan)
        ImageView ivVisitPlan;
        @BindView(R.id.tv_visit_tel)
        TextView tvVisitTel;
        @BindView(R.id.tv_visit_address)
        TextView tvVisitAddress;
        @BindView(R.id.iv_visit_state)
        ImageView ivVisitState;
        @BindView(R.id.fl_visit)
        FrameLayout flVisit;
        @BindView(R.id.tv_finance_delete)
        TextView tvFinanceDelete;
        @BindView(R.id.swipe_activity_item)
        SwipeMenuLayout swipeActivityItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the delete replies. BaseAction.SUCCESS in what selects the success path, and arg1
     * names the request.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // super.dispatchMessage runs first, so any callback or handleMessage still sees the
            // message before the reply is handled here.
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                if (msg.arg1 == R.id.thread_deleteSchedule) {
                    try {
                        successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                        // Only status code "200" removes the row, but the server message is shown
                        // either way.
                        if ("200".equals(successBean.getResult().getStatusCode())) {
                            SwipeMenuLayout.getViewCache().smoothClose();
                            // Removes by index from the list on screen, which is the filtered list
                            // after a search. The removed row is kept so it can be matched in the
                            // source.
                            VisitBean.ResultBean.RowsBean removed = list.remove(mCurrentPosition);
                            // When a filter has given the adapter a separate list, the same row is
                            // also removed from the filter's source, so clearing the search does
                            // not bring it back. When both are one list, one removal is enough.
                            if (myFilter != null && myFilter.original != null && myFilter.original != list) {
                                myFilter.original.remove(removed);
                            }
                            notifyDataSetChanged();
                        }
                        ToastUtil.show(context, successBean.getResult().getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                // Failure replies show the ErrorBean message when one is attached, and a generic
                // network error text otherwise.
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(context, errorBean.getMessage());
                } else {
                    ToastUtil.show(context, "网络异常");
                }
            }
        }
    };
}
