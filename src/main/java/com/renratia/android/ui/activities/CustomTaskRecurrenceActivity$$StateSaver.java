/*
 * Saves and restores the activity's mSelectedRecur field through a Bundle, both times under the
 * key "mSelectedRecur". The activity calls StateSaver.saveInstanceState and restoreInstanceState,
 * which reach save and restore here. Save and restore must use the same key for the value to
 * survive recreation.
 */
package com.renratia.android.ui.activities;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

import net.fortuna.ical4j.model.Recur;

public class CustomTaskRecurrenceActivity$$StateSaver<T extends CustomTaskRecurrenceActivity> extends Injector.Object<T> {

  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final InjectionHelper HELPER = new InjectionHelper("com.renratia.android.ui.activities.CustomTaskRecurrenceActivity$$StateSaver", BUNDLERS);

  @Override
  public void save(T target, Bundle state) {
    HELPER.putSerializable(state, "mSelectedRecur", target.mSelectedRecur);
  }

  @Override
  public void restore(T target, Bundle state) {
    // The cast to Recur relies on save having stored the field's Recur object under this same key.
    target.mSelectedRecur = (Recur) HELPER.getSerializable(state, "mSelectedRecur");
  }

}
