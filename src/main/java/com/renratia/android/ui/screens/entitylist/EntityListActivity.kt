/*
 * Hosts a navigation graph of entity list screens, opened through start() with an integer entity
 * type that is passed to the first fragment, and handles the result of the suggested-contacts
 * import permission request. onCreate builds the graph with projects_leads_fragment as its start
 * destination. Back moves up within the graph before the activity finishes. Otto subscriptions let
 * other components ask this activity to launch activities or request permissions, and the
 * permission result either opens contact import or shows a snackbar.
 */
package com.renratia.android.ui.screens.entitylist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.renratia.android.R
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.events.PermissionsRequestEvent
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.contactimport.ContactImportActivity
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.ContactImportUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.PermissionsUtil
import com.renratia.android.utils.constants.AppConstants
import com.squareup.otto.Subscribe

class EntityListActivity: BaseActivity<BaseControllerViewModel>() {

    override val layoutId: Int = R.layout.activity_entity_list

    companion object {
        /**
         * The "entityType" extra key must match the one read in initNavigationGraph; for example,
         * start(ctx, 2) gives the start fragment entityType = 2.
         */
        fun start(context: Context, entityType: Int) {
            val activity = Intent(context, EntityListActivity::class.java)
            activity.putExtra("entityType", entityType)
            context.startActivity(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initNavigationGraph()
    }

    override fun onBackPressed() {
        // navigateUp returns false when there is nothing to move up to, so back then finishes the
        // activity.
        if (!findNavController(R.id.entity_list_fragment_container).navigateUp()) {
            finish()
        }
    }

    private fun initNavigationGraph() {
        intent?.let {
            // If the extra is missing, the value is -1, and it is passed to the start fragment
            // unchanged.
            val entityType = intent.getIntExtra("entityType", -1)
            (supportFragmentManager.findFragmentById(R.id.entity_list_fragment_container) as? NavHostFragment)?.navController?.let { navController ->
                navController.navInflater?.inflate(R.navigation.entity_list_navigation_graph)?.let {
                    it.setStartDestination(R.id.projects_leads_fragment)
                    val args = Bundle()
                    args.putInt("entityType", entityType)
                    // setGraph with args hands the Bundle to the start destination as its
                    // arguments.
                    navController.setGraph(it, args)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code of the contact import permission request
        if (requestCode == AppConstants.CONTACT_IMPORT_PERMISSION_REQUEST_CODE_FROM_SUGGESTED_CONTACTS) {
            if (PermissionsUtil.verifyPermissions(grantResults)) {
                onPermissionGranted(requestCode)
            } else {
                onPermissionsDenied(permissions)
            }
        }
    }

    private fun onPermissionGranted(code: Int) {
        // The request code is forwarded to ContactImportActivity, and this screen closes after any
        // exit transition.
        ContactImportActivity.start(this, code)
        finishAfterTransition()
    }

    private fun onPermissionsDenied(permissions: Array<out String>) {
        // The first denied permission in NEVER_ALLOW state gets a snackbar linking to the app's
        // system settings, and the return skips the retry snackbar below.
        for (permission in permissions) {
            val state = PermissionsUtil.getPermissionState(this, permission)
            if (state == PermissionsUtil.PermissionState.NEVER_ALLOW) {
                val builder = SnackbarBuilder(this)
                val snackbar = builder.build(getString(R.string.contact_import_permission_denied), Snackbar.LENGTH_LONG)
                snackbar?.setAction(R.string.more_menu_item_settings) {
                    IntentRouter.launchSystemAppDetailsSettings(this)
                }?.show()
                return
            }
        }
        // When no permission is in NEVER_ALLOW state, the snackbar instead offers to request the
        // suggested-people contact permissions again.
        val builder = SnackbarBuilder(this)
        val snackbar = builder.build(getString(R.string.contact_import_permission_denied), Snackbar.LENGTH_LONG)
        snackbar?.setAction(R.string.action_allow) {
            ContactImportUtil.requestPermissions(ContactImportUtil.ContactImportFrom.SUGGESTED_PEOPLE)
        }?.show()
    }

    /**
     * Otto calls this for each posted LaunchActivityEvent, and the event's builder starts the
     * activity from this context.
     */
    @Subscribe
    fun onActivityLaunchEvent(launchActivityEvent: LaunchActivityEvent) {
        launchActivityEvent.intentBuilder.startActivity(this)
    }


    @Subscribe
    fun onPermissionsRequest(permissionsRequestEvent: PermissionsRequestEvent) {
        // The outcome of this request arrives in onRequestPermissionsResult above, which acts only
        // on the suggested-contacts code.
        PermissionsUtil.requestPermissions(this, permissionsRequestEvent.permissionsTypes, permissionsRequestEvent.requestCode)
    }

}
