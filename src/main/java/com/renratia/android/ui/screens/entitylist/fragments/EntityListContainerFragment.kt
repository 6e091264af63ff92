/*
 * Shows the list screen for one entity type inside a nested NavHostFragment, choosing the graph's
 * start screen from an integer type passed in the fragment arguments. newInstance stores the type
 * under "entityType". initNavigationGraph reads it back, maps it to a destination id, inflates
 * navGraphRes with that start and hands the same type to the start screen. resetNavigationStack
 * pops back to whatever start was chosen, so it only reflects the entity type once
 * initNavigationGraph has run.
 */
package com.renratia.android.ui.screens.entitylist.fragments

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.renratia.android.R
import com.renratia.android.ui.screens.common.fragments.NavigationContainerFragment
import com.renratia.android.utils.PipelineUtil
import com.renratia.android.utils.constants.EntityType

class EntityListContainerFragment : NavigationContainerFragment() {

    /**
     * Default start screen. resetNavigationStack also pops back to here, so it must match the start
     * destination of the graph built below.
     */
    private var startDestination: Int = R.id.entity_list_fragment

    override fun initNavigationGraph() {
        // With no arguments nothing here runs, so this method assigns no navController and
        // startDestination keeps its default.
        arguments?.let {
            // getInt yields 0 when the key is absent.
            val entityType = it.getInt("entityType")
            val host =
                childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment?
                    ?: return

            // For example PIPELINE with no pipelines starts at the blank-state screen, and an
            // unmatched type falls back to the generic list.
            startDestination = when {
                entityType == EntityType.CONTACT.value -> R.id.people_fragment
                entityType == EntityType.TASK.value -> R.id.tasks_fragment
                // hasPipelines is checked once, when the graph is built, so later changes do not
                // move the start screen.
                entityType == EntityType.PIPELINE.value ->
                    if (PipelineUtil.hasPipelines()) {
                        R.id.pipelines_grid_fragment
                    } else {
                        R.id.pipelines_blank_state_fragment
                    }
                else -> R.id.entity_list_fragment
            }

            navController = host.navController
            navController
                ?.apply {
                    val inflater = navInflater
                    val graph = inflater?.inflate(navGraphRes)
                    // The start must be set before setGraph, because setGraph navigates to the
                    // graph's start destination.
                    graph?.setStartDestination(startDestination)
                    graph?.let { navGraph ->
                        navController?.setGraph(navGraph, Bundle().apply {
                            // The type reaches the start screen as its arguments.
                            putInt("entityType", entityType)
                        })
                    }
                }
        }
    }

    override fun resetNavigationStack() {
        // Passing false keeps the start destination itself on the back stack.
        navController?.popBackStack(startDestination, false)
    }

    companion object {

        fun newInstance(
            entityType: EntityType
        ): EntityListContainerFragment {
            val fragment = EntityListContainerFragment()
            val args = Bundle().apply {
                putInt("entityType", entityType.value)
            }
            fragment.arguments = args

            return fragment
        }
    }
}
