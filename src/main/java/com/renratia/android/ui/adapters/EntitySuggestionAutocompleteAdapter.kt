/*
 * Supplies autocomplete suggestions for entities, grouped by entity type, with a sub header row in
 * front of each group. The filter asks GlobalSearchRepository for suggestions matching the typed
 * text and inserts a null marker wherever the entity type changes. publishResults then swaps that
 * list into entityList, which getCount, getItem and getItemViewType all read. getView renders each
 * null entry as a sub header, and the item after it decides whether the title comes from
 * suggestionSubHeader or entitySubHeader. The repository is injected in init, so it is set before
 * any filtering runs.
 */
package com.renratia.android.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.interfaces.IHasProfileImage
import com.renratia.android.data.repositories.GlobalSearchRepository
import com.renratia.android.data.sources.network.requests.params.GlobalSearchSuggestRequest
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * searchableEntityTypes is passed into every suggestion request as the set of types to search.
 */
class EntitySuggestionAutocompleteAdapter(
    context: Context,
    val searchableEntityTypes: List<EntityType>
) :
    ArrayAdapter<BaseEntityModel>(context, LAYOUT_ID) {

    /**
     * Set by PWApp.get().inject(this) in init through the generated inject adapter; only the
     * filter reads it.
     */
    @Inject
    lateinit var globalSearchRepository: GlobalSearchRepository

    /**
     * Title for sub headers whose following item has a suggested type; entitySubHeader covers
     * every other type.
     */
    private var suggestionSubHeader: String? = null
    private var entitySubHeader: String? = null
    private var viewEntityButtonEnabled = false

    companion object {
        /**
         * Must stay equal to the number of distinct values getItemViewType returns (0 and 1), so
         * the list can recycle each row layout separately.
         */
        private const val NUMBER_OF_VIEW_TYPES = 2
        private const val ENTITY_ITEM = 1
        private const val SUB_HEADER_ITEM = 0

        private val LAYOUT_ID = R.layout.row_full_name_suggestion
        private val SUB_HEADER_LAYOUT_ID = R.layout.row_section_header
        /**
         * Sent as the section size in every suggest request.
         */
        private const val SECTION_SIZE = 3
    }

    /**
     * A null entry is a sub header marker, not missing data. The list starts empty, so getCount is
     * 0 until the first filter result is published.
     */
    private var entityList: MutableList<BaseEntityModel?> = mutableListOf()

    /**
     * Cached child views of an entity row, stored as the row view's tag so recycled rows skip
     * findViewById.
     */
    private inner class ViewHolder {
        var nameTv: TextView? = null
        var descriptionTv: TextView? = null
        var viewEntityButton: ImageView? = null
        var profileImageView: ProfileImageView? = null
    }

    private inner class SubHeaderViewHolder {
        var titleTv: TextView? = null
        var topDivider: View? = null
        var bottomDivider: View? = null
    }

    init {
        PWApp.get().inject(this)
    }

    fun setSuggestionSubHeader(subHeader: String?) {
        suggestionSubHeader = subHeader
    }

    fun setEntitySubHeader(subHeader: String?) {
        entitySubHeader = subHeader
    }

    override fun getViewTypeCount(): Int {
        return NUMBER_OF_VIEW_TYPES
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A sub header takes its type from the next item. At the last position, getItem(position +
        // 1) is out of range and returns null, so entityType is null.
        return if (getItemViewType(position) == SUB_HEADER_ITEM) {
            val itemAfterSubHeader = getItem(position + 1)
            val entityType = itemAfterSubHeader?.getEntityType()
            getSubHeaderView(entityType, convertView, parent)
        } else {
            getEntityView(getItem(position), convertView, parent)
        }
    }

    private fun getSubHeaderView(entityType: EntityType?, convertView: View?, parent: ViewGroup): View {
        val titleResId: String? = if (EntityType.isSuggestedType(entityType)) {
            suggestionSubHeader
        } else {
            entitySubHeader
        }

        val view: View
        val holder: SubHeaderViewHolder

        if (convertView != null) {
            view = convertView
            // A hard cast here: recycled views arrive per view type, and every sub header view was
            // tagged with a SubHeaderViewHolder when it was inflated.
            holder = convertView.tag as SubHeaderViewHolder
        } else {
            holder = SubHeaderViewHolder()
            view = LayoutInflater.from(parent.context).inflate(SUB_HEADER_LAYOUT_ID, parent, false)

            holder.titleTv = view.findViewById(R.id.title_tv)
            holder.topDivider = view.findViewById(R.id.list_subheader_top_divider)
            holder.bottomDivider = view.findViewById(R.id.list_subheader_bottom_divider)

            view.tag = holder
        }

        holder.titleTv?.text = titleResId
        // Both dividers are hidden on every bind, for new and recycled views alike.
        holder.topDivider?.visibility = View.GONE
        holder.bottomDivider?.visibility = View.GONE

        return view
    }

    private fun getEntityView(entityModel: BaseEntityModel?, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder

        if (convertView != null) {
            view = convertView
            // If the tag is not a ViewHolder, a fresh empty holder is used. Its null fields make
            // the ?. updates below do nothing.
            holder = convertView.tag as? ViewHolder ?: ViewHolder()
        } else {
            holder = ViewHolder()
            view = LayoutInflater.from(parent.context).inflate(LAYOUT_ID, parent, false)

            holder.nameTv = view.findViewById(R.id.row_full_name_suggestion_name_tv)
            holder.descriptionTv = view.findViewById(R.id.row_full_name_suggestion_description_tv)
            holder.viewEntityButton = view.findViewById(R.id.row_full_name_suggestion_view_entity_iv)
            holder.profileImageView = view.findViewById(R.id.row_full_name_suggestion_profile_image_view)

            view.tag = holder
        }

        if (entityModel != null) {
            // Models that do not implement IHasProfileImage pass an empty URL, along with the type
            // and the initials of the display name.
            val imageUrl = if (entityModel is IHasProfileImage) entityModel.getProfileImageUrl() else ""
            holder.profileImageView?.showEntity(
                    imageUrl,
                    entityModel.getEntityType(),
                    StringUtil.getInitialsFromText(entityModel.getDisplayName())
            )

            holder.nameTv?.text = entityModel.getDisplayName()
            holder.descriptionTv?.text = entityModel.getDisplayDescription()

            // Example: with the button enabled, a non-suggested type shows it and a suggested type
            // hides it. With the button disabled, it is always hidden.
            val showViewEntityButton = (viewEntityButtonEnabled && !EntityType.isSuggestedType(entityModel.getEntityType()))
            PWViewUtil.setVisibility(holder.viewEntityButton, showViewEntityButton)
        }

        return view
    }

    fun setShowViewEntityButtonEnabled(enabled: Boolean) {
        viewEntityButtonEnabled = enabled
    }

    override fun getCount(): Int {
        return entityList.size
    }

    override fun getItem(position: Int): BaseEntityModel? {
        val item: BaseEntityModel?
        if (position in 0..(entityList.size - 1)) {
            item = entityList[position]
        } else {
            item = null
        }
        return item
    }

    override fun getItemViewType(position: Int): Int {
        // The size check comes first, so positions past the end count as entity rows instead of
        // indexing out of bounds.
        return if (entityList.size > position && entityList[position] == null) {
            SUB_HEADER_ITEM
        } else {
            ENTITY_ITEM
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            /**
             * Text placed in the input when a suggestion is picked; anything that is not a model
             * becomes an empty string.
             */
            override fun convertResultToString(resultValue: Any) = (resultValue as? BaseEntityModel)?.getDisplayName() ?: ""

            /**
             * Runs on the filter's worker thread. The network call happens on IO, the grouping on
             * Main, and the worker waits for both before returning.
             */
            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults? {
                val filterResults = FilterResults()
                // A new IO scope is created on every call, and its deferred result is awaited
                // below.
                val job = CoroutineScope(Dispatchers.IO).async {
                    val resource =
                        globalSearchRepository.getSearchSuggestions(
                            GlobalSearchSuggestRequest(
                                constraint.toString(),
                                SECTION_SIZE,
                                searchableEntityTypes
                            )
                        )
                    // Defaults to the current list, so a failed request republishes the rows
                    // already shown.
                    var resultList: MutableList<BaseEntityModel?> = entityList
                    withContext(Dispatchers.Main) {
                        if (resource is Resource.Success) {
                            // Null data gives an empty list, and the grouping loop then adds no
                            // markers.
                            resultList = resource.data?.toMutableList() ?: mutableListOf()

                            var lastEntityType: EntityType? = null
                            var index = 0

                            // Iterate over a copy because null markers are inserted into
                            // resultList during the loop, and index tracks the position in the
                            // growing list. Example: types [A, A, B] become [null, A, A, null, B];
                            // the second marker goes in at index 3.
                            for (entityModel in resultList.toList()) {
                                val modelType = entityModel?.getEntityType()
                                // lastEntityType starts as null, so a first item with a non-null
                                // type always gets a leading marker.
                                if (modelType != lastEntityType) {
                                    // A null entry marks a sub header
                                    resultList.add(index, null)
                                    index++
                                    lastEntityType = modelType
                                }
                                index++
                            }
                        }
                    }
                    // filterResults is filled inside the coroutine; the same object is returned
                    // after the await.
                    filterResults.values = resultList
                    filterResults.count = resultList.size
                    filterResults
                }
                // Blocks the worker thread until the request and grouping finish, because
                // performFiltering has to return its results synchronously.
                runBlocking {
                    job.await()
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // The adapter serves rows straight from entityList, which is replaced here with
                // the filter's results.
                @Suppress("UNCHECKED_CAST")
                (results?.values as? MutableList<BaseEntityModel?>)?.let { entityList = it }
                // Makes the list reread getCount and getItem from the new entityList.
                notifyDataSetChanged()
            }
        }
    }
}
