/*
 * Backs one email recipient row and chooses its tap action once, when it is built.
 */
package com.renratia.android.ui.viewmodels;

import android.view.View;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.EmailRecipientModel;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.ui.viewmodels.clicklisteners.OpenMailToIntentClickListener;
import com.renratia.android.utils.IntentRouter;

public class EmailRecipientViewModel extends BaseItemViewModel {

    private EmailRecipientModel mRecipientModel;
    private View.OnClickListener mOnClickListener;

    /**
     * A recipient without a contact id opens a mailto intent for its email address. A recipient
     * with one posts a LaunchActivityEvent that opens the contact's detail screen. The listener is
     * fixed here, so if the contact id changes later, the tap action does not follow.
     */
    public EmailRecipientViewModel(EmailRecipientModel model) {
        mRecipientModel = model;
        if (model.getContactId() == null) {
            mOnClickListener = new OpenMailToIntentClickListener(mRecipientModel.getEmail());
        } else {
            mOnClickListener = view -> {
                IntentRouter.Builder builder = IntentRouter.buildEntityDetailActivity(mRecipientModel.getContactModel());
                PWApp.get().getActivityBus().post(new LaunchActivityEvent(builder));
            };
        }
    }

    public EmailRecipientModel getEmailRecipient() {
        return mRecipientModel;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    public int getViewType() {
        return R.layout.row_email_recipient;
    }
}
