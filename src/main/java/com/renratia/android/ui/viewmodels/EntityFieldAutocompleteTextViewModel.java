/*
 * Abstract base for text fields that offer suggestions as the user types. It picks the
 * autocomplete row layout in every state except VIEW, and stores an ArrayAdapter and an item-click
 * listener that the bound view can read back through the getters. The suggestion threshold is
 * fixed at one character. Subclasses must implement initializeAdapter, and getAdapter and
 * getOnItemClickListener return null until setAdapter and setOnItemClickListener have been called.
 */
package com.renratia.android.ui.viewmodels;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.LayoutRes;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.ui.viewmodels.interfaces.IEntityFieldViewModel;
import com.renratia.android.utils.constants.EntityFieldsViewState;

public abstract class EntityFieldAutocompleteTextViewModel extends EntityFieldTextViewModel implements IEntityFieldViewModel {
    // Autocomplete threshold of 1 means that the autocomplete suggestions will start as soon as the user
    // types 1 character in the autocomplete field.
    private static final int AUTOCOMPLETE_MINIMUM_LENGTH = 1;

    /**
     * Both fields stay null until their setters run; nothing here creates a default adapter or
     * listener.
     */
    private AdapterView.OnItemClickListener mOnAutocompleteItemClickListener;
    private ArrayAdapter mAutocompleteAdapter;

    public EntityFieldAutocompleteTextViewModel(
            final CompanyUserModel companyUserModel,
            final EntityFieldDefinitionModel fieldDefinitionModel,
            final EntityFieldsViewState viewState) {
        super(companyUserModel, fieldDefinitionModel, viewState);
    }

    /**
     * Receives a Context because building an ArrayAdapter needs one; the result only reaches
     * getAdapter through setAdapter.
     */
    public abstract void initializeAdapter(Context context);

    @LayoutRes
    @Override
    public int getViewType() {
        // View mode does not allow autocompletion.
        if (getViewState() == EntityFieldsViewState.VIEW) {
            return R.layout.row_entity_field_display_text_field;
        }

        return R.layout.row_entity_field_autocomplete;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onAutocompleteItemClickListener) {
        mOnAutocompleteItemClickListener = onAutocompleteItemClickListener;
    }

    public void setAdapter(ArrayAdapter adapter) {
        mAutocompleteAdapter = adapter;
    }

    public ArrayAdapter getAdapter() {
        return mAutocompleteAdapter;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return mOnAutocompleteItemClickListener;
    }

    /**
     * Returns 1, so suggestions start after the first typed character.
     */
    public int getAutocompleteMinimumThreshold() {
        return AUTOCOMPLETE_MINIMUM_LENGTH;
    }
}
