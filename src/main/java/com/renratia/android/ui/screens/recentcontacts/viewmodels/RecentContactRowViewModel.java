/*
 * Holds the display values for one row of the recent-contacts list, all taken from a single
 * ContactableEntityModel. The constructor copies the name, the id and the icon of the entity type,
 * then fills in the image URL and the description according to the entity type. For contacts it
 * also replaces the icon with the contact's initials. Last, it computes a date header from the
 * last interaction timestamp. The getters return these cached values, except
 * getLastInteractionTimestamp, which reads the model again on each call.
 */
package com.renratia.android.ui.screens.recentcontacts.viewmodels;

import com.renratia.android.data.models.ContactModel;
import com.renratia.android.data.models.ContactableEntityModel;
import com.renratia.android.data.models.OrganizationModel;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.utils.DateUtil;
import com.renratia.android.utils.constants.ViewTypeConstants;

import java.math.BigInteger;
import java.util.Date;

public class RecentContactRowViewModel extends BaseItemViewModel {

	private String mIcon = "";
	private String mImageUrl = "";
	private String mDisplayName = "";
	private String mLeftDescription = "";
	/**
	 * Stays an empty string when the entity has no last interaction timestamp.
	 */
	private  String mHeaderString = ""; // the string for the date header
	private ContactableEntityModel mContactableEntityModel;
	private BigInteger mRecentEntityId;

	public RecentContactRowViewModel(ContactableEntityModel contactableEntityModel) {
		mContactableEntityModel = contactableEntityModel;
		mDisplayName = mContactableEntityModel.getDisplayName();
		mRecentEntityId = mContactableEntityModel.getId();

		// Default icon for every entity type; only the CONTACT branch below overwrites it.
		mIcon = mContactableEntityModel.getEntityType().getIcon();

		// Any entity type other than ORGANIZATION or CONTACT matches no case, so its image URL and
		// left description keep their empty-string defaults.
		switch (mContactableEntityModel.getEntityType()){
			case ORGANIZATION:
				configureForOrganization((OrganizationModel)mContactableEntityModel);
				break;
			case CONTACT:
				configureForContact((ContactModel) mContactableEntityModel);
				break;
		}

		// Must run after mContactableEntityModel is assigned, because it reads the timestamp
		// through that field.
		setHeaderString();
	}

	@Override
	public int getViewType() {
		return ViewTypeConstants.ENTITY_VIEW;
	}

	private void configureForOrganization(OrganizationModel organizationModel){
		mImageUrl = organizationModel.getProfileImageUrl();
		mLeftDescription = organizationModel.getDisplayDescription();
	}

	private void configureForContact(ContactModel contactModel){
		mImageUrl = contactModel.getProfileImageUrl();
		mLeftDescription = contactModel.getDisplayDescription();
		mIcon = contactModel.getInitials();
	}

	/**
	 * Figure out the date header string based on the last interactions recency
	 */
	private void setHeaderString() {
		Long last_interaction = getLastInteractionTimestamp();
		if (last_interaction != null) {
			// The timestamp is in seconds and Date wants milliseconds, so for example 1,700,000
			// seconds becomes 1,700,000,000 ms.
			mHeaderString = DateUtil.INSTANCE.getTimelineFormattedDateHeader(new Date(last_interaction * 1000));
		}
	}

	public String getHeaderString() {
		return mHeaderString;
	}

	/**
	 * Not cached, so if the model's timestamp later changes, the result can differ from the header
	 * that was built once in the constructor.
	 */
	public Long getLastInteractionTimestamp(){
		return mContactableEntityModel.getLastInteractionTimestamp();
	}

	public ContactableEntityModel getEntity() { return mContactableEntityModel; }

	public String getDisplayName(){ return mDisplayName; }

	public  String getLeftDescription() {  return  mLeftDescription; }

	public String getImageUrl(){ return  mImageUrl; }

	public  String getIcon(){ return  mIcon; }

	public BigInteger getRecentEntityId() { return mRecentEntityId; }


}
