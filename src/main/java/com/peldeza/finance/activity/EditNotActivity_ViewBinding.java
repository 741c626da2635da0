/*
 * Connects EditNotActivity's views to its fields by id and sends clicks on the back icon, the
 * confirm text and the cancel text to onViewClicked. The constructor looks up each view inside the
 * given root, and Butter Knife's Utils throws if a required view is missing or has the wrong type.
 * unbind reverses the work by clearing every field and detaching the three click listeners, and it
 * can succeed only once per binding.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;
import com.peldeza.finance.view.AudioRecorderButton;

public class EditNotActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private EditNotActivity target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners.
   */
  private View view7f080125;

  private View view7f0803c6;

  private View view7f080343;

  public EditNotActivity_ViewBinding(EditNotActivity target) {
    // Binding from an activity uses its window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public EditNotActivity_ViewBinding(final EditNotActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    view7f080125 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread runs
    // again, so a fast double tap on confirm reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view7f0803c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEditnotTitle = Utils.findRequiredViewAsType(source, R.id.et_editnot_title, "field 'etEditnotTitle'", EditText.class);
    target.rbEditnotAlerm = Utils.findRequiredViewAsType(source, R.id.rb_editnot_alerm, "field 'rbEditnotAlerm'", CheckBox.class);
    target.idRecorderButton = Utils.findRequiredViewAsType(source, R.id.id_recorder_button, "field 'idRecorderButton'", AudioRecorderButton.class);
    target.rclEditnotContent = Utils.findRequiredViewAsType(source, R.id.rcl_editnot_content, "field 'rclEditnotContent'", RecyclerView.class);
    target.ivTitleAdd = Utils.findRequiredViewAsType(source, R.id.iv_title_add, "field 'ivTitleAdd'", ImageView.class);
    target.tvEditnotAltertime = Utils.findRequiredViewAsType(source, R.id.tv_editnot_altertime, "field 'tvEditnotAltertime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_editnot_cancle, "field 'tvEditnotCancle' and method 'onViewClicked'");
    target.tvEditnotCancle = Utils.castView(view, R.id.tv_editnot_cancle, "field 'tvEditnotCancle'", TextView.class);
    view7f080343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEditnotTimer = Utils.findRequiredViewAsType(source, R.id.ll_editnot_timer, "field 'llEditnotTimer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditNotActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so they no longer point at views from this layout.
    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.tvSelect = null;
    target.etEditnotTitle = null;
    target.rbEditnotAlerm = null;
    target.idRecorderButton = null;
    target.rclEditnotContent = null;
    target.ivTitleAdd = null;
    target.tvEditnotAltertime = null;
    target.tvEditnotCancle = null;
    target.llEditnotTimer = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view7f080125.setOnClickListener(null);
    view7f080125 = null;
    view7f0803c6.setOnClickListener(null);
    view7f0803c6 = null;
    view7f080343.setOnClickListener(null);
    view7f080343 = null;
  }
}
