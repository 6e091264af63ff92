/*
 * Drives the user-invite screens. On creation it starts background loads of suggested contacts,
 * teams and the paged company user list. The UI then picks teams by slot and contacts by email,
 * and one invitation is sent per chosen contact. Selections live in LiveData lists that are
 * mutated in place and published again, while companyUsers is filled on an IO coroutine and read
 * under a lock when a contact is picked. inviteMultiple runs the invites in parallel, collects
 * their outcomes under a mutex and reports one result through invitationsSent, and its
 * ineligibleUsers list later feeds sendNonAdminRetrialEmail.
 */
package com.renratia.android.ui.screens.userinvites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.Resource
import com.renratia.android.data.models.CompanyUserInvitationModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.GroupMembershipModel
import com.renratia.android.data.models.GroupModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.CompanyUserRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.PaywallRepository
import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ServerErrorCode
import com.renratia.android.utils.constants.ServerErrorType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The repositories are injected through the nested Factory, and the base class receives
 * authRepository and handles error results passed to handleResponseError.
 */
class UserInvitesControllerViewModel(
    authRepository: AuthRepository,
    private val entityRepository: EntityRepository2,
    private val companyUserRepository: CompanyUserRepository,
    private val suggestionsRepository: SuggestionsRepository,
    private val paywallRepository: PaywallRepository
) : BaseControllerViewModel(authRepository) {

    /**
     * Read once at construction, so a later change to Session.accountType is not seen when
     * inviteMultiple picks a seat or trial discrepancy.
     */
    private val accountType = Session.accountType

    /**
     * Read only when the suggestions result arrives in getSystemSuggestions: the contact whose
     * non-null email equals it starts with isSelected true.
     */
    var initialSuggestionEmail: String? = null
    /**
     * Copied into every invitation built by inviteMultiple, together with canExport and
     * canGoogleSync.
     */
    var isAdmin: Boolean = false
    var flowType: UserInviteFlow? = null

    /**
     * Chosen from Session when the view model is built. TRIALS enables the eligibility filter and
     * the trial-limit error codes in inviteMultiple, and SEATS skips both.
     */
    var inviteFlow: AppConstants.UserInvitesFlow =
        if (Session.isEligibleForUserTrials) AppConstants.UserInvitesFlow.TRIALS else AppConstants.UserInvitesFlow.SEATS

    /**
     * Full suggestion list that filterSuggestions, selectSuggestion and the non-selected set are
     * all derived from. It is replaced, not mutated, when suggestions load.
     */
    var totalSuggestion: List<CompanyUserModel> = listOf()

    /**
     * Appended from the IO coroutine in fetchCompanyUsers and searched in selectSuggestion, so
     * both sides lock on this list object.
     */
    var companyUsers = mutableListOf<CompanyUserModel>()
    val numOfInvited get() = invitedUsers.size
    val numOfUsersToInvite get() = selectedSuggestions.value?.size ?: 0
    val firstUserToInviteName get() = selectedSuggestions.value?.firstOrNull()?.name
    /**
     * Appended under resultLock for each successful invite, and not cleared anywhere in this
     * class, so repeated inviteMultiple runs add to the same count.
     */
    var invitedUsers = mutableListOf<CompanyUserModel>()
    /**
     * Replaced at the start of each inviteMultiple run, so sendNonAdminRetrialEmail uses the
     * ineligible contacts of the latest run.
     */
    var ineligibleUsers = mutableListOf<CompanyUserModel>()

    var canExport: Boolean = true
    var canGoogleSync: Boolean = true

    /**
     * All teams
     */
    private val _teams = MutableLiveData<List<GroupModel>>()
    val teams: LiveData<List<GroupModel>> = _teams

    /**
     * Selected teams
     */
    private val _selectedTeams = MutableLiveData<MutableList<GroupModel>>()
    /**
     * Positional: element i is the team chosen in UI slot i, and its role decides the admin flag
     * of that team's membership in each invitation.
     */
    val selectedTeams: LiveData<MutableList<GroupModel>> = _selectedTeams

    /**
     * Displayed suggestions
     */
    private val _filteredSuggestions = MutableLiveData<List<CompanyUserModel>>()
    val filteredSuggestions: LiveData<List<CompanyUserModel>> = _filteredSuggestions

    /**
     * Selected suggestions
     */
    private val _selectedSuggestions = MutableLiveData<MutableList<CompanyUserModel>>()
    /**
     * The same list instance is mutated and published again by selectSuggestion and
     * unselectLastSuggestion, so observers receive an identical reference each time.
     */
    val selectedSuggestions: LiveData<MutableList<CompanyUserModel>> = _selectedSuggestions

    /**
     * Not selected suggestions
     */
    private val _nonSelectedSuggestions = MutableLiveData<List<CompanyUserModel>>()
    val nonSelectedSuggestions: LiveData<List<CompanyUserModel>> = _nonSelectedSuggestions

    /**
     * Variable to notify that invitation request has finished
     */
    private val _invitationsSent = MutableLiveData<AppConstants.UserInvitesDiscrepancyFlow?>()
    /**
     * Null after a run means no discrepancy screen is needed. Nothing is posted when a general
     * error was already reported.
     */
    val invitationsSent: LiveData<AppConstants.UserInvitesDiscrepancyFlow?> = _invitationsSent

    /**
     * Variable to notify when an email has been sent
     */
    private val _emailSent = MutableLiveData<CustomEvent<Unit>>()
    /**
     * One signal shared by all five email senders, each posting a fresh CustomEvent on success.
     */
    val emailSent: LiveData<CustomEvent<Unit>> = _emailSent

    /**
     * Variable to store loading status
     */
    private val _isLoading = MutableLiveData<CustomEvent<Boolean>>()
    val isLoading: LiveData<CustomEvent<Boolean>> = _isLoading

    /**
     * Each call launches its own coroutine, so the loads run concurrently and finish in any order.
     */
    init {
        getSystemSuggestions()
        getAllTeams()
        refreshAppContext()
        fetchCompanyUsers()
        getAccountOwner()
    }

    /**
     * Uses postValue so it can be called from the IO coroutine in inviteMultiple as well as from
     * the main thread.
     */
    fun setIsLoading(isLoading: Boolean) { _isLoading.postValue(CustomEvent(isLoading)) }

    /**
     * Fetch all company users
     */
    private fun fetchCompanyUsers() {
        viewModelScope.launch(Dispatchers.IO) {
            var hasMoreActiveUsers = true
            var offset = 0
            // Pages by offset, advancing by the number of users received, and stops at the first
            // error, null or empty page. Active users are fetched first, then inactive ones, and
            // isActive is stamped from which query returned them.
            while (hasMoreActiveUsers) {
                // Pages are requested with isDeleted = false here and isDeleted = true in the
                // second loop.
                when (val result = companyUserRepository.getCompanyUsers(isDeleted = false, offset = offset)) {
                    is Resource.Success -> {
                        val users = result.data
                        if (!users.isNullOrEmpty()) {
                            offset += users.size
                            users.forEach { it.isActive = true }
                            // Locking lets selectSuggestion on the main thread read a consistent
                            // list while pages are still arriving.
                            synchronized(companyUsers) { companyUsers.addAll(users) }
                        } else {
                            hasMoreActiveUsers = false
                        }
                    }
                    is Resource.Error -> hasMoreActiveUsers = false
                }
            }
            // Both counters are reset so the same flag and offset serve the second pass over
            // deleted users.
            hasMoreActiveUsers = true
            offset = 0
            while (hasMoreActiveUsers) {
                when (val result = companyUserRepository.getCompanyUsers(isDeleted = true, offset = offset)) {
                    is Resource.Success -> {
                        val users = result.data
                        if (!users.isNullOrEmpty()) {
                            offset += users.size
                            // Users returned by the deleted query are marked inactive, which
                            // selectSuggestion then copies onto the chosen contact.
                            users.forEach { it.isActive = false }
                            synchronized(companyUsers) { companyUsers.addAll(users) }
                        } else {
                            hasMoreActiveUsers = false
                        }
                    }
                    is Resource.Error -> hasMoreActiveUsers = false
                }
            }
        }
    }

    /**
     * Get all teams
     */
    private fun getAllTeams() {
        viewModelScope.launch(Dispatchers.IO) {
            // A success with null data publishes an empty list, and errors go to the base class
            // handler.
            when (val result = entityRepository.getEntitiesList<GroupModel>(EntityType.GROUP)) {
                is Resource.Success -> { _teams.postValue(result.data ?: listOf()) }
                is Resource.Error -> handleResponseError(result)
            }
        }
    }

    /**
     * Get available teams for a [index]
     */
    fun getTeamsForIndex(index: Int): List<GroupModel> {
        // A missing selection list is treated as empty. In that case the new list is not stored,
        // because this method only reads.
        val selected = _selectedTeams.value ?: mutableListOf()
        val selectedTeam = (selected.getOrNull(index))
        // Offers teams with an id that are either the team already in this slot or not taken by
        // another slot. Example: teams A, B, C with slots [A, B] and index 1 gives B and C, and B
        // is flagged selected. An index past the end gives every team not yet chosen.
        return (_teams.value ?: listOf()).filter { it.id != null && (it.id == selectedTeam?.id || !selected.any { t -> t.id == it.id }) }
            .onEach { if (it.id == selectedTeam?.id) it.isSelected = true }
    }

    /**
     * Select a [team] fro [index] position
     */
    fun selectTeam(index: Int, team: GroupModel) {
        // Clears the flag on every team offered for this slot, including its previous team, before
        // the new one is flagged.
        getTeamsForIndex(index).onEach { it.isSelected = false }
        team.isSelected = true

        val selected = _selectedTeams.value ?: mutableListOf()
        // An index beyond the end appends at the end, whatever the index value.
        if (index in 0 until selected.size) selected[index] = team
        else selected.add(team)
        // setValue, so selectTeam, unselectTeam and updateTeamRole must be called on the main
        // thread.
        _selectedTeams.value = selected
    }

    /**
     * Unselect team in [index]
     */
    fun unselectTeam(index: Int) {
        val selected = _selectedTeams.value ?: mutableListOf()
        if (index in 0 until selected.size) {
            // The flag is cleared on the removed team so it shows as unselected when offered for
            // another slot. Later slots shift down by one.
            selected[index].isSelected = false
            selected.removeAt(index)
        }
        _selectedTeams.value = selected
    }

    /**
     * Updates the role for team in [index]
     */
    fun updateTeamRole(index: Int, role: AppConstants.AccountRole) {
        val selected = _selectedTeams.value ?: mutableListOf()
        if (index in 0 until selected.size) {
            // Only an existing slot is changed and republished. An out-of-range index is ignored
            // without notifying observers.
            selected[index].role = role
            _selectedTeams.value = selected
        }
    }

    /**
     * Get suggested contacts
     */
    private fun getSystemSuggestions() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = suggestionsRepository.getSystemSuggestions()) {
                is Resource.Success -> {
                    val suggestions = result.data ?: listOf()
                    totalSuggestion = suggestions.map {
                        // Each suggestion gets its own random color pair, used for its initials
                        // and their background.
                        val colorPair = AppConstants.ColorPair.getRandomColorPairForSuggestedContact()
                        val contact = CompanyUserModel(
                            email = it.email,
                            fullName = it.name,
                            displayName = it.name
                        )
                        contact.isSelected = contact.email != null && contact.email == initialSuggestionEmail
                        contact.initialColor = colorPair.darkColor
                        contact.initialBackgroundColor = colorPair.lightColor
                        contact
                    }
                    // All suggestions are shown at first, with no filter applied.
                    _filteredSuggestions.postValue(totalSuggestion)
                }
                is Resource.Error -> handleResponseError(result)
            }
        }
    }

    /**
     * Select an [email] as suggestion
     */
    fun selectSuggestion(email: String?) {
        val selected = _selectedSuggestions.value ?: mutableListOf()

        // Doesn't select null suggestion
        if (email == null) return
        // Doesn't select a suggestion that is already selected
        if (selected.any { it.email == email }) return

        // A typed email that matches no suggestion becomes a new contact whose names are the email
        // itself, with its own random colors.
        val contact = totalSuggestion.find { it.email == email } ?: CompanyUserModel(
            email = email,
            fullName = email,
            displayName = email
        ).apply {
            val colorPair = AppConstants.ColorPair.getRandomColorPairForSuggestedContact()
            initialColor = colorPair.darkColor
            initialBackgroundColor = colorPair.lightColor
        }

        // Defaults for a brand-new invitee, overwritten below when the email matches a known
        // company user.
        contact.isActive = false
        contact.isSelected = true
        contact.trialState = AppConstants.UserTrialState.ELIGIBLE_FOR_REINVITE

        // Matches on either the stored email or repairedEmail, so a contact can link to an
        // existing user through either field.
        val companyUser = synchronized(companyUsers) { companyUsers.find { it.email == email || it.repairedEmail == email } }
        companyUser?.let {
            contact.id = it.id
            contact.isActive = it.isActive
            contact.trialState = it.trialState
        }

        selected.add(contact)

        // postValue lets this be called from any thread, but observers and the value property see
        // the update only after it is dispatched to the main thread.
        _selectedSuggestions.postValue(selected)
        // Set difference relies on CompanyUserModel equality. A contact created from a typed email
        // is not in totalSuggestion, so removing it changes nothing.
        _nonSelectedSuggestions.postValue((totalSuggestion.toSet() - selected.toSet()).toMutableList())
    }

    /**
     * Unselect last selected suggestion
     */
    fun unselectLastSuggestion() {
        val selected = _selectedSuggestions.value ?: mutableListOf()
        if (selected.isNotEmpty()) {
            // The flag is cleared before removal so the contact no longer shows as selected in the
            // suggestion list.
            selected.last().isSelected = false
            selected.removeAt(selected.lastIndex)
        }
        _selectedSuggestions.value = selected
        _nonSelectedSuggestions.value = (totalSuggestion.toSet() - selected.toSet()).toMutableList()
    }

    /**
     * Filter suggested contacts
     */
    fun filterSuggestions(query: String = "") {
        // Prefix match on the lowercased email or name, with the query used as given. The default
        // empty query keeps every suggestion with a non-null email or name.
        _filteredSuggestions.value = totalSuggestion.filter {
            (it.email?.lowercase()?.startsWith(query) == true) ||
                    (it.name?.lowercase()?.startsWith(query) == true)
        }
    }

    /**
     * Clear suggested contacts
     */
    fun clearSuggestions() {
        // A fresh empty list replaces the old one, and every suggestion becomes non-selected
        // again.
        _selectedSuggestions.value = mutableListOf()
        _nonSelectedSuggestions.value = totalSuggestion.toMutableList()
    }

    /**
     * Dismiss [companyUser] suggestion
     */
    fun dismissSuggestion(companyUser: CompanyUserModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // Fire-and-forget: the result is ignored and the local suggestion lists are not
            // changed.
            suggestionsRepository.dismissSuggestion(companyUser.email)
        }
    }

    /**
     * Invites company users
     */
    fun inviteMultiple() {
        viewModelScope.launch(Dispatchers.IO) {
            var success = true
            var discrepancyFlow: AppConstants.UserInvitesDiscrepancyFlow? = null

            val selectedTeams = _selectedTeams.value ?: listOf()
            val selectedSuggestions = _selectedSuggestions.value ?: listOf()

            // Only the TRIALS flow marks anyone ineligible. In SEATS the list is always empty.
            ineligibleUsers = selectedSuggestions.filter {
                inviteFlow == AppConstants.UserInvitesFlow.TRIALS && !it.isEligibleForTrial()
            }.toMutableList()

            // The loader is requested only if at least one eligible invite will be sent. With two
            // selected and both ineligible it is set to false.
            setIsLoading(ineligibleUsers.size < selectedSuggestions.size)

            // Child coroutines run in parallel on the IO dispatcher, so updates to success,
            // discrepancyFlow and invitedUsers are made one at a time under this lock.
            val resultLock = Mutex()
            // One child coroutine is started per eligible contact. joinAll waits for all of them
            // before the outcome is evaluated.
            selectedSuggestions.filter { it !in ineligibleUsers }.map { suggestion ->
                launch {
                    // Settings are read per invite. Dropbox capability defaults to true when no
                    // company settings are present.
                    val settings = Session.companySettings

                    val result = companyUserRepository.inviteCompanyUser(CompanyUserInvitationModel(
                        fullName = suggestion.fullName,
                        email = suggestion.email,
                        isAdmin = isAdmin,
                        canExport = canExport,
                        canGoogleSync = canGoogleSync,
                        capabilityDropbox = settings?.dropboxSync ?: true,
                        inviteToTrial = inviteFlow == AppConstants.UserInvitesFlow.TRIALS,
                        teams = selectedTeams.map {
                            // Each selected team becomes a membership, with admin set only when
                            // that slot's role is ADMIN.
                            GroupMembershipModel(it.id, it.role == AppConstants.AccountRole.ADMIN)
                        }
                    ))

                    resultLock.withLock {
                    if (result is Resource.Success) {
                        invitedUsers.add(suggestion)
                    } else if (result is Resource.Error) {
                        when (result.error?.errorType) {
                            ServerErrorType.USER_INVITES_LIMIT_REACHED -> {
                                if (inviteFlow == AppConstants.UserInvitesFlow.SEATS) {
                                    // The success guard means only the first general error reaches
                                    // handleResponseError in a run, while later ones just keep
                                    // success false.
                                    if (success) handleResponseError(result)
                                    success = false
                                } else {
                                    when (result.error?.errorCode) {
                                        // Known trial-limit codes set a discrepancy instead of
                                        // failing the run. When children hit different limits, the
                                        // last one to take the lock wins.
                                        ServerErrorCode.INVITE_LIMIT_ERROR -> discrepancyFlow = AppConstants.UserInvitesDiscrepancyFlow.TRIALS_CONCURRENT_LIMIT
                                        ServerErrorCode.NON_CONVERTING_TRIAL_LIMIT_ERROR -> discrepancyFlow = AppConstants.UserInvitesDiscrepancyFlow.TRIALS_NON_CONVERTING_LIMIT
                                        else -> {
                                            if (success) handleResponseError(result)
                                            success = false
                                        }
                                    }
                                }
                            }
                            ServerErrorType.USER_INVITES_NO_ENOUGH_SEATS -> {
                                // Exhaustive over the three account types, so a seat shortage
                                // always yields a discrepancy value.
                                discrepancyFlow = when (accountType) {
                                    AppConstants.AccountType.ADMIN -> AppConstants.UserInvitesDiscrepancyFlow.SEATS_LIMIT_ADMIN
                                    AppConstants.AccountType.NON_ADMIN -> AppConstants.UserInvitesDiscrepancyFlow.SEATS_LIMIT_NON_ADMIN
                                    AppConstants.AccountType.RESELLER -> AppConstants.UserInvitesDiscrepancyFlow.SEATS_LIMIT_RESELLER
                                }
                            }
                            else -> {
                                if (success) handleResponseError(result)
                                success = false
                            }
                        }
                    }
                    }
                }
            }.joinAll()

            // Any general error skips posting entirely, so observers of invitationsSent get no
            // result for that run.
            if (success) {
                if (inviteFlow == AppConstants.UserInvitesFlow.SEATS) {
                    // In the SEATS flow a fully successful run posts null, and a seat limit hit
                    // during the run posts its discrepancy.
                    _invitationsSent.postValue(discrepancyFlow)
                    // return@launch ends the outer coroutine, so the trial-eligibility checks
                    // below never run in the SEATS flow.
                    return@launch
                }

                // Example: 1 selected and 1 ineligible gives the single case, and 3 selected with
                // 3 ineligible gives the all-ineligible case.
                val isSingleInviteIneligible = selectedSuggestions.size == 1 && selectedSuggestions.size == ineligibleUsers.size
                val isMultiInviteFullyIneligible = selectedSuggestions.size > 1 && selectedSuggestions.size == ineligibleUsers.size
                // compareTo(...) == 1 means strictly more selected than ineligible: with 3
                // selected and 1 ineligible this is true, and it is false with 0 ineligible.
                val isMultiInvitePartiallyIneligible = selectedSuggestions.size > 1 && ineligibleUsers.isNotEmpty() && selectedSuggestions.size.compareTo(ineligibleUsers.size) == 1

                // General failed invitations flows
                if (discrepancyFlow == null) {
                    if (accountType == AppConstants.AccountType.ADMIN) {
                        when {
                            isSingleInviteIneligible -> discrepancyFlow = AppConstants.UserInvitesDiscrepancyFlow.TRIALS_ADMIN_SINGLE_INELIGIBLE
                            isMultiInviteFullyIneligible -> discrepancyFlow = AppConstants.UserInvitesDiscrepancyFlow.TRIALS_ADMIN_ALL_INELIGIBLE
                            isMultiInvitePartiallyIneligible -> discrepancyFlow = AppConstants.UserInvitesDiscrepancyFlow.TRIALS_ADMIN_SOME_INELIGIBLE
                        }
                    } else {
                        when {
                            isSingleInviteIneligible -> discrepancyFlow = AppConstants.UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_SINGLE_INELIGIBLE
                            isMultiInviteFullyIneligible -> discrepancyFlow = AppConstants.UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_ALL_INELIGIBLE
                            isMultiInvitePartiallyIneligible -> discrepancyFlow = AppConstants.UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_SOME_INELIGIBLE
                        }
                    }
                }

                // Null is posted when every selected contact was eligible and no limit was
                // reported.
                _invitationsSent.postValue(discrepancyFlow)
            }
        }
    }

    /**
     * Sends email to request for additional user seats
     */
    fun sendAdditionalUserSeatsEmail() {
        viewModelScope.launch(Dispatchers.IO) {
            // Success posts a new one-shot event, and failure is passed to the base handler
            // without posting to emailSent.
            when (val result = paywallRepository.sendAdditionalUserSeatsEmail()) {
                is Resource.Success -> _emailSent.postValue(CustomEvent(Unit))
                is Resource.Error -> handleResponseError(result)
            }
        }
    }

    /**
     * Sends email to request for additional user trials when the concurrent trial limit is reached
     */
    fun sendConcurrentTrialLimitEmail() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = paywallRepository.sendConcurrentTrialLimitEmail()) {
                is Resource.Success -> _emailSent.postValue(CustomEvent(Unit))
                is Resource.Error -> handleResponseError(result)
            }
        }
    }

    /**
     * Sends email to request for additional user trials when the non converting trial limit is reached
     */
    fun sendNonConvertingTrialLimitEmail() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = paywallRepository.sendNonConvertingTrialLimitEmail()) {
                is Resource.Success -> _emailSent.postValue(CustomEvent(Unit))
                is Resource.Error -> handleResponseError(result)
            }
        }
    }

    /**
     * Sends email to request for retrial that has failed as Admin
     */
    fun sendAdminRetrialEmail() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = paywallRepository.sendAdminRetrialEmail()) {
                is Resource.Success -> _emailSent.postValue(CustomEvent(Unit))
                is Resource.Error -> handleResponseError(result)
            }
        }
    }

    /**
     * Sends email to request for retrials that have failed
     */
    fun sendNonAdminRetrialEmail() {
        viewModelScope.launch(Dispatchers.IO) {
            // Contacts without an id are dropped. An id exists only when selectSuggestion matched
            // a company user.
            val ids = ineligibleUsers.mapNotNull { it.id }
            when (val result = paywallRepository.sendNonAdminRetrialEmail(ids)) {
                is Resource.Success -> _emailSent.postValue(CustomEvent(Unit))
                is Resource.Error -> handleResponseError(result)
            }
        }
    }

    /**
     * Passes its repositories straight into a new view model for each create call.
     */
    class Factory(
        private val authRepository: AuthRepository,
        private val entityRepository: EntityRepository2,
        private val companyUserRepository: CompanyUserRepository,
        private val suggestionsRepository: SuggestionsRepository,
        private val paywallRepository: PaywallRepository
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this view model class, or a supertype request it satisfies, is built. Any other
            // class falls through to the exception below.
            if (modelClass.isAssignableFrom(UserInvitesControllerViewModel::class.java)) {
                return UserInvitesControllerViewModel(
                    authRepository = authRepository,
                    entityRepository = entityRepository,
                    companyUserRepository = companyUserRepository,
                    suggestionsRepository = suggestionsRepository,
                    paywallRepository = paywallRepository
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
