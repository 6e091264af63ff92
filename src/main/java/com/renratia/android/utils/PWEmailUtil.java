/*
 * Helpers for the app's email screens: launching a send-email activity, validating addresses and
 * composed messages, and deciding whether the signed-in company user may reply to or delete an
 * email. Reply handling builds the recipient list from the original sender and recipients while
 * leaving out the company user, and isStateChanged compares that expected starting state with what
 * the editor view currently holds. The class also builds quoted-reply HTML and clickable recipient
 * text. Identity checks use isCompanyUser, which compares against the session's company user
 * unless a CompanyUserModel is passed in.
 */
package com.renratia.android.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EmailComposeModel;
import com.renratia.android.data.models.EmailContactModel;
import com.renratia.android.data.models.EmailModel;
import com.renratia.android.data.models.EmailRecipientModel;
import com.renratia.android.data.models.EmailRecipientSuggestionModel;
import com.renratia.android.data.models.TypedPropertyModel;
import com.renratia.android.data.models.interfaces.IHasEmailAddresses;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.session.Session;
import com.renratia.android.ui.viewmodels.clicklisteners.OpenMailToIntentClickListener;
import com.renratia.android.ui.views.EmailRecipientsEditorView;
import com.renratia.android.utils.constants.AppConstants;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.constants.Visibility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class PWEmailUtil {

  /**
   * Send an email to a given email address.
   *
   * @param context The current context
   * @param address Email address to send email to.
   */
  public static void sendEmailTo(Context context, String address) {
    // A blank address shows a snackbar error and logs instead of starting an activity; otherwise
    // the address is the only entry in the send list.
    if (!StringUtil.INSTANCE.isBlank(address)) {
      context.startActivity(IntentRouter.buildSendEmailRedirectActivity(
          Collections.singletonList(address), null, "", "", "").getIntent());
    } else {
      PWApp.showSnackbar(context.getString(R.string.error_email_send_failed));
      PWLogUtil.log(PWLogUtil.LogLevel.Error, "sendEmailTo() failed. No email addresses provided!");
    }
  }

  /**
   * Prefers the primary email and falls back to the first entry of getEmails; if both are missing,
   * the blank primary value is returned as is.
   */
  public static String getEmailAddress(IHasEmailAddresses entity) {
    String emailAddress = entity.getPrimaryEmail();
    if (StringUtil.INSTANCE.isBlank(emailAddress)) {
      List<TypedPropertyModel> emails = entity.getEmails();
      if (emails != null && emails.size() > 0) {
        emailAddress = emails.get(0).getValue();
      }
    }
    return emailAddress;
  }

  /**
   * A null or empty list counts as all valid, so only a list with at least one bad address fails.
   */
  private static boolean areAllEmailsValid(List<String> emails) {
    if (emails != null) {
      for (String email : emails) {
        if (!isValidEmail(email)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Method checks to see if an email address is valid.
   */
  public static boolean isValidEmail(CharSequence target) {
    return !StringUtil.INSTANCE.isBlank(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
  }

  /**
   * @param emailAddress the email address we want the domain of
   * @return the domain from the email address
   * ex: if given user@example.com then this method will return example.com
   */
  public static String parseEmailDomain(final String emailAddress) {
    // With no "@", indexOf gives -1 and the substring starts at 0, so "user" returns "user"
    // unchanged.
    if (StringUtil.INSTANCE.isBlank(emailAddress)) {
      return "";
    }
    return emailAddress.substring(emailAddress.indexOf("@") + 1);
  }

  /**
   * Both arguments are dereferenced directly, so neither may be null. Admin capability alone
   * allows deletion; otherwise the user must be the sender or appear in To or Cc.
   */
  public static boolean canDelete(EmailModel emailModel, CompanyUserModel companyUserModel) {
    boolean isSenderCompanyUser = emailModel.getSender() != null && isCompanyUser(emailModel.getSender().getEmail(), companyUserModel);
    return companyUserModel.hasAdminCapabilities()
        || isSenderCompanyUser
        || isCompanyUserInRecipientList(emailModel.getRecipients(), companyUserModel)
        || isCompanyUserInRecipientList(emailModel.getCcRecipients(), companyUserModel);
  }

  /**
   * Unlike canDelete there is no admin override, and null arguments give false rather than
   * failing.
   */
  public static boolean canReply(EmailModel emailModel, CompanyUserModel companyUserModel) {
    if (emailModel != null && companyUserModel != null) {

      // A null sender counts as not the company user.
      boolean isCompanyUserSender = emailModel.getSender() != null && isCompanyUser(emailModel.getSender().getEmail(), companyUserModel);
      boolean isCompanyUserRecipient = isCompanyUserInRecipientList(emailModel.getRecipients(), companyUserModel);
      boolean isCompanyUserCCRecipient = isCompanyUserInRecipientList(emailModel.getCcRecipients(), companyUserModel);

      return isCompanyUserSender || isCompanyUserRecipient || isCompanyUserCCRecipient;
    } else
      return false;
  }

  public static boolean isCompanyUserInRecipientList(List<EmailRecipientModel> emailRecipients, CompanyUserModel companyUserModel) {
    if (emailRecipients != null) {
      for (EmailRecipientModel emailRecipient : emailRecipients) {
        if (isCompanyUser(emailRecipient.getEmail(), companyUserModel)) return true;
      }
    }
    return false;
  }

  public static boolean isCompanyUser(String email) {
    return isCompanyUser(email, Session.Companion.getCompanyUser());
  }

  public static boolean isCompanyUser(String email, CompanyUserModel companyUserModel) {
    return companyUserModel != null && !StringUtil.INSTANCE.isBlank(email) && email.equals(companyUserModel.getEmail());
  }

  /**
   * Checks run in a fixed order and the first failure is returned; an email with no recipients and
   * a blank subject reports NO_RECIPIENTS. Connectivity is checked last, so NO_CONNECTION appears
   * only once the content itself is valid.
   */
  public static AppConstants.EmailComposerValidationStatus validate(final EmailComposeModel emailComposeModel) {
    if (emailComposeModel.getAllRecipients().isEmpty()) {
      return AppConstants.EmailComposerValidationStatus.NO_RECIPIENTS;
    } else if (!areAllEmailsValid(emailComposeModel.getToList())) {
      return AppConstants.EmailComposerValidationStatus.INVALID_TO_RECIPIENT;
    } else if (!areAllEmailsValid(emailComposeModel.getCcList())) {
      return AppConstants.EmailComposerValidationStatus.INVALID_CC_RECIPIENT;
    } else if (!areAllEmailsValid(emailComposeModel.getBccList())) {
      return AppConstants.EmailComposerValidationStatus.INVALID_BCC_RECIPIENT;
    } else if (StringUtil.INSTANCE.isBlank(emailComposeModel.getSubject())) {
      return AppConstants.EmailComposerValidationStatus.SUBJECT_IS_BLANK;
    } else if (StringUtil.INSTANCE.isBlank(emailComposeModel.getBody())) {
      return AppConstants.EmailComposerValidationStatus.MESSAGE_IS_BLANK;
    } else if (!PWApp.get().getConnectivityUtil().isDeviceOnline()) {
      return AppConstants.EmailComposerValidationStatus.NO_CONNECTION;
    } else {
      return AppConstants.EmailComposerValidationStatus.VALID;
    }
  }

  /**
   * Joins the reply recipients' display names with ", ", so two recipients give "Name1, Name2".
   * The separator is added only when text already exists, so an empty first name puts no separator
   * before the second.
   */
  public static String buildReplyRecipientHeader(final EmailContactModel sender, List<EmailRecipientModel> recipients, final boolean isReplyAll) {
    StringBuilder stringBuilder = new StringBuilder();
    String separator = ", ";
    List<EmailRecipientModel> toList = PWEmailUtil.buildReplyRecipientsList(sender, recipients, isReplyAll);

    int toListSize = toList.size();
    for (int i = 0; i < toListSize; i++) {
      if (stringBuilder.length() > 0) {
        stringBuilder.append(separator);
      }
      stringBuilder.append(toList.get(i).getDisplayName());
    }
    return stringBuilder.toString();
  }

  /**
   * Maps the same list as buildReplyRecipientsList to bare addresses, keeping its order with the
   * original sender first when present.
   */
  public static List<String> buildReplyRecipientsEmailList(final EmailContactModel sender, List<EmailRecipientModel> recipients, final boolean isReplyAll) {
    if (sender == null) {
      return new ArrayList<>();
    }

    List<String> toList = new ArrayList<>();

    List<EmailRecipientModel> list = PWEmailUtil.buildReplyRecipientsList(sender, recipients, isReplyAll);

    for (EmailRecipientModel recipient : list) {
      toList.add(recipient.getEmail());
    }

    return toList;
  }

  /**
   * If the company user sent the original, the sender is left out and all other recipients are
   * always included. Otherwise the sender comes first, and the other recipients follow only for
   * reply-all. The company user is removed from recipients in both cases.
   */
  public static List<EmailRecipientModel> buildReplyRecipientsList(final EmailContactModel sender, List<EmailRecipientModel> recipients, final boolean isReplyAll) {
    if (sender == null) {
      return new ArrayList<>();
    }

    List<EmailRecipientModel> list = new ArrayList<>();

    boolean isSender = isCompanyUser(sender.getEmail(), Session.Companion.getCompanyUser());
    if (!isSender) {
      // The sender becomes a recipient entry; the first constructor argument is passed as null.
      list.add(new EmailRecipientModel(null, sender.getContactId(), sender.getName(), sender.getEmail()));
    }
    if (isReplyAll || isSender) {
      list.addAll(getRecipientListWithoutCompanyUser(recipients, Session.Companion.getCompanyUser()));
    }
    return list;
  }

  /**
   * The list must be non-null here, unlike getRecipientListWithoutCompanyUser, which treats null
   * as empty.
   */
  public static List<String> getRecipientEmailAddressesWithoutCompanyUser(List<EmailRecipientModel> recipients, CompanyUserModel companyUserModel) {
    List<String> emails = new ArrayList<>();
    for (EmailRecipientModel recipient : recipients) {
      if (!isCompanyUser(recipient.getEmail(), companyUserModel)) {
        emails.add(recipient.getEmail());
      }
    }
    return emails;
  }

  public static List<EmailRecipientModel> getRecipientListWithoutCompanyUser(List<EmailRecipientModel> recipients, CompanyUserModel companyUserModel) {
    List<EmailRecipientModel> emails = new ArrayList<>();
    if (recipients != null) {
      for (EmailRecipientModel recipient : recipients) {
        if (!isCompanyUser(recipient.getEmail(), companyUserModel)) {
          emails.add(recipient);
        }
      }
    }
    return emails;
  }

  /**
   * Recipients with a contact id become contact suggestions with empty strings for the last two
   * fields; the rest keep only name and email.
   */
  public static List<EmailRecipientSuggestionModel> convertEmailRecipientsToSuggestions(final List<EmailRecipientModel> recipients) {
    final List<EmailRecipientSuggestionModel> suggestions = new ArrayList<>(recipients.size());
    for (EmailRecipientModel recipientModel : recipients) {
      suggestions.add(
          recipientModel.getContactId() != null
              ? new EmailRecipientSuggestionModel(EntityType.CONTACT, recipientModel.getContactId(), recipientModel.getName(), recipientModel.getEmail(), "", "")
              : new EmailRecipientSuggestionModel(recipientModel.getName(), recipientModel.getEmail()));
    }
    return suggestions;
  }

  public static List<String> getEmailRecipientSuggestionsAsEmails(final List<EmailRecipientSuggestionModel> recipientsSuggestions) {
    final List<String> emails = new ArrayList<>(recipientsSuggestions.size());
    for (EmailRecipientSuggestionModel recipientSuggestionModel : recipientsSuggestions) {
      emails.add(recipientSuggestionModel.getEmailAddress());
    }
    return emails;
  }

  public static List<String> getEmailRecipientsAsEmails(final List<EmailRecipientModel> recipients) {
    final List<String> emails = new ArrayList<>(recipients.size());
    for (EmailRecipientModel recipientModel : recipients) {
      emails.add(recipientModel.getEmail());
    }
    return emails;
  }

  /**
   * Returns the first entry whose value equals the address, or null if none matches; emailAddress
   * and the entity's email list must be non-null.
   */
  public static TypedPropertyModel getEmailTypedProperty(final IHasEmailAddresses entity, final String emailAddress) {
    for (TypedPropertyModel emailTypedPropertyModel : entity.getEmails()) {
      if (emailAddress.equals(emailTypedPropertyModel.getValue())) {
        return emailTypedPropertyModel;
      }
    }
    return null;
  }

  // START isStateChanged methods

  public static boolean isStateChanged(String emailAddress, EmailRecipientsEditorView recipientsView, String subject, String body) {
    // The starting state for a new email is this one address in To, an empty Cc and an empty
    // original subject.
    List<String> to = new ArrayList<>();
    to.add(emailAddress);
    List<String> cc = new ArrayList<>();
    return isStateChanged(to, cc, recipientsView, "", subject, body);
  }

  public static boolean isStateChanged(final EmailModel originalEmailModel, final EmailRecipientsEditorView recipientsView, final String currentEmailSubject,
                                       final String currentEmailBody, final boolean showCcRecipientsPicker) {
    // A missing original email is reported as unchanged.
    if (originalEmailModel == null) {
      return false;
    }

    List<EmailRecipientModel> newTo;
    List<EmailRecipientModel> newCc = new ArrayList<>();

    boolean isSender = originalEmailModel.getSender() != null && isCompanyUser(originalEmailModel.getSender().getEmail(), Session.Companion.getCompanyUser());
    // If we are not showing the Cc picker
    // AND the company user is not the original sender,
    // then "To" recipients will only include the original sender
    // and the "Cc" recipients are not tracked.
    if (!showCcRecipientsPicker && !isSender) {
      // An empty recipient list and reply-all set to false leave only the original sender in To,
      // since the company user is not the sender here.
      List<EmailRecipientModel> recipients = new ArrayList<>();
      boolean setIsCompanyUserSender = false;
      newTo = buildReplyRecipientsList(originalEmailModel.getSender(), recipients, setIsCompanyUserSender);
    } else {
      // Cc is tracked here as the original Cc list minus the company user, and To as a reply-all
      // list.
      newTo = buildReplyRecipientsList(originalEmailModel.getSender(), originalEmailModel.getRecipients(), true);
      newCc = getRecipientListWithoutCompanyUser(originalEmailModel.getCcRecipients(), Session.Companion.getCompanyUser());
    }
    return isStateChanged(PWEmailUtil.getEmailRecipientsAsEmails(newTo),
        PWEmailUtil.getEmailRecipientsAsEmails(newCc),
        recipientsView,
        originalEmailModel.getReplySubject(),
        currentEmailSubject,
        currentEmailBody);
  }

  /**
   * @param originalEmailToList The old "To" address list
   * @param originalEmailCcList The old "CC" address list
   * @return true if the "To" or "CC" email list has changed from what was originally passed in. false otherwise
   */
  private static boolean isStateChanged(final List<String> originalEmailToList,
                                        final List<String> originalEmailCcList,
                                        final EmailRecipientsEditorView recipientsView,
                                        final String originalEmailSubject,
                                        final String currentEmailSubject,
                                        final String currentEmailBody) {

    // The starting state always has an empty Bcc and an empty body, so any recipient added to Bcc
    // or any text typed in the body can make the states differ.
    EmailComposeState beginningState = new EmailComposeState(originalEmailToList, originalEmailCcList, new ArrayList<String>(), originalEmailSubject, "");
    EmailComposeState currentState = new EmailComposeState(recipientsView.getToRecipients(),
        recipientsView.getCcRecipients(),
        recipientsView.getBccRecipients(),
        currentEmailSubject,
        currentEmailBody);

    // Any nonzero result from compareTo counts as a change.
    return currentState.compareTo(beginningState) != 0;
  }
  // END isStateChanged methods

  public static boolean isPublic(final EmailModel emailModel) {
    // Public means the visibility value equals the DEFAULT value exactly.
    return emailModel != null && emailModel.getVisibility() == Visibility.DEFAULT.getValue();
  }

  public static boolean isEmailTracked(EmailModel model) {
    return model != null && model.getEmailTrackerModel() != null;
  }

  @DrawableRes
  public static int getIcon(final EmailModel emailModel) {
    if (emailModel == null) {
      return R.drawable.ic_email_white_24dp;
    }

    // The opened icon needs both access to email tracking and at least one recorded impression; a
    // tracked email with zero impressions keeps the plain icon.
    boolean isTrackedOpenedEmail = PWApp.get().getVisibilityUtil().canAccessEmailTracking()
        && emailModel.getEmailTrackerImpressionCount() > 0;

    return isTrackedOpenedEmail ? R.drawable.ic_drafts_white_24dp : R.drawable.ic_email_white_24dp;
  }

  public static void handleEmailClickAction(final IEmailClickCallback callback) {
    // The enabled setting wins over not-interested; when neither is set, the third callback is
    // used.
    if (PWSettingsUtil.isSendReplyEmailEnabled()) {
      callback.onSendEmailEnabled();
    } else if (PWSettingsUtil.isSendReplyEmailNotInterested()) {
      callback.onSendEmailDisabled();
    } else {
      callback.onShowFTUEDialog();
    }
  }

  public interface IEmailClickCallback {
    void onSendEmailEnabled();

    void onSendEmailDisabled();

    void onShowFTUEDialog();
  }

  public static String buildEmailReplyQuoteNonEditable(final EmailModel emailModel) {
    final EmailContactModel sender = emailModel.getSender();

    // Name and address are HTML-encoded before being inserted, so characters like "<" in a display
    // name cannot break the markup. The sender must be non-null because its fields are read
    // directly.
    String replyQuoteMetadata = String.format("On %s, %s <span dir=\"ltr\">&lt;<a href=\"mailto:%s\" target=\"_blank\">%s</a>&gt;</span> wrote:",
        PWEmailUtil.getHeaderDateAndTime(emailModel),
        htmlEncodeText(sender.getDisplayName()), htmlEncodeText(sender.getEmail()), htmlEncodeText(sender.getEmail()));

    // An HTML body is preferred and trimmed to its body content. If it is blank, the plain-text
    // body is encoded instead, and a null plain-text body yields an empty quote.
    String replyQuoteBody = String.format("<blockquote class=\"gmail_quote\" style=\"margin:0 0 0 .8ex;border-left:1px #ccc solid;padding-left:1ex\">%s</blockquote>",
        (StringUtil.INSTANCE.isBlank(emailModel.getHtmlBody()) ? (emailModel.getPlainTextBody() == null ? "" : htmlEncodeText(emailModel.getPlainTextBody())) : getOriginalBody(emailModel.getHtmlBody())));

    final String sb = "<div class=\"gmail_extra\">" +
        "<div class=\"gmail_quote\">" +
        replyQuoteMetadata +
        replyQuoteBody +
        "</div>" +
        "</div>";

    return sb;
  }

  public static String buildEmailReplyQuoteEditable(final EmailModel emailModel) {
    final String replyQuoteNonEditable = buildEmailReplyQuoteNonEditable(emailModel);

    // Wraps the quote in a full HTML page whose single content div is editable, with outlines and
    // tap highlighting turned off.
    return String.format("<!DOCTYPE html><html><head><style>div{outline:none !important;}body,div{\n"
        + "-webkit-tap-highlight-color: rgba(0, 0, 0, 0);\n"
        + "}</style></head><body>"
        + "<div id=\"content\" "
        + "contenteditable=\"true\">%s</div></body></html>", replyQuoteNonEditable);
  }

  /**
   * Same page wrapper as above, for a caller that already has the non-editable quote HTML.
   */
  public static String buildEmailReplyQuoteEditable(final String replyQuoteNonEditable) {

    return String.format("<!DOCTYPE html><html><head><style>div{outline:none !important;}body,div{\n"
        + "-webkit-tap-highlight-color: rgba(0, 0, 0, 0);\n"
        + "}</style></head><body>"
        + "<div id=\"content\" "
        + "contenteditable=\"true\">%s</div></body></html>", replyQuoteNonEditable);
  }

  private static String htmlEncodeText(String text) {
    // Passes null through rather than encoding it, since TextUtils.htmlEncode needs a string.
    return text == null ? null : TextUtils.htmlEncode(text);
  }

  private static String getHeaderDateAndTime(EmailModel emailModel) {
    long milliSeconds = emailModel.getSentTimestamp();
    // The calendar starts at the current time, which makes it the fallback value below.
    Calendar calendar = Calendar.getInstance(DateUtil.INSTANCE.getDATE_LOCALE());
    // Fall back to the current time when the sent timestamp is missing or invalid.
    if (milliSeconds < 100L) {
      milliSeconds = calendar.getTimeInMillis();
    }

    calendar.setTimeInMillis(milliSeconds);
    // The header text is formatted by DateUtil from the resulting time, so a timestamp of 0 shows
    // the current time.
    return DateUtil.INSTANCE.getEmailReplyHeaderFormattedDate(calendar.getTime());
  }

  private static String getOriginalBody(String htmlBody) {
    // Keep only the content between the <body> tags, if present.
    if (!StringUtil.INSTANCE.isBlank(htmlBody) && htmlBody.contains("<body>")) {
      // 6 is the length of "<body>". Without a following "</body>", the rest of the text is kept.
      // Only a bare lowercase "<body>" is matched, so "<body class=x>" returns the text unchanged.
      int start = htmlBody.indexOf("<body>") + 6;
      int end = htmlBody.indexOf("</body>", start);
      return htmlBody.substring(start, end < 0 ? htmlBody.length() : end);
    } else {
      return htmlBody;
    }
  }

  /**
   * Given an EmailModel for the email and a SpannableStringBuilder, add to the SSB a section
   * of text for each recipient. The company user is shown as plain text. Recipients that are contacts
   * (when sending reply emails is enabled) are clickable to go to the entity detail screen; all other
   * recipients are clickable to open the user's preferred email client.
   *
   * @param emailModel             is the email that all the users are involved in.
   * @param spannableStringBuilder builder of any textSpans that were already added
   * @return spannableStringBuilder with the recipient list added, or null if there are no recipients
   */
  public static SpannableStringBuilder buildRecipientsList(final EmailModel emailModel, final SpannableStringBuilder spannableStringBuilder) {
    List<EmailRecipientModel> emailRecipientModels = emailModel.getRecipients();
    if (emailRecipientModels != null && !emailRecipientModels.isEmpty()) {
      for (int i = 0; i < emailRecipientModels.size(); i++) {
        // A separator goes before every recipient except the first, so three recipients give "A,
        // B, C".
        if (i > 0) {
          spannableStringBuilder.append(", ");
        }

        final EmailRecipientModel emailRecipientModel = emailRecipientModels.get(i);
        // The one-argument isCompanyUser compares against the session's company user, so the
        // result depends on who is signed in.
        if (isCompanyUser(emailRecipientModel.getEmail())) {
          PWViewUtil.addNormalSpanToSSB(spannableStringBuilder, PWApp.get().getString(R.string.you), new PWViewUtil.NormalSpan());
        } else {
          PWViewUtil.addClickableSpanToSSB(spannableStringBuilder, emailRecipientModel.getDisplayName(),
              emailRecipientModel.getContactId() != null && PWSettingsUtil.isSendReplyEmailEnabled() ?
                  new PWViewUtil.HyperlinkSpan() {
                    @Override
                    public void onClick(View widget) {
                      // Posting to the activity bus starts the entity detail screen for the
                      // recipient's contact model.
                      IntentRouter.Builder entityDetailBuilder = IntentRouter.buildEntityDetailActivity(emailRecipientModel.getContactModel());
                      PWApp.get().getActivityBus().post(new LaunchActivityEvent(entityDetailBuilder));
                    }
                  } :
                  new PWViewUtil.HyperlinkSpan() {
                    @Override
                    public void onClick(View widget) {
                      // The click is passed straight to a mail-to listener built with this
                      // recipient's address.
                      OpenMailToIntentClickListener openMailToIntentClickListener = new OpenMailToIntentClickListener(emailRecipientModel.getEmail());
                      openMailToIntentClickListener.onClick(widget);
                    }
                  });
        }
      }
      return spannableStringBuilder;
    } else {
      return null;
    }
  }
}
