/*
 * Fills the six view fields of a NoteAdapter.VH with the views found by id under the given row
 * view, and clears them again on unbind. The constructor does all the lookups up front. unbind can
 * succeed only once, because after the first call the target is null and a second call throws.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class NoteAdapter$VH_ViewBinding implements Unbinder {
  private NoteAdapter.VH target;

  public NoteAdapter$VH_ViewBinding(NoteAdapter.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout without any one of these six ids cannot be bound.
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvNoteTitle'", TextView.class);
    target.tvNoteContent = Utils.findRequiredViewAsType(source, R.id.tv_note_content, "field 'tvNoteContent'", TextView.class);
    target.tvNoteTime = Utils.findRequiredViewAsType(source, R.id.tv_note_time, "field 'tvNoteTime'", TextView.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'llNote'", LinearLayout.class);
    target.ivNoteAudio = Utils.findRequiredViewAsType(source, R.id.iv_note_audio, "field 'ivNoteAudio'", ImageView.class);
    target.ivNoteAlerm = Utils.findRequiredViewAsType(source, R.id.iv_note_alerm, "field 'ivNoteAlerm'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoteAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the holder no longer counts as bound even while
    // its views are being released.
    this.target = null;

    target.tvNoteTitle = null;
    target.tvNoteContent = null;
    target.tvNoteTime = null;
    target.llNote = null;
    target.ivNoteAudio = null;
    target.ivNoteAlerm = null;
  }
}
