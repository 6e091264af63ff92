/*
 * Builds the ordered entries of the More menu and routes a tap on one of them. getMoreListItems
 * picks the entries the current account and build should see and sorts them by each entry's fixed
 * position. onItemClicked then switches on the tapped entry to navigate from the given fragment,
 * start another screen, request permissions or post a bus event. MoreListItem carries the
 * position, the optional entity type for vertical entries, and the label and icon the list shows.
 */
package com.renratia.android.utils

import android.net.Uri
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.AuthSignOutEvent
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.pipelines.activities.PipelineCreationActivity
import com.renratia.android.ui.screens.more.MoreFragmentDirections
import com.renratia.android.utils.constants.EntityType
import io.intercom.android.sdk.Intercom
import java.util.TreeMap

object MoreListUtil {
    fun getMoreListItems(): List<MoreListItem> {
        // Keyed by position so the values come out in ascending position order whatever the
        // insertion order; e.g. IMPORT_CONTACTS (8) is put after SETTINGS (9) yet is listed before
        // it.
        val listTreeMap = TreeMap<Int, MoreListItem>()

        // Build generic vertical list.
        for (entityType in EntityType.getVerticals(true, false, true)) {
            // The !! throws if getVerticals yields a null; a vertical type with no matching enum
            // entry gives null and is skipped.
            val moreListItem = MoreListItem.fromEntityType(entityType!!)
            if (moreListItem != null) {
                listTreeMap[moreListItem.position] = moreListItem
            }
        }

        // Add settings.
        listTreeMap[MoreListItem.SETTINGS.position] = MoreListItem.SETTINGS

        // Add import contacts.
        if (VisibilityUtil.canAccessEntityType(EntityType.CONTACT)) {
            listTreeMap[MoreListItem.IMPORT_CONTACTS.position] = MoreListItem.IMPORT_CONTACTS
        }

        // Add join beta (if not beta version).
        if (!PWConstantsUtil.isBetaVersion()) {
            listTreeMap[MoreListItem.JOIN_BETA.position] = MoreListItem.JOIN_BETA
        }

        // Add help
        listTreeMap[MoreListItem.HELP.position] = MoreListItem.HELP

        // Add sign out
        listTreeMap[MoreListItem.SIGN_OUT.position] = MoreListItem.SIGN_OUT

        // Copies the sorted values into a new list that no longer depends on the map.
        return ArrayList(listTreeMap.values)
    }

    /**
     * Every enum entry has a branch, so each item returned by getMoreListItems leads to an action.
     */
    fun onItemClicked(fragment: BaseFragment<*>, item: MoreListItem) {
        when (item) {
            MoreListItem.LEADS, MoreListItem.CONTACTS, MoreListItem.ORGANIZATIONS, MoreListItem.PROJECTS, MoreListItem.TASKS // Vertical list
            -> {
                // Vertical entries are built with an entityType, so the !! holds for these five;
                // its value is passed as the navigation argument.
                val type = item.entityType!!.value
                // set up action to navigate to the Verticals list
                val action =
                    MoreFragmentDirections.actionMoreToEntityListFragment(type)
                fragment.navigateTo(action)
            }
            MoreListItem.DEALS, MoreListItem.PIPELINES // Deals
            -> {
                // Nothing happens when the fragment has no activity.
                fragment.activity?.let { activity ->
                    // Open Deal List screen or an appropriate blank state.
                    val hasPipelines: Boolean = SharedPreferencesUtil.getSharedPreferencesBoolean("PW_PREFERENCES",
                        "pref_company_has_pipelines"
                    )
                    // With pipelines the deal list opens; without, the pipeline creation screen is
                    // started in its blank state instead.
                    if (hasPipelines) {
                        // Only open Deal List screen for Deals
                        val action =
                            MoreFragmentDirections.actionMoreToDealListFragment(null, false)
                        fragment.navigateTo(action)
                    } else {
                        PipelineCreationActivity.startAndShowBlankState(fragment)
                    }
                }
            }
            MoreListItem.IMPORT_CONTACTS // Import contacts
            -> ContactImportUtil.requestPermissions(ContactImportUtil.ContactImportFrom.MORE_MENU)
            MoreListItem.SETTINGS // Settings
            -> {
                val action = MoreFragmentDirections.actionMoreToSettingsFragment()
                fragment.navigateTo(action)
            }
            MoreListItem.JOIN_BETA // Join Beta
            -> IntentRouter.launchBrowser(
                fragment.activity,
                Uri.parse("https://play.google.com/apps/testing/com.renratia.android")
            )
            MoreListItem.HELP // Help
            -> try {
                Intercom.client().displayMessenger()
            } catch (e: Exception) {
                LogUtil.log(LogUtil.LogLevel.Warning, e.message)
            }
            // Sign-out itself is left to whatever subscriber handles AuthSignOutEvent on the
            // activity bus.
            MoreListItem.SIGN_OUT // Sign Out
            -> PWApp.get().activityBus.post(AuthSignOutEvent())
        }
    }

    /**
     * position both orders the menu and keys the TreeMap in getMoreListItems, so values must stay
     * unique; vertical entries use the secondary constructor to set entityType.
     */
    enum class MoreListItem(val position: Int) {
        LEADS(1, EntityType.LEAD), CONTACTS(2, EntityType.CONTACT), ORGANIZATIONS(
            3,
            EntityType.ORGANIZATION
        ),
        PIPELINES(4, EntityType.PIPELINE), DEALS(5, EntityType.DEAL), PROJECTS(
            6,
            EntityType.PROJECT
        ), TASKS(7, EntityType.TASK),
        IMPORT_CONTACTS(8), SETTINGS(9), JOIN_BETA(10), HELP(11), SIGN_OUT(12);

        /**
         * Stays null for the five non-entity entries, which is why text and imageResourceId only
         * dereference it for vertical entries.
         */
        var entityType: EntityType? = null

        constructor(position: Int, entityType: EntityType) : this(position) {
            this.entityType = entityType
        }

        val text: String
            get() = when (this) {
                LEADS, CONTACTS, ORGANIZATIONS, DEALS, PIPELINES, PROJECTS, TASKS -> entityType!!.displayNamePlural.orEmpty()
                IMPORT_CONTACTS -> PWApp.get().getString(R.string.more_menu_item_import_contacts)
                SETTINGS -> PWApp.get().getString(R.string.more_menu_item_settings)
                JOIN_BETA -> PWApp.get().getString(R.string.more_menu_item_join_beta)
                HELP -> PWApp.get().getString(R.string.more_menu_item_help)
                SIGN_OUT -> PWApp.get().getString(R.string.more_menu_item_sign_out)
            }

        val imageResourceId: Int
            get() = when (this) {
                LEADS, CONTACTS, ORGANIZATIONS, DEALS, PROJECTS, TASKS -> entityType!!.iconResId
                // PIPELINES uses a fixed icon rather than its entity type's icon.
                PIPELINES -> R.drawable.ic_double_equal_arrows
                IMPORT_CONTACTS -> R.drawable.ic_add_person
                SETTINGS -> R.drawable.ic_settings_white_24dp
                JOIN_BETA -> R.drawable.ic_new_releases_white_24dp
                HELP -> R.drawable.ic_help_white_24dp
                SIGN_OUT -> R.drawable.ic_exit_to_app_white_24dp
            }

        companion object {
            /**
             * Compares by identity and returns the first entry in declaration order; entries
             * without an entityType never match, and a type with no entry yields null.
             */
            fun fromEntityType(entityType: EntityType): MoreListItem? {
                for (listItem in values()) {
                    if (listItem.entityType === entityType) {
                        return listItem
                    }
                }
                return null
            }
        }
    }
}
