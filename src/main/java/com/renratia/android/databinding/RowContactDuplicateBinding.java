/*
 * Binds a row layout with a ConstraintLayout root holding a LinearLayout container, three
 * TextViews, a FrameLayout, and two nested sections that each get their own
 * ViewContactDuplicateBinding. inflate creates the layout, attaches it on request and passes the
 * root to bind. bind looks up the seven children in a fixed order, hands each nested section to
 * ViewContactDuplicateBinding.bind, and throws on the first child that is absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowContactDuplicateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout actionsContainer;

    /**
     * A nested binding rather than a view, built from one child section. The next field is built
     * the same way from the other section.
     */
    @NonNull
    public final ViewContactDuplicateBinding copperDuplicateLayout;

    @NonNull
    public final ViewContactDuplicateBinding deviceDuplicateLayout;

    @NonNull
    public final TextView dismissBtn;

    @NonNull
    public final TextView duplicateNameTv;

    @NonNull
    public final TextView mergeBtn;

    /**
     * Looked up last, so a layout without it fails only after all other children, including both
     * nested sections, were bound.
     */
    @NonNull
    public final FrameLayout progressDots;

    private RowContactDuplicateBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout actionsContainer,
            @NonNull ViewContactDuplicateBinding copperDuplicateLayout,
            @NonNull ViewContactDuplicateBinding deviceDuplicateLayout,
            @NonNull TextView dismissBtn, @NonNull TextView duplicateNameTv,
            @NonNull TextView mergeBtn, @NonNull FrameLayout progressDots) {
        this.rootView = rootView;
        this.actionsContainer = actionsContainer;
        this.copperDuplicateLayout = copperDuplicateLayout;
        this.deviceDuplicateLayout = deviceDuplicateLayout;
        this.dismissBtn = dismissBtn;
        this.duplicateNameTv = duplicateNameTv;
        this.mergeBtn = mergeBtn;
        this.progressDots = progressDots;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowContactDuplicateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowContactDuplicateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the row root, which bind must receive. Attaching happens
        // only afterwards.
        View root = inflater.inflate(R.layout.row_contact_duplicate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowContactDuplicateBinding bind(@NonNull View rootView) {
        int id = R.id.actions_container;
        // A missing child view leaves the block and reports the id last looked up.
        missingId: {
            LinearLayout actionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionsContainer == null) {
                break missingId;
            }

            id = R.id.copper_duplicate_layout;
            // Kept as a plain View because only its existence is checked here. The nested bind
            // types the views inside it.
            View copperDuplicateLayout = ViewBindings.findChildViewById(rootView, id);
            if (copperDuplicateLayout == null) {
                break missingId;
            }
            // The nested bind runs before the later lookups, so any exception it throws comes
            // before dismiss_btn and the remaining children are checked.
            ViewContactDuplicateBinding binding_copperDuplicateLayout = ViewContactDuplicateBinding.bind(copperDuplicateLayout);

            id = R.id.device_duplicate_layout;
            View deviceDuplicateLayout = ViewBindings.findChildViewById(rootView, id);
            if (deviceDuplicateLayout == null) {
                break missingId;
            }
            ViewContactDuplicateBinding binding_deviceDuplicateLayout = ViewContactDuplicateBinding.bind(deviceDuplicateLayout);

            // The order of the remaining lookups decides which id is reported when several are
            // missing: dismiss, name, merge, then the progress container.
            id = R.id.dismiss_btn;
            TextView dismissBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dismissBtn == null) {
                break missingId;
            }

            id = R.id.duplicate_name_tv;
            TextView duplicateNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (duplicateNameTv == null) {
                break missingId;
            }

            id = R.id.merge_btn;
            TextView mergeBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mergeBtn == null) {
                break missingId;
            }

            id = R.id.progress_dots;
            FrameLayout progressDots = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressDots == null) {
                break missingId;
            }

            // The ConstraintLayout cast is the last step, so a wrong root type is noticed only
            // after every child and both nested bindings succeeded.
            return new RowContactDuplicateBinding((ConstraintLayout) rootView, actionsContainer,
                    binding_copperDuplicateLayout, binding_deviceDuplicateLayout, dismissBtn,
                    duplicateNameTv, mergeBtn, progressDots);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
