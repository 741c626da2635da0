/*
 * Connects NoteActivity's seven bound fields to views in its layout and sends clicks from three of
 * them, the back icon, the add icon and the reminder header, to onViewClicked. The constructor
 * finds each view by id under a root view and casts it to the field's type. It also stores the
 * three clickable views so their listeners can be removed later. unbind nulls the target's fields,
 * then clears those three listeners, and it throws if the target was already cleared.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class NoteActivity_ViewBinding implements Unbinder {
  private NoteActivity target;

  private View ivTitleBacktwoView;

  private View ivTitleAddView;

  private View llNoteAlermView;

  /**
   * Binds against the activity window's decor view, so ids are looked up across the full view
   * tree.
   */
  public NoteActivity_ViewBinding(NoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoteActivity_ViewBinding(final NoteActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with an error naming the field and the click method if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_add, "field 'ivTitleAdd' and method 'onViewClicked'");
    target.ivTitleAdd = Utils.castView(view, R.id.iv_title_add, "field 'ivTitleAdd'", ImageView.class);
    ivTitleAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rclNote = Utils.findRequiredViewAsType(source, R.id.rcl_note, "field 'rclNote'", RecyclerView.class);
    // Clicks on the reminder header reach onViewClicked like those on the two title icons, and the
    // handler's switch decides what to do with its id.
    view = Utils.findRequiredView(source, R.id.ll_note_alerm, "field 'llNoteAlerm' and method 'onViewClicked'");
    target.llNoteAlerm = Utils.castView(view, R.id.ll_note_alerm, "field 'llNoteAlerm'", LinearLayout.class);
    llNoteAlermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbNoteCount = Utils.findRequiredViewAsType(source, R.id.rb_note_count, "field 'rbNoteCount'", CheckBox.class);
    // The reminder list is bound without a listener; NoteActivity shows or hides it through the
    // checkbox.
    target.rclNoteAlerm = Utils.findRequiredViewAsType(source, R.id.rcl_note_alerm, "field 'rclNoteAlerm'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoteActivity target = this.target;
    // A non-null target marks a live binding, and nulling it first makes any repeat call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.ivTitleAdd = null;
    target.rclNote = null;
    target.llNoteAlerm = null;
    target.rbNoteCount = null;
    target.rclNoteAlerm = null;

    // The three stored views lose their listeners after the fields are nulled, so these references
    // are the only way left to reach them.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
    ivTitleAddView.setOnClickListener(null);
    ivTitleAddView = null;
    llNoteAlermView.setOnClickListener(null);
    llNoteAlermView = null;
  }
}
