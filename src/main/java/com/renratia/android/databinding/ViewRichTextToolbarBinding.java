/*
 * Wraps the rich-text toolbar layout, whose root is a HorizontalScrollView, and keeps direct
 * references to its fifteen ImageView children and the row container, so callers reach them
 * without repeated id lookups. The inflate overloads build the view tree from the layout resource
 * and hand its root to bind. bind looks up each required child once, in a fixed order, and builds
 * an instance only when every one is present. If a lookup fails, bind stops at that view and
 * throws a NullPointerException naming its resource id. All fields are final, so an instance keeps
 * pointing at the same views for its whole life.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewRichTextToolbarBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to HorizontalScrollView, and the object getRoot
   * returns.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Every public view field is non-null once an instance exists, because bind breaks out before
   * reaching the constructor as soon as any lookup returns null.
   */
  @NonNull
  public final ImageView btnAttachFile;

  @NonNull
  public final ImageView btnBold;

  @NonNull
  public final ImageView btnBulletList;

  @NonNull
  public final ImageView btnClearFormatting;

  @NonNull
  public final ImageView btnCollapse;

  @NonNull
  public final ImageView btnDecreaseIndent;

  @NonNull
  public final ImageView btnExpand;

  @NonNull
  public final ImageView btnIncreaseIndent;

  @NonNull
  public final ImageView btnInlineImage;

  @NonNull
  public final ImageView btnInsertLink;

  @NonNull
  public final ImageView btnItalics;

  @NonNull
  public final ImageView btnMergeFields;

  @NonNull
  public final ImageView btnNumericList;

  @NonNull
  public final ImageView btnTemplates;

  @NonNull
  public final ImageView btnUnderline;

  /**
   * Looked up last, after all the buttons, so a missing container is reported only when every
   * button was found.
   */
  @NonNull
  public final LinearLayout buttonsContainer;

  /**
   * Private, so bind is the only way to build an instance; the constructor checks nothing and just
   * stores the views it is handed.
   */
  private ViewRichTextToolbarBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ImageView btnAttachFile, @NonNull ImageView btnBold, @NonNull ImageView btnBulletList,
      @NonNull ImageView btnClearFormatting, @NonNull ImageView btnCollapse,
      @NonNull ImageView btnDecreaseIndent, @NonNull ImageView btnExpand,
      @NonNull ImageView btnIncreaseIndent, @NonNull ImageView btnInlineImage,
      @NonNull ImageView btnInsertLink, @NonNull ImageView btnItalics,
      @NonNull ImageView btnMergeFields, @NonNull ImageView btnNumericList,
      @NonNull ImageView btnTemplates, @NonNull ImageView btnUnderline,
      @NonNull LinearLayout buttonsContainer) {
    this.rootView = rootView;
    this.btnAttachFile = btnAttachFile;
    this.btnBold = btnBold;
    this.btnBulletList = btnBulletList;
    this.btnClearFormatting = btnClearFormatting;
    this.btnCollapse = btnCollapse;
    this.btnDecreaseIndent = btnDecreaseIndent;
    this.btnExpand = btnExpand;
    this.btnIncreaseIndent = btnIncreaseIndent;
    this.btnInlineImage = btnInlineImage;
    this.btnInsertLink = btnInsertLink;
    this.btnItalics = btnItalics;
    this.btnMergeFields = btnMergeFields;
    this.btnNumericList = btnNumericList;
    this.btnTemplates = btnTemplates;
    this.btnUnderline = btnUnderline;
    this.buttonsContainer = buttonsContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    // Returns the stored root rather than doing a fresh lookup, so repeated calls give the same
    // object.
    return rootView;
  }

  @NonNull
  public static ViewRichTextToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRichTextToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // the parent; the parent only shapes the root's layout params, and addView below does the
    // attach.
    View root = inflater.inflate(R.layout.view_rich_text_toolbar, parent, false);
    // With attachToParent true the parent must be non-null, since it is dereferenced here; the
    // one-argument overload always passes false and never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewRichTextToolbarBinding bind(@NonNull View rootView) {
    // Holds the id under check; when a lookup fails, the break leaves it on that id, and the code
    // after the block turns it into the error message.
    int id;
    // The labeled block replaces early returns: leaving it through a break means some view was
    // missing, while the normal path returns from inside it. Because the checks run in the order
    // below, if btn_bold and btn_italics were both absent only btn_bold would be reported, since
    // the first break skips the rest.
    missingId: {
      id = R.id.btn_attach_file;
      // findChildViewById returns null when rootView is not a ViewGroup or no view under it has
      // this id; its generic return type casts the result to ImageView, so a view of another type
      // under this id throws ClassCastException.
      ImageView btnAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachFile == null) {
        break missingId;
      }

      id = R.id.btn_bold;
      ImageView btnBold = ViewBindings.findChildViewById(rootView, id);
      if (btnBold == null) {
        break missingId;
      }

      id = R.id.btn_bullet_list;
      ImageView btnBulletList = ViewBindings.findChildViewById(rootView, id);
      if (btnBulletList == null) {
        break missingId;
      }

      id = R.id.btn_clear_formatting;
      ImageView btnClearFormatting = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFormatting == null) {
        break missingId;
      }

      id = R.id.btn_collapse;
      ImageView btnCollapse = ViewBindings.findChildViewById(rootView, id);
      if (btnCollapse == null) {
        break missingId;
      }

      id = R.id.btn_decrease_indent;
      ImageView btnDecreaseIndent = ViewBindings.findChildViewById(rootView, id);
      if (btnDecreaseIndent == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      ImageView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btn_increase_indent;
      ImageView btnIncreaseIndent = ViewBindings.findChildViewById(rootView, id);
      if (btnIncreaseIndent == null) {
        break missingId;
      }

      id = R.id.btn_inline_image;
      ImageView btnInlineImage = ViewBindings.findChildViewById(rootView, id);
      if (btnInlineImage == null) {
        break missingId;
      }

      id = R.id.btn_insert_link;
      ImageView btnInsertLink = ViewBindings.findChildViewById(rootView, id);
      if (btnInsertLink == null) {
        break missingId;
      }

      id = R.id.btn_italics;
      ImageView btnItalics = ViewBindings.findChildViewById(rootView, id);
      if (btnItalics == null) {
        break missingId;
      }

      id = R.id.btn_merge_fields;
      ImageView btnMergeFields = ViewBindings.findChildViewById(rootView, id);
      if (btnMergeFields == null) {
        break missingId;
      }

      id = R.id.btn_numeric_list;
      ImageView btnNumericList = ViewBindings.findChildViewById(rootView, id);
      if (btnNumericList == null) {
        break missingId;
      }

      id = R.id.btn_templates;
      ImageView btnTemplates = ViewBindings.findChildViewById(rootView, id);
      if (btnTemplates == null) {
        break missingId;
      }

      id = R.id.btn_underline;
      ImageView btnUnderline = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderline == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // Assumes the layout root is a HorizontalScrollView; a root of any other type throws
      // ClassCastException here, after all the child lookups have passed.
      return new ViewRichTextToolbarBinding((HorizontalScrollView) rootView, btnAttachFile, btnBold,
          btnBulletList, btnClearFormatting, btnCollapse, btnDecreaseIndent, btnExpand,
          btnIncreaseIndent, btnInlineImage, btnInsertLink, btnItalics, btnMergeFields,
          btnNumericList, btnTemplates, btnUnderline, buttonsContainer);
    }
    // Turns the numeric id into its resource name, e.g. "com.renratia.android:id/btn_bold", so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so every call of bind either returns a binding with all
    // sixteen views or throws here; no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
