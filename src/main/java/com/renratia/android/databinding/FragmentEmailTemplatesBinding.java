/*
 * Ties the fragment_email_templates layout to its LinearLayout root and the single list inside it.
 * inflate creates the tree and hands it to bind, which requires templates_section_rv and throws
 * NullPointerException naming that id when it is absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class FragmentEmailTemplatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView templatesSectionRv;

  private FragmentEmailTemplatesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView templatesSectionRv) {
    this.rootView = rootView;
    this.templatesSectionRv = templatesSectionRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. A true attachToParent then needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.fragment_email_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailTemplatesBinding bind(@NonNull View rootView) {
    // Declared outside the block so the id of the failed lookup is still readable after break.
    int id;
    // A labelled block with one check; break skips the return and falls through to the throw
    // below.
    missingId: {
      id = R.id.templates_section_rv;
      RecyclerView templatesSectionRv = ViewBindings.findChildViewById(rootView, id);
      if (templatesSectionRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here.
      return new FragmentEmailTemplatesBinding((LinearLayout) rootView, templatesSectionRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
