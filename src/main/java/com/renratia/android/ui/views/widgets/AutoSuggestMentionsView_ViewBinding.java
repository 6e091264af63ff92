/*
 * Looks up the suggestions RecyclerView and the MentionsEditText by id in a source view and
 * assigns them to an AutoSuggestMentionsView. unbind nulls both fields again.
 */
package com.renratia.android.ui.views.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.renratia.android.R;

public class AutoSuggestMentionsView_ViewBinding implements Unbinder {
    private AutoSuggestMentionsView target;

    public AutoSuggestMentionsView_ViewBinding(AutoSuggestMentionsView target) {
        // The view itself is the source, so both children are looked up inside the hierarchy it
        // inflated.
        this(target, target);
    }

    public AutoSuggestMentionsView_ViewBinding(AutoSuggestMentionsView target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.auto_suggestions_list, "field 'mRecyclerView'", RecyclerView.class);
        // findRequiredViewAsType is given the field name, which it uses to describe a view that is
        // missing or of the wrong type.
        target.mMentionsTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_text_editor, "field 'mMentionsTextEditor'", MentionsEditText.class);
    }

    @Override
    public void unbind() {
        AutoSuggestMentionsView target = this.target;
        // target is nulled on the first unbind, so a second call throws rather than clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mMentionsTextEditor = null;
    }
}
