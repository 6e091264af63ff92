/*
 * RecyclerView adapter for bottom sheet rows, each showing a title, an image and an optional dark
 * tint from its view model. Clicks take one of two paths: if the model carries its own listener it
 * is put on the row's root container; otherwise the holder handles the click and forwards it, with
 * the row position, to the single listener registered on the adapter. The holder keeps a back
 * reference to the adapter and reads that listener only when a click happens.
 */
package com.renratia.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renratia.android.R;
import com.renratia.android.ui.viewmodels.BottomSheetViewModel;

import java.util.List;

public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.ItemHolder> {

    public static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        TextView textView;
        private BottomSheetAdapter adapter;
        private LinearLayout root;

        public ItemHolder(View itemView, BottomSheetAdapter adapter) {
            super(itemView);
            // Clicks on the whole item view always go to the holder; bind may also give the inner
            // root container its own listener.
            itemView.setOnClickListener(this);
            this.adapter = adapter;

            // bind views
            root = itemView.findViewById(R.id.bottom_sheet_row_container);
            imageView = itemView.findViewById(R.id.bottom_sheet_row_iv);
            textView = itemView.findViewById(R.id.bottom_sheet_row_tv);

        }

        public void bind(BottomSheetViewModel model) {
            textView.setText(model.getTitle());
            imageView.setImageResource(model.getImageDrawable());

            // Both branches set a filter so a recycled holder never keeps the tint from a row it
            // showed before.
            if(model.getShouldTintDrawable() == true) {
                imageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.woodsmoke));
            } else {
                imageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.transparent));
            }

            // The root's listener is replaced on every bind, so a reused holder never fires the
            // previous row's model listener.
            if (model.getOnClickListener() != null) {
                root.setOnClickListener(model.getOnClickListener());
            } else {
                root.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Looked up at click time, so a listener set after rows are bound still gets clicks;
            // with none registered the click is ignored.
            IOnItemClickListener listener = adapter.getOnItemClickListener();
            if(listener != null) {
                // The position comes from RecyclerView and is passed on as is, including
                // NO_POSITION if the row is being removed.
                listener.onItemClick(this, getAdapterPosition());
            }
        }
    }

    public interface IOnItemClickListener {
        void onItemClick(ItemHolder holder, int position);
    }

    /**
     * Held by reference: size and rows are read straight from it, so edits show only after the
     * caller notifies the adapter.
     */
    private List<BottomSheetViewModel> list;
    private IOnItemClickListener onItemClickListener;

    public BottomSheetAdapter(List<BottomSheetViewModel> list) {
        this.list = list;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.bottom_sheet_row, viewGroup, false);
        return new ItemHolder(view, this);
    }

    @Override
    public void onBindViewHolder(ItemHolder viewHolder, int position) {
        viewHolder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public IOnItemClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }
}
