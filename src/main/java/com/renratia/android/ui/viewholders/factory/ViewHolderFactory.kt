/*
 * Turns a RecyclerView view type into a view holder, where the view type is itself a layout
 * resource id. The same integer is first inflated as a layout under the parent and then matched
 * against known layout ids to pick the holder class that wraps the inflated view. Each branch
 * builds a new holder around that one view and keeps no reference to it. The result is null when
 * inflation throws or when the id has no branch, so every caller has to handle a missing holder.
 * The factory keeps no state, so calls don't depend on each other or on their order.
 */
package com.renratia.android.ui.viewholders.factory

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.common.viewholders.BlankStateViewHolder
import com.renratia.android.ui.common.viewholders.ButtonItemViewHolder
import com.renratia.android.ui.common.viewholders.FooterHintItemViewHolder
import com.renratia.android.ui.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewholders.AgendaOverviewItemViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewholders.ContactImportGetStartedItemViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewholders.ContactImportOverviewItemViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewholders.PipelinesOverviewItemViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewholders.RecentlyContactedItemViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewholders.SuggestedContactsItemViewHolder
import com.renratia.android.ui.screens.deals.viewholders.DealsSectionHeaderViewHolder
import com.renratia.android.ui.screens.entitydetails.related.EntityRelatedItemViewHolder
import com.renratia.android.ui.screens.files.viewholders.ContactFilesCountRowViewHolder
import com.renratia.android.ui.screens.files.viewholders.ContactSharingFileRowViewHolder
import com.renratia.android.ui.screens.files.viewholders.DriveFileViewHolder
import com.renratia.android.ui.screens.files.viewholders.FileInfoRowViewHolder
import com.renratia.android.ui.screens.filters.viewholders.FilterGroupViewHolder
import com.renratia.android.ui.screens.more.MoreListItemViewHolder
import com.renratia.android.ui.screens.notifications.NotificationItemViewHolder
import com.renratia.android.ui.viewholders.ActivityLogEmailRowViewHolder
import com.renratia.android.ui.viewholders.ActivityLogFilterViewHolder
import com.renratia.android.ui.viewholders.ActivityLogRowViewHolder
import com.renratia.android.ui.viewholders.ActivityLogUserEnteredRowViewHolder
import com.renratia.android.ui.viewholders.ActivityTypeItemViewHolder
import com.renratia.android.ui.viewholders.ActivityTypeSingleSelectionViewHolder
import com.renratia.android.ui.viewholders.AddressItemViewHolder
import com.renratia.android.ui.viewholders.AgendaEmptyViewHolder
import com.renratia.android.ui.viewholders.AutoSuggestSearchViewHolder
import com.renratia.android.ui.viewholders.BottomToolbarItemViewHolder
import com.renratia.android.ui.viewholders.ChipGroupViewHolder
import com.renratia.android.ui.viewholders.CommentItemViewHolder
import com.renratia.android.ui.viewholders.DropdownDialogRowItemViewHolder
import com.renratia.android.ui.viewholders.EmailAttachmentViewHolder
import com.renratia.android.ui.viewholders.EmailDetailsViewHolder
import com.renratia.android.ui.viewholders.EmailRecipientRowViewHolder
import com.renratia.android.ui.viewholders.EmailTrackerImpressionRowViewHolder
import com.renratia.android.ui.viewholders.EmailTrackerImpressionShowMoreRowViewHolder
import com.renratia.android.ui.viewholders.EmptyViewHolder
import com.renratia.android.ui.viewholders.EntityEntryRowViewHolder
import com.renratia.android.ui.viewholders.EntityFieldAddTypedPropertyViewHolder
import com.renratia.android.ui.viewholders.EntityFieldAddressViewHolder
import com.renratia.android.ui.viewholders.EntityFieldAutocompleteTextViewHolder
import com.renratia.android.ui.viewholders.EntityFieldButtonViewHolder
import com.renratia.android.ui.viewholders.EntityFieldCheckboxViewHolder
import com.renratia.android.ui.viewholders.EntityFieldDisplayCheckboxViewHolder
import com.renratia.android.ui.viewholders.EntityFieldDisplayTextFieldViewHolder
import com.renratia.android.ui.viewholders.EntityFieldDropdownViewHolder
import com.renratia.android.ui.viewholders.EntityFieldMonetaryValueViewHolder
import com.renratia.android.ui.viewholders.EntityFieldSelectableViewHolder
import com.renratia.android.ui.viewholders.EntityFieldTextViewHolder
import com.renratia.android.ui.viewholders.EntityFieldTypedPropertyViewHolder
import com.renratia.android.ui.viewholders.EntityFieldsErrorViewHolder
import com.renratia.android.ui.viewholders.EntityFieldsHeaderViewHolder
import com.renratia.android.ui.viewholders.EntityFieldsWarningViewHolder
import com.renratia.android.ui.viewholders.EntitySearchResultViewHolder
import com.renratia.android.ui.viewholders.ErrorStateViewHolder
import com.renratia.android.ui.viewholders.GlobalSearchEmptyViewHolder
import com.renratia.android.ui.viewholders.GlobalSearchNoResultsViewHolder
import com.renratia.android.ui.viewholders.InteractionSummaryViewHolder
import com.renratia.android.ui.viewholders.LanguageViewHolder
import com.renratia.android.ui.viewholders.NoConnectionViewHolder
import com.renratia.android.ui.viewholders.NoSearchResultsViewHolder
import com.renratia.android.ui.viewholders.QuickActionViewHolder
import com.renratia.android.ui.viewholders.QuickActionsBottomSheetViewHolder
import com.renratia.android.ui.viewholders.RelatedLinkItemViewHolder
import com.renratia.android.ui.viewholders.SavedFilterItemViewHolder
import com.renratia.android.ui.viewholders.SearchResultCreateItemViewHolder
import com.renratia.android.ui.viewholders.SearchResultViewHolder
import com.renratia.android.ui.viewholders.SortItemViewHolder
import com.renratia.android.utils.PWLogUtil

/**
 * A singleton with no fields: every call works only from its two arguments, so one call never
 * changes the result of another.
 */
object ViewHolderFactory {

    /**
     * Gets its result in two steps, inflate then match, both keyed on viewType. For example,
     * R.layout.row_file_info is inflated into a row view and then wrapped in
     * FileInfoRowViewHolder. An id that inflates but has no branch below still costs an inflation
     * before null is returned.
     */
    fun createViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): RecyclerView.ViewHolder? {
        // The catch block yields null and the elvis turns that null into an early return, so the
        // when below only runs with a real inflated view.
        val view =
            try {
                // Passing the parent with attachToRoot false lets the layout's root resolve its
                // layout params against the RecyclerView without being added to it; with true,
                // inflate would return the parent itself, and the holder would wrap the
                // RecyclerView instead of the row.
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            } catch (e: Exception) {
                // Any exception is caught here, for example a viewType that is not a layout id or
                // a layout that fails to inflate. Only the message is logged, at warning level;
                // the message can be null, and the stack trace is dropped.
                PWLogUtil.log(PWLogUtil.LogLevel.Warning, e.message)
                // The failure is not rethrown: the caller gets a null holder instead of a crash at
                // inflation time.
                null
            } ?: return null

        // Branches are compared against layout id constants and the first match wins. Ids not
        // listed fall to the else branch and give null, and the view that was just inflated is
        // discarded.
        return when(viewType) {
            // The dashboard card layouts at the top each map to their own overview holder; each
            // holder is given only the view, with no other arguments.
            R.layout.card_dashboard_agenda -> AgendaOverviewItemViewHolder(
                view
            )
            R.layout.card_dashboard_contact_import_get_started -> ContactImportGetStartedItemViewHolder(
                view
            )
            R.layout.card_dashboard_contact_import_overview -> ContactImportOverviewItemViewHolder(
                view
            )
            // The layout name and holder name differ here: card_dashboard_entity_list is wrapped
            // by RecentlyContactedItemViewHolder, so renaming either one means editing this
            // pairing.
            R.layout.card_dashboard_entity_list -> RecentlyContactedItemViewHolder(
                view
            )
            R.layout.card_dashboard_pipeline -> PipelinesOverviewItemViewHolder(
                view
            )
            R.layout.card_dashboard_suggested_contacts -> SuggestedContactsItemViewHolder(
                view
            )
            // The three activity log layouts have three separate holder classes, so each row
            // variant is bound by its own class.
            R.layout.row_activity_log -> ActivityLogRowViewHolder(
                view
            )
            R.layout.row_activity_log_email -> ActivityLogEmailRowViewHolder(
                view
            )
            R.layout.row_activity_log_user_entered -> ActivityLogUserEnteredRowViewHolder(
                view
            )
            R.layout.row_activity_type_selection -> ActivityTypeSingleSelectionViewHolder(
                view
            )
            R.layout.row_address_item -> AddressItemViewHolder(
                view
            )
            R.layout.row_comment_view -> CommentItemViewHolder(
                view
            )
            R.layout.row_contact_files_count -> ContactFilesCountRowViewHolder(
                view
            )
            R.layout.row_contact_sharing_file -> ContactSharingFileRowViewHolder(
                view
            )
            R.layout.row_custom_activity_type_item -> ActivityTypeItemViewHolder(
                view
            )
            R.layout.row_dropdown_dialog -> DropdownDialogRowItemViewHolder(
                view
            )
            R.layout.row_email_attachment -> EmailAttachmentViewHolder(
                view
            )
            R.layout.row_email_details -> EmailDetailsViewHolder(
                view
            )
            R.layout.row_email_open_impression -> EmailTrackerImpressionRowViewHolder(
                view
            )
            R.layout.row_email_open_impression_show_more -> EmailTrackerImpressionShowMoreRowViewHolder(
                view
            )
            R.layout.row_email_recipient -> EmailRecipientRowViewHolder(
                view
            )
            // row_entity_detail_button goes to EntityFieldAddTypedPropertyViewHolder, while
            // row_entity_field_button further down goes to EntityFieldButtonViewHolder; the two
            // button layouts are not interchangeable.
            R.layout.row_entity_detail_button -> EntityFieldAddTypedPropertyViewHolder(
                view
            )
            R.layout.row_entity_entry -> EntityEntryRowViewHolder(
                view
            )
            R.layout.row_entity_field_autocomplete -> EntityFieldAutocompleteTextViewHolder(
                view
            )
            R.layout.row_entity_field_button -> EntityFieldButtonViewHolder(
                view
            )
            R.layout.row_entity_field_checkbox -> EntityFieldCheckboxViewHolder(
                view
            )
            R.layout.row_entity_field_display_address -> EntityFieldAddressViewHolder(
                view
            )
            R.layout.row_entity_field_display_checkbox -> EntityFieldDisplayCheckboxViewHolder(
                view
            )
            // Two layouts share one holder class here, so EntityFieldDropdownViewHolder has to
            // bind correctly to views inflated from either layout; a view added to only one of
            // them must be handled in the holder.
            R.layout.row_entity_field_display_dropdown,
            R.layout.row_entity_field_dropdown         -> EntityFieldDropdownViewHolder(
                view
            )
            R.layout.row_entity_field_display_text_field -> EntityFieldDisplayTextFieldViewHolder(
                view
            )
            R.layout.row_entity_field_monetary_value -> EntityFieldMonetaryValueViewHolder(
                view
            )
            // Recurrence rows reuse the selectable-field holder, so both layouts need whatever
            // views EntityFieldSelectableViewHolder looks up.
            R.layout.row_entity_field_recurrence,
            R.layout.row_entity_field_selectable -> EntityFieldSelectableViewHolder(
                view
            )
            R.layout.row_entity_field_text_field -> EntityFieldTextViewHolder(
                view
            )
            R.layout.row_entity_field_typed_property -> EntityFieldTypedPropertyViewHolder(
                view
            )
            // Error and warning header rows have separate holders even though their layout names
            // follow the same pattern.
            R.layout.row_entity_fields_error_header -> EntityFieldsErrorViewHolder(
                view
            )
            R.layout.row_entity_fields_warning_header -> EntityFieldsWarningViewHolder(
                view
            )
            R.layout.row_entity_search_result_item -> EntitySearchResultViewHolder(
                view
            )
            // row_entity_type is wrapped by EntityRelatedItemViewHolder, another pairing where the
            // layout name and the holder name don't match.
            R.layout.row_entity_type -> EntityRelatedItemViewHolder(view)
            R.layout.row_file_info -> FileInfoRowViewHolder(view)
            R.layout.row_filter_group_item -> FilterGroupViewHolder(
                view
            )
            // Global search has its own empty and no-results holders, separate from the generic
            // NoSearchResultsViewHolder mapped to row_search_no_results below.
            R.layout.row_global_search_empty_state -> GlobalSearchEmptyViewHolder(
                view
            )
            R.layout.row_global_search_no_results -> GlobalSearchNoResultsViewHolder(
                view
            )
            R.layout.row_google_drive_file -> DriveFileViewHolder(view)
            R.layout.row_interaction_summary -> InteractionSummaryViewHolder(
                view
            )
            R.layout.row_language_selection -> LanguageViewHolder(view)
            R.layout.row_list_sort_item -> SortItemViewHolder(view)
            R.layout.row_quick_actions_bottomsheet -> QuickActionsBottomSheetViewHolder(
                view
            )
            R.layout.row_related_link_item -> RelatedLinkItemViewHolder(
                view
            )
            R.layout.row_saved_filter_item -> SavedFilterItemViewHolder(
                view
            )
            R.layout.row_search_no_results -> NoSearchResultsViewHolder(
                view
            )
            R.layout.row_search_result_create_item -> SearchResultCreateItemViewHolder(
                view
            )
            R.layout.row_search_result_item -> SearchResultViewHolder(
                view
            )
            // row_search_view is mapped to AutoSuggestSearchViewHolder, so a search field shown as
            // a list row is created through this same path as any data row.
            R.layout.row_search_view -> AutoSuggestSearchViewHolder(
                view
            )
            // SectionHeaderViewHolder comes from the common package, while the deals list uses its
            // own DealsSectionHeaderViewHolder for subheader_deal just below.
            R.layout.row_section_header -> SectionHeaderViewHolder(view)
            R.layout.row_selected_items -> ChipGroupViewHolder(view)
            R.layout.subheader_deal -> DealsSectionHeaderViewHolder(
                view
            )
            R.layout.view_activity_filter_button -> ActivityLogFilterViewHolder(
                view
            )
            R.layout.view_blank_state -> BlankStateViewHolder(view)
            // Both loading indicator layouts share BaseItemViewHolder. This one passes an explicit
            // null as the second argument, while view_loading_indicator further down relies on the
            // constructor's default for that parameter.
            R.layout.view_bottom_loading_indicator -> BaseItemViewHolder(view, null)
            R.layout.view_bottom_toolbar_button -> BottomToolbarItemViewHolder(
                view
            )
            // ButtonItemViewHolder for the generic button view is separate from the entity field
            // button holders above.
            R.layout.view_button -> ButtonItemViewHolder(view)
            R.layout.view_edit_header_field -> EntityFieldsHeaderViewHolder(
                view
            )
            // The empty, error and no-connection state views each have their own holder, so each
            // state can be bound on its own.
            R.layout.view_empty_agenda -> AgendaEmptyViewHolder(view)
            R.layout.view_empty_tab -> EmptyViewHolder(view)
            R.layout.view_error_state -> ErrorStateViewHolder(view)
            R.layout.view_footer_hint -> FooterHintItemViewHolder(view)
            // Same class as the bottom loading indicator, but built with the one-argument
            // constructor; whether the two instances act differently depends on that second
            // parameter.
            R.layout.view_loading_indicator -> BaseItemViewHolder(view)
            R.layout.view_more_list_item -> MoreListItemViewHolder(view)
            R.layout.view_no_connection -> NoConnectionViewHolder(view)
            R.layout.view_notification_item -> NotificationItemViewHolder(
                view
            )
            // This is the last mapped layout; any layout id not listed above, including one added
            // to an adapter without adding a branch here, falls to the else branch and yields
            // null.
            R.layout.view_quick_action -> QuickActionViewHolder(view)
            else                                   -> null
        }
    }
}
