/*
 * Keeps an observable comment list for one activity log in step with sync, create and delete calls
 * to CommentRepository, all under the activity-log parent type. Each operation checks its
 * arguments, awaits the repository in a viewModelScope coroutine, then publishes a per-operation
 * Resource and, on success, patches the shared list rather than refetching it. The nested Factory
 * builds the model with its repository.
 */
package com.renratia.android.ui.viewmodels.controllers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.data.Resource
import com.renratia.android.data.models.Comment
import com.renratia.android.data.repositories.CommentRepository
import com.renratia.android.utils.constants.EntityType
import kotlinx.coroutines.launch

class ActivityLogCommentsControllerViewModel(private val commentRepository: CommentRepository) : ViewModel() {
    /**
     * The !! throws while the model is being built if EntityType.ACTIVITY_LOG carries no value.
     */
    private val parentType: Int = EntityType.ACTIVITY_LOG.value!!
    private var _comments = MutableLiveData<List<Comment>>()
    private var _commentCreateResult = MutableLiveData<Resource<Comment>>()
    private var _commentDeleteResult = MutableLiveData<Resource<String>>()
    private var _commentGetResult = MutableLiveData<Resource<List<Comment>>>()
    var hasPendingChanges: Boolean = false

    val comments: LiveData<List<Comment>>
        get() = _comments

    val commentCreateResult: LiveData<Resource<Comment>>
        get() = _commentCreateResult

    val commentDeleteResult: LiveData<Resource<String>>
        get() = _commentDeleteResult

    val commentGetResult: LiveData<Resource<List<Comment>>>
        get() = _commentGetResult

    fun loadComments(activityLogId: String, reload: Boolean) {
        require(activityLogId.isNotBlank())

        viewModelScope.launch {
            // The get result is published before the list; a successful sync with null data
            // empties the list rather than keeping the old entries.
            commentRepository.syncComments(activityLogId, parentType).also { resource ->
                _commentGetResult.value = resource
                if (resource is Resource.Success) {
                    _comments.value = resource.data ?: emptyList()
                }
            }
        }
    }

    fun deleteComment(commentId: String) {
        require(commentId.isNotBlank())

        viewModelScope.launch {
            commentRepository.deleteComment(commentId).also {resource ->
                if (resource is Resource.Success && !resource.data.isNullOrBlank()) {
                    // The returned data is the deleted id, and filtering a copy gives observers a
                    // new list: [a, b, c] with data b becomes [a, c]. This runs before the delete
                    // result is sent, so observers of the result already see the list without the
                    // comment.
                    _comments.value = (comments.value ?: emptyList()).filterNot { it.id == resource.data }
                }

                _commentDeleteResult.value = resource
            }

        }
    }

    fun createComment(text: String, parentId: String) {
        require(text.isNotBlank() && parentId.isNotBlank())

        viewModelScope.launch {
            commentRepository.createComment(text, parentId, parentType).also { resource ->
                if (resource is Resource.Success && resource.data != null) {
                    // Appends the created comment to the end of a copy of the current list (or of
                    // an empty one), before the create result is sent.
                    _comments.value = (comments.value ?: emptyList()).toMutableList().apply {
                        add(resource.data)
                    }
                }

                _commentCreateResult.value = resource
            }
        }
    }

    class Factory(
        private val commentRepository: CommentRepository
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ActivityLogCommentsControllerViewModel::class.java)) {
                return ActivityLogCommentsControllerViewModel(
                    commentRepository
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }

    }

}
