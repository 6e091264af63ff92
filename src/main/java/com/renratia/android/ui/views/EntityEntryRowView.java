/*
 * A LinearLayout that inflates an entity row into itself and passes display and updates to an
 * EntityEntryRowViewHolder built around this view. configureView must run before refreshView,
 * because it creates the holder that refreshView uses. Each call to configureView replaces the
 * holder with a new one.
 */
package com.renratia.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter;
import com.renratia.android.ui.screens.common.viewholders.EntityEntryRowViewHolder;
import com.renratia.android.utils.constants.EntityType;

public class EntityEntryRowView extends LinearLayout {

    //region View Variables

    EntityEntryRowViewHolder viewHolder;

    //endregion

    //region Constructor

    public EntityEntryRowView(Context context)
    {
        super(context);
        init(context);
    }

    public EntityEntryRowView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    /**
     * With attachToRoot true, the row's views become children of this layout, so the holder built
     * on this view can find them.
     */
    private void init(Context context)
    {
        // Inflate the layout for this view
        LayoutInflater.from(context).inflate(R.layout.row_entity_entry, this, true);
    }

    //endregion

    public void configureView(BaseEntityModel modelData, EntityType type, final View.OnClickListener entityClickListener, View.OnClickListener iconClickListener)
    {
        // The adapter interface supplies a position, which is dropped here, and only the view is
        // forwarded to entityClickListener.
        BaseRecyclerAdapter.IOnItemClickListener clickHandler = new BaseRecyclerAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                entityClickListener.onClick(view);
            }
        };

        // A new holder is made on every call, so an earlier holder's listeners and data are not
        // reused.
        viewHolder = new EntityEntryRowViewHolder(this);
        viewHolder.setOnClickListener(clickHandler);
        viewHolder.setOnLongClickListener(null);

        viewHolder.configureView(modelData, type, entityClickListener, iconClickListener);
    }

    /**
     * This works only after configureView has created the holder.
     */
    public void refreshView(BaseEntityModel modelData) {
        this.viewHolder.onEntityUpdated(modelData);
    }
}
