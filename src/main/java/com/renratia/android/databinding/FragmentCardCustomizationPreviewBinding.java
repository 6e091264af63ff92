/*
 * Binds the view tree of fragment_card_customization_preview, whose root must be a ScrollView, to
 * typed fields for its button, text inputs, the frames holding them and a hint. inflate creates
 * the tree from the layout and passes it to bind, and bind can also be called on a root inflated
 * elsewhere. bind checks the ten required children by id in a fixed order and builds the object
 * only when all of them are present. Otherwise it throws, naming the first absent id.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.renratia.android.R;

public final class FragmentCardCustomizationPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnDone;

  /**
   * The inputs are ordered first, fourth, second, third here and in the constructor, so positional
   * arguments must follow that same order.
   */
  @NonNull
  public final TextInputEditText etFirstField;

  @NonNull
  public final TextInputEditText etFourthField;

  @NonNull
  public final TextInputEditText etSecondField;

  @NonNull
  public final TextInputEditText etThirdField;

  @NonNull
  public final FrameLayout firstFieldContainer;

  @NonNull
  public final FrameLayout fourthFieldContainer;

  @NonNull
  public final FrameLayout secondFieldContainer;

  @NonNull
  public final FrameLayout thirdFieldContainer;

  @NonNull
  public final TextView tvHint;

  /**
   * Only bind calls this, after every child was found, so none of these arguments is null here.
   */
  private FragmentCardCustomizationPreviewBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnDone, @NonNull TextInputEditText etFirstField,
      @NonNull TextInputEditText etFourthField, @NonNull TextInputEditText etSecondField,
      @NonNull TextInputEditText etThirdField, @NonNull FrameLayout firstFieldContainer,
      @NonNull FrameLayout fourthFieldContainer, @NonNull FrameLayout secondFieldContainer,
      @NonNull FrameLayout thirdFieldContainer, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etFirstField = etFirstField;
    this.etFourthField = etFourthField;
    this.etSecondField = etSecondField;
    this.etThirdField = etThirdField;
    this.firstFieldContainer = firstFieldContainer;
    this.fourthFieldContainer = fourthFieldContainer;
    this.secondFieldContainer = secondFieldContainer;
    this.thirdFieldContainer = thirdFieldContainer;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardCustomizationPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardCustomizationPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_card_customization_preview, parent, false);
    // A true flag with a null parent fails at addView, so callers who attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardCustomizationPreviewBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the exception below with its id.
    int id;
    // id is set before every lookup and the first null breaks out while id still holds it, so only
    // the first missing child is reported.
    missingId: {
      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The four inputs are fetched before their four frames, so if both et_third_field and
      // first_field_container are missing, et_third_field is the one reported.
      id = R.id.et_first_field;
      TextInputEditText etFirstField = ViewBindings.findChildViewById(rootView, id);
      if (etFirstField == null) {
        break missingId;
      }

      id = R.id.et_fourth_field;
      TextInputEditText etFourthField = ViewBindings.findChildViewById(rootView, id);
      if (etFourthField == null) {
        break missingId;
      }

      id = R.id.et_second_field;
      TextInputEditText etSecondField = ViewBindings.findChildViewById(rootView, id);
      if (etSecondField == null) {
        break missingId;
      }

      id = R.id.et_third_field;
      TextInputEditText etThirdField = ViewBindings.findChildViewById(rootView, id);
      if (etThirdField == null) {
        break missingId;
      }

      id = R.id.first_field_container;
      FrameLayout firstFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstFieldContainer == null) {
        break missingId;
      }

      id = R.id.fourth_field_container;
      FrameLayout fourthFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthFieldContainer == null) {
        break missingId;
      }

      id = R.id.second_field_container;
      FrameLayout secondFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondFieldContainer == null) {
        break missingId;
      }

      id = R.id.third_field_container;
      FrameLayout thirdFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdFieldContainer == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root has another type, even after every child
      // was found.
      return new FragmentCardCustomizationPreviewBinding((ScrollView) rootView, btnDone, etFirstField,
          etFourthField, etSecondField, etThirdField, firstFieldContainer, fourthFieldContainer,
          secondFieldContainer, thirdFieldContainer, tvHint);
    }
    // Example: if only tv_hint is missing, the nine earlier lookups succeed, id ends as
    // R.id.tv_hint, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
