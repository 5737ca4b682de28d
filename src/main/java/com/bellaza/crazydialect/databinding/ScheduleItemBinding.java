/*
 * Builds and holds typed references into the schedule_item layout. inflate creates it from
 * R.layout.schedule_item and passes the root to bind. bind finds three TextViews, tvNowProgramme,
 * tvTimeSpan and tvZhuchiren, by id and stores them with the RelativeLayout root in a binding
 * whose fields cannot change. The first missing id in that order is named in a
 * NullPointerException.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ScheduleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNowProgramme;

  @NonNull
  public final TextView tvTimeSpan;

  @NonNull
  public final TextView tvZhuchiren;

  private ScheduleItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvNowProgramme,
      @NonNull TextView tvTimeSpan, @NonNull TextView tvZhuchiren) {
    this.rootView = rootView;
    this.tvNowProgramme = tvNowProgramme;
    this.tvTimeSpan = tvTimeSpan;
    this.tvZhuchiren = tvZhuchiren;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the root get layout params matching it. Attaching happens only
    // when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Any null lookup breaks out with id set to that view. For example, if tvTimeSpan is absent
    // the constructor is skipped and the message names tvTimeSpan, even when tvZhuchiren is also
    // absent.
    missingId: {
      id = R.id.tvNowProgramme;
      TextView tvNowProgramme = rootView.findViewById(id);
      if (tvNowProgramme == null) {
        break missingId;
      }

      id = R.id.tvTimeSpan;
      TextView tvTimeSpan = rootView.findViewById(id);
      if (tvTimeSpan == null) {
        break missingId;
      }

      id = R.id.tvZhuchiren;
      TextView tvZhuchiren = rootView.findViewById(id);
      if (tvZhuchiren == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // children were found.
      return new ScheduleItemBinding((RelativeLayout) rootView, tvNowProgramme, tvTimeSpan,
          tvZhuchiren);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
