/*
 * Builds the state of one list row in a RecyclerView from an entity, a basic list model or an
 * association. Every constructor leads to the private primary one, which stores the display text
 * and the model. Entity-based constructors then run configureView, which picks a per-type
 * configureFor method to fill the descriptions, the right text or icon, the deal status and the
 * revenue flag. A selected sort adds a secondary description that shows the sorted field's value.
 * Property initializers run before any secondary constructor body, so values assigned in those
 * bodies are kept.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.BasicListModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.models.LeadModel
import com.renratia.android.data.models.OrganizationModel
import com.renratia.android.data.models.ProjectModel
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.ui.interfaces.IHasAssociation
import com.renratia.android.ui.interfaces.IHasEntity
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.sorting.SortItemViewModel
import com.renratia.android.utils.SortFieldsUtil
import com.renratia.android.utils.VisibilityUtil
import com.renratia.android.utils.constants.DealStatus
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.Icon
import com.renratia.android.utils.constants.ViewTypeConstants

import java.math.BigInteger

/**
 * This will setup and display the view for an Entity (e.g. Deal, Contact, Lead) in a RecyclerView
 */
class EntityItemViewModel private constructor(
        var content: String?,
        var model: IListItemContract?
) : BaseItemViewModel(), IHasEntity, IHasAssociation {

    override val viewType: Int
        get() = ViewTypeConstants.ENTITY_VIEW

    /**
     * Delegates with the association's entity, then stores the association and the callback that
     * the row's right button invokes.
     */
    constructor(
            associationModel: AssociationModel?,
            onRightButtonClicked: (AssociationModel) -> Unit
    ) : this(associationModel?.entity) {
        association = associationModel
        onAssociationRightButtonClicked = onRightButtonClicked
    }

    /**
     * Uses the item's displayName as content and runs no configureView, so every description keeps
     * its default.
     */
    constructor(entity: IListItemContract?, isEnabled: Boolean) : this(entity?.displayName, entity) {
        this.isEnabled = isEnabled
    }

    constructor(entity: BaseEntityModel?, isEnabled: Boolean) : this(entity) {
        this.isEnabled = isEnabled
    }

    /**
     * The delegated constructor already ran configureView while sortItemViewModel was still null,
     * which left the secondary description unset; configuring again after storing the sort fills
     * it in.
     */
    constructor(entity: BaseEntityModel?, sortItemViewModel: SortItemViewModel?) : this(entity) {
        this.sortItemViewModel = sortItemViewModel
        configureView(entity)
    }

    /**
     * Enabled by default; a null entity leaves content, entityId and every description at its
     * default because configureView matches no type.
     */
    constructor(entity: BaseEntityModel?) : this(entity?.displayName, entity) {
        this.isEnabled = true
        entityId = entity?.id
        configureView(entity)
    }

    /**
     * Leaves isEnabled false and runs no configuration.
     */
    constructor(basicListModel: BasicListModel) : this(basicListModel.displayName, basicListModel)

    override var association: AssociationModel? = null
    var rightIcon: Icon? = null
        private set
    var rightText: String? = null
        private set
    var leftDescription: String? = ""
        private set
    var rightDescription: String? = ""
        private set
    var secondaryDescription: String? = ""
        private set
    var entityId: BigInteger? = null
        private set
    var dealStatus: DealStatus? = null
        private set
    var isRevenue: Boolean = false
        private set
    var isEditing: Boolean = false
    var isEnabled: Boolean = false
    var sortItemViewModel: SortItemViewModel? = null
    /**
     * Captured once from model at construction; assigning model later does not change it.
     */
    override var entity: Any? = model

    override var onAssociationRightButtonClicked: (AssociationModel) -> Unit = { }
    var searchQuery: String = ""

    /**
     * Each branch casts to the class matching entityType, so an entity whose type and class
     * disagree throws ClassCastException; types without a branch stay unconfigured.
     */
    private fun configureView(entity: BaseEntityModel?) {
        when (entity?.entityType) {
            EntityType.PROJECT -> configureForProject(entity as ProjectModel)
            EntityType.DEAL -> configureForDeal(entity as DealModel)
            EntityType.CORRESPONDENCE -> configureForEmail(entity as EmailModel)
            EntityType.ORGANIZATION -> configureForOrganization(entity as OrganizationModel)
            EntityType.CONTACT -> configureForContact(entity as ContactModel)
            EntityType.LEAD -> configureForLead(entity as LeadModel)
            EntityType.COMPANY_USER -> configureForCompanyUser(entity as CompanyUserModel)
            EntityType.CALENDAR_EVENT -> configureForEvent(entity as CalendarEventModel)
            EntityType.FILE_DOCUMENT -> configureForFile(entity as FileDocumentModel)
            else -> {}
        }
    }

    /**
     * Does nothing when no sort is selected. Keys are compared ignoring case, so "NAME" counts as
     * name; for any other key, a sort named "Amount Due" whose value resolves to "7" yields
     * "Amount Due : 7", and an unresolved value yields "Amount Due : ".
     */
    private fun configureSecondaryDescription(entityContract: IEntityContract?) {
        sortItemViewModel?.apply {
            val sortItemName = sortName
            val sortItemField = sortKey
            val entityFieldValue = SortFieldsUtil.getFieldValueFromSortParam(entityContract, this) ?: ""
            // Fields already shown in the item itself get no secondary description
            secondaryDescription = if (!(sortItemField.equals("name", true)
                            || sortItemField.equals("first_name", true)
                            || sortItemField.equals("last_name", true)
                            || sortItemField.equals("account", true)
                            || sortItemField.equals("monetary_value", true)
                            || sortItemField.equals("stage", true)
                            || sortItemField.equals("title", true))
            ) {
                "$sortItemName : $entityFieldValue"
            } else {
                ""
            }
        }
    }

    /**
     * Only deals set dealStatus and the revenue flag; a null deal leaves isRevenue false.
     */
    private fun configureForDeal(dealModel: DealModel?) {
        leftDescription = dealModel?.displayDescription
        rightText = dealModel?.currencyValueDescription
        dealStatus = DealStatus.fromDeal(dealModel)
        isRevenue = dealModel?.isRevenue ?: false
        configureSecondaryDescription(dealModel)
    }

    private fun configureForProject(projectModel: ProjectModel?) {
        leftDescription = projectModel?.displayDescription
        configureSecondaryDescription(projectModel)
    }

    private fun configureForOrganization(organizationModel: OrganizationModel?) {
        leftDescription = organizationModel?.displayDescription
        configureSecondaryDescription(organizationModel)
    }

    private fun configureForContact(contactModel: ContactModel?) {
        leftDescription = contactModel?.displayDescription
        configureSecondaryDescription(contactModel)
    }

    private fun configureForLead(leadModel: LeadModel?) {
        leftDescription = leadModel?.displayDescription
        configureSecondaryDescription(leadModel)
    }

    /**
     * Company users and files get no secondary description even when a sort is selected.
     */
    private fun configureForCompanyUser(companyUser: CompanyUserModel?) {
        leftDescription = companyUser?.displayDescription
    }

    private fun configureForEmail(emailModel: EmailModel?) {
        leftDescription = emailModel?.getLeftDescriptionText()
        rightDescription = emailModel?.getSentDateString() ?: ""

        // A null email or a null attachment count is treated as 0, so rightIcon stays null.
        if (emailModel?.getNumberOfAttachments() ?: 0 > 0) {
            rightIcon = Icon.ATTACHMENT
        }
    }

    /**
     * Replaces the display name set at construction with the busy label when the title is hidden;
     * the date and time are shown either way.
     */
    private fun configureForEvent(eventModel: CalendarEventModel) {
        if (!isEventTitleVisible(eventModel)) {
            content = PWApp.get().getString(R.string.calendar_event_busy)
        }

        leftDescription = eventModel.getDisplayDateAndTime()
    }

    /**
     * The title is hidden only under individuals visibility when the current user is not among the
     * restricted individuals.
     */
    private fun isEventTitleVisible(eventModel: CalendarEventModel): Boolean {
        return !VisibilityUtil.isIndividualsVisibility(eventModel) ||
                VisibilityUtil.isUserInRestrictedIdsIndividuals(eventModel)
    }

    private fun configureForFile(fileModel: FileDocumentModel?) {
        leftDescription = fileModel?.displayDescription
    }
}
