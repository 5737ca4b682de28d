/*
 * Binds RadioPlayAty's view fields from a root view and wires two click handlers. The constructor
 * looks up each view by id, and a missing or wrongly typed view throws at bind time, naming the
 * quoted field. The play button calls OnClick and the back image calls OnBack, each through a
 * debouncing listener. unbind reverses all of this and may run only once.
 */
package com.bellaza.crazydialect.wt.aty;

import androidx.annotation.CallSuper;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.utils.NestedListView;
import com.melnykov.fab.FloatingActionButton;

public class RadioPlayAty_ViewBinding<T extends RadioPlayAty> implements Unbinder {
  protected T target;

  /**
   * Views that hold click listeners, kept so unbind can remove them.
   */
  private View view2131296409;

  private View view2131296479;

  public RadioPlayAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.sound_cover, "field 'imgCover'", ImageView.class);
    target.imgSmallCover = Utils.findRequiredViewAsType(source, R.id.imgSmallCover, "field 'imgSmallCover'", ImageView.class);
    target.tvRadioName = Utils.findRequiredViewAsType(source, R.id.tvRadioName, "field 'tvRadioName'", TextView.class);
    target.tvNowProgramme = Utils.findRequiredViewAsType(source, R.id.tvNowProgramme, "field 'tvNowProgramme'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tvPlayCount, "field 'tvPlayCount'", TextView.class);
    // One view serves as both the fab field and the click target, so it is fetched once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'OnClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view2131296409 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so quick taps on the play button do
    // not toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.buffering_progress, "field 'mProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'OnBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBack();
      }
    });
    target.ibtnShare = Utils.findRequiredViewAsType(source, R.id.ibtnShare, "field 'ibtnShare'", ImageButton.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", NestedListView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws, so bindings can be cleared only once.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCover = null;
    target.imgSmallCover = null;
    target.tvRadioName = null;
    target.tvNowProgramme = null;
    target.tvPlayCount = null;
    target.fab = null;
    target.mProgress = null;
    target.ivBack = null;
    target.ibtnShare = null;
    target.mListView = null;
    target.mExpressContainer = null;
    target.app_bar = null;

    // Clearing the listeners drops the handlers' references to the target activity.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;

    this.target = null;
  }
}
