package com.renratia.android.ui.views.widgets;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import com.renratia.android.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A multi-auto-complete text view that turns typed text into chips.
 */
public class ChipsAutoCompleteEditText extends AppCompatMultiAutoCompleteTextView implements TextWatcher {

    /**
     * Delay in milliseconds before a typed filter is actually run.
     */
    private static final long TYPEAHEAD_KEY_STROKE_FETCH_DELAY = 250;

    public interface IChipAutoCompleteListener {
        void addChip(final String text);
        void removeChip();
    }

    private IChipAutoCompleteListener mChipAutoCompleteHandler;

    /**
     * Characters that split typed text into chips.
     */
    private List<Character> mChipCreationTokens;

    public ChipsAutoCompleteEditText(final Context context) {
        super(context);
        initialize();
    }

    public ChipsAutoCompleteEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        mChipCreationTokens = new ArrayList<>();

        addTextChangedListener(this);
    }

    public void setChipAutoCompleteListener(final IChipAutoCompleteListener chipAutoCompleteHandler) {
        mChipAutoCompleteHandler = chipAutoCompleteHandler;
    }

    public void setChipCreationTokens(final List<Character> chipCreationTokens) {
        // Tokens are appended, so repeated calls accumulate and nothing removes old ones.
        mChipCreationTokens.addAll(chipCreationTokens);
    }

    @Override
    public InputConnection onCreateInputConnection(final EditorInfo outAttrs) {
        final InputConnection connection = super.onCreateInputConnection(outAttrs);
        // The soft keyboard deletes through deleteSurroundingText rather than key events. Wrapping
        // routes that path into handleDeleteKeyPress as well.
        return new ChipsInputConnection(connection, true);
    }

    // Catches keys like space, backspace
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // NOTE: This code always returns false, since its just capturing the key presses. Splitting is handled @ TextWatcher.
        handleDeleteKeyPress(keyCode, event);
        super.onKeyDown(keyCode, event);
        return false;
    }

    // Catches "return" and search keystrokes
    @Override
    public void onEditorAction(final int actionCode) {
        // The whole field becomes one chip and the field is cleared. actionCode is ignored and
        // super is not called.
        final String lastChip = getText().toString();
        if (!StringUtil.INSTANCE.isBlank(lastChip)) {
            handleChipCreation(lastChip, "");
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // Do nothing for the time being.
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Do nothing for the time being.
    }

    // Splits the text on the chip creation tokens; every part but the last becomes a chip,
    // and the last part stays as the text being auto-completed.
    @Override
    public void afterTextChanged(final Editable s) {
        // Skips text being replaced by a dropdown completion, and blank text.
        if (isPerformingCompletion() || StringUtil.INSTANCE.isBlank(s)) {
            return;
        }
        // For example, with tokens [','] and a split into "a", "b", "c", chips "a" and "b" are
        // created and "c" stays as the text.
        final List<String> chips = StringUtil.INSTANCE.split(s.toString(), mChipCreationTokens);
        if (chips.size() > 1) {
            final String autocomplete = chips.get(chips.size() - 1);
            for (int i = 0; i < chips.size() - 1; i++) {
                handleChipCreation(chips.get(i), autocomplete);
            }
        }
    }

    /**
     * Override parent's filtering to be delayed in an attempt to lower the amount of typeahead fetching.
     */
    @Override
    protected void performFiltering(final CharSequence text, final int keyCode) {
        // A snapshot is taken now. The filter runs after the delay only if the field still holds
        // the same text, so fast typing filters once.
        final String filterText = text.toString();
        // Note that you MUST check the text currently in the editText. There could be a delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ChipsAutoCompleteEditText.this.getText().toString().equals(filterText)) {
                    ChipsAutoCompleteEditText.super.performFiltering(filterText, keyCode);
                }
            }
        }, TYPEAHEAD_KEY_STROKE_FETCH_DELAY);
    }

    protected void handleChipCreation(final String chip, final String remainingText) {
        // A chip listener must be set before any chip is created, or this throws.
        mChipAutoCompleteHandler.addChip(chip);
        // The watcher is detached around setText so the replacement text is not split again.
        removeTextChangedListener(this);
        setText(remainingText);
        addTextChangedListener(this);
    }

    protected void handleDeleteKeyPress(final int keyCode, final KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            // Backspace on an empty field removes a chip instead of editing text.
            if (getText().length() == 0) {
                mChipAutoCompleteHandler.removeChip();
            }
        }
    }

    private class ChipsInputConnection extends InputConnectionWrapper {

        public ChipsInputConnection(final InputConnection target, final boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(final int beforeLength, final int afterLength) {
            // The check runs before the deletion, so the length seen is the pre-delete length.
            handleDeleteKeyPress(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

}
