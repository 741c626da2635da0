/*
 * Shows saved notes in a two-column staggered grid and, above it, a collapsible list of reminders
 * for the date captured at creation. onCreate reads the notes and that day's reminders from
 * DataManager and registers with EventBus so note events can delete entries; onDestroy unregisters
 * and releases MediaManager. The add icon and a tap on a note launch EditNotActivity with request
 * code 101, and onActivityResult applies the returned bean to the grid. It also re-queries the
 * reminders when they may have changed. Each time alerm_list is reloaded, the count in the
 * checkbox label is updated to match.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.adapter.NoteAdapter;
import com.peldeza.finance.bean.NoteBean;
import com.peldeza.finance.database.DataManager;
import com.peldeza.finance.event.NoteEvent;
import com.peldeza.finance.myinterface.MyOnItemLongClickListner;
import com.peldeza.finance.utils.MediaManager;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.view.NoteDialog;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NoteActivity extends AppCompatActivity implements MyOnItemLongClickListner {
    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.iv_title_add)
    ImageView ivTitleAdd;
    @BindView(R.id.rcl_note)
    RecyclerView rclNote;
    @BindView(R.id.rcl_note_alerm)
    RecyclerView rclNoteAlerm;
    @BindView(R.id.rb_note_count)
    CheckBox rbNoteCount;
    @BindView(R.id.ll_note_alerm)
    LinearLayout llNoteAlerm;
    private NoteAdapter noteAdapter;
    /**
     * Read by position in onItemClick, onItemLongClick and onEventNote to find a note's time and
     * alarm time.
     */
    private List<NoteBean> list;

    /**
     * Date string in yyyy-MM-dd form, taken once in onCreate from MyUtil.getOldDate with offset 0
     * and not refreshed afterwards.
     */
    private String date_note;
    private NoteDialog noteDialog;

    private List<NoteBean> alerm_list;
    /**
     * Size of alerm_list after the last query, shown inside the checkbox label.
     */
    private int count = 0;
    private NoteAdapter alermAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        ButterKnife.bind(this);
        tvTitletwo.setText("笔记");
        ivTitleAdd.setVisibility(View.VISIBLE);
        date_note = MyUtil.getOldDate(0, "yyyy-MM-dd");
        // The range runs from 00:00 to 23:59 of date_note. For example, three matching notes make
        // count 3 and the label end in (3).
        alerm_list = DataManager.getInstance().queryNoteInfoFromDbByDate(date_note + " 00:00", date_note + " 23:59");
        // When nothing matches, no alermAdapter is created and the reminder section keeps its
        // layout state; onActivityResult creates the adapter later if reminders appear.
        if (alerm_list != null && !alerm_list.isEmpty()) {
            count = alerm_list.size();
            llNoteAlerm.setVisibility(View.VISIBLE);
            rbNoteCount.setText("今日提醒(" + count + ")");
            alermAdapter = new NoteAdapter(this, alerm_list);
            rclNoteAlerm.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            rclNoteAlerm.setAdapter(alermAdapter);
        }
        // The checkbox only toggles the reminder list's visibility, while the whole section is
        // shown or hidden by the count.
        rbNoteCount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rclNoteAlerm.setVisibility(View.VISIBLE);
                } else {
                    rclNoteAlerm.setVisibility(View.GONE);
                }
            }
        });
        list = DataManager.getInstance().queryNotesFromDB();
        noteAdapter = new NoteAdapter(this, list);
        noteAdapter.setMyOnItemLongClickListner(this);
        rclNote.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rclNote.setAdapter(noteAdapter);
        // Registration comes last, so onEventNote cannot run before list and noteAdapter are set.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_title_backtwo, R.id.iv_title_add, R.id.ll_note_alerm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.iv_title_add:
                this.startActivityForResult(new Intent(this, EditNotActivity.class), 101);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Media playback is released along with the EventBus registration, so neither outlives the
        // activity.
        MediaManager.release();
        EventBus.getDefault().unregister(this);
        alerm_list = null;
        list = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                NoteBean bean = (NoteBean) data.getSerializableExtra("bean");
                int type = data.getIntExtra("type", -1);
                if (bean != null) {
                    // Reminders are re-queried for a type 2 result, or for a type 1 result whose
                    // bean has a non-empty alarm time. A type 1 bean without an alarm time does
                    // not trigger a new query.
                    if (type == 2 || (type == 1 && !TextUtil.isEmpty(bean.getAlermTime()))) {
                        alerm_list = DataManager.getInstance().queryNoteInfoFromDbByDate(date_note + " 00:00", date_note + " 23:59");//获得当前提醒具体时间
                        count = alerm_list.size();
                        if (count == 0) {
                            llNoteAlerm.setVisibility(View.GONE);
                        } else {
                            llNoteAlerm.setVisibility(View.VISIBLE);
                            rbNoteCount.setText("今日提醒(" + count + ")");
                            // The adapter may not exist yet if the activity started with no
                            // reminders, so it is created and attached on first need; otherwise
                            // only its list is replaced.
                            if (alermAdapter == null) {
                                alermAdapter = new NoteAdapter(this, alerm_list);
                                rclNoteAlerm.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                                rclNoteAlerm.setAdapter(alermAdapter);
                            } else {
                                alermAdapter.setmList(alerm_list);
                            }
                        }
                    }
                    // Type 1 inserts the bean at the top of the grid and scrolls there. Type 2
                    // replaces the item at the position the bean carries, and a position of -1
                    // leaves the grid unchanged.
                    if (type == 1) {
                        noteAdapter.addData(0, bean);
                        rclNote.scrollToPosition(0);
                    } else if (type == 2) {
                        if (bean.getPosition() != -1)
                            noteAdapter.updateItemt(bean.getPosition(), bean);
                    }
                }
            }
        }
    }

    @Override
    public void onItemLongClick(int position) {
        // A single dialog is created lazily and reused. Each call resets its position and, when
        // the position is within list, the note's time.
        if (noteDialog == null) {
            noteDialog = new NoteDialog(this, R.style.MyDialogStyle);
        }
        noteDialog.setPosition(position);
        if (list != null && !list.isEmpty() && position < list.size()) {
            noteDialog.setTime(list.get(position).getTime());
        }
        noteDialog.setCanceledOnTouchOutside(true);
        noteDialog.show();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, EditNotActivity.class);
        intent.putExtra("position", position);
        // Position and time are sent to EditNotActivity, and its result comes back through request
        // code 101.
        intent.putExtra("time", list.get(position).getTime());
        startActivityForResult(intent, 101);
    }

    @Subscribe
    public void onEventNote(NoteEvent event) {
        // Type 1 removes the note at the event's position. Its alarm time is read before deletData
        // removes the item, then the database entry is deleted using the event's time.
        if (event.getType() == 1) {
            String alermTime = list.get(event.getPosition()).getAlermTime();
            noteAdapter.deletData(event.getPosition());
            DataManager.getInstance().deleteNoteInfoByID(event.getTime());
            // Reminders reload only when the deleted note's alarm time contains date_note. If the
            // count falls to zero, the whole section is hidden and the label text is left as it
            // was.
            if (!TextUtil.isEmpty(alermTime) && alermTime.contains(date_note)) {
                alerm_list = DataManager.getInstance().queryNoteInfoFromDbByDate(date_note + " 00:00", date_note + " 23:59");//获得当前提醒具体时间
                alermAdapter.setmList(alerm_list);
                count = alerm_list.size();
                if (count <= 0) {
                    llNoteAlerm.setVisibility(View.GONE);
                } else {
                    rbNoteCount.setText("今日提醒(" + count + ")");
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses and resumes with the activity's own lifecycle.
        MediaManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaManager.resume();
    }
}
