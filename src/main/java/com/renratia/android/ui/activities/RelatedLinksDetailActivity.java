/*
 * Lists the related links of one custom field on a source entity. Four intent extras are read: the
 * field label, the source entity type, the source entity id and the custom field definition id.
 * The two ids are parsed from strings into BigInteger values, with -1 given as the fallback. All
 * four values go to a RelatedLinksDetailRecyclerAdapter, which supplies the rows, and the label
 * also becomes the screen title. The back icon hides the keyboard and finishes, and
 * LaunchActivityEvent messages open other screens from here.
 */
package com.renratia.android.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renratia.android.R;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.ui.adapters.RelatedLinksDetailRecyclerAdapter;
import com.renratia.android.utils.CustomActionBarUtil;
import com.renratia.android.utils.PWKeyboardUtil;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityType;
import com.squareup.otto.Subscribe;

import java.math.BigInteger;

/**
 * Displays a list of the related links of a custom field of a source entity.
 */
public class RelatedLinksDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    private String mConnectFieldLabel;
    private EntityType mSourceEntityType;
    private BigInteger mSourceEntityId;
    private BigInteger mCustomFieldDefinitionId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The label has two uses: it is the toolbar title, and it is passed to the adapter.
        mConnectFieldLabel = getIntent().getStringExtra("title");
        // getSerializableExtra returns null when the extra is absent, so the adapter can receive a
        // null entity type.
        mSourceEntityType = (EntityType) getIntent().getSerializableExtra("sourceEntityType");
        // Ids are sent as strings and converted here, with -1 passed to getBigInteger as the
        // fallback value.
        mSourceEntityId = StringUtil.INSTANCE.getBigInteger(getIntent().getStringExtra("sourceEntityId"), -1);
        mCustomFieldDefinitionId = StringUtil.INSTANCE.getBigInteger(getIntent().getStringExtra("customFieldDefinitionId"), -1);

        initializeToolbar();
        initializeRecyclerView();
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The keyboard is hidden before the finish transition starts.
            PWKeyboardUtil.hideKeyboard(this);
            finishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the correct title and initializes the back button.
     */
    private void initializeToolbar() {
        setTitle(mConnectFieldLabel);

        final CustomActionBarUtil.Builder builder = new CustomActionBarUtil.Builder();
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK);
        builder.buildToolbar(this, mToolbar);
    }

    /**
     * Initialize the recyclerview and the adapter displaying the data.
     */
    private void initializeRecyclerView() {
        // The adapter gets every identifying value it needs through its constructor, and nothing
        // is set on it afterwards.
        final RelatedLinksDetailRecyclerAdapter adapter = new RelatedLinksDetailRecyclerAdapter(mCustomFieldDefinitionId, mSourceEntityId, mSourceEntityType, mConnectFieldLabel);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Subscribe
    public void onActivityLaunchEvent(final LaunchActivityEvent event) {
        // Starts whichever screen the event's intent builder describes, with this activity as the
        // launching context.
        event.getIntentBuilder().startActivity(this);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain the toolbar and recycler_view ids that the bound fields above
        // expect.
        return R.layout.activity_simple_list;
    }
}
