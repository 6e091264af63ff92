/*
 * Binds the row_email_templates_section layout, a LinearLayout holding a header text and a
 * RecyclerView, to typed fields. inflate builds the tree and hands the root to bind. bind finds
 * both children in order and returns a binding, or throws naming the first absent ID.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowEmailTemplatesSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sectionHeaderTv;

  @NonNull
  public final RecyclerView sectionTemplatesRv;

  private RowEmailTemplatesSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sectionHeaderTv, @NonNull RecyclerView sectionTemplatesRv) {
    this.rootView = rootView;
    this.sectionHeaderTv = sectionHeaderTv;
    this.sectionTemplatesRv = sectionTemplatesRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmailTemplatesSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller adds the root to a container and supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmailTemplatesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the result while parent still supplies layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_email_templates_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmailTemplatesSectionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the thrown message names the failing view; if the header is
    // present but the RecyclerView is missing, it names section_templates_rv.
    missingId: {
      id = R.id.section_header_tv;
      TextView sectionHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderTv == null) {
        break missingId;
      }

      id = R.id.section_templates_rv;
      RecyclerView sectionTemplatesRv = ViewBindings.findChildViewById(rootView, id);
      if (sectionTemplatesRv == null) {
        break missingId;
      }

      return new RowEmailTemplatesSectionBinding((LinearLayout) rootView, sectionHeaderTv,
          sectionTemplatesRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
