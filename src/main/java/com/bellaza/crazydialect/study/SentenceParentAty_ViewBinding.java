/*
 * Binds SentenceParentAty's recycler view, toolbar and save button by view id, and clears them on
 * unbind; findRequiredViewAsType throws if a view is absent or of another type.
 */
package com.bellaza.crazydialect.study;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaza.crazydialect.R;

public class SentenceParentAty_ViewBinding<T extends SentenceParentAty> implements Unbinder {
  protected T target;

  public SentenceParentAty_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ibtnSave = Utils.findRequiredViewAsType(source, R.id.ibtnSave, "field 'ibtnSave'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the activity's view fields so they no longer hold the views.
    target.mRecyclerView = null;
    target.toolbar = null;
    target.ibtnSave = null;

    this.target = null;
  }
}
