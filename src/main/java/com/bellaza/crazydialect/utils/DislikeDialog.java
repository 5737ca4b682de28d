/*
 * The word list passed to the constructor is kept and shown only when onCreate builds the view
 * from its binding layout. A tap hands the word at that position to the callback, if one is set,
 * and then closes the dialog.
 */
package com.bellaza.crazydialect.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import com.bellaza.crazydialect.databinding.DlgDislikeCustomBinding;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.List;

/**
 * Dislike dialog of a Pangle ad: lists the ad's dislike reasons and reports the one tapped.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * The adapter and the click handler index this same list, so a tapped position maps directly
     * to its word.
     */
    private final List<FilterWord> mWords;
    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        mWords = words;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    /**
     * The handler reads this field at tap time, so the callback can be set before or after the
     * dialog is shown.
     */
    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DlgDislikeCustomBinding binding = DlgDislikeCustomBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // ArrayAdapter shows each FilterWord as its toString() text in a plain one-line row.
        binding.lvDislikeCustom.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mWords));
        binding.lvDislikeCustom.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnDislikeItemClick != null) {
                mOnDislikeItemClick.onItemClick(mWords.get(position));
            }
            // The dialog is dismissed after every tap, whether or not a callback is set.
            dismiss();
        });
    }
}
