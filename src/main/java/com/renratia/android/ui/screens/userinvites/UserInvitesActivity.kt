/*
 * Hosts the user-invite screens in a navigation host whose first fragment depends on the flow
 * passed in the launching intent. start or restart build that intent. onCreate copies the intent's
 * email and flowType extras into the view model, inflates the navigation graph, and then
 * subscribes to view model data. This order matters because the start destination is chosen from
 * the flowType already stored. Back presses either pop the navigation stack or finish the
 * activity, depending on the visible fragment and the flow, while the view model's app context is
 * saved to the session and its loading events drive the shared loading dialog.
 */
package com.renratia.android.ui.screens.userinvites

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.renratia.android.R
import com.renratia.android.data.models.AppContextModel
import com.renratia.android.data.models.ServerErrorModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.CompanyUserRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.PaywallRepository
import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.userinvites.fragments.SkipTrialFragment
import com.renratia.android.ui.screens.userinvites.fragments.TeamPickListFragment
import com.renratia.android.ui.screens.userinvites.fragments.UserInvitesFragment
import com.renratia.android.utils.EventObserver
import javax.inject.Inject

class UserInvitesActivity: BaseActivity<UserInvitesControllerViewModel>() {
    companion object {

        /**
         * Starts UserInvitesActivity with the given flow type
         */
        fun start(context: Context, flow: UserInviteFlow) {
            // The enum is stored under the flowType key as a Serializable extra, which
            // initializeData reads back with getSerializableExtra.
            val intent = Intent(context, UserInvitesActivity::class.java)
            intent.putExtra("flowType", flow)
            context.startActivity(intent)
        }

        /**
         * Restarts UserInvitesActivity without animation, passing the given
         * email as the initial suggestion
         */
        fun restart(activity: Activity, intent: Intent, email: String?) {
            // Transitions are turned off both before finishing and before starting, and the intent
            // also gets FLAG_ACTIVITY_NO_ANIMATION, so the swap looks instant. Extras already on
            // the passed intent, such as flowType, stay in place while email is added or replaced.
            activity.overridePendingTransition(0, 0)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra("email", email)
            activity.finish()
            activity.overridePendingTransition(0, 0)
            activity.startActivity(intent)
        }
    }

    @Inject
    lateinit var authRepository: AuthRepository
    @Inject
    lateinit var companyUserRepository: CompanyUserRepository
    @Inject
    lateinit var entityRepository: EntityRepository2
    @Inject
    lateinit var suggestionsRepository: SuggestionsRepository
    @Inject
    lateinit var paywallRepository: PaywallRepository

    /**
     * Created on first read, so the lateinit repositories must already be injected before
     * viewModel is first accessed, or reading them throws.
     */
    override val viewModel: UserInvitesControllerViewModel? by lazy {
        UserInvitesControllerViewModel.Factory(
            authRepository,
            entityRepository,
            companyUserRepository,
            suggestionsRepository,
            paywallRepository
        ).let { factory ->
            ViewModelProvider(this, factory).get(UserInvitesControllerViewModel::class.java)
        }
    }

    override val layoutId = R.layout.activity_user_invites

    private var navHostFragment: NavHostFragment? = null
    private var navController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initializeData()

        initNavigationGraph()

        observe()
    }

    /**
     * Initializes the data that this activity may receive from the intent
     */
    private fun initializeData() {
        viewModel?.initialSuggestionEmail = intent.getStringExtra("email")
        // A missing extra leaves flowType null, which initNavigationGraph handles like FROM_DRAWER
        // by starting at the user invites fragment.
        viewModel?.flowType = intent.getSerializableExtra("flowType") as UserInviteFlow?
    }

    /**
     * Initializes navigation graph based on the
     * value of the flow type
     */
    private fun initNavigationGraph() {
        navHostFragment = supportFragmentManager.findFragmentById(R.id.navigation_fragment_container) as NavHostFragment?
        navController = navHostFragment?.navController
        // get first fragment depending of the flow type of this activity
        val firstFragmentId = when (viewModel?.flowType) {
            UserInviteFlow.FROM_COLLABORATION -> R.id.user_invites_team_member_suggestions_fragment
            else -> R.id.user_invites_fragment
        }
        // The start destination is set before the graph is assigned to the controller, so
        // navigation opens directly at the chosen fragment.
        navController?.navInflater?.inflate(R.navigation.user_invites_navigation_graph)?.let { navGraph ->
            navGraph.setStartDestination(firstFragmentId)
            navController?.graph = navGraph
        }
    }

    override fun onBackPressed() {
        // The host's first child fragment is taken as the current screen. In the
        // FROM_COLLABORATION flow the start is the suggestions fragment, so back from user invites
        // pops the stack. In other flows user invites is the start, so back finishes the activity.
        when (supportFragmentManager.findFragmentById(R.id.navigation_fragment_container)?.childFragmentManager?.fragments?.get(0)) {
            is TeamPickListFragment, is SkipTrialFragment ->
                navController?.popBackStack()
            is UserInvitesFragment -> {
                if (viewModel?.flowType == UserInviteFlow.FROM_COLLABORATION){
                    navController?.popBackStack()
                } else {
                    finish()
                }
            }
            else ->
                finish()
        }
    }

    override fun observe() {
        super.observe()
        
        viewModel?.appContext?.observe(this, Observer<AppContextModel> { appContext ->
            Session.saveAppContext(appContext)
        })

        // pass methods from view model to common implemented methods on
        // BaseActivity class
        viewModel?.let { viewModel: UserInvitesControllerViewModel ->
            viewModel.isLoading.observe(this, EventObserver { isLoading ->
                showLoadingDialog(isLoading)
            })
        }
    }

    /**
     * A server error here only dismisses the loading dialog; no message is shown.
     */
    override fun onServerError(error: ServerErrorModel?) {
        showLoadingDialog(false)
    }
}
