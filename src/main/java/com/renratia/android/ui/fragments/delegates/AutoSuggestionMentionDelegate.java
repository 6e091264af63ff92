/*
 * Sets up a text editor that supports @-mentions for an activity log note. It loads the body text,
 * sends each mention query to a network suggestion call, and focuses the field with the cursor at
 * the end. The first initialize turns stored HTML into plain text, runs the general initialize
 * with no line limit, and then opens the keyboard after a short delay. mContentEt is set only by
 * initialize, so getContent, handleError and insertMention need initialize to run first.
 */
package com.renratia.android.ui.fragments.delegates;

import android.app.Activity;
import android.text.Html;
import android.widget.EditText;

import com.renratia.android.R;
import com.renratia.android.data.models.ActivityLogEntityModel;
import com.renratia.android.data.sources.network.NetworkDataAccessor;
import com.renratia.android.ui.views.SnackbarBuilder;
import com.renratia.android.ui.views.widgets.AutoSuggestMentionsView;
import com.renratia.android.utils.PWKeyboardUtil;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

public class AutoSuggestionMentionDelegate {

    /**
     * Milliseconds, as used by postDelayed.
     */
    private static final int OPEN_KEYBOARD_DELAY = 100;
    private static final String MENTION_ICON_TEXT = "@";

    private EditText mContentEt;
    private NetworkDataAccessor mNetworkDataAccessor;

    public AutoSuggestionMentionDelegate(final NetworkDataAccessor networkDataAccessor) {
        mNetworkDataAccessor = networkDataAccessor;
    }

    public void initialize(
        final ActivityLogEntityModel dataModel,
        final AutoSuggestMentionsView mentionsTextEditor,
        final NetworkDataAccessor.ISuggestWithVisibilityCallback iSuggestWithVisibilityCallback
    ) {
        final String dataModelText = dataModel.getText();
        // Newlines become <br> before HTML parsing, because parsing would fold raw newlines into
        // spaces. For example "a\nb" becomes "a<br>b" and then the plain string "a\nb". Blank text
        // skips parsing and passes through unchanged.
        final String bodyText = StringUtil.INSTANCE.isBlank(dataModelText) ?
            dataModelText :
            Html.fromHtml(
                dataModelText
                    .replaceAll("\n", "<br>")
            )
                .toString();

        // -1 fails the maxLines > 0 check, so the editor's line limit is left as it is.
        initialize(
            bodyText,
            dataModel.getHint(),
            dataModel.getSourceEntityType(),
            dataModel.getSourceEntityId(),
            mentionsTextEditor,
            -1,
            iSuggestWithVisibilityCallback
        );

        // The keyboard is shown OPEN_KEYBOARD_DELAY ms later rather than straight after focus is
        // requested.
        mContentEt.postDelayed(
            () -> PWKeyboardUtil.showKeyboard(mContentEt, mentionsTextEditor.getContext()),
            OPEN_KEYBOARD_DELAY
        );
    }

    public void initialize(
        final String bodyText,
        final String hintText,
        final EntityType sourceEntityType,
        final BigInteger sourceEntityId,
        final AutoSuggestMentionsView mentionsTextEditor,
        int maxLines,
        final NetworkDataAccessor.ISuggestWithVisibilityCallback iSuggestWithVisibilityCallback
    ) {
        // Each call replaces the stored editor reference with the one from this view.
        mContentEt = mentionsTextEditor.getMentionsTextEditor();
        mContentEt.setText(bodyText);

        // Only a positive value changes the limit, so 0 or a negative value leaves it unchanged.
        if (maxLines > 0) {
            mContentEt.setMaxLines(maxLines);
        }

        // Each mention query triggers a suggestion request for COMPANY_USER entities, scoped by
        // the source entity's type and id, with the results delivered to the caller's callback.
        mentionsTextEditor.setQueryReceivedListener(
            queryString ->
                mNetworkDataAccessor.suggestWithVisibility(
                    EntityType.COMPANY_USER,
                    queryString,
                    20,
                    sourceEntityType,
                    sourceEntityId,
                    iSuggestWithVisibilityCallback
                )
        );

        // Runs after setText so the mentions in bodyText are parsed against the text now in the
        // field.
        mentionsTextEditor.parseMentionsAndUpdate(bodyText, false);

        mContentEt.setHint(hintText);

        mContentEt.setEnabled(true);
        mContentEt.requestFocus();
        // Puts the cursor after the last character so typing continues at the end.
        mContentEt.setSelection(mContentEt.getText().length());
    }

    /**
     * The snackbar's Edit action returns focus to the note and reopens the keyboard.
     */
    public void handleError(final Activity activity) {
        new SnackbarBuilder(activity)
            .build(
                activity.getString(R.string.activity_log_note_validation_failed),
                0
            )
            .setAction(
                activity.getString(R.string.action_edit),
                view -> {
                    mContentEt.requestFocus();
                    PWKeyboardUtil.showKeyboard(mContentEt, activity);
                }
            )
            .show();
    }

    public EditText getContent() {
        return mContentEt;
    }

    public void insertMention() {
        final String currentText = mContentEt.getText().toString();
        final StringBuilder sb = new StringBuilder();

        // A space goes before the "@" only when the field holds text that is not blank. For
        // example "hi" with the cursor at the end becomes "hi @", while an empty field becomes
        // "@".
        sb.append(!StringUtil.INSTANCE.isBlank(currentText) ? " " : "");
        sb.append(MENTION_ICON_TEXT);

        // Inserts at the start of the selection, so any selected text stays after the inserted
        // "@".
        mContentEt.getText().insert(mContentEt.getSelectionStart(), sb.toString());
    }

    public interface IMentionButtonClicked {

        void onMentionButtonClicked();
    }

}
