/*
 * Turns the VillageBean passed in the "czlist" extra into SortModel entries, sorts them by pinyin,
 * and lists them with a letter side bar and a search box. sourceDateList holds every entry, and
 * showList holds whatever the current filter lets through. The adapter is always given showList
 * through updateListView, so a tapped position indexes the same list the user sees. Picking an
 * entry returns it to the caller and closes the page.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeza.finance.R;
import com.peldeza.finance.adapter.SortRecAdapter;
import com.peldeza.finance.bean.SortModel;
import com.peldeza.finance.bean.VillageBean;
import com.peldeza.finance.myinterface.MyOnItemClickListner;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.CharacterParser;
import com.peldeza.finance.utils.PinyinComparator;
import com.peldeza.finance.view.ClearEditText;
import com.peldeza.finance.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择村组：按拼音排序、可搜索，点选后以 "sortmodel" 返回
 */
public class VillageActivity extends MyBaseActivity implements MyOnItemClickListner {

    private RecyclerView rvVillage;
    private SortRecAdapter sortRecAdapter;
    /**
     * Filled once in onCreate and not changed afterwards; every filter pass starts from it.
     */
    private List<SortModel> sourceDateList = new ArrayList<>();
    /**
     * Points at sourceDateList itself when no filter is active, otherwise at a fresh list of
     * matches.
     */
    private List<SortModel> showList;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village);
        ActivityManager.getActivityManager().pushActivity(this);
        ((TextView) findViewById(R.id.tv_titletwo)).setText("选择村组");
        findViewById(R.id.iv_title_backtwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        VillageBean villageBean = (VillageBean) getIntent().getSerializableExtra("czlist");
        // A missing extra, result or row list leaves the list empty rather than failing.
        if (villageBean != null && villageBean.getResult() != null && villageBean.getResult().getRows() != null) {
            for (VillageBean.ResultBean.RowsBean bean : villageBean.getResult().getRows()) {
                // Entries without a name are dropped before the first pinyin letter is taken from
                // them.
                if (TextUtils.isEmpty(bean.getCommun_name())) {
                    continue;
                }
                SortModel sortModel = new SortModel();
                sortModel.setName(bean.getCommun_name());
                sortModel.setId(bean.getCommun_id());
                // The section letter is the upper-cased first character of the name's pinyin, so a
                // pinyin starting with "zh" gives "Z". A digit or other non-letter fails the [A-Z]
                // test and falls into "#".
                String sortString = characterParser.getSelling(bean.getCommun_name()).substring(0, 1).toUpperCase();
                sortModel.setSortLetters(sortString.matches("[A-Z]") ? sortString : "#");
                sourceDateList.add(sortModel);
            }
            // Sorting after all entries are built groups each letter's entries together for the
            // side bar.
            Collections.sort(sourceDateList, pinyinComparator);
        }
        showList = sourceDateList;

        rvVillage = findViewById(R.id.country_lvcountry);
        sortRecAdapter = new SortRecAdapter(this, sourceDateList);
        sortRecAdapter.setMyOnItemClickListner(this);
        rvVillage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvVillage.setAdapter(sortRecAdapter);

        SideBar sideBar = findViewById(R.id.sidrbar);
        sideBar.setTextView((TextView) findViewById(R.id.dialog));
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // -1 means no entry has that letter, so the list stays where it is.
                int position = sortRecAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    rvVillage.scrollToPosition(position);
                }
            }
        });

        ((ClearEditText) findViewById(R.id.filter_edit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, not only after editing ends.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    /**
     * 名称包含输入内容或拼音以其开头的村组
     */
    private void filterData(String filterStr) {
        // Clearing the box restores the full list without copying it.
        if (TextUtils.isEmpty(filterStr)) {
            showList = sourceDateList;
        } else {
            showList = new ArrayList<>();
            for (SortModel sortModel : sourceDateList) {
                String name = sortModel.getName();
                // Matching is case-sensitive: a name passes if it contains the text or if its
                // pinyin starts with the text, so typing a pinyin prefix finds names written in
                // characters.
                if (name.contains(filterStr) || characterParser.getSelling(name).startsWith(filterStr)) {
                    showList.add(sortModel);
                }
            }
        }
        sortRecAdapter.updateListView(showList);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // Indexes showList rather than sourceDateList, so a tap on a filtered list returns the
        // entry shown at that position.
        intent.putExtra("sortmodel", showList.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
