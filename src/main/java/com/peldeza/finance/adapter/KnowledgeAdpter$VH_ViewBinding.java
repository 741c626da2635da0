/*
 * Connects the five view fields of KnowledgeAdpter.VH to views found by id inside the item view.
 * The constructor fills them, and unbind sets them back to null, which is allowed only once.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class KnowledgeAdpter$VH_ViewBinding implements Unbinder {
  private KnowledgeAdpter.VH target;

  /**
   * Utils.findRequiredViewAsType looks up each id in source and casts it to the given class; the
   * quoted text names the field in the error if the lookup fails.
   */
  @UiThread
  public KnowledgeAdpter$VH_ViewBinding(KnowledgeAdpter.VH target, View source) {
    this.target = target;

    target.tvKnowledgeContent1 = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_content1, "field 'tvKnowledgeContent1'", TextView.class);
    target.tvKnowledgeContent2 = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_content2, "field 'tvKnowledgeContent2'", TextView.class);
    target.tvKnowledgeDate = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_date, "field 'tvKnowledgeDate'", TextView.class);
    target.llKnowledgeCheck = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_check, "field 'llKnowledgeCheck'", LinearLayout.class);
    target.llMassegeParent = Utils.findRequiredViewAsType(source, R.id.ll_massege_parent, "field 'llMassegeParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeAdpter.VH target = this.target;
    // A second unbind throws instead of silently doing nothing, because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKnowledgeContent1 = null;
    target.tvKnowledgeContent2 = null;
    target.tvKnowledgeDate = null;
    target.llKnowledgeCheck = null;
    target.llMassegeParent = null;
  }
}
