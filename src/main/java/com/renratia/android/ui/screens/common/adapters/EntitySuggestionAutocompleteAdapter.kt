/*
 * Feeds an autocomplete text field with search suggestions grouped by entity type. The filter from
 * getFilter sends the typed text to SearchRepository on an IO coroutine. On the main thread it
 * then replaces entityList with the results and inserts a null entry before each run of one entity
 * type. getItemViewType reports those nulls as SUB_HEADER_ITEM, and getView titles each one from
 * the entry below it, while non-null entries become entity rows. searchRepository is set by the
 * injection in init, which must happen before any filtering runs.
 */
package com.renratia.android.ui.screens.common.adapters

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
import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.data.sources.network.requests.params.GlobalSearchSuggestRequest
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * searchableEntityTypes is passed unchanged into every suggestion request the filter builds.
 */
class EntitySuggestionAutocompleteAdapter(context: Context, val searchableEntityTypes: List<EntityType>)
    : ArrayAdapter<BaseEntityModel>(context, LAYOUT_ID) {

    /**
     * Variables
     */
    @Inject
    lateinit var searchRepository: SearchRepository

    /**
     * Positions, count and view types all come from this list, where each null marks a section
     * header placed just before the entities it titles.
     */
    internal var entityList: MutableList<BaseEntityModel?> = ArrayList()

    /**
     * Used as a header title when the entity below the header is a suggested type; entitySubHeader
     * is used otherwise.
     */
    var suggestionSubHeader: String? = null

    var entitySubHeader: String? = null

    /**
     * Read only while a row is bound, so a change shows on rows only after they are drawn again.
     */
    private var viewEntityButtonEnabled: Boolean = false

    init {
        PWApp.get().inject(this)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (getItemViewType(position)) {
            // A header has no model of its own, so its title depends on the type of the next item.
            SUB_HEADER_ITEM -> getSubHeaderView(getItem(position + 1)?.entityType, convertView, parent)
            else -> getEntityView(getItem(position), convertView, parent)
        }
    }

    /**
     *  Gets and configures list row to display sub header item
     *  @param parent The parent view that the row will be attached to.
     */
    private fun getSubHeaderView(
            entityType: EntityType?,
            convertView: View?,
            parent: ViewGroup): View {
        // Stash which subheader we are going to use based on the entity type of the list
        // item below us.
        val subHeaderTitle = if (EntityType.isSuggestedType(entityType)) {
            suggestionSubHeader
        } else {
            entitySubHeader
        }

        val holder: SubHeaderViewHolder
        // ListView recycles views only within the same view type, because getViewTypeCount
        // declares two types, so a recycled view here carries a SubHeaderViewHolder tag.
        val rowView: View = if (convertView != null) {
            holder = convertView.tag as SubHeaderViewHolder
            convertView
        } else {
            val layoutView = LayoutInflater.from(parent.context).inflate(SUB_HEADER_LAYOUT_ID, parent, false)
            holder = SubHeaderViewHolder()
            holder.titleTv = layoutView.findViewById(R.id.title_tv)
            holder.topDivider = layoutView.findViewById(R.id.list_subheader_top_divider)
            holder.bottomDivider = layoutView.findViewById(R.id.list_subheader_bottom_divider)
            layoutView.tag = holder
            layoutView
        }

        holder.titleTv?.text = subHeaderTitle
        // Both dividers are hidden on every bind, including for recycled rows.
        holder.topDivider?.visibility = View.GONE
        holder.bottomDivider?.visibility = View.GONE
        return rowView
    }

    /**
     *  Gets and configures list row to display Entity item
     *  @param parent The parent view that the row will be attached to.
     */
    private fun getEntityView(entityModel: BaseEntityModel?, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val rowView: View = if (convertView != null) {
            // If the tag is not a ViewHolder, a new empty holder is used, and its null fields make
            // every later ?. call on it skip.
            holder = (convertView.tag as? ViewHolder) ?: ViewHolder()
            convertView
        } else {

            val layoutView = LayoutInflater.from(parent.context).inflate(LAYOUT_ID, parent, false)
            holder = ViewHolder()
            holder.nameTv = layoutView.findViewById(R.id.row_full_name_suggestion_name_tv)
            holder.descriptionTv = layoutView.findViewById(R.id.row_full_name_suggestion_description_tv)
            holder.viewEntityButton = layoutView.findViewById(R.id.row_full_name_suggestion_view_entity_iv)
            holder.profileImageView = layoutView.findViewById(R.id.row_full_name_suggestion_profile_image_view)
            layoutView.tag = holder
            layoutView
        }

        entityModel?.let {
            // Models without a profile image pass an empty URL, so showEntity works from the
            // entity type and the initials of the display name.
            val imageUrl = if (entityModel is IHasProfileImage) {
                entityModel.profileImageUrl
            } else {
               ""
            }
            holder.profileImageView?.showEntity(imageUrl, entityModel.entityType,
                    StringUtil.getInitialsFromText(entityModel.displayName))
            holder.nameTv?.text = entityModel.displayName
            holder.descriptionTv?.text = entityModel.displayDescription

            // The view-entity button shows only when it is enabled and the entity is not a
            // suggested type.
            val isViewable = viewEntityButtonEnabled && !EntityType.isSuggestedType(entityModel.entityType)
            ViewUtil.setVisibility(holder.viewEntityButton, isViewable)
        }
        return rowView
    }

    fun setShowViewEntityButtonEnabled(enabled: Boolean) {
        viewEntityButtonEnabled = enabled
    }

    override fun getCount(): Int {
        return entityList.size
    }

    override fun getItem(position: Int): BaseEntityModel? {
        // Out-of-range positions return null, as header positions do, so callers cannot tell the
        // two cases apart.
        return if (position in 0 until entityList.size) entityList[position] else null
    }

    override fun getItemViewType(position: Int): Int {
        // Check to see if our list has an item at this position and if it's not null then return
        // ENTITY_ITEM else SUB_HEADER_ITEM
        return when {
            // Positions past the end of the list count as entity rows.
            entityList.size > position && entityList[position] == null -> SUB_HEADER_ITEM
            else -> ENTITY_ITEM
        }
    }

    /**
     * Takes care of filtering logic that we need from our search endpoints
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(some_text: CharSequence?): FilterResults {
                val results = FilterResults()

                // Block the filter's worker thread until the suggestions are loaded.
                runBlocking { CoroutineScope(Dispatchers.IO).async {
                    val searchRequest = GlobalSearchSuggestRequest(some_text.toString(),
                            SECTION_SIZE, searchableEntityTypes)
                    val searchResourceOutcome = searchRepository.getSearchSuggestions(searchRequest)
                    // Update the list on the main thread.
                    withContext(Dispatchers.Main) {
                        if (searchResourceOutcome is Resource.Success) {
                            // A failed outcome leaves entityList and the shown rows as they were.
                            entityList = searchResourceOutcome.data?.toMutableList() ?: ArrayList()
                            // Iterate through the list and check to see when the
                            // entity types selected change.
                            var prevEntityType: EntityType? = null
                            var headerCount = 0
                            // The loop walks a copy because each insert shifts later indices, and
                            // headerCount converts copy indices into live ones. For example,
                            // [A(person), B(person), C(company)] gets a header at index 0, then
                            // one at index 2+1=3, which gives [null, A, B, null, C]. A non-null
                            // first type differs from the starting null, so in that case the list
                            // opens with a header.
                            entityList.toList().forEachIndexed { i, entityModel ->
                                // Only add an entry here as a header if we haven't already added a
                                // header for this entity type.
                                if (entityModel?.entityType != prevEntityType) {
                                    entityList.add(i + headerCount, null)
                                    headerCount++
                                    prevEntityType = entityModel?.entityType
                                }
                            }
                            // The list is swapped and the adapter is notified on the main thread,
                            // where ListView reads count and items.
                            notifyDataSetChanged()
                        }
                    }
                    // Set the model and the count.
                    results.values = entityList
                    // This runs after withContext returns, so the results describe the list with
                    // its headers already inserted.
                    results.count = entityList.size
                    return@async results
                }.await()}
                return results
            }

            override fun publishResults(browser_title: CharSequence?, results: Filter.FilterResults?) {
                // entityList was already replaced inside performFiltering, so the results
                // themselves are not used here.
                notifyDataSetChanged()
            }

            // Override the convertResultToString method to string-ify a clicked filter entry
            override fun convertResultToString(resultValue: Any?): CharSequence {
                // The text put into the field for a picked entry is its display name, or an empty
                // string for a null name or a non-model value.
                return if (resultValue is BaseEntityModel) {
                    resultValue.displayName ?: ""
                } else {
                    ""
                }
            }
        }
    }

    override fun getViewTypeCount(): Int {
        return NUMBER_OF_VIEW_TYPES
    }

    /***
     * View Holder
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

    /***
     * Companion Object
     */
    companion object {
        /**
         * View type values must lie from 0 to NUMBER_OF_VIEW_TYPES minus 1 for ListView's
         * recycling.
         */
        private const val ENTITY_ITEM = 1
        private const val SUB_HEADER_ITEM = 0
        private const val NUMBER_OF_VIEW_TYPES = 2
        /**
         * Sent as the size value in every GlobalSearchSuggestRequest.
         */
        private const val SECTION_SIZE = 3

        private val LAYOUT_ID = R.layout.row_full_name_suggestion
        private val SUB_HEADER_LAYOUT_ID = R.layout.row_section_header
    }
}
