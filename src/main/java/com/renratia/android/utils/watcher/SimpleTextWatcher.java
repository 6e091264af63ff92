package com.renratia.android.utils.watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A {@link TextWatcher} whose subclasses override only {@link #afterTextChanged(Editable)}.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
