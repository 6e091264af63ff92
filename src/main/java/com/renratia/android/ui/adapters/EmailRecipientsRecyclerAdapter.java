/*
 * Shows email recipients in a RecyclerView, one row per recipient, using layout ids as view types.
 * setEmailRecipients wraps each model in a view model and hands the list to the base adapter.
 * getItemViewType reports each view model's layout id, and onBindViewHolder binds rows of the
 * recipient layout itself, leaving all others to the base class.
 */
package com.renratia.android.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.renratia.android.R;
import com.renratia.android.data.models.EmailRecipientModel;
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.ui.viewholders.EmailRecipientRowViewHolder;
import com.renratia.android.ui.viewmodels.EmailRecipientViewModel;
import com.renratia.android.utils.PWLogUtil;
import com.renratia.android.utils.constants.ViewTypeConstants;

import java.util.ArrayList;
import java.util.List;

public class EmailRecipientsRecyclerAdapter extends BaseRecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();

        // Bind this view model based on the layout id
        if (viewType == R.layout.row_email_recipient) {
            // The cast holds only while EmailRecipientViewModel is the sole view model reporting
            // this layout id.
            EmailRecipientViewModel model = (EmailRecipientViewModel) getViewModel(position);
            ((EmailRecipientRowViewHolder)holder).bind(model);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        BaseItemViewModel model = getViewModel(position);

        // -999 marks an undefined view type
        if (model == null || model.getViewType() == ViewTypeConstants.NO_VIEW_FOUND) {
            // Null models and the undefined marker fall back to the base adapter's type.
            return super.getItemViewType(position);
        } else {
            return model.getViewType();
        }
    }

    public void setEmailRecipients(final List<EmailRecipientModel> emailRecipients) {
        // Null or empty input is logged and ignored, so the current rows stay as they were.
        if (emailRecipients == null || emailRecipients.isEmpty()) {
            // there are no recipients, this should not happen
            PWLogUtil.log(PWLogUtil.LogLevel.Assert, "no email recipients in the list");
            return;
        }

        List<BaseItemViewModel> recipientViewModels = new ArrayList<>();

        for (EmailRecipientModel emailRecipient: emailRecipients) {
            recipientViewModels.add(new EmailRecipientViewModel(emailRecipient));
        }

        updateViewModels(recipientViewModels, true);
    }

}
