/*
 * Binds the album_list_items layout, a FrameLayout root whose child IDs all carry an S suffix. The
 * root is exposed again as itemMainS. inflate creates the tree and hands it to bind. bind resolves
 * eight child views by ID plus the root, and builds the binding or throws naming the first ID it
 * could not find. All fields are final and set once.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class AlbumListItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCoverS;

  @NonNull
  public final ImageView imgPlayCountS;

  @NonNull
  public final ImageView imgTraceCountS;

  /**
   * Refers to the root view itself, the same object getRoot returns, not to a child found by ID.
   */
  @NonNull
  public final FrameLayout itemMainS;

  @NonNull
  public final TextView tvIntroS;

  @NonNull
  public final TextView tvPlayCountS;

  @NonNull
  public final TextView tvSourceS;

  @NonNull
  public final TextView tvTitleS;

  @NonNull
  public final TextView tvTraceCountS;

  private AlbumListItemsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCoverS,
      @NonNull ImageView imgPlayCountS, @NonNull ImageView imgTraceCountS,
      @NonNull FrameLayout itemMainS, @NonNull TextView tvIntroS, @NonNull TextView tvPlayCountS,
      @NonNull TextView tvSourceS, @NonNull TextView tvTitleS, @NonNull TextView tvTraceCountS) {
    this.rootView = rootView;
    this.imgCoverS = imgCoverS;
    this.imgPlayCountS = imgPlayCountS;
    this.imgTraceCountS = imgTraceCountS;
    this.itemMainS = itemMainS;
    this.tvIntroS = tvIntroS;
    this.tvPlayCountS = tvPlayCountS;
    this.tvSourceS = tvSourceS;
    this.tvTitleS = tvTitleS;
    this.tvTraceCountS = tvTraceCountS;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true. Inflating with attachment false
   * returns the item root rather than the parent, so bind receives the layout's own top view.
   */
  @NonNull
  public static AlbumListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumListItemsBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is named in the exception.
    int id;
    // The ID is held outside the block, so a break leaves it set to the lookup that returned null.
    // If the three image views resolve but tvIntroS does not, the exception names tvIntroS.
    missingId: {
      id = R.id.imgCoverS;
      // findViewById searches the whole subtree under rootView. A view of another class under this
      // ID throws ClassCastException at the typed assignment.
      ImageView imgCoverS = rootView.findViewById(id);
      if (imgCoverS == null) {
        break missingId;
      }

      id = R.id.imgPlayCountS;
      ImageView imgPlayCountS = rootView.findViewById(id);
      if (imgPlayCountS == null) {
        break missingId;
      }

      id = R.id.imgTraceCountS;
      ImageView imgTraceCountS = rootView.findViewById(id);
      if (imgTraceCountS == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so it cannot be reported missing. A root that is
      // not a FrameLayout fails here with ClassCastException before the text views are looked up.
      FrameLayout itemMainS = (FrameLayout) rootView;

      id = R.id.tvIntroS;
      TextView tvIntroS = rootView.findViewById(id);
      if (tvIntroS == null) {
        break missingId;
      }

      id = R.id.tvPlayCountS;
      TextView tvPlayCountS = rootView.findViewById(id);
      if (tvPlayCountS == null) {
        break missingId;
      }

      id = R.id.tvSourceS;
      TextView tvSourceS = rootView.findViewById(id);
      if (tvSourceS == null) {
        break missingId;
      }

      id = R.id.tvTitleS;
      TextView tvTitleS = rootView.findViewById(id);
      if (tvTitleS == null) {
        break missingId;
      }

      id = R.id.tvTraceCountS;
      TextView tvTraceCountS = rootView.findViewById(id);
      if (tvTraceCountS == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root is passed twice, as
      // rootView and as itemMainS.
      return new AlbumListItemsBinding((FrameLayout) rootView, imgCoverS, imgPlayCountS,
          imgTraceCountS, itemMainS, tvIntroS, tvPlayCountS, tvSourceS, tvTitleS, tvTraceCountS);
    }
    // Produces the resource name for the failed ID so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
