/*
 * Each callback checks the view's completion flag at call time. Arguments are forwarded unchanged
 * only when no completion is running, so the wrapped watcher sees typed edits but not text
 * inserted by choosing a suggestion.
 */
package com.renratia.android.utils.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

/**
 * Allows us to wrap an existing {@link TextWatcher} to exclude the behaviour
 * of it being called if {@link AutoCompleteTextView#isPerformingCompletion()}
 * returns true.
 */
public class AutocompleteTextViewTextWatcher implements TextWatcher {
  /**
   * Neither field is null-checked, so a null value fails on the first callback.
   */
  private AutoCompleteTextView autoCompleteTextView;
  private TextWatcher textWatcher;

  public AutocompleteTextViewTextWatcher(
      AutoCompleteTextView autoCompleteTextView,
      TextWatcher textWatcher) {
    this.autoCompleteTextView = autoCompleteTextView;
    this.textWatcher = textWatcher;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // All three callbacks skip during completion, so the wrapped watcher never receives a
    // beforeTextChanged without its matching afterTextChanged.
    if (autoCompleteTextView.isPerformingCompletion()) {
      return;
    }
    textWatcher.beforeTextChanged(s, start, count, after);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (autoCompleteTextView.isPerformingCompletion()) {
      return;
    }
    textWatcher.onTextChanged(s, start, before, count);
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (autoCompleteTextView.isPerformingCompletion()) {
      return;
    }
    textWatcher.afterTextChanged(s);
  }
}
