/*
 * Binds the radio button and topic text of an expandable-list group row into
 * CommunicationResultAdapter.ViewHolderGroup and releases them on unbind. Each view is looked up
 * by id under the source row and must exist with the named type, or construction throws. Calling
 * unbind a second time throws because target is already null.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class CommunicationResultAdapter$ViewHolderGroup_ViewBinding implements Unbinder {
  private CommunicationResultAdapter.ViewHolderGroup target;

  @UiThread
  public CommunicationResultAdapter$ViewHolderGroup_ViewBinding(CommunicationResultAdapter.ViewHolderGroup target,
      View source) {
    this.target = target;

    target.rbResult = Utils.findRequiredViewAsType(source, R.id.rb_result, "field 'rbResult'", RadioButton.class);
    target.tvResultContent = Utils.findRequiredViewAsType(source, R.id.tv_result_content, "field 'tvResultContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunicationResultAdapter.ViewHolderGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbResult = null;
    target.tvResultContent = null;
  }
}
