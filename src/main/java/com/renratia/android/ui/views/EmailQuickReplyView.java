/*
 * Drives an inline email reply panel that switches between a compact reply bar and an expanded
 * composer holding a recipient header, the user's avatar and a plain-text body. configureView
 * wires everything from one EmailViewModel; afterwards mIsReplyAll is the shared state that the
 * recipient header, send, full-view and redirect paths all read. Clicking the bar or its reply
 * button picks a reply mode, then a PWEmailUtil callback either opens the composer, redirects to a
 * full compose activity, or shows a first-use dialog whose answer saves the setting and takes one
 * of those two paths. Sending HTML-encodes the body and appends a fixed quote of the original
 * message.
 */
package com.renratia.android.ui.views;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EmailComposeModel;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.session.Session;
import com.renratia.android.ui.dialogs.ConfirmationBottomSheetDialog;
import com.renratia.android.ui.viewmodels.EmailViewModel;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.PWEmailUtil;
import com.renratia.android.utils.PWKeyboardUtil;
import com.renratia.android.utils.PWSettingsUtil;
import com.renratia.android.utils.PWViewUtil;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

public class EmailQuickReplyView extends LinearLayout
        implements EmailQuickReplyBarView.IReplyButtonClickListener {

    /**
     * Milliseconds between showing the composer and asking for the keyboard.
     */
    private static final int OPEN_KEYBOARD_DELAY = 100;

    @BindView(R.id.email_quick_reply_bar)
    protected EmailQuickReplyBarView mEmailQuickReplyBar;

    @BindView(R.id.email_quick_reply_content)
    protected LinearLayout mEmailQuickReplyContentLl;

    @BindView(R.id.email_quick_reply_header)
    protected TouchableConstraintLayout mHeaderContainer;

    @BindView(R.id.email_reply_profile_image_view)
    protected ProfileImageView mProfileImageView;

    @BindView(R.id.email_reply_to_recipients_tv)
    protected TextView mRecipientsTv;

    @BindView(R.id.email_reply_full_iv)
    protected ImageView mFullReplyIv;

    @BindView(R.id.quick_reply_body_et)
    protected TouchableEditText mBodyEt;

    @BindView(R.id.email_quick_reply_send_tv)
    protected TextView mSendButtonTv;

    @BindView(R.id.email_reply_description_tv)
    protected TextView mReplyDescriptionTv;

    /**
     * True when the reply goes to every recipient. The bar click sets it from the recipient count
     * and the reply button forces it to false, so it must be set before the recipient header is
     * rebuilt.
     */
    private boolean mIsReplyAll;
    /**
     * Quote of the original email, built once per configureBody and appended after the typed text
     * on every send; it is never shown in the editable body.
     */
    private String mOriginalNonEditableMessageQuote;
    /**
     * First-use dialog built in configureEmailBottomSheetDialog; it must exist before
     * handleReplyClickAction can choose to show it.
     */
    private ConfirmationBottomSheetDialog mSendEmailFTUEDialog;
    private GestureDetectorCompat mGestureDetector;
    /**
     * Kept so a later configureView can remove the previous watcher instead of stacking a second
     * one.
     */
    private TextWatcher mBodyTextWatcher;

    public EmailQuickReplyView(Context context) {
        super(context);
        init(context);
    }

    public EmailQuickReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.row_email_quick_reply_view, this, true);
        // Binds every @BindView field through EmailQuickReplyView_ViewBinding, so the layout must
        // be inflated into this view first.
        ButterKnife.bind(this);
    }

    /**
     * Order matters: mIsReplyAll is set first because the bar and the recipient header read it.
     * The composer content starts hidden, so only the bar shows until a reply click opens it.
     */
    public void configureView(final SimpleTextWatcher textWatcher, final EmailViewModel emailViewModel) {
        mIsReplyAll = isReplyAll(emailViewModel);
        configureEmailReplyBar(emailViewModel);
        PWViewUtil.setVisibility(mEmailQuickReplyContentLl, false);
        configureProfileImageView();
        configureRecipients(emailViewModel);
        configureBody(emailViewModel, textWatcher);
        configureSendButton(emailViewModel);
        configureFullReplyViewButton(emailViewModel);
        configureKeyboardDismissAction();
        configureEmailBottomSheetDialog(emailViewModel);
    }

    private void configureEmailReplyBar(final EmailViewModel emailViewModel) {
        mEmailQuickReplyBar.configureView(emailViewModel, mIsReplyAll);
        mEmailQuickReplyBar.setReplyButtonClickListener(this);
        // Clicking the bar recomputes the mode from the model, e.g. three recipients gives
        // reply-all and one gives a single reply, then rebuilds the header before routing the
        // click.
        mEmailQuickReplyBar.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mIsReplyAll = isReplyAll(emailViewModel);
                        configureRecipients(emailViewModel);
                        handleReplyClickAction(emailViewModel);
                    }
                });
    }

    private void configureProfileImageView() {
        CompanyUserModel companyUser = Session.Companion.getCompanyUser();
        mProfileImageView.showEntity(companyUser.getProfileImageUrl(),
                                        EntityType.CORRESPONDENCE,
                                        StringUtil.INSTANCE.getInitialsFromText(companyUser.getName()));
    }

    public void configureRecipients(final EmailViewModel emailViewModel) {
        String recipientHeader = PWEmailUtil.buildReplyRecipientHeader(emailViewModel.getSender(),
                                                                        emailViewModel.getAllRecipients(),
                                                                        mIsReplyAll);
        mRecipientsTv.setText(recipientHeader);
    }

    private void configureBody(final EmailViewModel emailViewModel, final TextWatcher textWatcher) {
        mBodyEt.setVerticalScrollBarEnabled(true);
        mBodyEt.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Stops parent views from taking over the touch stream so the body can scroll its
                // own text; returning false still lets the edit text handle the event.
                requestDisallowInterceptTouchEvent(true);
                performClick();
                return false;
            }
        });
        mBodyEt.removeTextChangedListener(mBodyTextWatcher);
        mBodyTextWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                toggleSendButtonActiveState();
                textWatcher.afterTextChanged(editable);
            }
        };
        mBodyEt.addTextChangedListener(mBodyTextWatcher);
        mBodyEt.requestFocus();
        mOriginalNonEditableMessageQuote = PWEmailUtil.buildEmailReplyQuoteNonEditable(emailViewModel.getEmailModel());
    }

    private void configureFullReplyViewButton(final EmailViewModel emailViewModel) {
        mFullReplyIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the current unsent text and reply mode to the model so the full editor can
                // continue the draft.
                emailViewModel.onFullViewButtonClicked(mBodyEt.getText().toString(), mIsReplyAll);
            }
        });
    }

    private void configureSendButton(final EmailViewModel emailViewModel) {
        // Set once here so an empty body starts with a disabled button; later changes come from
        // the body watcher.
        toggleSendButtonActiveState();
        mSendButtonTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is encoded before newlines become <br>, otherwise the tags would be
                // escaped too; e.g. "a<b", newline, "c" becomes <div
                // class="ltr">a&lt;b<br>c</div><br> followed by the quote.
                String message = String.format("<div class=\"ltr\">%s</div>",
                        TextUtils.htmlEncode(mBodyEt.getText().toString()).replace("\n", "<br>"))
                        + "<br>"
                        + mOriginalNonEditableMessageQuote;
                emailViewModel.onSendButtonClicked(message, mIsReplyAll);
            }
        });
    }

    private void configureKeyboardDismissAction() {

        mGestureDetector = new GestureDetectorCompat(
                mHeaderContainer.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        PWKeyboardUtil.hideKeyboard(mBodyEt, getContext());
                        return true;
                    }
                }
        );

        mHeaderContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Always consumes the event so the detector receives the whole gesture, starting
                // with the down event that a fling needs.
                performClick();
                mGestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });
    }

    private void configureEmailBottomSheetDialog(final EmailViewModel emailViewModel) {
        mSendEmailFTUEDialog = new ConfirmationBottomSheetDialog(
                getContext(),
                getContext().getString(R.string.send_reply_email_bottom_sheet_title),
                getContext().getString(R.string.send_reply_email_bottom_sheet_subtitle),
                R.drawable.ic_email_white_24dp,
                new ConfirmationBottomSheetDialog.BottomSheetClickListener() {
                    @Override
                    public void onNoButtonClicked() {
                        // Declining saves the setting as disabled and opens the full compose
                        // screen instead.
                        PWSettingsUtil.setSendReplyEmailEnabled(false);
                        redirectReply(emailViewModel);
                    }

                    @Override
                    public void onYesButtonClicked() {
                        // Accepting saves the setting as enabled and opens the inline composer at
                        // once.
                        PWSettingsUtil.setSendReplyEmailEnabled(true);
                        showQuickReplyComposer();
                    }

                    @Override
                    public  int getNoButtonTitleRes() {
                        return R.string.auto_log_bottom_sheet_no_thanks;
                    }

                    @Override
                    public  int getYesButtonTitleRes() {
                        return R.string.auto_log_bottom_sheet_try_it;
                    }
                });
    }

    private boolean isReplyAll(final EmailViewModel emailViewModel) {
        // More than one recipient means reply-all; an empty or single-recipient list gives a
        // single reply.
        return emailViewModel.getAllRecipients().size() > 1;
    }

    public void hideQuickReplyComposer() {
        PWViewUtil.setVisibility(mEmailQuickReplyBar, true);
        PWViewUtil.setVisibility(mEmailQuickReplyContentLl, false);
        // Unlike showQuickReplyBar, this also closes the keyboard for the body.
        PWKeyboardUtil.hideKeyboard(mBodyEt, getContext());
    }

    public void showQuickReplyComposer() {
        PWViewUtil.setVisibility(mEmailQuickReplyBar, false);
        PWViewUtil.setVisibility(mEmailQuickReplyContentLl, true);
        mBodyEt.requestFocus();
        // The keyboard request is posted with a delay rather than made directly, so it runs after
        // this call returns and the newly shown body has focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PWKeyboardUtil.showKeyboard(mBodyEt, getContext());
            }
        }, OPEN_KEYBOARD_DELAY);
    }

    public void showQuickReplyBar() {
        PWViewUtil.setVisibility(mEmailQuickReplyContentLl, false);
        PWViewUtil.setVisibility(mEmailQuickReplyBar, true);
    }

    private void handleReplyClickAction(final EmailViewModel emailViewModel) {
        // PWEmailUtil decides which of the three outcomes applies; this view only supplies what
        // each one does.
        PWEmailUtil.handleEmailClickAction(
            new PWEmailUtil.IEmailClickCallback() {
                @Override
                public void onSendEmailEnabled() {
                    showQuickReplyComposer();
                }

                @Override
                public void onSendEmailDisabled() {
                    redirectReply(emailViewModel);
                }

                @Override
                public void onShowFTUEDialog() {
                    mSendEmailFTUEDialog.show();
                }
            });
    }

    @Override
    public void onReplyButtonClicked(final EmailViewModel emailViewModel) {
        // The reply button always means a single reply, whatever the recipient count.
        mIsReplyAll = false;
        configureRecipients(emailViewModel);
        handleReplyClickAction(emailViewModel);
    }

    private void redirectReply(final EmailViewModel emailViewModel) {
        // To, cc and subject follow the current reply mode, while body and content come straight
        // from the model. The launch is posted as an event on the app's activity bus rather than
        // started here.
        EmailComposeModel sendEmailModel = emailViewModel.getSendEmailModel(mIsReplyAll);
        IntentRouter.Builder builder = IntentRouter.buildSendEmailRedirectActivity(sendEmailModel.getToList(),
                                                                                   sendEmailModel.getCcList(),
                                                                                   sendEmailModel.getSubject(),
                                                                                   emailViewModel.getBody(),
                                                                                   emailViewModel.getContentString());
        PWApp.get().getActivityBus().post(new LaunchActivityEvent(builder));
    }

    private void toggleSendButtonActiveState() {
        // Blank text, including whitespace-only text, disables the button and greys it out; any
        // other text enables it in the accent color.
        if (StringUtil.INSTANCE.isBlank(mBodyEt.getText())) {
            mSendButtonTv.setEnabled(false);
            mSendButtonTv.setTextColor(ContextCompat.getColor(getContext(), R.color.woodsmoke_32_percent));
        } else {
            mSendButtonTv.setEnabled(true);
            mSendButtonTv.setTextColor(ContextCompat.getColor(getContext(), R.color.accent));
        }
    }

    public boolean isReplying() {
        // True while the body holds any non-blank text.
        return !StringUtil.INSTANCE.isBlank(getBodyText());
    }

    public String getBodyText() {
        return mBodyEt.getText().toString();
    }

    public void setBodyText(String text) {
        // setText fires the body watcher, so the send button state and the caller's watcher both
        // update.
        mBodyEt.setText(text);
    }
}
