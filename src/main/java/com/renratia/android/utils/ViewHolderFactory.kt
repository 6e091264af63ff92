/*
 * Turns a RecyclerView view type into a ready view holder, treating the view type integer as a
 * layout resource id. The layout is inflated into the parent without being attached, and a `when`
 * on the same integer picks which holder class wraps the inflated view. The object keeps no state,
 * so any adapter that uses the ViewTypeConstants values can call it at any time and in any order.
 * A failed inflation is logged and gives null before any holder is chosen. An id that inflates but
 * has no branch also gives null, so every caller has to cope with a missing holder.
 */
package com.renratia.android.utils

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.ui.screens.activitylog.viewholders.CommentItemViewHolder
import com.renratia.android.ui.screens.activitylog.viewholders.CommentsBlankStateViewHolder
import com.renratia.android.ui.screens.activitylog.viewholders.CommentsPillItemViewHolder
import com.renratia.android.ui.screens.activitylog.viewholders.EmailAttachmentViewHolder
import com.renratia.android.ui.screens.addresssearch.AddressItemViewHolder
import com.renratia.android.ui.screens.agenda.viewholders.AgendaEmptyViewHolder
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel
import com.renratia.android.ui.screens.base.viewholders.BaseSelectableItemViewHolder
import com.renratia.android.ui.screens.collaboration.viewholders.CollaborationEndItemViewHolder
import com.renratia.android.ui.screens.collaboration.viewholders.CollaborationFTUEItemViewHolder
import com.renratia.android.ui.screens.collaboration.viewholders.CollaborationItemViewHolder
import com.renratia.android.ui.screens.collaboration.viewholders.CollaborationMessageItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.ActivityLogEmailItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.ActivityLogFilterItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.ActivityLogItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.ActivityLogUserEnteredItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.AutoSuggestSearchViewHolder
import com.renratia.android.ui.screens.common.viewholders.BlankStateItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.ButtonItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.ChipGroupViewHolder
import com.renratia.android.ui.screens.common.viewholders.EmptyViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityEntryRowViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldAddTypedPropertyViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldAddressViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldAutocompleteTextViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldButtonViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldCheckboxViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldConnectFieldViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldDisplayCheckboxViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldDisplayDropdownViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldDisplayTextFieldViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldDropdownViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldMonetaryValueViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldSelectableViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldTextViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldTypedPropertyViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldsErrorViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldsHeaderViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldsWarningViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntitySearchResultViewHolder
import com.renratia.android.ui.screens.common.viewholders.ErrorMessageItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.ErrorStateViewHolder
import com.renratia.android.ui.screens.common.viewholders.NoConnectionViewHolder
import com.renratia.android.ui.screens.common.viewholders.NoSearchResultsViewHolder
import com.renratia.android.ui.screens.common.viewholders.PersonSuggestionItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewholders.TextItemViewHolder
import com.renratia.android.ui.screens.emailrecipients.EmailRecipientViewHolder
import com.renratia.android.ui.screens.entity.activities.InteractionSummaryItemViewHolder
import com.renratia.android.ui.screens.entity.quickactions.viewholders.QuickActionViewHolder
import com.renratia.android.ui.screens.entity.quickactions.viewholders.QuickActionsBottomSheetItemViewHolder
import com.renratia.android.ui.screens.entity.related.EntityRelatedItemViewHolder
import com.renratia.android.ui.screens.entity.related.QuickbooksItemViewHolder
import com.renratia.android.ui.screens.feed.FeedEndItemViewHolder
import com.renratia.android.ui.screens.files.viewholders.ContactFilesCountRowViewHolder
import com.renratia.android.ui.screens.files.viewholders.ContactSharingFileRowViewHolder
import com.renratia.android.ui.screens.files.viewholders.DriveFileViewHolder
import com.renratia.android.ui.screens.files.viewholders.FileInfoRowViewHolder
import com.renratia.android.ui.screens.filters.activefilter.FilterGroupViewHolder
import com.renratia.android.ui.screens.filters.savedfilters.SavedFilterItemViewHolder
import com.renratia.android.ui.screens.filters.viewholders.SearchMoreItemViewHolder
import com.renratia.android.ui.screens.globalsearch.viewholders.GlobalSearchEmptyViewHolder
import com.renratia.android.ui.screens.globalsearch.viewholders.GlobalSearchNoResultsViewHolder
import com.renratia.android.ui.screens.notifications.NotificationItemViewHolder
import com.renratia.android.ui.screens.people.viewholders.PeopleBlankStateItemViewHolder
import com.renratia.android.ui.screens.people.viewholders.SuggestedPeopleCountItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewholders.CardFieldItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewholders.PipelineStageHeaderItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewholders.PipelineStageItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewholders.PipelineTemplateItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewholders.TemplatePreviewLoadingItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewholders.TemplatePreviewStageHeaderItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewholders.TemplatePreviewStageItemViewHolder
import com.renratia.android.ui.screens.quickbooks.viewholders.InvoiceItemViewHolder
import com.renratia.android.ui.screens.quickbooks.viewholders.NoInvoicesItemViewHolder
import com.renratia.android.ui.screens.quickbooks.viewholders.ShowMoreItemViewHolder
import com.renratia.android.ui.screens.relatedlinksdetails.RelatedLinkItemViewHolder
import com.renratia.android.ui.screens.settings.language.LanguageViewHolder
import com.renratia.android.ui.screens.settings.phone.PhoneAppItemViewHolder
import com.renratia.android.ui.screens.sorting.SortItemViewHolder
import com.renratia.android.ui.screens.suggestedcontacts.old.SuggestedContactItemViewHolder
import com.renratia.android.ui.screens.tagsselection.viewholders.SearchResultCreateItemViewHolder
import com.renratia.android.ui.screens.tagsselection.viewholders.SearchResultViewHolder
import com.renratia.android.ui.screens.userinvites.viewholder.SuggestedTeamMemberItemViewHolder
import com.renratia.android.ui.views.activityreactions.ReactionButtonsItemViewHolder
import com.renratia.android.ui.views.activityreactions.ReactionItemViewHolder
import com.renratia.android.ui.views.autosuggestmentions.MentionNotFoundItemViewHolder
import com.renratia.android.ui.views.autosuggestmentions.NewInviteItemViewHolder
import com.renratia.android.ui.views.autosuggestmentions.SuggestMentionItemViewHolder
import com.renratia.android.ui.views.dialogs.activitystreamfilter.ActivityTypeSingleSelectionViewHolder
import com.renratia.android.ui.views.dialogs.activitytypefilter.ActivityTypeItemViewHolder
import com.renratia.android.ui.views.emailopencount.viewholders.EmailTrackerImpressionRowViewHolder
import com.renratia.android.ui.views.emailopencount.viewholders.EmailTrackerImpressionShowMoreRowViewHolder
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * Singleton with no fields: each call depends only on its two arguments, so it can be shared by
 * every adapter.
 */
object ViewHolderFactory {
    /**
     * The suppression covers the complexity warning that this single `when`, with one branch per
     * view type, would raise. The method returns a nullable holder, while an adapter's
     * onCreateViewHolder must hand RecyclerView a non-null one, so the caller decides what a null
     * means.
     */
    @Suppress("CyclomaticComplexMethod")
    fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        // Inflation runs before the branch is chosen because the view type itself is passed to
        // inflate as the layout id. Each ViewTypeConstants value must therefore name a real layout
        // resource, not just be a distinct number.
        val view = try {
            // Using the parent's context keeps the parent's theme for the inflated row. Passing
            // the parent with attachToRoot false lets the layout's width and height params resolve
            // against the parent while leaving the view unattached. RecyclerView adds the view
            // itself, and a view that already had a parent would make that add throw an
            // IllegalStateException.
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        } catch (e: Exception) {
            // Any exception from inflation, such as Resources.NotFoundException for a value that
            // is not a layout id (0, for example), is reduced to a warning carrying only its
            // message; the stack trace is not passed on.
            LogUtil.log(LogUtil.LogLevel.Warning, e.message)
            // This return leaves the whole method, not just the try expression, so no branch of
            // the `when` below is evaluated once inflation has failed.
            return null
        }
        // Branches are compared by equality from top to bottom, and the first match wins. If two
        // constants ever held the same value, only the earlier branch would be reached. A new row
        // type needs both a layout-id constant and a branch here; without the branch, the layout
        // still inflates and the method returns null.
        return when (viewType) {
            // EMPTY_VIEW and DASHBOARD_EMPTY_VIEW further down both produce EmptyViewHolder, so
            // the two differ only in which layout was inflated above.
            ViewTypeConstants.EMPTY_VIEW -> EmptyViewHolder(
                view
            )
            // The plain, people and comments blank states each get their own holder class, even
            // though all three are blank-state rows.
            ViewTypeConstants.BLANK_STATE_VIEW -> BlankStateItemViewHolder(
                view
            )
            ViewTypeConstants.BLANK_STATE_PEOPLE_VIEW -> PeopleBlankStateItemViewHolder(
                view
            )
            ViewTypeConstants.BLANK_STATE_COMMENTS_VIEW -> CommentsBlankStateViewHolder(
                view
            )
            ViewTypeConstants.NO_SEARCH_RESULTS_VIEW -> NoSearchResultsViewHolder(
                view
            )
            ViewTypeConstants.NO_CONNECTION_VIEW -> NoConnectionViewHolder(
                view
            )
            // The type argument is written out because nothing in the constructor call fixes the
            // generic parameter of BaseItemViewHolder.
            ViewTypeConstants.LOADING_VIEW -> BaseItemViewHolder<BaseItemViewModel>(
                view
            )
            ViewTypeConstants.ERROR_VIEW -> ErrorStateViewHolder(
                view
            )
            ViewTypeConstants.SECTION_HEADER_VIEW -> SectionHeaderViewHolder(
                view
            )
            // The deals section header reuses the pipeline stage header holder rather than
            // SectionHeaderViewHolder, so it binds like a pipeline stage header while inflating
            // its own layout.
            ViewTypeConstants.DEALS_SECTION_HEADER_VIEW -> PipelineStageHeaderItemViewHolder(
                view
            )
            // Same holder class and type argument as LOADING_VIEW, but built through the
            // two-argument constructor with an explicit null second argument instead of the
            // one-argument form.
            ViewTypeConstants.BOTTOM_LOADING_VIEW -> BaseItemViewHolder<BaseItemViewModel>(
                view,
                null
            )
            ViewTypeConstants.AGENDA_EMPTY_VIEW -> AgendaEmptyViewHolder(
                view
            )
            ViewTypeConstants.GLOBAL_SEARCH_NO_RESULTS_VIEW -> GlobalSearchNoResultsViewHolder(
                view
            )
            ViewTypeConstants.GLOBAL_SEARCH_EMPTY_VIEW -> GlobalSearchEmptyViewHolder(
                view
            )
            // Interaction summaries in the activity log use a holder from the entity activities
            // package, while the other activity log rows below use holders from the common
            // package.
            ViewTypeConstants.ACTIVITY_LOG_INTERACTION_SUMMARY_VIEW -> InteractionSummaryItemViewHolder(
                view
            )
            ViewTypeConstants.ACTIVITY_LOG_ITEM_VIEW -> ActivityLogItemViewHolder(
                view
            )
            ViewTypeConstants.ACTIVITY_LOG_EMAIL_ITEM_VIEW -> ActivityLogEmailItemViewHolder(
                view
            )
            ViewTypeConstants.ACTIVITY_LOG_USER_ENTERED_ITEM_VIEW -> ActivityLogUserEnteredItemViewHolder(
                view
            )
            ViewTypeConstants.ACTIVITY_LOG_FILTER_VIEW -> ActivityLogFilterItemViewHolder(
                view
            )
            ViewTypeConstants.ACTIVITY_REACTION_ITEM_VIEW -> ReactionItemViewHolder(
                view
            )
            ViewTypeConstants.ACTIVITY_REACTION_BUTTONS_ITEM_VIEW -> ReactionButtonsItemViewHolder(
                view
            )
            ViewTypeConstants.EMAIL_TRACKER_IMPRESSION_VIEW -> EmailTrackerImpressionRowViewHolder(
                view
            )
            ViewTypeConstants.EMAIL_TRACKER_IMPRESSION_SHOW_MORE_VIEW -> EmailTrackerImpressionShowMoreRowViewHolder(
                view
            )
            // The entity field branches come in pairs such as text field and display text field,
            // or dropdown and display dropdown. Each member of a pair is a separate constant with
            // its own holder class, so each pair inflates two different layouts.
            ViewTypeConstants.ENTITY_FIELD_TEXT_FIELD -> EntityFieldTextViewHolder(
                view
            )
            ViewTypeConstants.ENTITY_FIELD_DISPLAY_ADDRESS -> EntityFieldAddressViewHolder(
                view
            )
            ViewTypeConstants.ENTITY_FIELD_DROPDOWN -> EntityFieldDropdownViewHolder(
                view
            )
            ViewTypeConstants.ENTITY_FIELD_DISPLAY_DROPDOWN -> EntityFieldDisplayDropdownViewHolder(
                view
            )
            ViewTypeConstants.ENTITY_FIELD_DISPLAY_CHECKBOX -> EntityFieldDisplayCheckboxViewHolder(
                view
            )
            ViewTypeConstants.ENTITY_FIELD_CHECKBOX -> EntityFieldCheckboxViewHolder(
                view
            )
            ViewTypeConstants.ENTITY_FIELD_DISPLAY_TEXT_FIELD -> EntityFieldDisplayTextFieldViewHolder(
                view
            )
            // Two constants share one branch, so selectable and recurrence fields both become
            // EntityFieldSelectableViewHolder, each over the layout its own constant names.
            ViewTypeConstants.ENTITY_FIELD_SELECTABLE,
            ViewTypeConstants.ENTITY_FIELD_RECURRENCE -> EntityFieldSelectableViewHolder(
                view
            )
            ViewTypeConstants.ENTITY_FIELD_CONNECT_FIELD -> EntityFieldConnectFieldViewHolder(
                view
            )
            ViewTypeConstants.ENTITY_FIELD_BUTTON -> EntityFieldButtonViewHolder(
                view
            )
            ViewTypeConstants.ENTITY_FIELD_TYPED_PROPERTY -> EntityFieldTypedPropertyViewHolder(
                view
            )
            ViewTypeConstants.ENTITY_FIELD_ADD_TYPED_PROPERTY -> EntityFieldAddTypedPropertyViewHolder(
                view
            )
            ViewTypeConstants.ENTITY_FIELD_AUTOCOMPLETE -> EntityFieldAutocompleteTextViewHolder(
                view
            )
            ViewTypeConstants.ENTITY_FIELD_MONETARY_VALUE -> EntityFieldMonetaryValueViewHolder(
                view
            )
            // Error and warning headers for entity fields are separate holders, distinct from the
            // plain ENTITY_FIELD_HEADER handled a few branches later.
            ViewTypeConstants.ENTITY_FIELD_ERROR_HEADER -> EntityFieldsErrorViewHolder(
                view
            )
            ViewTypeConstants.ENTITY_FIELD_WARNING_HEADER -> EntityFieldsWarningViewHolder(
                view
            )
            ViewTypeConstants.ENTITY_ENTRY_ROW -> EntityEntryRowViewHolder(
                view
            )
            ViewTypeConstants.ENTITY_FIELD_HEADER -> EntityFieldsHeaderViewHolder(
                view
            )
            ViewTypeConstants.RELATED_LINK_ITEM -> RelatedLinkItemViewHolder(
                view
            )
            ViewTypeConstants.ENTITY_SEARCH_RESULT_VIEW -> EntitySearchResultViewHolder(
                view
            )
            ViewTypeConstants.LANGUAGE_ITEM_VIEW -> LanguageViewHolder(
                view
            )
            ViewTypeConstants.COMMENT_ITEM_VIEW -> CommentItemViewHolder(
                view
            )
            ViewTypeConstants.COMMENTS_PILL_ITEM_VIEW -> CommentsPillItemViewHolder(
                view
            )
            // SEARCH_VIEW gives the auto-suggest search holder, while SEARCH_MORE_VIEW,
            // SEARCH_RESULT_VIEW and SEARCH_RESULT_CREATE_ITEM_VIEW below each map to their own
            // holder classes.
            ViewTypeConstants.SEARCH_VIEW -> AutoSuggestSearchViewHolder(
                view
            )
            ViewTypeConstants.SEARCH_MORE_VIEW -> SearchMoreItemViewHolder(
                view
            )
            // The single-selection activity type row and the ACTIVITY_TYPE_ITEM row further down
            // are different constants with different holders, so they are not interchangeable.
            ViewTypeConstants.ACTIVITY_TYPE_SINGLE_SELECT_ITEM_VIEW -> ActivityTypeSingleSelectionViewHolder(
                view
            )
            ViewTypeConstants.ADDRESS_ITEM_VIEW -> AddressItemViewHolder(
                view
            )
            ViewTypeConstants.EMAIL_RECIPIENT_ROW_VIEW -> EmailRecipientViewHolder(
                view
            )
            ViewTypeConstants.QUICK_ACTION_ITEM -> QuickActionViewHolder(
                view
            )
            // The typed-property bottom sheet row has its own holder, separate from the
            // QUICK_ACTION_ITEM holder just above.
            ViewTypeConstants.QUICK_ACTION_TYPED_PROPERTY_BOTTOM_SHEET_ITEM -> QuickActionsBottomSheetItemViewHolder(
                view
            )
            ViewTypeConstants.EMAIL_ATTACHMENT_VIEW -> EmailAttachmentViewHolder(
                view
            )
            ViewTypeConstants.DRIVE_FILE_ROW_VIEW -> DriveFileViewHolder(
                view
            )
            ViewTypeConstants.ACTIVITY_TYPE_ITEM -> ActivityTypeItemViewHolder(
                view
            )
            ViewTypeConstants.CHIP_CONTAINER_ITEM -> ChipGroupViewHolder(
                view
            )
            ViewTypeConstants.SEARCH_RESULT_VIEW -> SearchResultViewHolder(
                view
            )
            ViewTypeConstants.SEARCH_RESULT_CREATE_ITEM_VIEW -> SearchResultCreateItemViewHolder(
                view
            )
            ViewTypeConstants.FILE_INFO_VIEW -> FileInfoRowViewHolder(
                view
            )
            ViewTypeConstants.CONTACT_FILES_COUNT_VIEW -> ContactFilesCountRowViewHolder(
                view
            )
            ViewTypeConstants.CONTACT_SHARING_FILE_VIEW -> ContactSharingFileRowViewHolder(
                view
            )
            ViewTypeConstants.BUTTON_ITEM_VIEW -> ButtonItemViewHolder(
                view
            )
            ViewTypeConstants.TEXT_ITEM_VIEW -> TextItemViewHolder(
                view
            )
            ViewTypeConstants.NOTIFICATION_ITEM_VIEW -> NotificationItemViewHolder(
                view
            )
            // Second mapping to EmptyViewHolder; see EMPTY_VIEW at the top of the `when`.
            ViewTypeConstants.DASHBOARD_EMPTY_VIEW -> EmptyViewHolder(
                view
            )
            ViewTypeConstants.ENTITY_TYPE_VIEW -> EntityRelatedItemViewHolder(
                view
            )
            ViewTypeConstants.FILTER_ITEM_VIEW -> FilterGroupViewHolder(
                view
            )
            ViewTypeConstants.SAVED_FILTER_ITEM_VIEW -> SavedFilterItemViewHolder(
                view
            )
            ViewTypeConstants.SORT_ITEM_VIEW -> SortItemViewHolder(
                view
            )
            ViewTypeConstants.SUGGESTED_CONTACT_ITEM -> SuggestedContactItemViewHolder(
                view
            )
            // As with the loading rows, the generic argument is stated explicitly because the
            // constructor call alone does not fix it.
            ViewTypeConstants.ROW_SELECTABLE_ITEM -> BaseSelectableItemViewHolder<BaseSelectableItemViewModel>(
                view
            )
            // The user invite item is built with NewInviteItemViewHolder from the mention
            // suggestion package, not a holder from the user invites package.
            ViewTypeConstants.USER_INVITE_ITEM_VIEW -> NewInviteItemViewHolder(
                view
            )
            ViewTypeConstants.USER_INVITE_TEAM_MEMBER_SUGGESTION_ITEM_VIEW -> SuggestedTeamMemberItemViewHolder(
                view
            )
            ViewTypeConstants.USER_INVITE_SUGGESTION_ITEM_VIEW -> PersonSuggestionItemViewHolder(
                view
            )
            ViewTypeConstants.PHONE_APP_VIEW -> PhoneAppItemViewHolder(
                view
            )
            // COLLABORATION_ITEM_VIEW_A and COLLABORATION_ITEM_VIEW_B build the same holder class
            // in two separate branches, so the only difference between them is the layout inflated
            // above.
            ViewTypeConstants.COLLABORATION_ITEM_VIEW_A -> CollaborationItemViewHolder(
                view
            )
            ViewTypeConstants.COLLABORATION_ITEM_VIEW_B -> CollaborationItemViewHolder(
                view
            )
            ViewTypeConstants.COLLABORATION_FTUE_ITEM_VIEW -> CollaborationFTUEItemViewHolder(
                view
            )
            ViewTypeConstants.COLLABORATION_MESSAGE_ITEM_VIEW -> CollaborationMessageItemViewHolder(
                view
            )
            ViewTypeConstants.COLLABORATION_END_ITEM_VIEW -> CollaborationEndItemViewHolder(
                view
            )
            ViewTypeConstants.FEED_END_ITEM_VIEW -> FeedEndItemViewHolder(
                view
            )
            ViewTypeConstants.SUGGESTED_PEOPLE_COUNT_ITEM_VIEW -> SuggestedPeopleCountItemViewHolder(
                view
            )
            // The QuickBooks row uses a holder from the entity related package, while the invoice,
            // no-invoices and show-more rows use holders from the quickbooks package.
            ViewTypeConstants.QUICKBOOKS_ROW_ITEM_VIEW -> QuickbooksItemViewHolder(
                view
            )
            ViewTypeConstants.QUICKBOOKS_INVOICE_ITEM_VIEW -> InvoiceItemViewHolder(
                view
            )
            ViewTypeConstants.QUICKBOOKS_NO_INVOICES_ITEM_VIEW -> NoInvoicesItemViewHolder(
                view
            )
            ViewTypeConstants.QUICKBOOKS_SHOW_MORE_ITEM_VIEW -> ShowMoreItemViewHolder(
                view
            )
            // Pipeline stages and template preview stages are separate constants with separate
            // holders, as are the stage header here and the template stage header below.
            ViewTypeConstants.PIPELINE_STAGE -> PipelineStageItemViewHolder(
                view
            )
            ViewTypeConstants.PIPELINE_TEMPLATE -> PipelineTemplateItemViewHolder(
                view
            )
            ViewTypeConstants.PIPELINE_TEMPLATE_STAGE -> TemplatePreviewStageItemViewHolder(
                view
            )
            ViewTypeConstants.PIPELINE_TEMPLATE_STAGE_HEADER -> TemplatePreviewStageHeaderItemViewHolder(
                view
            )
            ViewTypeConstants.PIPELINE_TEMPLATE_LOADING -> TemplatePreviewLoadingItemViewHolder(
                view
            )
            ViewTypeConstants.PIPELINE_CARD_FIELD -> CardFieldItemViewHolder(
                view
            )
            // A found mention suggestion and the not-found row get separate holders, so each state
            // can inflate its own layout.
            ViewTypeConstants.SUGGEST_MENTION_ITEM_VIEW -> SuggestMentionItemViewHolder(
                view
            )
            ViewTypeConstants.MENTION_NOT_FOUND_ITEM_VIEW -> MentionNotFoundItemViewHolder(
                view
            )
            // This is the last mapped type. The `else` that follows returns null for any other
            // value that inflated without error, and the inflated view is then dropped.
            ViewTypeConstants.ERROR_MESSAGE_ITEM_VIEW -> ErrorMessageItemViewHolder(
                view
            )
            else -> null
        }
    }
}
