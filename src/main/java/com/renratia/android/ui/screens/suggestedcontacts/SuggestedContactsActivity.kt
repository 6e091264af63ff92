/*
 * Hosts the suggested-contacts list screen. start() puts a SuggestedContactsFlow into the
 * launching intent, and onCreate reads it back to place a SuggestedContactsListFragment built for
 * that flow. The activity then watches the view model's filtered suggestions and closes itself
 * once that list is empty. The view model is built lazily from the injected EntityRepository2, so
 * injection must finish before viewModel is first read.
 */
package com.renratia.android.ui.screens.suggestedcontacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.renratia.android.R
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.utils.FragmentUtils
import javax.inject.Inject

class SuggestedContactsActivity : BaseActivity<SuggestedContactsControllerViewModel>() {
    companion object {
        fun start(context: Context, flow: SuggestedContactsFlow) {
            val intent = Intent(context, SuggestedContactsActivity::class.java)
            // The "flowType" key must match the key read in initFragment, and the enum travels as
            // a Serializable extra.
            intent.putExtra("flowType", flow)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var entityRepository: EntityRepository2

    /**
     * Lazy so that the factory reads entityRepository only on first access; reading it before
     * injection throws because the field is lateinit. ViewModelProvider hands back the same
     * instance for this activity across configuration changes.
     */
    override val viewModel by lazy {
        ViewModelProvider(this, SuggestedContactsControllerViewModel
                .Factory(entityRepository)).get(SuggestedContactsControllerViewModel::class.java)
    }

    override val layoutId: Int = R.layout.activity_suggested_contacts

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFragment()
        observe()
    }

    // ================================================================================
    // Init
    // ================================================================================

    private fun initFragment() {
        // A missing extra makes the cast yield null, so an intent not built by start() falls back
        // to SUGGESTED_PEOPLE_LIST. An extra of another type throws ClassCastException instead.
        val flow = intent.getSerializableExtra("flowType")
                as SuggestedContactsFlow?
                ?: SuggestedContactsFlow.SUGGESTED_PEOPLE_LIST

        FragmentUtils.transitionTo(
                fragment = SuggestedContactsListFragment.newInstance(flow),
                fragmentTag = SuggestedContactsListFragment.TAG,
                fragmentManager = supportFragmentManager)
    }

    // ================================================================================
    // Observe
    // ================================================================================

    override fun observe() {
        super.observe()

        // Close the screen once there are no suggestions left
        viewModel?.filteredSuggestions?.observe(this, Observer { suggestions ->
            if (suggestions.isEmpty()) {
                finish()
            }
        })
    }

}
