/*
 * Shows commission records as a grouped RecyclerView list that has two modes, picked by
 * layoutType. In history mode (1), each dated row in groupList is a group, its header shows the
 * date and its children are that row's datelist entries. In any other mode, tjList is shown as a
 * single group headed by currentMonth. zj_type sets whether the detail arrow and the share line
 * appear, and whether tapping a child opens NissionDetailActivity. The Filterable side rebuilds
 * groupList from the full list kept in tempGroupList, so setSearchType must be called before
 * filtering.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.peldeza.finance.R;
import com.peldeza.finance.activity.NissionDetailActivity;
import com.peldeza.finance.bean.NissionHistoryBean;
import com.peldeza.finance.bean.NissionTJBean;
import com.peldeza.finance.utils.MyUtil;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 分组列表适配器
 */
public class GroupListAdapter extends GroupedRecyclerViewAdapter implements Filterable{
    /**
     * The list actually rendered in history mode; after filtering it is replaced by the filter's
     * output, while tempGroupList keeps the full list.
     */
    private List<NissionHistoryBean.ResultBean.RowsBean> groupList;//分组
    private List<NissionTJBean.ResultBean.RowsBean> tjList;//所有人统计
    private String currentMonth;//当前统计月份
    private String searchType = "-1";//险种筛选，"0" 代表所有险种
    private int layoutType = -1;//1 代表历史，其他代表所有人统计
    private int zj_type = -1; //1 直接增员  2 间接增员
    /**
     * Holds the unfiltered list; the constructors and setGroupList point both fields at the same
     * list object, so filtering swaps groupList without losing the source.
     */
    private List<NissionHistoryBean.ResultBean.RowsBean> tempGroupList;//备份
    private MyFilter myFilter;//过滤器
    public GroupListAdapter(Context context,  List<NissionHistoryBean.ResultBean.RowsBean> groupList) {
        super(context);
        this.groupList = groupList;
        this.tempGroupList = groupList;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }
    public void setZj_type(int zj_type) {
        this.zj_type = zj_type;
    }

    public void setTjList(List<NissionTJBean.ResultBean.RowsBean> tjList) {
        this.tjList = tjList;
        notifyDataChanged();
    }

    /**
     * Also pushes the new list into an existing filter so that later filtering works on the
     * current data rather than the list captured when getFilter was first called.
     */
    public void setGroupList(List<NissionHistoryBean.ResultBean.RowsBean> groupList) {
        this.groupList = groupList;
        this.tempGroupList = groupList;
        if (myFilter != null) {
            myFilter.setOriginal(tempGroupList);
        }
        notifyDataChanged();
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public GroupListAdapter(Context context, boolean isLinear,
                            List<NissionHistoryBean.ResultBean.RowsBean> groupList) {
        super(context, isLinear);
        this.groupList = groupList;
        this.tempGroupList = groupList;
    }
    /**
     * Example: in history mode with 3 dated rows there are 3 groups; in stats mode a non-null
     * tjList of 5 entries gives 1 group (see getChildrenCount) with 5 children, and a null tjList
     * gives no groups.
     */
    @Override
    public int getGroupCount() {
        if (layoutType == 1){//历史
            return groupList == null ? 0 : groupList.size();
        }else {//所有人统计
            return tjList == null ? 0 : 1;
        }
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    /**
     * In stats mode the single group holds the whole tjList; in history mode a group whose
     * datelist is null counts as empty.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (layoutType == 1){//历史
            List<NissionHistoryBean.ResultBean.RowsBean.DatelistBean> subList = groupList.get(groupPosition).getDatelist();
            return subList == null ? 0 : subList.size();
        }else {//所有人统计
            return tjList == null ? 0 : tjList.size();
        }

    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.group_title_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.listitem_nission_history_tj;
    }

    /**
     * Every group has a header (hasHeader is always true), so this runs once for each group.
     */
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        if (layoutType == 1){//历史
            holder.setText(R.id.group_title, groupList.get(groupPosition).getDate());
        }else {//所有人统计
            holder.setText(R.id.group_title, currentMonth);
        }

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        // The arrow is hidden for direct mode and shown only for indirect history rows, matching
        // the click rule below; any other zj_type leaves its visibility unchanged.
        if (zj_type == 1){
            holder.get(R.id.iv_nision_history_tj_right).setVisibility(View.GONE);
        }else if (zj_type == 2){
            if (layoutType == 1){
                holder.get(R.id.iv_nision_history_tj_right).setVisibility(View.VISIBLE);
            }else{
                holder.get(R.id.iv_nision_history_tj_right).setVisibility(View.GONE);
            }
        }
        if (layoutType == 1){//历史
            // The icon resource comes from MyUtil.getLogoId, keyed by the entry's item id.
            holder.get(R.id.iv_nision_history_tj_icon).setBackgroundResource(MyUtil.getLogoId(groupList.get(groupPosition).getDatelist().get(childPosition).getItem_id()));
            holder.get(R.id.ll_nission_history_tj_name).setVisibility(View.VISIBLE);
            // With no role name, the role and description views become INVISIBLE, so they keep
            // their space and the row height stays the same; otherwise the calfun value is shown
            // in parentheses next to the role.
            if (TextUtil.isEmpty(groupList.get(groupPosition).getDatelist()
                    .get(childPosition).getRolename())) {
                holder.get(R.id.ll_nision_history_tj_role).setVisibility(View.INVISIBLE);
                holder.get(R.id.tv_nision_history_tj_des).setVisibility(View.INVISIBLE);
            }else {
                holder.get(R.id.tv_nision_history_tj_des).setVisibility(View.VISIBLE);
                holder.get(R.id.ll_nision_history_tj_role).setVisibility(View.VISIBLE);
                ((TextView) holder.get(R.id.tv_nision_history_tj_des)).setText("("+groupList.get(groupPosition).getDatelist().get(childPosition).getCalfun()+")");
                ((TextView) holder.get(R.id.rb_nision_history_tj_role)).setText(groupList.get(groupPosition).getDatelist().get(childPosition).getRolename());
            }
            //金额
            if(TextUtils.isEmpty(groupList.get(groupPosition).getDatelist()
                    .get(childPosition).getQfamount())){
                ((TextView) holder.get(R.id.tv_nision_history_tj_count)).setText(groupList.get(groupPosition).getDatelist()
                        .get(childPosition).getInput_value()+groupList.get(groupPosition).getDatelist()
                        .get(childPosition).getUnit());
            }else{
                ((TextView) holder.get(R.id.tv_nision_history_tj_count)).setText(groupList.get(groupPosition).getDatelist()
                        .get(childPosition).getQfamount()+groupList.get(groupPosition).getDatelist()
                        .get(childPosition).getUnit());

            }

            //险种
            if (TextUtils.isEmpty(groupList.get(groupPosition).getDatelist()
                    .get(childPosition).getPolicy_no())){//无保单号
                // An entry without a policy number shows only the item name and its perf_date,
                // with the rate-type icon hidden.
                holder.get(R.id.iv_nision_history_tj_rateType).setVisibility(View.INVISIBLE);
                ((TextView) holder.get(R.id.tv_nision_history_tj_type)).setText(groupList.get(groupPosition).getDatelist()
                        .get(childPosition).getItem_name());
                ((TextView) holder.get(R.id.tv_nision_history_tj_name)).setText(groupList.get(groupPosition).getDatelist()
                        .get(childPosition).getPerf_date());
            }else{
                ((TextView) holder.get(R.id.tv_nision_history_tj_type)).setText(groupList.get(groupPosition).getDatelist()
                        .get(childPosition).getItem_name()+"("+ groupList.get(groupPosition).getDatelist()
                        .get(childPosition).getPolicy_no()+")");
                //直接增员  则 显示间接直接类型和占比
                if (1 == zj_type){
                    // A direct-mode entry with a policy appends its rate as a percentage, so a
                    // rate of "30" ends the line with " 占比: 30%".
                    holder.get(R.id.iv_nision_history_tj_rateType).setVisibility(View.VISIBLE);
                    ((TextView) holder.get(R.id.tv_nision_history_tj_name)).setText(groupList.get(groupPosition).getDatelist()
                            .get(childPosition).getPerf_date()+" 占比: "+groupList.get(groupPosition).getDatelist().get(childPosition)
                            .getRate()+"%");
                    // Only user_type "1" and "2" set an icon background; any other value leaves
                    // the background the view already had.
                    if ("1".equals(groupList.get(groupPosition).getDatelist()
                            .get(childPosition).getUser_type())) {
                        holder.get(R.id.iv_nision_history_tj_rateType).setBackgroundResource(R.mipmap.zhijieyingxiaoren);
                    }else if ("2".equals(groupList.get(groupPosition).getDatelist()
                            .get(childPosition).getUser_type())) {
                        holder.get(R.id.iv_nision_history_tj_rateType).setBackgroundResource(R.mipmap.jianjieyingxiaoren);
                    }
                }else {
                    // Indirect or other modes show just the perf_date for policy entries.
                    holder.get(R.id.iv_nision_history_tj_rateType).setVisibility(View.INVISIBLE);
                    ((TextView) holder.get(R.id.tv_nision_history_tj_name)).setText(groupList.get(groupPosition).getDatelist()
                            .get(childPosition).getPerf_date());
                }
            }
        }else {//所有人统计
            // Stats rows hide role, description and rate icon, and the name row is GONE so it
            // takes no space.
            holder.get(R.id.ll_nision_history_tj_role).setVisibility(View.INVISIBLE);
            holder.get(R.id.tv_nision_history_tj_des).setVisibility(View.INVISIBLE);
            holder.get(R.id.iv_nision_history_tj_icon).setBackgroundResource(MyUtil.getLogoId(tjList.get(childPosition).getItem_id()));
            holder.get(R.id.ll_nission_history_tj_name).setVisibility(View.GONE);
            holder.get(R.id.iv_nision_history_tj_rateType).setVisibility(View.INVISIBLE);
            ((TextView) holder.get(R.id.tv_nision_history_tj_type)).setText(tjList.get(childPosition).getItem_name());
            // If the unit is empty, the count shows input_value alone; otherwise the unit is
            // appended with no separator.
            if(TextUtils.isEmpty(tjList.get(childPosition).getUnit())){
                ((TextView) holder.get(R.id.tv_nision_history_tj_count)).setText(tjList.get(childPosition).getInput_value());
            }else{
                ((TextView) holder.get(R.id.tv_nision_history_tj_count)).setText(tjList.get(childPosition).getInput_value()+tjList.get(childPosition).getUnit());

            }
        }
        // A listener is set on every bind, but it acts only for indirect (zj_type 2) history rows;
        // in all other cases a tap does nothing.
        holder.get(R.id.ll_nision_history_tj_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //间接增员历史业绩才跳转
                if (layoutType == 1&&zj_type == 2){
                    // The detail screen gets type 2 plus the tapped entry's policy number, item
                    // id, item name and perf_date as extras.
                    Intent intent = new Intent(mContext,NissionDetailActivity.class);
                    intent.putExtra("type",2);
                    intent.putExtra("policy_no",groupList.get(groupPosition).getDatelist().get(childPosition).getPolicy_no());
                    intent.putExtra("item_id",groupList.get(groupPosition).getDatelist().get(childPosition).getItem_id());
                    intent.putExtra("item_name",groupList.get(groupPosition).getDatelist().get(childPosition).getItem_name());
                    intent.putExtra("input_time",groupList.get(groupPosition).getDatelist().get(childPosition).getPerf_date());
                    mContext.startActivity(intent);
                }
            }
        });
    }
    //自定义过滤器
    private class MyFilter extends Filter {
        /**
         * The list the filter reads from; setGroupList replaces it so it tracks the adapter's
         * current full data.
         */
        private List<NissionHistoryBean.ResultBean.RowsBean> original;

        public void setOriginal(List<NissionHistoryBean.ResultBean.RowsBean> original) {
            this.original = original;
        }

        public MyFilter(List<NissionHistoryBean.ResultBean.RowsBean> myObjects) {
            this.original = myObjects;
        }

        /**
         * Only an empty prefix produces values; with a non-empty prefix the results keep null
         * values and count 0, and getGroupCount then treats the null list as zero groups.
         */
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            if (TextUtils.isEmpty(prefix)) {//筛选条件为空
                // Any searchType except "0" filters, including the default "-1", which keeps only
                // entries whose pertype equals "-1".
                if (!"0".equals(searchType)){//不是所有险种
                    List<NissionHistoryBean.ResultBean.RowsBean> newList = new ArrayList<>();
                        for (NissionHistoryBean.ResultBean.RowsBean nissionHistoryBean : original) {
                            // Matches go into new RowsBean objects, so the rows and datelists of
                            // the original list are never changed and the full data can be
                            // restored.
                            List<NissionHistoryBean.ResultBean.RowsBean.DatelistBean> list = new ArrayList<>();
                            for (NissionHistoryBean.ResultBean.RowsBean.DatelistBean datelistBean : nissionHistoryBean.getDatelist()) {
                                if (searchType.equals(datelistBean.getPertype())) {
                                    list.add(datelistBean);
                                }
                            }
                            // Date groups left with no matching entries are dropped. For example,
                            // with searchType "2", a group with pertypes "2" and "1" keeps one
                            // entry, and a group with only "1" disappears.
                            if (!list.isEmpty()) {
                                NissionHistoryBean.ResultBean.RowsBean searchBean = new NissionHistoryBean.ResultBean.RowsBean();
                                searchBean.setDate(nissionHistoryBean.getDate());
                                searchBean.setDatelist(list);
                                newList.add(searchBean);
                            }
                        }
                    results.values = newList;
                    results.count = newList.size();
                }else {
                    // For "0" the original list itself is passed through, so groupList and
                    // tempGroupList refer to the same object again.
                    results.values = original;
                    if (original == null) {
                        results.count = 0;
                    } else {
                        results.count = original.size();
                    }
                }
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {
            // Runs on the UI thread after filtering and swaps the rendered list to the filter
            // output.
            groupList = (List<NissionHistoryBean.ResultBean.RowsBean>) results.values;
            notifyDataSetChanged();
        }
    }
   //返回过滤器
    @Override
    public Filter getFilter() {
        // The filter is created lazily from tempGroupList and reused afterwards.
        if (myFilter == null) {
            myFilter = new MyFilter(tempGroupList);
        }
        return  myFilter;
    }

}
