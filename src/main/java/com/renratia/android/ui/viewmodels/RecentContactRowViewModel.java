/*
 * Builds a recent-contact row from a contactable entity: name, id, image, description, an icon
 * text and a date header. The icon starts as the entity type's icon, and contacts then replace it
 * with their initials. The header is computed once at construction from the last interaction
 * timestamp, while getLastInteractionTimestamp reads the model live.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.R;
import com.renratia.android.data.models.ContactModel;
import com.renratia.android.data.models.ContactableEntityModel;
import com.renratia.android.data.models.OrganizationModel;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.utils.DateUtil;

import java.math.BigInteger;
import java.util.Date;

public class RecentContactRowViewModel extends BaseItemViewModel {
    private String mIcon = "";
    private String mImageUrl = "";
    private String mDisplayName = "";
    private String mLeftDescription = "";
    private String mHeaderString = "";
    private BigInteger mRecentEntityId;
    private ContactableEntityModel mContactableEntityModel;

    public RecentContactRowViewModel(ContactableEntityModel entity) {
        mContactableEntityModel = entity;
        mDisplayName = entity.getDisplayName();
        mRecentEntityId = entity.getId();
        mIcon = entity.getEntityType().icon;
        // Only organizations and contacts get an image URL and left description; other types keep
        // the empty defaults.
        switch (entity.getEntityType()) {
            case ORGANIZATION:
                configureForOrganization((OrganizationModel) entity);
                break;
            case CONTACT:
                configureForContact((ContactModel) entity);
                break;
        }

        setHeaderString();
    }

    private void configureForOrganization(OrganizationModel organizationModel) {
        mImageUrl = organizationModel.getProfileImageUrl();
        mLeftDescription = organizationModel.getDisplayDescription();
    }

    private void configureForContact(ContactModel contactModel) {
        mImageUrl = contactModel.getProfileImageUrl();
        mLeftDescription = contactModel.getDisplayDescription();
        // For contacts, the initials replace the type icon set just before the switch.
        mIcon = contactModel.getInitials();

    }

    /**
     * The timestamp is in seconds and is multiplied by 1000 for Date. A null timestamp leaves the
     * header as an empty string.
     */
    private void setHeaderString(){
        Long timestamp = getLastInteractionTimestamp();
        if (timestamp != null) {
            mHeaderString = DateUtil.INSTANCE.getTimelineFormattedDateHeader(new Date(timestamp * 1000L));
        }
    }

    public String getHeaderString() {
        return mHeaderString;
    }

    /**
     * Reads the model on each call, so it can differ from the value used for the header if the
     * model changes later.
     */
    public Long getLastInteractionTimestamp() {
        return mContactableEntityModel.getLastInteractionTimestamp();
    }

    public ContactableEntityModel getEntity() {
        return mContactableEntityModel;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getLeftDescription() {
        return mLeftDescription;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getIcon() {
        return mIcon;
    }

    public BigInteger getRecentEntityId() {
        return mRecentEntityId;
    }

    @Override
    public int getViewType() {
        // Uses the same row layout as EntityRowViewModel.
        return R.layout.row_entity_item;
    }
}
