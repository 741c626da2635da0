/*
 * Connects CameraAty's annotated fields and click handler to views of its layout. The constructor
 * finds each required view by id, casts it to the field's type and stores it in the activity. The
 * three clickable views also get a debouncing listener that forwards to onViewClicked, and they
 * are kept here so that unbind can detach them. unbind clears every reference and may run only
 * once; a second call throws IllegalStateException.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.linj.camera.view.CameraContainer;
import com.peldeza.finance.R;

public class CameraAty_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, and the repeat-call check tests for that.
   */
  private CameraAty target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View ivCameraLightView;
  private View ivCameraChangeView;
  private View ivCameraTakePicView;

  public CameraAty_ViewBinding(CameraAty target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public CameraAty_ViewBinding(final CameraAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name when the id is missing or has the
    // wrong type, so a layout lacking any of these ids stops binding.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CameraContainer.class);
    target.tvCameraTime = Utils.findRequiredViewAsType(source, R.id.tv_camera_time, "field 'tvCameraTime'", TextView.class);
    target.tvCameraDate = Utils.findRequiredViewAsType(source, R.id.tv_camera_date, "field 'tvCameraDate'", TextView.class);
    target.tvCameraAddress = Utils.findRequiredViewAsType(source, R.id.tv_camera_address, "field 'tvCameraAddress'", TextView.class);
    target.tvCameraName = Utils.findRequiredViewAsType(source, R.id.tv_camera_name, "field 'tvCameraName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_camera_light, "field 'ivCameraLight' and method 'onViewClicked'");
    target.ivCameraLight = Utils.castView(view, R.id.iv_camera_light, "field 'ivCameraLight'", ImageView.class);
    ivCameraLightView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, which
    // turns a quick double tap into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_change, "field 'ivCameraChange' and method 'onViewClicked'");
    target.ivCameraChange = Utils.castView(view, R.id.iv_camera_change, "field 'ivCameraChange'", ImageView.class);
    ivCameraChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_take_pic, "field 'ivCameraTakePic' and method 'onViewClicked'");
    target.ivCameraTakePic = Utils.castView(view, R.id.iv_camera_take_pic, "field 'ivCameraTakePic'", ImageView.class);
    ivCameraTakePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCameraWeek = Utils.findRequiredViewAsType(source, R.id.tv_camera_week, "field 'tvCameraWeek'", TextView.class);
    target.tvCameraTheme = Utils.findRequiredViewAsType(source, R.id.tv_camera_theme, "field 'tvCameraTheme'", TextView.class);
    target.ivCameraName = Utils.findRequiredViewAsType(source, R.id.iv_camera_name, "field 'ivCameraName'", ImageView.class);
    target.ivCameraAddress = Utils.findRequiredViewAsType(source, R.id.iv_camera_address, "field 'ivCameraAddress'", ImageView.class);
  }

  @Override
  public void unbind() {
    CameraAty target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tvCameraTime = null;
    target.tvCameraDate = null;
    target.tvCameraAddress = null;
    target.tvCameraName = null;
    target.ivCameraLight = null;
    target.ivCameraChange = null;
    target.ivCameraTakePic = null;
    target.tvCameraWeek = null;
    target.tvCameraTheme = null;
    target.ivCameraName = null;
    target.ivCameraAddress = null;

    // Listeners are detached through the references kept here, because the activity's own fields
    // were already nulled above.
    ivCameraLightView.setOnClickListener(null);
    ivCameraLightView = null;
    ivCameraChangeView.setOnClickListener(null);
    ivCameraChangeView = null;
    ivCameraTakePicView.setOnClickListener(null);
    ivCameraTakePicView = null;
  }
}
