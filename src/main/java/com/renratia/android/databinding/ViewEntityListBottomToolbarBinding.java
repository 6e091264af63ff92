/*
 * Holds typed references to the two child views of the entity-list bottom toolbar layout, a
 * RecyclerView and a configure ImageView. Unlike the other bindings here, inflate requires a
 * parent and inflates the layout straight into it, then calls bind on that parent. As a result,
 * getRoot returns the caller's container rather than a view this class created. bind checks the
 * required ids in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewEntityListBottomToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView entityListBottomToolbarRv;

  @NonNull
  public final ImageView ivConfigure;

  private ViewEntityListBottomToolbarBinding(@NonNull View rootView,
      @NonNull RecyclerView entityListBottomToolbarRv, @NonNull ImageView ivConfigure) {
    this.rootView = rootView;
    this.entityListBottomToolbarRv = entityListBottomToolbarRv;
    this.ivConfigure = ivConfigure;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEntityListBottomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because it becomes the binding's root, so a null parent fails here
    // with the message "parent" instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to that parent,
    // which is why its return value is ignored and bind is handed parent itself.
    inflater.inflate(R.layout.view_entity_list_bottom_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEntityListBottomToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, when the block is left through break, it still
      // holds the id whose view was not found.
      id = R.id.entity_list_bottom_toolbar_rv;
      RecyclerView entityListBottomToolbarRv = ViewBindings.findChildViewById(rootView, id);
      if (entityListBottomToolbarRv == null) {
        break missingId;
      }

      id = R.id.iv_configure;
      ImageView ivConfigure = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigure == null) {
        break missingId;
      }

      return new ViewEntityListBottomToolbarBinding(rootView, entityListBottomToolbarRv,
          ivConfigure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
