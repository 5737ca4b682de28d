/*
 * Binds AlbumAty's ten view fields to views found by id under a source view, and clears them again
 * on unbind. ButterKnife.bind(this) in AlbumAty.onCreate creates it after setContentView, so every
 * looked-up id must be present in that layout.
 */
package com.bellaza.crazydialect.wt.aty;

import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaza.crazydialect.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AlbumAty_ViewBinding<T extends AlbumAty> implements Unbinder {
  protected T target;

  public AlbumAty_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the given type. Otherwise
    // findRequiredViewAsType throws, and the quoted field name appears in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSoundCover = Utils.findRequiredViewAsType(source, R.id.sound_cover, "field 'mSoundCover'", ImageView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tvPlayCount, "field 'tvPlayCount'", TextView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tvAlbumTitle, "field 'tvAlbumTitle'", TextView.class);
    target.ibtnShare = Utils.findRequiredViewAsType(source, R.id.ibtnShare, "field 'ibtnShare'", ImageButton.class);
    target.ibtnSave = Utils.findRequiredViewAsType(source, R.id.ibtnSave, "field 'ibtnSave'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call hits this check and throws instead
    // of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these references stops the activity's fields from holding its views after unbind.
    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.mSoundCover = null;
    target.app_bar = null;
    target.tvTitle = null;
    target.tvPlayCount = null;
    target.tvAlbumTitle = null;
    target.ibtnShare = null;
    target.ibtnSave = null;

    this.target = null;
  }
}
