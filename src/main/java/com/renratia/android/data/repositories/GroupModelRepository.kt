/*
 * Keeps the company user groups in memory: initializeGroups() loads them from Session and clear()
 * drops them. getTeams() returns an empty list until initializeGroups() has run.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.GroupModel
import com.renratia.android.session.Session

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository(in-memory) for teams.
 */
@Singleton
class GroupModelRepository @Inject constructor(

): BaseRepository() {

    private var teams: List<GroupModel> = emptyList()

    fun initializeGroups() {
        teams = Session.getCompanyUserGroups()
    }

    override fun clear() { teams = emptyList() }

    /**
     * Returns the groups where the user is a member or admin, in stored order, with each group
     * added at most once. A null user yields an empty list.
     */
    fun getTeams(companyUser: CompanyUserModel?): List<GroupModel> {
        return companyUser?.let {
            val teams: MutableList<GroupModel> = mutableListOf()
            this.teams.forEach {
                if (it.hasGroupMember(companyUser.id) || it.hasGroupAdmin(companyUser.id)) teams.add(it)
            }
            return@let teams
        } ?: emptyList()
    }

}
