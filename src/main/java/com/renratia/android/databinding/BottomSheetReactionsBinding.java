/*
 * Turns the bottom_sheet_reactions layout into typed references: a LinearLayout root holding one
 * EmojiPickerView. Inflate builds the sheet and bind requires the picker, throwing with its
 * resource name if it is absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class BottomSheetReactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiPickerView emojiPicker;

  private BottomSheetReactionsBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiPickerView emojiPicker) {
    this.rootView = rootView;
    this.emojiPicker = emojiPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the sheet root rather than parent. Parent only
    // supplies layout params, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReactionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.emoji_picker;
      EmojiPickerView emojiPicker = ViewBindings.findChildViewById(rootView, id);
      if (emojiPicker == null) {
        break missingId;
      }

      // The root is cast only after the picker is found, so a root of another type fails here with
      // ClassCastException.
      return new BottomSheetReactionsBinding((LinearLayout) rootView, emojiPicker);
    }
    // A missing picker yields a message ending in a name such as "package:id/emoji_picker".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
