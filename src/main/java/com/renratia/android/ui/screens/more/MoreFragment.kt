package com.renratia.android.ui.screens.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.utils.MoreListUtil

/**
 * The More menu (more_fragment of main_navigation_graph): lists MoreListUtil's items, and a click
 * is routed by MoreListUtil through MoreFragmentDirections.
 */
class MoreFragment : BaseFragment<BaseControllerViewModel>() {

    override val layoutId: Int = R.layout.fragment_more

    private lateinit var recyclerView: RecyclerView

    override fun bind(view: View) {
        recyclerView = view.findViewById(R.id.rv_more)
    }

    override fun initViews() {
        val items = MoreListUtil.getMoreListItems()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = object : RecyclerView.Adapter<MoreListItemViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MoreListItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_more_list_item, parent, false))

            override fun onBindViewHolder(holder: MoreListItemViewHolder, position: Int) =
                holder.configureView(items[position]) { MoreListUtil.onItemClicked(this@MoreFragment, it) }

            override fun getItemCount() = items.size
        }
    }
}
