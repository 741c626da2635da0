/*
 * Shows visit-plan rows in a RecyclerView and turns taps on a row into the sign, end-visit, edit,
 * transfer or detail screens. onBindViewHolder chooses icons and button visibility from the row's
 * plantype, status and iszhuanpai strings. It also checks whether the logged-in name equals the
 * row's cmname or zpcname. A Filter narrows the rows by searchType and a text query, then swaps
 * its result into `list`. The delete and complete-info prompts share one dialog callback, told
 * apart by dialogType and mCurrentPosition, and deletion replies arrive on handler. Changes made
 * on other screens come back as EventBus posts to onEventUpdate.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.peldeza.finance.activity.ZPCustomerActivity;
import com.peldeza.finance.activity.ZPDetailActivity;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.bean.VisitBean;
import com.peldeza.finance.event.UpdateCountEvent;
import com.peldeza.finance.myinterface.DialogClickListner;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.AssignDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VisitRecyAdpetr extends RecyclerView.Adapter<VisitRecyAdpetr.VH> implements Filterable, DialogClickListner {
    /**
     * Rows currently displayed. publishResults replaces this reference with the filter's result,
     * so after filtering it may be a different list from the one passed in. Click handlers,
     * onClickSure, handler and onEventUpdate all index into whichever list is current.
     */
    private List<VisitBean.ResultBean.RowsBean> list;
    /**
     * Filter mode. "1" keeps every row, "2" keeps plantype "2", "3" keeps plantype "1" and "4"
     * keeps status "3". Any other value, including the default "-1", produces an empty result for
     * empty and non-empty queries alike.
     */
    private String searchType = "-1";
    private Context context;
    /**
     * Both dialogs are created on first use and then reused, and both report back to this adapter
     * through DialogClickListner.
     */
    private AssignDialog assignDialog, perfectDialog;
    private RecyclerView recyclerView;
    /**
     * Records which prompt is open: 1 for the complete-info prompt and 2 for the delete prompt.
     * onClickSure checks only for 1, so every other value, including -1, takes the delete path.
     */
    private int dialogType = -1;
    private ErrorBean errorBean;
    private SuccessBean successBean;
    /**
     * Scratch values that binding overwrites; they hold the raw and masked phone of the row bound
     * most recently.
     */
    private String tel, hidetel;
    /**
     * Index of the row whose delete or complete-info dialog opened last. onClickSure and the
     * delete reply both read it, so a click handler must set it before showing a dialog.
     */
    private int mCurrentPosition = -1;
    /**
     * getFilter creates this on its first call. Until then setList has no filter source to
     * refresh.
     */
    private MyFilter myFilter;

    public VisitRecyAdpetr(List<VisitBean.ResultBean.RowsBean> list, Context context) {
        // Registration happens at construction, so the owner must call unrigist when the adapter
        // is no longer used, or EventBus keeps delivering to it.
        EventBus.getDefault().register(this);
        this.list = list;
        this.context = context;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * Replaces both the displayed rows and the filter's source. With is true the new list is shown
     * unchanged. With false, searchType is forced to "4" and an empty query runs, so only status
     * "3" rows remain once publishResults applies the result.
     */
    public void setList(List<VisitBean.ResultBean.RowsBean> list, boolean is) {
        this.list = list;
        if (myFilter != null) {
            myFilter.setOriginal(list);
        }
        if (is) {
            notifyDataSetChanged();
        } else {
            searchType = "4";
            // Filter.filter runs asynchronously, so the list stays unfiltered on screen until the
            // result is published.
            getFilter().filter("");
        }
    }

    public void unrigist() {
        // Counterpart to the registration in the constructor.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_visit, parent, false);
        return new VH(view);
    }

    /**
     * Views are recycled, so each branch sets the visibility and image of every view it relies on;
     * a view left untouched keeps what an earlier row gave it. The listeners are attached again on
     * each bind and capture this bind-time position. At click time they read the current `list` at
     * that index.
     */
    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Rows with plantype "2" show the delete action and the planout icon, and hide the zpcname
        // label, share label, transfer button and visit button to start with.
        if ("2".equals(list.get(position).getPlantype())) {
            holder.tvVisitZpcname.setVisibility(View.INVISIBLE);
            holder.ivVisitPlan.setVisibility(View.VISIBLE);
            holder.tvVisitShare.setVisibility(View.INVISIBLE);
            holder.ivVisitPlan.setImageResource(R.mipmap.planout);
            holder.tvFinanceDelete.setVisibility(View.VISIBLE);
            holder.ivVisitTurn.setVisibility(View.INVISIBLE);
            holder.ivVisitVisit.setVisibility(View.INVISIBLE);
            // Without a customerid the row has no customer record yet, so it gets placeholder name
            // and phone text, the unedit icon and the unvisited state.
            if (TextUtil.isEmpty(list.get(position).getCustomerid())) {
                holder.ivVisitState.setImageResource(R.mipmap.state_unvisit);
                holder.ivVisitEdit.setImageResource(R.mipmap.unedit);
                holder.tvVisitName.setText("新客户");
                holder.tvVisitTel.setText("未填写");
            } else {
                holder.ivVisitEdit.setImageResource(R.mipmap.edit);
                // Status picks the state icon and the visit button. "2" hides the button, "1"
                // shows visit, "0" shows end-visit, and "3" shows blxx with the unin state. Any
                // other status leaves the state icon as a previous binding set it.
                if ("2".equals(list.get(position).getStatus())) {
                    holder.ivVisitState.setImageResource(R.mipmap.state_complete);
                    holder.ivVisitTurn.setVisibility(View.INVISIBLE);
                    holder.ivVisitVisit.setVisibility(View.INVISIBLE);
                } else if ("1".equals(list.get(position).getStatus())) {
                    holder.ivVisitState.setImageResource(R.mipmap.state_unvisit);
                    holder.ivVisitTurn.setVisibility(View.INVISIBLE);
                    holder.ivVisitVisit.setVisibility(View.VISIBLE);
                    holder.ivVisitVisit.setImageResource(R.mipmap.visit);
                } else if ("0".equals(list.get(position).getStatus())) {
                    holder.ivVisitState.setImageResource(R.mipmap.state_visiting);
                    holder.ivVisitTurn.setVisibility(View.INVISIBLE);
                    holder.ivVisitVisit.setVisibility(View.VISIBLE);
                    holder.ivVisitVisit.setImageResource(R.mipmap.endvisit);
                } else if ("3".equals(list.get(position).getStatus())) {
                    holder.ivVisitTurn.setVisibility(View.INVISIBLE);
                    holder.ivVisitVisit.setVisibility(View.VISIBLE);
                    holder.ivVisitVisit.setImageResource(R.mipmap.blxx);
                    holder.ivVisitState.setImageResource(R.mipmap.unin);
                }

                // An empty customername falls back to the same placeholder that rows without a
                // customer show.
                if (TextUtil.isEmpty(list.get(position).getCustomername())) {
                    holder.tvVisitName.setText("新客户");
                } else {
                    holder.tvVisitName.setText(list.get(position).getCustomername());
                }

                // A phone longer than 10 characters is masked as its first 3 characters, five
                // asterisks, and everything from index 8 on. For example, 13812345678 becomes
                // 138*****678. Empty or shorter values show the placeholder instead.
                tel = list.get(position).getCustomermobile();
                if (!TextUtil.isEmpty(tel) && tel.length() > 10) {
                    hidetel = tel.substring(0, 3) + "*****" + tel.substring(8, tel.length());
                    holder.tvVisitTel.setText(hidetel);
                } else {
                    holder.tvVisitTel.setText("未填写");
                }

            }
            // The address is filled for plantype "2" rows whether or not they have a customer.
            if (TextUtil.isEmpty(list.get(position).getCustomeraddr())) {
                holder.tvVisitAddress.setText("未填写");
            } else {
                holder.tvVisitAddress.setText(list.get(position).getCustomeraddr());
            }
        } else {
            // For every other plantype the delete action is GONE, so it takes no space, and the
            // plan icon is planin. The zpcname label shows zpcname, or cmname when zpcname is
            // empty; branches below may hide it again.
            holder.ivVisitPlan.setVisibility(View.VISIBLE);
            holder.tvVisitShare.setVisibility(View.INVISIBLE);
            holder.tvVisitZpcname.setVisibility(View.VISIBLE);
            holder.ivVisitEdit.setImageResource(R.mipmap.edit);
            holder.tvFinanceDelete.setVisibility(View.GONE);
            holder.ivVisitPlan.setImageResource(R.mipmap.planin);
            if (TextUtil.isEmpty(list.get(position).getZpcname())) {
                holder.tvVisitZpcname.setText(list.get(position).getCmname());
            } else {
                holder.tvVisitZpcname.setText(list.get(position).getZpcname());
            }
            if (TextUtil.isEmpty(list.get(position).getCustomername())) {
                holder.tvVisitName.setText("新客户");
            } else {
                holder.tvVisitName.setText(list.get(position).getCustomername());
            }

            if (TextUtil.isEmpty(list.get(position).getCustomeraddr())) {
                holder.tvVisitAddress.setText("未填写");
            } else {
                holder.tvVisitAddress.setText(list.get(position).getCustomeraddr());
            }
            // Same masking as above: 3 characters, five asterisks, then the rest from index 8.
            tel = list.get(position).getCustomermobile();
            if (!TextUtil.isEmpty(tel) && tel.length() > 10) {
                hidetel = tel.substring(0, 3) + "*****" + tel.substring(8, tel.length());
                holder.tvVisitTel.setText(hidetel);
            } else {
                holder.tvVisitTel.setText("未填写");
            }

            // iszhuanpai values other than "1" and "2", including null, mark a plain row with the
            // label hidden. Only status "1" also shows the transfer button next to visit.
            if (!"1".equals(list.get(position).getIszhuanpai()) && !"2".equals(list.get(position).getIszhuanpai())) {
                holder.tvVisitZpcname.setVisibility(View.INVISIBLE);
                if ("2".equals(list.get(position).getStatus())) {
                    holder.ivVisitTurn.setVisibility(View.INVISIBLE);
                    holder.ivVisitVisit.setVisibility(View.INVISIBLE);
                    holder.ivVisitState.setImageResource(R.mipmap.state_complete);
                } else if ("1".equals(list.get(position).getStatus())) {
                    holder.ivVisitTurn.setVisibility(View.VISIBLE);
                    holder.ivVisitVisit.setVisibility(View.VISIBLE);
                    holder.ivVisitState.setImageResource(R.mipmap.state_unvisit);
                    holder.ivVisitVisit.setImageResource(R.mipmap.visit);
                } else if ("0".equals(list.get(position).getStatus())) {
                    holder.ivVisitTurn.setVisibility(View.INVISIBLE);
                    holder.ivVisitVisit.setVisibility(View.VISIBLE);
                    holder.ivVisitState.setImageResource(R.mipmap.state_visiting);
                    holder.ivVisitVisit.setImageResource(R.mipmap.endvisit);
                } else if ("3".equals(list.get(position).getStatus())) {
                    holder.ivVisitTurn.setVisibility(View.INVISIBLE);
                    holder.ivVisitVisit.setVisibility(View.VISIBLE);
                    holder.ivVisitVisit.setImageResource(R.mipmap.blxx);
                    holder.ivVisitState.setImageResource(R.mipmap.unin);
                }

            } else {
                // The logged-in name equals cmname. With iszhuanpai "1" the plan icon is
                // planturned and visit is hidden; otherwise it is ygx and visit is shown. An empty
                // logged-in name never matches and falls through to the else branch.
                if (!TextUtils.isEmpty(MyApplication.getName()) && MyApplication.getName().equals(list.get(position).getCmname())) {
                    if ("1".equals(list.get(position).getIszhuanpai())) {
                        holder.ivVisitPlan.setImageResource(R.mipmap.planturned);
                        holder.ivVisitVisit.setVisibility(View.INVISIBLE);
                    } else {
                        holder.ivVisitPlan.setImageResource(R.mipmap.ygx);
                        holder.ivVisitVisit.setVisibility(View.VISIBLE);
                    }
                    holder.ivVisitTurn.setVisibility(View.INVISIBLE);
                    if ("2".equals(list.get(position).getStatus())) {
                        holder.ivVisitVisit.setVisibility(View.INVISIBLE);
                        holder.ivVisitState.setImageResource(R.mipmap.state_complete);
                    } else if ("1".equals(list.get(position).getStatus())) {
                        // The visit image is set only for iszhuanpai "2", because for "1" the
                        // button was already hidden above. The zpcname label is hidden for status
                        // "1".
                        if ("2".equals(list.get(position).getIszhuanpai())) {
                            holder.ivVisitVisit.setImageResource(R.mipmap.visit);
                        }
                        holder.ivVisitState.setImageResource(R.mipmap.state_unvisit);
                        holder.tvVisitZpcname.setVisibility(View.INVISIBLE);
                    } else if ("0".equals(list.get(position).getStatus())) {
                        // For iszhuanpai "2", end-visit stays visible unless zpcname is set to a
                        // name other than the logged-in one. For "1" it stays hidden.
                        if ("2".equals(list.get(position).getIszhuanpai())) {
                            if (!TextUtil.isEmpty(list.get(position).getZpcname())) {
                                if (!list.get(position).getZpcname().equals(MyApplication.getName())) {
                                    holder.ivVisitVisit.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            holder.ivVisitVisit.setVisibility(View.INVISIBLE);

                        }

                        // The end-visit image is set in every case; the visibility decided just
                        // above controls whether it appears.
                        holder.ivVisitVisit.setImageResource(R.mipmap.endvisit);
                        holder.ivVisitState.setImageResource(R.mipmap.state_visiting);
                    } else if ("3".equals(list.get(position).getStatus())) {
                        // Status "3" follows the same rule as "0": for iszhuanpai "2" the blxx
                        // button shows unless zpcname names someone else, and for "1" it is
                        // hidden.
                        if ("2".equals(list.get(position).getIszhuanpai())) {
                            if (!TextUtil.isEmpty(list.get(position).getZpcname())
                                    && !list.get(position).getZpcname().equals(MyApplication.getName())) {
                                holder.ivVisitVisit.setVisibility(View.INVISIBLE);
                            } else {
                                holder.ivVisitVisit.setVisibility(View.VISIBLE);
                                holder.ivVisitVisit.setImageResource(R.mipmap.blxx);
                            }
                        } else {
                            holder.ivVisitVisit.setVisibility(View.INVISIBLE);

                        }
                        holder.ivVisitState.setImageResource(R.mipmap.unin);
                    }
                } else {
                    // Rows whose cmname is not the logged-in name land here. iszhuanpai "1" shows
                    // the planturn icon. Any other flag removes the plan icon and shows cmname
                    // plus a fixed suffix in the share label.
                    holder.ivVisitPlan.setVisibility(View.VISIBLE);
                    if ("1".equals(list.get(position).getIszhuanpai())) {
                        holder.ivVisitPlan.setImageResource(R.mipmap.planturn);
                    } else {
                        holder.ivVisitPlan.setVisibility(View.GONE);
                        holder.tvVisitShare.setVisibility(View.VISIBLE);
                        holder.tvVisitShare.setText(list.get(position).getCmname() + "共享");
                    }
                    // Visit is visible by default here, then hidden for status "2" or narrowed
                    // below for iszhuanpai "2".
                    holder.ivVisitVisit.setVisibility(View.VISIBLE);
                    holder.ivVisitTurn.setVisibility(View.INVISIBLE);
                    if ("2".equals(list.get(position).getStatus())) {
                        holder.ivVisitVisit.setVisibility(View.INVISIBLE);
                        holder.ivVisitState.setImageResource(R.mipmap.state_complete);
                    } else if ("1".equals(list.get(position).getStatus())) {
                        holder.ivVisitState.setImageResource(R.mipmap.state_unvisit);
                        holder.ivVisitVisit.setImageResource(R.mipmap.visit);
                        holder.tvVisitZpcname.setVisibility(View.INVISIBLE);
                    } else if ("0".equals(list.get(position).getStatus())) {
                        holder.ivVisitState.setImageResource(R.mipmap.state_visiting);
                        holder.ivVisitVisit.setImageResource(R.mipmap.endvisit);
                        // For iszhuanpai "2", end-visit shows only when zpcname equals the
                        // logged-in name, so an empty zpcname hides it. Other flags keep the
                        // button visible.
                        if ("2".equals(list.get(position).getIszhuanpai())) {

                            if (!TextUtil.isEmpty(list.get(position).getZpcname())
                                    && list.get(position).getZpcname().equals(MyApplication.getName())) {
                                holder.ivVisitVisit.setVisibility(View.VISIBLE);
                            } else {
                                holder.ivVisitVisit.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else if ("3".equals(list.get(position).getStatus())) {
                        // For status "3", iszhuanpai "2" shows blxx only to the zpcname user,
                        // while any other flag always shows it.
                        if ("2".equals(list.get(position).getIszhuanpai())) {
                            if (!TextUtil.isEmpty(list.get(position).getZpcname())
                                    && list.get(position).getZpcname().equals(MyApplication.getName())) {
                                holder.ivVisitVisit.setVisibility(View.VISIBLE);
                                holder.ivVisitVisit.setImageResource(R.mipmap.blxx);
                            } else {
                                holder.ivVisitVisit.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            holder.ivVisitVisit.setVisibility(View.VISIBLE);
                            holder.ivVisitVisit.setImageResource(R.mipmap.blxx);
                            holder.ivVisitVisit.setVisibility(View.VISIBLE);
                        }
                        holder.ivVisitState.setImageResource(R.mipmap.unin);
                    }
                }
            }


        }
        holder.ivVisitVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "2" rows ignore this tap.
                if (!"2".equals(list.get(position).getStatus())) {
                    if ("0".equals(list.get(position).getStatus())) {
                        // Ending a visit needs attribute, communid, mobile and address all
                        // non-empty. If any is missing, the user is prompted to complete the
                        // customer instead, and onClickSure routes that choice to
                        // AddCustomerActivity.
                        if (!TextUtils.isEmpty(list.get(position).getAttribute()) && (!TextUtils.isEmpty(list.get(position).getCommunid()))
                                && (!TextUtils.isEmpty(list.get(position).getCustomermobile())) && (!TextUtils.isEmpty(list.get(position).getCustomeraddr()))) {
                            Intent intent = new Intent(context, EndVisitActivity.class);
                            intent.putExtra("id", list.get(position).getId());
                            intent.putExtra("position", position);
                            intent.putExtra("name", list.get(position).getCustomername());
                            context.startActivity(intent);
                        } else {
                            mCurrentPosition = position;
                            dialogType = 1;
                            // The dialog, its listener and its texts are set once; later clicks
                            // only show it again.
                            if (perfectDialog == null) {
                                perfectDialog = new AssignDialog(context, R.style.MyDialogStyle);
                                perfectDialog.setDialogClickListner(VisitRecyAdpetr.this);
                                perfectDialog.setTitle("请完善客户信息！");
                                perfectDialog.setText("取消", "去完善");
                            }
                            perfectDialog.show();
                        }
                    } else if ("3".equals(list.get(position).getStatus())) {
                        // Status "3" opens the visit detail with the row id and its position.
                        Intent intent = new Intent(context, VisitDetailActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("id", list.get(position).getId());
                        context.startActivity(intent);
                    } else {
                        // Status "1", and any status other than "0", "2" or "3", opens
                        // SignActivity with type 2 and activityType 1, passing the row's
                        // iszhuanpai and cmname along.
                        Intent intent = new Intent(context, SignActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("name", list.get(position).getCustomername());
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("activityType", 1);
                        intent.putExtra("iszhuanpai", list.get(position).getIszhuanpai());
                        intent.putExtra("cname", list.get(position).getCmname());
                        intent.putExtra("position", position);

                        context.startActivity(intent);
                    }

                }
            }
        });

        holder.ivVisitTurn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Transfer starts only for rows that are not status "2" and whose iszhuanpai is
                // exactly "0"; a null or empty flag does nothing.
                if (!"2".equals(list.get(position).getStatus()) && "0".equals(list.get(position).getIszhuanpai())) {
                    Intent intent = new Intent(context, TurnActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("type", 1);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            }
        });

        holder.tvFinanceDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's callback has no row argument, so the row is remembered here before
                // the dialog opens.
                mCurrentPosition = position;
                dialogType = 2;
                if (assignDialog == null) {
                    assignDialog = new AssignDialog(context, R.style.MyDialogStyle);
                    assignDialog.setTitle("是否删除？");
                    assignDialog.setDialogClickListner(VisitRecyAdpetr.this);
                }
                assignDialog.show();
            }
        });


        holder.flVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status "2" and "3" rows open on tap. For plantype "1" with iszhuanpai "2",
                // VisitDetailActivity opens when the logged-in name equals zpcname, or cmname if
                // zpcname is empty; otherwise ZPDetailActivity opens. For iszhuanpai "1", the
                // cmname user gets ZPDetailActivity and other users get VisitDetailActivity. Every
                // other case opens VisitDetailActivity.
                if ("2".equals(list.get(position).getStatus()) || "3".equals(list.get(position).getStatus())) {
                    Intent intent = null;
                    if ("1".equals(list.get(position).getPlantype())) {
                        if ("2".equals(list.get(position).getIszhuanpai())) {
                            if (TextUtil.isEmpty(list.get(position).getZpcname())) {
                                if (!TextUtils.isEmpty(MyApplication.getName()) && MyApplication.getName().equals(list.get(position).getCmname())) {
                                    intent = new Intent(context, VisitDetailActivity.class);
                                } else {
                                    intent = new Intent(context, ZPDetailActivity.class);
                                }
                            } else {
                                if (!TextUtil.isEmpty(list.get(position).getZpcname())) {
                                    if (!TextUtils.isEmpty(MyApplication.getName()) && MyApplication.getName().equals(list.get(position).getZpcname())) {
                                        intent = new Intent(context, VisitDetailActivity.class);
                                    } else {
                                        intent = new Intent(context, ZPDetailActivity.class);
                                    }
                                }
                            }

                        } else {
                            if ("1".equals(list.get(position).getIszhuanpai())) {
                                if (!TextUtils.isEmpty(MyApplication.getName()) && MyApplication.getName().equals(list.get(position).getCmname())) {
                                    intent = new Intent(context, ZPDetailActivity.class);
                                } else {
                                    // When the user name is empty, intent stays null here, so the
                                    // click does nothing. The same happens at 401 when zpcname
                                    // is empty.
                                    if (!TextUtils.isEmpty(MyApplication.getName())) {
                                        intent = new Intent(context, VisitDetailActivity.class);
                                    }
                                }
                            } else {
                                intent = new Intent(context, VisitDetailActivity.class);
                            }
                        }
                    } else {
                        intent = new Intent(context, VisitDetailActivity.class);
                    }

                    if (intent == null) {
                        return;
                    }
                    // Every detail screen receives the same two extras: the row's position and its
                    // id.
                    intent.putExtra("position", position);
                    intent.putExtra("id", list.get(position).getId());
                    context.startActivity(intent);
                }
            }
        });

        holder.ivVisitEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddCustomerActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("position", position);
                // Rows with plantype "2" always open AddCustomerActivity. Without a customerid the
                // extra plantype is 2. With one it is plantype 1 and type 2, plus the customerid.
                if ("2".equals(list.get(position).getPlantype())) {
                    if (TextUtil.isEmpty(list.get(position).getCustomerid())) {
                        intent.putExtra("plantype", 2);
                        context.startActivity(intent);
                    } else {
                        intent.putExtra("customerid", list.get(position).getCustomerid());
                        intent.putExtra("plantype", 1);
                        intent.putExtra("type", 2);
                        context.startActivity(intent);
                    }

                } else {
                    // For other plantypes, a user allowed to edit directly gets
                    // AddCustomerActivity with plantype 1 and type 1; others get
                    // ZPCustomerActivity. For iszhuanpai "2" that user is the zpcname user, or the
                    // cmname user when zpcname is empty. For "1" it is anyone except the cmname
                    // user, and for any other flag it is everyone.
                    if ("2".equals(list.get(position).getIszhuanpai())) {
                        if (TextUtil.isEmpty(list.get(position).getZpcname())) {
                            if (!TextUtils.isEmpty(MyApplication.getName()) && MyApplication.getName().equals(list.get(position).getCmname())) {
                                intent.putExtra("plantype", 1);
                                intent.putExtra("type", 1);
                                intent.putExtra("customerid", list.get(position).getCustomerid());
                                context.startActivity(intent);
                            } else {
                                Intent intent3 = new Intent(context, ZPCustomerActivity.class);
                                intent3.putExtra("id", list.get(position).getId());
                                intent3.putExtra("customerid", list.get(position).getCustomerid());
                                context.startActivity(intent3);


                            }
                        } else {
                            if (!TextUtil.isEmpty(list.get(position).getZpcname())) {
                                if (!TextUtils.isEmpty(MyApplication.getName()) && MyApplication.getName().equals(list.get(position).getZpcname())) {
                                    intent.putExtra("plantype", 1);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("customerid", list.get(position).getCustomerid());
                                    context.startActivity(intent);
                                } else {
                                    Intent intent3 = new Intent(context, ZPCustomerActivity.class);
                                    intent3.putExtra("id", list.get(position).getId());
                                    intent3.putExtra("customerid", list.get(position).getCustomerid());
                                    context.startActivity(intent3);


                                }
                            }
                        }
                    } else if ("1".equals(list.get(position).getIszhuanpai())) {
                        if (!TextUtils.isEmpty(MyApplication.getName()) && MyApplication.getName().equals(list.get(position).getCmname())) {
                            Intent intent3 = new Intent(context, ZPCustomerActivity.class);
                            intent3.putExtra("id", list.get(position).getId());
                            intent3.putExtra("customerid", list.get(position).getCustomerid());
                            context.startActivity(intent3);
                        } else {
                            intent.putExtra("plantype", 1);
                            intent.putExtra("type", 1);
                            intent.putExtra("customerid", list.get(position).getCustomerid());
                            context.startActivity(intent);
                        }
                    } else {
                        intent.putExtra("plantype", 1);
                        intent.putExtra("type", 1);
                        intent.putExtra("customerid", list.get(position).getCustomerid());
                        context.startActivity(intent);
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Filter getFilter() {
        // The filter starts from the list current at its first call, and setList keeps its source
        // in step after that.
        if (myFilter == null) {
            myFilter = new MyFilter(list);
        }
        return myFilter;
    }


    private class MyFilter extends Filter {
        /**
         * The unfiltered rows. publishResults replaces the adapter's list but never this field, so
         * every query starts from the full set again.
         */
        private List<VisitBean.ResultBean.RowsBean> original = new ArrayList<>();


        public MyFilter(List<VisitBean.ResultBean.RowsBean> original) {
            this.original = original;
        }

        public void setOriginal(List<VisitBean.ResultBean.RowsBean> original) {
            this.original = original;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            if (TextUtils.isEmpty(charSequence)) {

                // With an empty query in mode "1", the source list itself is published. `list` and
                // original then refer to the same object, so later adds and removals change both.
                if ("1".equals(searchType)) {
                    filterResults.values = original;
                    if (original == null) {
                        filterResults.count = 0;
                    } else {
                        filterResults.count = original.size();
                    }
                } else {
                    // Other modes with an empty query select by plantype or status alone. For
                    // example, mode "4" over rows with statuses "1", "3", "3" keeps the two status
                    // "3" rows.
                    List<VisitBean.ResultBean.RowsBean> matches = new ArrayList<>();
                    for (VisitBean.ResultBean.RowsBean rowsBean : original) {
                        if ("2".equals(searchType)) {
                            if ("2".equals(rowsBean.getPlantype())) {
                                matches.add(rowsBean);
                            }
                        } else if ("3".equals(searchType)) {
                            if ("1".equals(rowsBean.getPlantype())) {
                                matches.add(rowsBean);
                            }
                        } else if ("4".equals(searchType)) {
                            if ("3".equals(rowsBean.getStatus()))
                                matches.add(rowsBean);
                        }

                    }
                    filterResults.values = matches;
                    filterResults.count = matches.size();
                }
            } else {
                // With a query, a row matches when its trimmed name or address contains the
                // trimmed query, ignoring case. Rows with an empty customername are skipped even
                // if their address would match. For example, query " Road " matches address "North
                // road 5" in mode "1".
                List<VisitBean.ResultBean.RowsBean> matches = new ArrayList<>();
                for (VisitBean.ResultBean.RowsBean rowsBean : original) {
                    if (!TextUtil.isEmpty(rowsBean.getCustomername())) {
                        if ("1".equals(searchType)) {
                            if ((!TextUtil.isEmpty(rowsBean.getCustomername()) && rowsBean.getCustomername().trim().toLowerCase().contains(charSequence.toString().trim().toLowerCase()))
                                    || (!TextUtil.isEmpty(rowsBean.getCustomeraddr()) && (rowsBean.getCustomeraddr().trim().toLowerCase().contains(charSequence.toString().trim().toLowerCase())))) {
                                matches.add(rowsBean);
                            }
                        } else if ("2".equals(searchType)) {
                            if (((!TextUtil.isEmpty(rowsBean.getCustomername()) && rowsBean.getCustomername().trim().toLowerCase().contains(charSequence.toString().trim().toLowerCase()))
                                    || ((!TextUtil.isEmpty(rowsBean.getCustomeraddr()) && rowsBean.getCustomeraddr().trim().toLowerCase().contains(charSequence.toString().trim().toLowerCase()))))
                                    && "2".equals(rowsBean.getPlantype())) {
                                matches.add(rowsBean);
                            }
                        } else if ("3".equals(searchType)) {
                            if (((!TextUtil.isEmpty(rowsBean.getCustomername()) && rowsBean.getCustomername().trim().toLowerCase().contains(charSequence.toString().trim().toLowerCase()))
                                    || ((!TextUtil.isEmpty(rowsBean.getCustomeraddr()) && rowsBean.getCustomeraddr().trim().toLowerCase().contains(charSequence.toString().trim().toLowerCase()))))
                                    && "1".equals(rowsBean.getPlantype())) {
                                matches.add(rowsBean);
                            }
                        } else if ("4".equals(searchType)) {
                            if (((!TextUtil.isEmpty(rowsBean.getCustomername()) && rowsBean.getCustomername().trim().toLowerCase().contains(charSequence.toString().trim().toLowerCase()))
                                    || ((!TextUtil.isEmpty(rowsBean.getCustomeraddr()) && rowsBean.getCustomeraddr().trim().toLowerCase().contains(charSequence.toString().trim().toLowerCase()))))
                                    && "3".equals(rowsBean.getStatus())) {
                                matches.add(rowsBean);
                            }
                        }

                    }

                }
                filterResults.values = matches;
                filterResults.count = matches.size();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread. After this, positions in click handlers and events refer to
            // the filtered list.
            list = (List<VisitBean.ResultBean.RowsBean>) filterResults.values;
            notifyDataSetChanged();
        }


    }


    @Override
    public void onClickSure() {
        // dialogType 1 opens AddCustomerActivity for the remembered row with plantype 1 and its
        // customerid, using type 2 for plantype "2" rows and type 1 otherwise. Every other
        // dialogType sends the delete request.
        if (dialogType == 1) {
            Intent intent = new Intent(context, AddCustomerActivity.class);
            intent.putExtra("id", list.get(mCurrentPosition).getId());
            intent.putExtra("plantype", 1);
            intent.putExtra("position", mCurrentPosition);
            if ("2".equals(list.get(mCurrentPosition).getPlantype())) {
                intent.putExtra("customerid", list.get(mCurrentPosition).getCustomerid());
                intent.putExtra("type", 2);
            } else {
                intent.putExtra("customerid", list.get(mCurrentPosition).getCustomerid());
                intent.putExtra("type", 1);
            }

            context.startActivity(intent);
        } else {
            // The request carries the session id and the row id. Its reply reaches handler tagged
            // with thread_deleteSchedule in arg1.
            HashMap map1 = new HashMap<>();
            map1.put("JSESSIONID", MyApplication.getJsessionid());
            map1.put("id", list.get(mCurrentPosition).getId());
            new OderAction(Constant.BASE_URL + Constant.DELETESCHEDULE, map1, context, R.id.thread_deleteSchedule).internet(handler);
        }
    }

    @Override
    public void onClickCancle() {
        // Cancel has no effect for either dialog type.
        switch (dialogType) {
            case 1:
                break;
            case 2:
                break;
        }
    }

    /**
     * Receives replies from the network action. Because dispatchMessage is overridden, super runs
     * handleMessage first and the reply is processed afterwards. Successful replies are matched to
     * their request through arg1.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                switch (msg.arg1) {
                    case R.id.thread_deleteSchedule: {
                        // Any exception during parsing or updating is printed and swallowed. In
                        // that case no toast is shown and the row stays.
                        try {
                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                            // A statusCode of "200" means the delete succeeded. The server message
                            // is shown as a toast for any code, including failures.
                            if ("200".equals(successBean.getResult().getStatusCode())) {
                                // Closes the swipe menu that SwipeMenuLayout currently holds in
                                // its static cache, so the row does not stay open after removal.
                                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                                viewCache.smoothClose();
                                UpdateCountEvent updateCountEvent = new UpdateCountEvent();
                                // The count event is type 2 for a deleted status "2" row and type
                                // 4 for any other status. It must read the row before the removal
                                // below.
                                if ("2".equals(list.get(mCurrentPosition).getStatus())) {
                                    updateCountEvent.setType(2);

                                } else {
                                    updateCountEvent.setType(4);

                                }
                                EventBus.getDefault().post(updateCountEvent);
                                // Removes the row at the remembered index in the current list,
                                // which may be the filtered one.
                                list.remove(mCurrentPosition);
                                notifyDataSetChanged();

                            }
                            ToastUtil.show(context, successBean.getResult().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            } else {
                // A failure either carries an ErrorBean with a message or anything else, which
                // gets a fixed network-error toast.
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(context, errorBean.getMessage());
                } else {
                    ToastUtil.show(context, "网络异常");
                }
            }
        }
    };

    /**
     * The fields are package-private so the binding class can assign them. ButterKnife.bind fills
     * them from the row view when the holder is created.
     */
    public static class VH extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_visit_share)
        TextView tvVisitShare;
        @BindView(R.id.tv_visit_zpcname)
        TextView tvVisitZpcname;
        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * EventBus delivers each posted RowsBean here on the posting thread. updateType selects the
     * change, and getPosition is an index into the current list. A position of -1 is ignored for
     * types "2" through "6".
     */
    @Subscribe
    public void onEventUpdate(VisitBean.ResultBean.RowsBean rowsBean) {
        // Type "1" inserts a new row at the top and posts a type 1 count event. A null list is
        // created first so the first row can be added.
        if ("1".equals(rowsBean.getUpdateType())) {
            if (list == null) {
                list = new ArrayList<>();
            }
            UpdateCountEvent updateCountEvent = new UpdateCountEvent();
            updateCountEvent.setType(1);
            EventBus.getDefault().post(updateCountEvent);
            Log.e("LOG_TAG", "更新数量");
            list.add(0, rowsBean);
            notifyDataSetChanged();
        } else if ("2".equals(rowsBean.getUpdateType())) {
            // Type "2" copies mobile, communid, address and attribute into the existing row. The
            // payload is passed along, but only the two-argument onBindViewHolder is implemented,
            // so the whole row is bound again.
            if (rowsBean.getPosition() != -1) {
                VisitBean.ResultBean.RowsBean rowsBean1 = list.get(rowsBean.getPosition());
                rowsBean1.setCustomermobile(rowsBean.getCustomermobile());
                rowsBean1.setCommunid(rowsBean.getCommunid());
                rowsBean1.setCustomeraddr(rowsBean.getCustomeraddr());
                rowsBean1.setAttribute(rowsBean.getAttribute());
                notifyItemChanged(rowsBean.getPosition(), rowsBean1);
            }
        } else if ("3".equals(rowsBean.getUpdateType())) {
            // Type "3" updates inaddr and status. For iszhuanpai "2" it also sets zpcname to the
            // logged-in name, which binding then compares against to show the visit button.
            if (rowsBean.getPosition() != -1) {
                VisitBean.ResultBean.RowsBean rowsBean1 = list.get(rowsBean.getPosition());
                rowsBean1.setInaddr(rowsBean.getInaddr());
                rowsBean1.setStatus(rowsBean.getStatus());
                if ("2".equals(rowsBean.getIszhuanpai())) {
                    rowsBean1.setZpcname(MyApplication.getName());
                }
                notifyItemChanged(rowsBean.getPosition(), rowsBean1);
            }
        } else if ("4".equals(rowsBean.getUpdateType())) {
            // Type "4" stores a non-empty isdelay, or posts a type 3 count event when isdelay is
            // empty. Either way the status is updated and the row moves to the end of the list:
            // position 0 of [A, B, C] gives [B, C, A].
            if (rowsBean.getPosition() != -1) {
                VisitBean.ResultBean.RowsBean rowsBean1 = list.get(rowsBean.getPosition());
                if (!TextUtils.isEmpty(rowsBean.getIsdelay())) {
                    rowsBean1.setIsdelay(rowsBean.getIsdelay());
                } else {
                    UpdateCountEvent updateCountEvent = new UpdateCountEvent();
                    updateCountEvent.setType(3);
                    EventBus.getDefault().post(updateCountEvent);
                }
                rowsBean1.setStatus(rowsBean.getStatus());
                list.remove(rowsBean.getPosition());
                list.add(rowsBean1);
                notifyDataSetChanged();
            }
        } else if ("5".equals(rowsBean.getUpdateType())) {
            // Type "5" changes only iszhuanpai, which changes the icons and buttons chosen at
            // bind.
            if (rowsBean.getPosition() != -1) {
                VisitBean.ResultBean.RowsBean rowsBean1 = list.get(rowsBean.getPosition());
                rowsBean1.setIszhuanpai(rowsBean.getIszhuanpai());
                notifyItemChanged(rowsBean.getPosition(), rowsBean1);
            }
        } else if ("6".equals(rowsBean.getUpdateType())) {
            // Type "6" posts a type 3 count event and updates only the row's status.
            if (rowsBean.getPosition() != -1) {
                UpdateCountEvent updateCountEvent = new UpdateCountEvent();
                updateCountEvent.setType(3);
                EventBus.getDefault().post(updateCountEvent);
                VisitBean.ResultBean.RowsBean rowsBean1 = list.get(rowsBean.getPosition());
                rowsBean1.setStatus(rowsBean.getStatus());
                notifyItemChanged(rowsBean.getPosition(), rowsBean1);
            }
        }
    }
}
