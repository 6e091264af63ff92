package com.renratia.android.utils;

import java.util.List;

/**
 * Wrapper class to contain the recipients for to, cc and bcc and the email subject and message body
 */
public class EmailComposeState implements Comparable<EmailComposeState> {

    private List<String> mToRecipients;
    private List<String> mCcRecipients;
    private List<String> mBccRecipients;
    private String mSubject;
    private String mBody;

    public EmailComposeState(List<String> mToRecipients, List<String> mCcRecipients, List<String> mBccRecipients,
                             String mSubject, String mBody) {
        this.mToRecipients = mToRecipients;
        this.mCcRecipients = mCcRecipients;
        this.mBccRecipients = mBccRecipients;
        this.mSubject = mSubject;
        this.mBody = mBody;
    }

    /**
     * Compares two EmailComposeState objects to determine whether they represent the same state
     * @param otherEmailComposeState the other state to compare to
     * @return 0 if the states are equal, 1 if they are not
     */
    @Override
    public int compareTo(EmailComposeState otherEmailComposeState) {
        // Only 0 or 1 is returned, so this works as an equality test, not an ordering. This
        // state's subject and body must be non-null, or equals throws.
        if (doRecipientsMatch(this.mToRecipients, otherEmailComposeState.mToRecipients) &&
                doRecipientsMatch(this.mCcRecipients, otherEmailComposeState.mCcRecipients) &&
                doRecipientsMatch(this.mBccRecipients, otherEmailComposeState.mBccRecipients) &&
                this.mSubject.equals(otherEmailComposeState.mSubject) &&
                this.mBody.equals(otherEmailComposeState.mBody)) {
            return 0;
        }

        return 1;
    }

    /**
     * Determines whether two recipient lists match
     * @param recipients first list of recipients
     * @param otherRecipients second list of recipients
     * @return true if the lists match, false if not
     */
    private boolean doRecipientsMatch(List<String> recipients, List<String> otherRecipients) {
        // A null list matches a null or empty list, so a missing recipient field equals an empty
        // one.
        if (recipients == null) {
            if (otherRecipients == null || otherRecipients.size() == 0) {
                return true;
            } else {
                return false;
            }
        } else if (otherRecipients == null) {
            if (recipients == null || recipients.size() == 0) {
                return true;
            } else {
                return false;
            }
        }

        // Lists are compared in order, so the same recipients in a different order do not match.
        if (recipients.size() != otherRecipients.size()) {
            return false;
        }

        for (int index = 0; index < recipients.size(); index++) {
            // Elements of the first list must be non-null; a null entry throws
            // NullPointerException.
            if (!recipients.get(index).equals(otherRecipients.get(index))) {
                return false;
            }
        }

        return true;
    }

}
