/*
 * Lets the user pick several cooperatives from local database rows for the level passed in the
 * intent, shown alphabetically by pinyin with a letter side bar and a search box. Names passed in
 * the comma-separated "dots" extra are first marked checked on the database rows. filledData then
 * copies those rows, with their checked flags, into SortModel entries, which are sorted into
 * SourceDateList. Typing filters that list, and the side bar scrolls to a letter's first entry.
 * Confirm joins the checked names and ids into two strings and returns them with RESULT_OK.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.adapter.SortRecAdapter;
import com.peldeza.finance.bean.DotBean;
import com.peldeza.finance.bean.SortModel;
import com.peldeza.finance.database.DataManager;
import com.peldeza.finance.myinterface.MyOnItemClickListner;
import com.peldeza.finance.utils.CharacterParser;
import com.peldeza.finance.utils.PinyinComparator;
import com.peldeza.finance.view.ClearEditText;
import com.peldeza.finance.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DotActivity extends MyBaseActivity implements MyOnItemClickListner {

    @BindView(R.id.iv_title_backtwo)
    ImageView iv_title_backtwo;
    @BindView(R.id.tv_titletwo)
    TextView tv_titletwo;
    @BindView(R.id.iv_title_add)
    ImageView iv_title_add;
    @BindView(R.id.filter_edit)
    ClearEditText filter_edit;
    @BindView(R.id.country_lvcountry)
    RecyclerView country_lvcountry;
    @BindView(R.id.dialog)
    TextView adialog;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    /**
     * Scratch value, overwritten for each row inside filledData.
     */
    private String villageName;
    private SortRecAdapter sortRecAdapter;
    /**
     * Full sorted entry list. It stays null when the level has no rows; filtering then does
     * nothing and confirm returns empty strings.
     */
    private List<SortModel> SourceDateList;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * mClearEditText, dialog and sideBar are set in initViews from the same ids as the bound
     * filter_edit, adialog and sidrbar fields.
     */
    private ClearEditText mClearEditText;
    private TextView dialog;
    private SideBar sideBar;
    private List<DotBean.ResultBean.RowsBean> list;
    private String type = "";
    private String dot;
    /**
     * Stays null when the "dots" extra is empty, so the preselection loop is skipped.
     */
    private String[] dots;

    /**
     * The preselection must run before initViews, because filledData copies each row's checked
     * flag at that point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dot);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("level");
        dot = getIntent().getStringExtra("dots");
        if (!TextUtils.isEmpty(dot)) {
            dots = dot.split(",");
        }
        list = DataManager.getInstance().readDotInfoFromDbByLevel(type);
        if (dots != null && list != null) {
            // Each passed name checks only the first row with an equal name, and names with no
            // match are ignored. For example, "A,B" against rows A, A, C checks only the first A.
            for (int i = 0; i < dots.length; i++) {
                for (DotBean.ResultBean.RowsBean bean : list) {
                    if (dots[i].equals(bean.getFC_NAME())) {
                        bean.setChecked(true);
                        break;
                    }
                }
            }
        }
        tv_titletwo.setText("选择合作社");
        tvSelect.setText("确认");
        tvSelect.setVisibility(View.VISIBLE);
        initViews();
    }

    @OnClick({R.id.iv_title_backtwo, R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_select:
                // Both strings start with their separator. For example, checked names X and Y with
                // ids 3 and 7 give ",X,Y" and "|3|7", and no selection gives "" and "". The full
                // SourceDateList is scanned, so checked entries hidden by the current filter still
                // count.
                String vilage = "";
                String vilageids = "";
                if (SourceDateList != null) {
                    for (SortModel sortModel : SourceDateList) {
                        if (sortModel.isChecked()) {
                            vilage = vilage + "," + sortModel.getName();
                            vilageids = vilageids + "|" + sortModel.getId();
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("name", vilage);
                intent.putExtra("id", vilageids);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void initViews() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = findViewById(R.id.sidrbar);
        dialog = findViewById(R.id.dialog);
        // The side bar shows the touched letter in the dialog view.
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            // A position of -1 means no entry starts with that letter, so the list is not
            // scrolled.
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = sortRecAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    country_lvcountry.scrollToPosition(position);
                }

            }
        });

        // Sorting happens once here. filterData sorts again each time it runs.
        if (list != null && !list.isEmpty()) {
            SourceDateList = filledData(list);

            // 根据a-z进行排序源数据
            Collections.sort(SourceDateList, pinyinComparator);
        }

        // The adapter may receive a null list when the level has no rows.
        sortRecAdapter = new SortRecAdapter(this, SourceDateList);
        sortRecAdapter.setMyOnItemClickListner(this);
        country_lvcountry.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        country_lvcountry.setAdapter(sortRecAdapter);


        mClearEditText = findViewById(R.id.filter_edit);

        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            // Every text change re-filters from the full list, so deleting characters brings
            // entries back.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 为列表填充数据
     *
     * @param date
     * @return
     */
    private List<SortModel> filledData(String[] date) {
        // Builds entries from plain names, without ids or checked flags, using the same letter
        // rule as the list overload.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date[i]);
            // The first pinyin letter is upper-cased. A name whose pinyin starts "z" gets "Z", and
            // one starting "3" fails [A-Z] and gets "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * Returns null for null or empty input. Rows with empty names are skipped, so the result can
     * be shorter than the input.
     */
    private List<SortModel> filledData(List<DotBean.ResultBean.RowsBean> date) {
        if(date == null || date.isEmpty()){
            return null;
        }
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.size(); i++) {
            villageName = date.get(i).getFC_NAME();
            if(TextUtils.isEmpty(villageName)){
                continue;
            }
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getFC_NAME());
            sortModel.setId(date.get(i).getID());
            // Carries over the preselection made in onCreate.
            sortModel.setChecked(date.get(i).isChecked());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getFC_NAME());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }


    /**
     * 根据输入框中的值来过滤数据并更新列表
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // Nothing to filter or show when no rows were loaded.
        if (SourceDateList == null) {
            return;
        }
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        // An empty filter reuses SourceDateList itself, so the sort below reorders the source list
        // in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                // An entry matches if its name contains the filter text anywhere, or its full
                // pinyin starts with the filter text. Both comparisons are case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter is given the filtered, sorted list. SourceDateList is not narrowed, so
        // clearing the filter restores every entry.
        sortRecAdapter.updateListView(filterDateList);
    }

    /**
     * Item taps need no handling here.
     */
    @Override
    public void onItemClick(int postion) {

    }
}
