/*
 * Builds the display data for one entity row: title, left and right descriptions, an optional
 * sort-field line, an optional right icon and an enabled flag. Every constructor chains into a
 * private one that sets the title and the wrapped item. The BaseEntityModel constructor also
 * enables the row, records its id and dispatches on entity type to a per-type configure method.
 * The sort-aware constructor stores its sort item after that first configuration and then
 * configures again, so only the second pass can fill the secondary description.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.AssociationModel;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.BasicListModel;
import com.renratia.android.data.models.CalendarEventModel;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.ContactModel;
import com.renratia.android.data.models.DealModel;
import com.renratia.android.data.models.EmailModel;
import com.renratia.android.data.models.FileDocumentModel;
import com.renratia.android.data.models.LeadModel;
import com.renratia.android.data.models.OrganizationModel;
import com.renratia.android.data.models.ProjectModel;
import com.renratia.android.data.models.interfaces.IEntityContract;
import com.renratia.android.data.models.interfaces.IListItemContract;
import com.renratia.android.session.Session;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.ui.screens.sorting.SortItemViewModel;
import com.renratia.android.ui.interfaces.IHasAssociation;
import com.renratia.android.ui.interfaces.IHasEntity;
import com.renratia.android.utils.SortFieldsUtil;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.VisibilityUtil;
import com.renratia.android.utils.constants.Icon;

import java.math.BigInteger;

public class EntityRowViewModel extends BaseItemViewModel
        implements IHasEntity, IHasAssociation {
    private AssociationModel mAssociationModel;
    private IListItemContract mEntity;
    private String mContent;
    private String mLeftDescription = "";
    private String mRightDescription = "";
    private String mSecondaryDescription = "";
    private BigInteger mEntityId;
    private Icon mRightIcon;
    private boolean mIsEnabled;
    /**
     * Null unless the sort-aware constructor is used; while it is null,
     * configureSecondaryDescription leaves the secondary line empty.
     */
    public SortItemViewModel mSortItemViewModel;

    public EntityRowViewModel(AssociationModel associationModel) {
        this(associationModel.getEntity());
        // Assigned after the chained constructor has finished, so no configure step can read the
        // association.
        mAssociationModel = associationModel;
    }

    public EntityRowViewModel(BaseEntityModel entity, boolean isEnabled) {
        this(entity);
        // Overrides the true set by the BaseEntityModel constructor.
        mIsEnabled = isEnabled;
    }

    public EntityRowViewModel(BaseEntityModel entity, SortItemViewModel sortItemViewModel) {
        this(entity);
        mSortItemViewModel = sortItemViewModel;
        // This is the second configureView call. The first call ran inside this(entity) before
        // mSortItemViewModel was set. This pass recomputes the left description and adds the sort
        // line.
        configureView(entity);
    }

    /**
     * Only this constructor path sets mEntityId and a true enabled flag. Rows built from
     * BasicListModel or IListItemContract keep a null id and start disabled.
     */
    public EntityRowViewModel(BaseEntityModel entity) {
        this(entity.getDisplayName(), entity);
        mIsEnabled = true;
        mEntityId = entity.getId();
        configureView(entity);
    }

    /**
     * Chosen at compile time over the IListItemContract overload for BasicListModel arguments;
     * neither overload runs any type-specific configuration.
     */
    public EntityRowViewModel(BasicListModel basicListModel) {
        this(basicListModel.getDisplayName(), basicListModel);
    }

    public EntityRowViewModel(IListItemContract entity) {
        this(entity.getDisplayName(), entity);
    }

    private EntityRowViewModel(String name, IListItemContract model) {
        mContent = name;
        mEntity = model;
    }

    /**
     * Each cast assumes getEntityType matches the concrete class; a mismatch throws
     * ClassCastException. Types with no case keep the empty default descriptions.
     */
    private void configureView(BaseEntityModel entity) {
        switch (entity.getEntityType()) {
            case PROJECT:
                configureForProject((ProjectModel) entity);
                break;
            case DEAL:
                configureForDeal((DealModel) entity);
                break;
            case ORGANIZATION:
                configureForOrganization((OrganizationModel) entity);
                break;
            case CONTACT:
                configureForContact((ContactModel) entity);
                break;
            case LEAD:
                configureForLead((LeadModel) entity);
                break;
            case COMPANY_USER:
                configureForCompanyUser((CompanyUserModel) entity);
                break;
            case CORRESPONDENCE:
                configureForEmail((EmailModel) entity);
                break;
            case CALENDAR_EVENT:
                configureForEvent((CalendarEventModel) entity);
                break;
            case FILE_DOCUMENT:
                configureForFile((FileDocumentModel) entity);
                break;
        }
    }

    /**
     * The line reads "sortName : value", with the value taken from the entity's sorted field. For
     * example, sort name "Created" with a blank value gives "Created : ". For the sort keys listed
     * below, compared without regard to case, the line is an empty string. sortKey must not be
     * null, since equalsIgnoreCase is called on it.
     */
    private void configureSecondaryDescription(IEntityContract entity) {
        if (mSortItemViewModel != null) {
            String sortName = mSortItemViewModel.getSortName();
            String sortKey = mSortItemViewModel.getSortKey();
            String valueString = SortFieldsUtil.getFieldValueFromSortParam(entity, mSortItemViewModel);

            // Replaces a blank value with an empty string before it is joined into the line.
            if (StringUtil.INSTANCE.isBlank(valueString)) {
                valueString = "";
            }

            if (sortKey.equalsIgnoreCase("name") ||
                    sortKey.equalsIgnoreCase("first_name") ||
                    sortKey.equalsIgnoreCase("last_name") ||
                    sortKey.equalsIgnoreCase("account") ||
                    sortKey.equalsIgnoreCase("monetary_value") ||
                    sortKey.equalsIgnoreCase("stage") ||
                    sortKey.equalsIgnoreCase("title")) {
                mSecondaryDescription = "";
            } else {
                mSecondaryDescription = sortName + " : " + valueString;
            }
        }
    }

    /**
     * Only deal, project, organization, contact and lead rows call configureSecondaryDescription,
     * so only these types show the sort line.
     */
    private void configureForDeal(DealModel deal) {
        mLeftDescription = deal.getDisplayDescription();
        configureSecondaryDescription(deal);
    }

    private void configureForProject(ProjectModel project) {
        mLeftDescription = project.getDisplayDescription();
        configureSecondaryDescription(project);
    }

    private void configureForOrganization(OrganizationModel organizationModel) {
        mLeftDescription = organizationModel.getDisplayDescription();
        configureSecondaryDescription(organizationModel);
    }

    private void configureForContact(ContactModel contactModel) {
        mLeftDescription = contactModel.getDisplayDescription();
        configureSecondaryDescription(contactModel);
    }

    private void configureForLead(LeadModel leadModel) {
        mLeftDescription = leadModel.getDisplayDescription();
        configureSecondaryDescription(leadModel);
    }

    /**
     * Company users get a left description but never a sort line.
     */
    private void configureForCompanyUser(CompanyUserModel companyUserModel) {
        mLeftDescription = companyUserModel.getDisplayDescription();
    }

    /**
     * Email rows use both sides: left text and sent date. The attachment icon appears only when
     * the count is above zero; otherwise mRightIcon stays null.
     */
    private void configureForEmail(EmailModel emailModel) {
        mLeftDescription = emailModel.getLeftDescriptionText();
        mRightDescription = emailModel.getSentDateString();

        if (emailModel.getNumberOfAttachments() > 0) {
            mRightIcon = Icon.ATTACHMENT;
        }
    }

    /**
     * Replaces the title with the localized busy text when the current user may not see it; the
     * date and time are still shown.
     */
    private void configureForEvent(CalendarEventModel eventModel) {
        if (!isEventTitleVisible(eventModel)) {
            mContent = PWApp.get().getString(R.string.calendar_event_busy);
        }
        mLeftDescription = eventModel.getDisplayDateAndTime();
    }

    /**
     * The title is hidden only when the event uses individuals visibility and the session's
     * company user is not among its restricted ids. Every other case shows the title.
     */
    private boolean isEventTitleVisible(CalendarEventModel eventModel) {
        return !(VisibilityUtil.isIndividualsVisibility(eventModel) && !VisibilityUtil.isUserInRestrictedIdsIndividuals(eventModel, Session.Companion.getCompanyUser()));
    }

    private void configureForFile(FileDocumentModel fileModel) {
        mLeftDescription = fileModel.getDisplayDescription();
    }

    @Override
    public AssociationModel getAssociation() {
        return mAssociationModel;
    }

    @Override
    public IListItemContract getEntity() {
        return mEntity;
    }

    public String getContent() {
        return mContent;
    }

    public String getLeftDescription() {
        return mLeftDescription;
    }

    public String getRightDescription() {
        return mRightDescription;
    }

    public BigInteger getEntityId() {
        return mEntityId;
    }

    public Icon getRightIcon() {
        return mRightIcon;
    }

    public boolean isEnabled() { return mIsEnabled; }

    public void setEnabled(boolean enabled) { mIsEnabled = enabled; }

    public SortItemViewModel getSortItemViewModel() {
        return mSortItemViewModel;
    }

    public String getSecondaryDescription() { return mSecondaryDescription; }

    /**
     * Shares this row layout with RecentContactRowViewModel.
     */
    @Override
    public int getViewType() {
        return R.layout.row_entity_item;
    }
}
