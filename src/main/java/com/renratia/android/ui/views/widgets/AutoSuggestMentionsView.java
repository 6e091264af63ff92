/*
 * Wraps a mention-aware edit text and a suggestions RecyclerView in one layout. The editor's
 * tokenizer passes query tokens to onQueryReceived, which sends explicit queries to the caller's
 * callback. The caller answers through loadSuggestions, which shows results only while the last
 * token is explicit. Tapping a result inserts it as a mention and hides the list. While the list
 * shows, displaySuggestions shrinks the editor to one line and saves its layout params and bottom
 * padding, restoring them on hide. getFormattedMentionsText turns the shown text into its stored
 * form.
 */
package com.renratia.android.ui.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.mentions.MentionSpanConfig;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.interfaces.IMentionable;
import com.renratia.android.ui.adapters.AutoSuggestMentionsRecyclerAdapter;
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter;
import com.renratia.android.ui.viewmodels.EntityRowViewModel;
import com.renratia.android.utils.PWLocaleUtils;
import com.renratia.android.utils.PWMentionUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Two data points dictate what is or is not displayed in this view.
 * 1. The text input view (ie. EditText) this view acts as an extension of.
 * 2. The suggestions we've received (ie. in the form of BaseEntityModel POJO's)
 *
 */
public class AutoSuggestMentionsView extends RelativeLayout implements  QueryTokenReceiver, SuggestionsVisibilityManager {

    /**
     * The single bucket name returned from every onQueryReceived call.
     */
    private static final String BUCKET = "company-suggestions";
    /**
     * This threshold and the keyword limit below are passed to the WordTokenizer config in init.
     */
    private static final int THRESHOLD = 2;
    private static final int MAX_NUM_KEYWORDS = 2;

    @BindView(R.id.auto_suggestions_list)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.rich_text_editor)
    protected MentionsEditText mMentionsTextEditor;

    private AutoSuggestMentionsRecyclerAdapter mMentionsRecyclerAdapter;
    /**
     * Set by onQueryReceived and cleared when the list is hidden. loadSuggestions drops results
     * that arrive after it has been cleared.
     */
    private QueryToken mLastQueryToken;
    private IAutoSuggestMentionsViewCallback mCallback;

    private StickyRecyclerHeadersDecoration mStickyRecyclerHeadersDecoration;
    private MentionSpanConfig mMentionSpanConfig;
    /**
     * Saved when the list is shown, and put back on the editor when it is hidden.
     */
    private ViewGroup.LayoutParams mPrevEditTextParams;
    private int mPrevEditTextBottomPadding;

    public AutoSuggestMentionsView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public AutoSuggestMentionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AutoSuggestMentionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        // In the layout editor preview nothing is inflated or bound, so the fields stay null.
        if (isInEditMode()) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.view_rich_editor, this, true);
        // Binding must follow the inflate, because both bound views come from the inflated layout.
        ButterKnife.bind(this);

        mMentionSpanConfig = parseMentionSpanConfigFromAttributes(attrs, defStyle);
        mMentionsTextEditor.setMentionSpanConfig(mMentionSpanConfig);

        WordTokenizerConfig tokenizerConfig = new WordTokenizerConfig.Builder()
                .setThreshold(THRESHOLD)
                .setMaxNumKeywords(MAX_NUM_KEYWORDS)
                .build();
        WordTokenizer tokenizer = new WordTokenizer(tokenizerConfig);
        mMentionsTextEditor.setTokenizer(tokenizer);

        // This view answers both visibility and query callbacks, so the editor drives
        // displaySuggestions and onQueryReceived.
        mMentionsTextEditor.setSuggestionsVisibilityManager(this);
        mMentionsTextEditor.setQueryTokenReceiver(this);

        mMentionsTextEditor.setAvoidPrefixOnTap(true);

        mMentionsRecyclerAdapter = new AutoSuggestMentionsRecyclerAdapter();

        mMentionsRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Assumes each row holds an EntityRowViewModel wrapping a CompanyUserModel; any
                // other type throws ClassCastException here.
                CompanyUserModel companyUser = (CompanyUserModel) ((EntityRowViewModel) mMentionsRecyclerAdapter.getViewModel(position)).getEntity();
                companyUser = validateMentionUser(companyUser);
                mMentionsTextEditor.insertMention(companyUser);

                // The adapter is cleared before the list is hidden, so stale rows are not shown on
                // the next display.
                mMentionsRecyclerAdapter.clearViewModels();
                displaySuggestions(false);
                mMentionsTextEditor.requestFocus();
            }

        });

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mMentionsRecyclerAdapter);
    }

    /**
     * The old decoration is removed first, so repeated loads do not stack several header
     * decorations on the list.
     */
    private void configureStickyHeader() {
        if(mStickyRecyclerHeadersDecoration != null) {
            mRecyclerView.removeItemDecoration(mStickyRecyclerHeadersDecoration);
        }

        mStickyRecyclerHeadersDecoration = new StickyRecyclerHeadersDecoration(mMentionsRecyclerAdapter);
        mRecyclerView.addItemDecoration(mStickyRecyclerHeadersDecoration);
    }

    /**
     * With no attributes the builder's defaults are used. Otherwise the four RichEditorView
     * styleable colors are read, each falling back to white.
     */
    private MentionSpanConfig parseMentionSpanConfigFromAttributes(AttributeSet attrs, int defStyle) {
        Context context = getContext();
        MentionSpanConfig.Builder mb = new MentionSpanConfig.Builder();
        if(attrs == null) {
            return mb.build();
        }
        TypedArray t = context.getTheme().obtainStyledAttributes(attrs, com.linkedin.android.spyglass.R.styleable.RichEditorView, defStyle, 0);

        mb.setMentionTextColor(t.getColor(1, Color.WHITE));
        mb.setMentionTextBackgroundColor(t.getColor(0, Color.WHITE));
        mb.setSelectedMentionTextColor(t.getColor(3, Color.WHITE));
        mb.setSelectedMentionTextBackgroundColor(t.getColor(2, Color.WHITE));
        // The TypedArray is recycled once the colors are copied into the builder.
        t.recycle();

        MentionSpanConfig mentionSpanConfig = mb.build();

        return mentionSpanConfig;
    }

    /**
     * Keywords are lowercased with the app's locale before being handed on. A non-explicit token,
     * or a missing callback, hides the list instead. The same one-bucket list is returned either
     * way.
     */
    @Override
    public List<String> onQueryReceived(QueryToken queryToken) {
        mLastQueryToken = queryToken;
        List<String> buckets = Arrays.asList(BUCKET);

        String query = queryToken.getKeywords().toLowerCase(PWLocaleUtils.INSTANCE.getLocale(getContext()));

        if(mCallback != null && queryToken.isExplicit()) {
            mCallback.onQueryReceivedCallback(query);
        }
        else {
            displaySuggestions(false);
        }

        return buckets;
    }

    public void loadSuggestions(List<BaseEntityModel> entities, List<BaseEntityModel> additionalEntities) {
        // Shows results only if at least one list is non-empty and the last token is still
        // explicit. Example: entities empty, additionalEntities holding one item, explicit token:
        // shown. Same lists after the token was cleared: the adapter is left alone and the list
        // hidden.
        boolean display = (entities != null && !entities.isEmpty()) || (additionalEntities != null && !additionalEntities.isEmpty());

        display = display && (mLastQueryToken != null && mLastQueryToken.isExplicit());
        if(display) {
            mMentionsRecyclerAdapter.setSuggestions(entities, additionalEntities);
        }

        displaySuggestions(display);

        // Re-attach the sticky header decoration once the new suggestions are posted
        Handler handler = new Handler();
        // The no-argument Handler uses the calling thread's Looper, so the header is rebuilt on a
        // later pass of that thread's message queue.
        handler.post(new Runnable() {
            @Override
            public void run() {
                configureStickyHeader();
            }
        });

    }

    @Override
    public void displaySuggestions(boolean display) {
        // Returns when the state would not change, so a repeated show cannot overwrite the saved
        // params with the shrunken ones.
        if (display == isDisplayingSuggestions() || mMentionsTextEditor == null) {
            return;
        }

        if (display) {
            mRecyclerView.setVisibility(VISIBLE);

            mPrevEditTextParams = mMentionsTextEditor.getLayoutParams();
            mPrevEditTextBottomPadding = mMentionsTextEditor.getPaddingBottom();

            // Bottom padding is set equal to top padding. That equal value feeds the one-line
            // height below.
            mMentionsTextEditor.setPadding(mMentionsTextEditor.getPaddingLeft(),
                    mMentionsTextEditor.getPaddingTop(),
                    mMentionsTextEditor.getPaddingRight(),
                    mMentionsTextEditor.getPaddingTop());

            // Example: top padding 8 and line height 40 give 8 + 40 + 8 = 56 px.
            int editTextHeight = mMentionsTextEditor.getPaddingTop() +
                    mMentionsTextEditor.getLineHeight() +
                    mMentionsTextEditor.getPaddingBottom();
            mMentionsTextEditor.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, editTextHeight));
            mMentionsTextEditor.setVerticalScrollBarEnabled(false);

            // Scrolls the one-line editor to the top of the cursor's line, so the line being typed
            // stays in view.
            int posOfMention = getCurrentCursorLine();
            Layout layout = mMentionsTextEditor.getLayout();
            if (layout != null) {
                int y = layout.getLineTop(posOfMention);
                mMentionsTextEditor.scrollTo(0, y);
            }

        } else {
            mRecyclerView.setVisibility(GONE);

            mMentionsTextEditor.setPadding(mMentionsTextEditor.getPaddingLeft(),
                    mMentionsTextEditor.getPaddingTop(),
                    mMentionsTextEditor.getPaddingRight(),
                    mPrevEditTextBottomPadding);

            // Falls back to MATCH_PARENT in both directions when no params were saved by an
            // earlier show.
            if (mPrevEditTextParams == null) {
                mPrevEditTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mMentionsTextEditor.setLayoutParams(mPrevEditTextParams);
            mMentionsTextEditor.setVerticalScrollBarEnabled(true);

            //We cleared out the last queryToken since we're done with it
            mLastQueryToken = null;
        }

        requestLayout();
        invalidate();
    }

    /**
     * Uses the selection start; returns -1 when there is no layout yet or no selection.
     */
    private int getCurrentCursorLine() {
        int selectionEnd = mMentionsTextEditor.getSelectionStart();
        Layout layout = mMentionsTextEditor.getLayout();

        if (layout == null || selectionEnd == -1) {
            return -1;
        }

        return layout.getLineForOffset(selectionEnd);
    }

    @Override
    public boolean isDisplayingSuggestions() {
        // The list's visibility is the only state that records whether suggestions are showing.
        return (mRecyclerView.getVisibility() == VISIBLE);
    }

    /**
     * Sets the callback invoked when {@link MentionsEditText} receives an explicit
     * {@link QueryToken}, so it can be used for performing queries.
     *
     * @param callback - {@link IAutoSuggestMentionsViewCallback} to set
     */
    public void setQueryReceivedListener(IAutoSuggestMentionsViewCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Extract the output text (ie. what you see in the UI), and turn it into storable text
     * by replacing occurrences of each mention's primary text with its formatted text.
     *
     * @return {@link String} containing text the user entered, with any mentions formatted.
     */
    public String getFormattedMentionsText() {
        String strMentions = mMentionsTextEditor.getText().toString().trim();
        StringBuilder sbOut = new StringBuilder(strMentions);

        // Span positions are read from the untrimmed Editable, but replacements are made in the
        // trimmed copy by text search, not by offset.
        List<MentionSpan> mentions = new ArrayList<>(mMentionsTextEditor.getMentionsText().getMentionSpans());
        final Editable editorText = mMentionsTextEditor.getText();
        // Sorting by span start lets the forward search from end meet mentions in the same order
        // they appear.
        Collections.sort(mentions, new Comparator<MentionSpan>() {
            @Override
            public int compare(MentionSpan a, MentionSpan b) {
                return editorText.getSpanStart(a) - editorText.getSpanStart(b);
            }
        });
        int end  = 0;
        for (MentionSpan mentionSpan: mentions) {

            // Every inserted mention must implement IMentionable, or this cast throws.
            IMentionable mentionable = (IMentionable) mentionSpan.getMention();


            String suggestibleFormattedText = mentionable.getSuggestibleFormattedText();
            String suggestiblePrimaryText = mentionable.getSuggestiblePrimaryText();


            //Search from the end of the previous replacement, so that repeats of the same
            //name are each matched at their own location
            int index = sbOut.indexOf(suggestiblePrimaryText, end);
            int matchEnd = index + suggestiblePrimaryText.length();

            // matchEnd > index also rejects an empty primary text; text with no match is left as it is.
            if(index >= 0 && matchEnd > index && !suggestibleFormattedText.isEmpty() && !suggestiblePrimaryText.isEmpty()) {
                sbOut.replace(index, matchEnd, suggestibleFormattedText);

                //End should now reflect the formatted text's new length (which will probably vary compared to it's suggestion counterpart)
                end = index + suggestibleFormattedText.length();
            }
        }

        return sbOut.toString();
    }

    public String parseMentionsAndUpdate(String fullMessage, boolean isScharts) {
        // The isScharts flag is passed straight through to PWMentionUtils.parseMentions.
        SpannableStringBuilder spannableStringBuilder = PWMentionUtils.parseMentions(fullMessage, mMentionSpanConfig, isScharts);

        // On a null result the editor text is left unchanged and null is returned.
        if (spannableStringBuilder != null) {
            mMentionsTextEditor.setText(spannableStringBuilder);
            return spannableStringBuilder.toString();
        }

        return null;
    }

    /**
     * Fills in missing created/updated dates and timestamps on the mentioned user
     * before it is inserted as a mention.
     */

    private CompanyUserModel validateMentionUser(CompanyUserModel mentionUser) {
        // A null user is returned as null. One Calendar reading is used, so every value filled in
        // shares the same moment. Dates use Date.toString, and timestamps are milliseconds
        // multiplied by 1000: 1,000 ms becomes 1,000,000.
        if(mentionUser != null) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());

            if(mentionUser.getCreatedDate() == null) {
                mentionUser.setCreatedDate(calendar.getTime().toString());
            }

            if(mentionUser.getCreatedTimestamp() == null) {

                long timestamp = calendar.getTimeInMillis() * 1000;

                mentionUser.setCreatedTimestamp(timestamp);
            }

            if(mentionUser.getUpdatedDate() == null) {
                mentionUser.setUpdatedDate(calendar.getTime().toString());
            }

            if(mentionUser.getUpdatedTimestamp() == null) {

                long timestamp = calendar.getTimeInMillis() * 1000;

                mentionUser.setUpdatedTimestamp(timestamp);
            }

        }

        return mentionUser;
    }

    /**
     * Receives the lowercased keywords of an explicit query token.
     */
    public interface IAutoSuggestMentionsViewCallback {
        void onQueryReceivedCallback(String input);
    }

    public MentionsEditText getMentionsTextEditor() {
        return mMentionsTextEditor;
    }

    public void setMentionsViewEnabled(boolean isEnabled) {
        // Only the editor is enabled or disabled; the suggestions list is not changed.
        mMentionsTextEditor.setEnabled(isEnabled);
    }

    public int getMentionsCount() {
       // Counts the mention spans currently held in the editor's text.
       return mMentionsTextEditor.getMentionsText().getMentionSpans().size();
    }
}
