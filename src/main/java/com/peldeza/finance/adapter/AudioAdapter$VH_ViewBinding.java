/*
 * Binds the five views of an audio list row to the matching fields of AudioAdapter.VH and clears
 * them again on unbind. ButterKnife.bind in the VH constructor runs this constructor once per
 * holder. It looks up each view by id under the source row; a missing view, or one of another
 * type, stops construction with an exception naming the field. unbind works once; a second call
 * finds target null and throws.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class AudioAdapter$VH_ViewBinding implements Unbinder {
  private AudioAdapter.VH target;

  @UiThread
  public AudioAdapter$VH_ViewBinding(AudioAdapter.VH target, View source) {
    this.target = target;

    target.etAudioContent = Utils.findRequiredViewAsType(source, R.id.et_audio_content, "field 'etAudioContent'", EditText.class);
    target.tvAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tvAudioTime'", TextView.class);
    target.llAudioContent = Utils.findRequiredViewAsType(source, R.id.ll_audio_content, "field 'llAudioContent'", LinearLayout.class);
    target.flAudio = Utils.findRequiredViewAsType(source, R.id.fl_audio, "field 'flAudio'", FrameLayout.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudioAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAudioContent = null;
    target.tvAudioTime = null;
    target.llAudioContent = null;
    target.flAudio = null;
    target.ivAudio = null;
  }
}
