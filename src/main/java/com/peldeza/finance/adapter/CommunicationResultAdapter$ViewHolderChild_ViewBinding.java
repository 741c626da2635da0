/*
 * Binds the grid and the money field of an expandable-list child row into
 * CommunicationResultAdapter.ViewHolderChild and releases them on unbind. Each view is looked up
 * by id under the source row and must exist with the named type, or construction throws. Calling
 * unbind a second time throws because target is already null.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;
import com.peldeza.finance.view.NoScrollGridView;

public class CommunicationResultAdapter$ViewHolderChild_ViewBinding implements Unbinder {
  private CommunicationResultAdapter.ViewHolderChild target;

  @UiThread
  public CommunicationResultAdapter$ViewHolderChild_ViewBinding(CommunicationResultAdapter.ViewHolderChild target,
      View source) {
    this.target = target;

    target.gvReslut = Utils.findRequiredViewAsType(source, R.id.gv_reslut, "field 'gvReslut'", NoScrollGridView.class);
    target.etResult = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'etResult'", EditText.class);
  }

  @Override
  public void unbind() {
    CommunicationResultAdapter.ViewHolderChild target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvReslut = null;
    target.etResult = null;
  }
}
