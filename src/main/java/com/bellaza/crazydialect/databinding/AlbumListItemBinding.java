/*
 * Binds the album_list_item layout, whose FrameLayout root is also exposed as the itemMain field.
 * inflate creates the tree and passes it to bind. bind finds eight child views by ID and treats
 * the root itself as itemMain. It then builds the binding, or throws naming the first ID it could
 * not find.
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

public final class AlbumListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgPlayCount;

  @NonNull
  public final ImageView imgTraceCount;

  /**
   * Same object as the view getRoot returns, because bind assigns the root view to both.
   */
  @NonNull
  public final FrameLayout itemMain;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTraceCount;

  private AlbumListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCover,
      @NonNull ImageView imgPlayCount, @NonNull ImageView imgTraceCount,
      @NonNull FrameLayout itemMain, @NonNull TextView tvIntro, @NonNull TextView tvPlayCount,
      @NonNull TextView tvSource, @NonNull TextView tvTitle, @NonNull TextView tvTraceCount) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgPlayCount = imgPlayCount;
    this.imgTraceCount = imgTraceCount;
    this.itemMain = itemMain;
    this.tvIntro = tvIntro;
    this.tvPlayCount = tvPlayCount;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.tvTraceCount = tvTraceCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. Inflating with attachment false keeps the
   * returned view as the item root instead of the parent, which is what bind must receive.
   */
  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumListItemBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is named in the exception.
    int id;
    // id outlives the block, so after a break it names the failed lookup. With imgCover found and
    // imgPlayCount missing, the message names imgPlayCount.
    missingId: {
      id = R.id.imgCover;
      // Lookups run in this order, so only the first missing ID in the sequence is reported, even
      // when several are absent.
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgPlayCount;
      ImageView imgPlayCount = rootView.findViewById(id);
      if (imgPlayCount == null) {
        break missingId;
      }

      id = R.id.imgTraceCount;
      ImageView imgTraceCount = rootView.findViewById(id);
      if (imgTraceCount == null) {
        break missingId;
      }

      // Not looked up by ID: the root view serves as itemMain, so it can never be reported
      // missing. The cast throws ClassCastException if the root is not a FrameLayout, before the
      // remaining text views are checked.
      FrameLayout itemMain = (FrameLayout) rootView;

      id = R.id.tvIntro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTraceCount;
      TextView tvTraceCount = rootView.findViewById(id);
      if (tvTraceCount == null) {
        break missingId;
      }

      // The cast repeats the one above on the same object, so the private root and itemMain hold
      // one reference.
      return new AlbumListItemBinding((FrameLayout) rootView, imgCover, imgPlayCount, imgTraceCount,
          itemMain, tvIntro, tvPlayCount, tvSource, tvTitle, tvTraceCount);
    }
    // Converts the ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
