/*
 * Shows the recipients of one email. The "emailModel" extra holds JSON that the app's entity Gson
 * turns into an EmailModel. That model's recipient list is handed to an
 * EmailRecipientsRecyclerAdapter on the RecyclerView. The back icon finishes the screen, and
 * LaunchActivityEvent messages delivered to the Otto subscriber open other screens from here.
 */
package com.renratia.android.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.EmailModel;
import com.renratia.android.data.models.EmailRecipientModel;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.ui.adapters.EmailRecipientsRecyclerAdapter;
import com.renratia.android.utils.CustomActionBarUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Displays the recipients of the email passed in the intent.
 */
public class EmailRecipientsListActivity extends BaseActivity {

    @BindView(R.id.email_recipients_list)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String emailModelString = getIntent().getStringExtra("emailModel");
        // The extra must hold a serialized EmailModel. Gson returns null for a null string, and
        // the recipient lookup below needs a non-null model.
        final EmailModel emailModel = PWApp.get().getEntityDeserializingGson().fromJson(emailModelString, EmailModel.class);
        initializeToolbar();
        // The toolbar is built before the list, and the list gets only the recipients, not the
        // whole email.
        initializeRecyclerView(emailModel.getRecipients());
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Initializes the toolbar.
     */
    private void initializeToolbar() {
        setTitle(getString(R.string.title_activity_email_recipients));

        final CustomActionBarUtil.Builder builder = new CustomActionBarUtil.Builder();
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK);
        builder.buildToolbar(this, mToolbar);
    }

    /**
     * Initialize the recipients list.
     *
     * @param recipients The recipients.
     */
    private void initializeRecyclerView(final List<EmailRecipientModel> recipients) {
        final EmailRecipientsRecyclerAdapter adapter = new EmailRecipientsRecyclerAdapter();
        adapter.setEmailRecipients(recipients);
        mRecyclerView.setAdapter(adapter);
    }

    @Subscribe
    public void onActivityLaunchEvent(final LaunchActivityEvent event) {
        // Starts whichever screen the event's intent builder describes, with this activity as the
        // launching context.
        event.getIntentBuilder().startActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_recipients_list;
    }
}
