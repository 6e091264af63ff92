/*
 * Wraps a related link as one row using the row_related_link_item layout. Name, icon, entity type
 * and initials are read from the link's attributes model on every call, and the initials come from
 * the display name. The profile image URL stays null until setProfileImageUrl is called, and the
 * enabled flag is fixed at construction.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.R;
import com.renratia.android.data.models.RelatedLinkModel;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityType;

public class RelatedLinkItemViewModel extends BaseItemViewModel {
    private String mProfileImageUrl;
    private RelatedLinkModel mRelatedLinkModel;
    private boolean mIsEnabled;

    public RelatedLinkItemViewModel(final RelatedLinkModel relatedLinkModel, boolean enabled) {
        mRelatedLinkModel = relatedLinkModel;
        mIsEnabled = enabled;
    }

    public String getDisplayName() {
        // The attributes model's toString() supplies the shown name.
        return mRelatedLinkModel.getAttributesModel().toString();
    }

    public String getIcon() {
        return mRelatedLinkModel.getAttributesModel().getTargetEntityType().getIcon();
    }

    public EntityType getEntityType() {
        return mRelatedLinkModel.getAttributesModel().getTargetEntityType();
    }

    public String getInitials() {
        return StringUtil.INSTANCE.getInitialsFromText(getDisplayName());
    }

    public String getProfileImageUrl() {
        return mProfileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.mProfileImageUrl = profileImageUrl;
    }

    public RelatedLinkModel getRelatedLinkModel() {
        return this.mRelatedLinkModel;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    @Override
    public int getViewType() {
        // The layout resource id serves as the view type, so rows with different layouts get
        // different types.
        return R.layout.row_related_link_item;
    }
}
