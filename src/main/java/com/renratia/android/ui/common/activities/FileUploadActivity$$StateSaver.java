/*
 * Writes the activity's imageFilePath into the saved-state Bundle under the key "ImageFilePath"
 * and reads it back into the same property on restore, so a camera file path set before the
 * activity was recreated is not lost.
 */
package com.renratia.android.ui.common.activities;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class FileUploadActivity$$StateSaver<T extends FileUploadActivity> extends Injector.Object<T> {

	private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
	private static final InjectionHelper HELPER = new InjectionHelper("com.renratia.android.ui.common.activities.FileUploadActivity$$StateSaver", BUNDLERS);

	@Override
	public void save(T target, Bundle state) {
		HELPER.putString(state, "ImageFilePath", target.getImageFilePath());
	}

	@Override
	public void restore(T target, Bundle state) {
		target.setImageFilePath(HELPER.getString(state, "ImageFilePath"));
	}
}
