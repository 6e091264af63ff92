// Stand-in for timehop's StickyRecyclerHeadersAdapter (com.timehop.stickyheadersrecyclerview:library; the served
// 0.4.3 is built on the pre-AndroidX support RecyclerView). An adapter that groups its items under headers;
// a negative header id means the item has no header.
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
