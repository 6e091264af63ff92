/*
 * Builds the shared email composer screen: a rich-text subject and body, a formatting toolbar,
 * attachments, inline images, merge fields and templates, with the send and change-check logic
 * left to subclasses. Toolbar clicks send commands to the body editor and tint buttons from local
 * flags, while JavaScript callbacks from the editor page arrive through RichEditorJSInterface and
 * are moved to the main thread before they touch views. ViewModel LiveData and one-shot events
 * drive attachment, image, merge-field, template, back and sent actions. View fields must be bound
 * before initViews, observe or the editor setup run.
 */
package com.renratia.android.ui.screens.emailcomposer

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.HorizontalScrollView
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.EmailAttachmentModel
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.data.models.EmailTemplateModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.common.viewmodels.BottomSheetItemViewModel
import com.renratia.android.ui.screens.emailcomposer.adapters.EmailAttachmentsRecyclerAdapter
import com.renratia.android.ui.views.MainTextInput
import com.renratia.android.ui.views.emailrecipients.EmailRecipientsEditorView
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.analytics.trackEmailAttachmentsInsertion
import com.renratia.android.utils.constants.AppConstants.EmailComposerValidationStatus.*
import com.renratia.android.utils.constants.EmailConstants
import com.renratia.android.utils.constants.EmailRecipientCategory
import com.renratia.android.utils.dialog.DialogUtil
import com.renratia.android.utils.extensions.toDp
import com.renratia.android.utils.extensions.toPx
import java.io.File
import java.math.BigInteger
import jp.wasabeef.richeditor.RichEditor
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import okhttp3.ResponseBody

/**
 * Subclasses supply the layout, the change check, the send action and template-selection tracking;
 * everything else here works against view ids that each layout must contain.
 */
abstract class EmailStuffFragment : BaseFragment<EmailComposerControllerViewModel>() {

    /*------------------------------------------------------------------------
    | Views
    -------------------------------------------------------------------------*/

    lateinit var subjectRichEditor: RichEditor
    /**
     * Public so subclasses can read the subject, body and recipients when building and validating
     * the message.
     */
    lateinit var bodyRichEditor: RichEditor
    lateinit var recipientsEditorView: EmailRecipientsEditorView
    private lateinit var richTextToolBar: HorizontalScrollView

    private lateinit var expandButton: ImageView
    private lateinit var collapseButton: ImageView
    private lateinit var attachButton: ImageView
    private lateinit var boldButton: ImageView
    private lateinit var italicsButton: ImageView
    private lateinit var underlineButton: ImageView
    private lateinit var insertLinkButton: ImageView
    private lateinit var clearFormattingButton: ImageView
    private lateinit var bulletListButton: ImageView
    private lateinit var numericListButton: ImageView
    private lateinit var increaseIndentButton: ImageView
    private lateinit var decreaseIndentButton: ImageView
    private lateinit var inlineImageButton: ImageView
    private lateinit var mergeFieldsButton: ImageView
    private lateinit var templatesButton: ImageView

    private lateinit var attachmentsRV: RecyclerView

    /**
     * Holds the most recent inline-image options sheet; it is replaced each time an image is
     * tapped.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    private lateinit var attachmentsAdapter: EmailAttachmentsRecyclerAdapter

    /**
     * Set by the keyboard visibility listener to the last reported state.
     */
    private var isKeyboardOpen = false

    /**
     * Local mirror of the body editor's bold, italic and underline state; toggled on toolbar
     * clicks and overwritten by the editor's selection reports in onFormattingCheck.
     */
    private var isBold = false
    private var isItalic = false
    private var isUnderline = false
    /**
     * True while onClearingFormat has been started and some format flag was still on;
     * onFormattingCheck keeps re-running the clear until this turns false.
     */
    private var isClearingFormat = false

    /**
     * Last template applied; its body is used to hide attachments that the template already
     * references as inline content.
     */
    private var insertedEmailTemplate: EmailTemplateModel? = null

    /*------------------------------------------------------------------------
    | HasOptionsMenu
    -------------------------------------------------------------------------*/

    override val hasOptionsMenu = true

    /**
     * Adds the composer menu, which holds the send action handled below.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_email_composer, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Handles back and send, then always returns the superclass result, so the menu item is also
     * passed on.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Top-Left back
            android.R.id.home -> {
                closeEditor()
            }
            R.id.email_composer_send -> {
                sendEmail()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /*------------------------------------------------------------------------
    | ViewModel
    -------------------------------------------------------------------------*/

    override val viewModel: EmailComposerControllerViewModel? by lazy {
        // Scoped to the activity, so every fragment in the same activity shares this instance; it
        // is null while the fragment is not attached.
        activity?.run {
            ViewModelProvider(this).get(EmailComposerControllerViewModel::class.java)
        }
    }

    /**
     * These setup calls read the editor and list fields, so bind must already have assigned them
     * by this point; templates are requested once per view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSubjectRichText()
        initBodyRichText()
        initAttachmentsRecyclerView()
        viewModel?.getEmailTemplates()
    }

    /*------------------------------------------------------------------------
    | Binding
    -------------------------------------------------------------------------*/

    abstract override val layoutId: Int

    /**
     * Each id must exist in the subclass layout, or the lookup fails when a lateinit field is
     * first read.
     */
    override fun bind(view: View) {
        bodyRichEditor = view.findViewById(R.id.et_body)
        subjectRichEditor = view.findViewById(R.id.et_subject)
        attachmentsRV = view.findViewById(R.id.rv_attachments)
        recipientsEditorView = view.findViewById(R.id.email_recipients_editor_view)

        richTextToolBar = view.findViewById(R.id.rich_text_toolbar)

        expandButton = view.findViewById(R.id.btn_expand)
        collapseButton = view.findViewById(R.id.btn_collapse)
        attachButton = view.findViewById(R.id.btn_attach_file)
        boldButton = view.findViewById(R.id.btn_bold)
        italicsButton = view.findViewById(R.id.btn_italics)
        underlineButton = view.findViewById(R.id.btn_underline)
        insertLinkButton = view.findViewById(R.id.btn_insert_link)
        clearFormattingButton = view.findViewById(R.id.btn_clear_formatting)
        bulletListButton = view.findViewById(R.id.btn_bullet_list)
        numericListButton = view.findViewById(R.id.btn_numeric_list)
        increaseIndentButton = view.findViewById(R.id.btn_increase_indent)
        decreaseIndentButton = view.findViewById(R.id.btn_decrease_indent)
        inlineImageButton = view.findViewById(R.id.btn_inline_image)
        mergeFieldsButton = view.findViewById(R.id.btn_merge_fields)
        templatesButton = view.findViewById(R.id.btn_templates)
    }

    /*------------------------------------------------------------------------
    | Initialize stuff
    -------------------------------------------------------------------------*/

    private fun getAllButtons(): List<ImageView> {
        // Every toolbar button, used only to give them all the same computed width.
        return listOf(
                expandButton,
                collapseButton,
                attachButton,
                boldButton,
                italicsButton,
                underlineButton,
                insertLinkButton,
                clearFormattingButton,
                bulletListButton,
                numericListButton,
                increaseIndentButton,
                decreaseIndentButton,
                inlineImageButton,
                mergeFieldsButton,
                templatesButton
        )
    }

    /**
     * Buttons shown only while the toolbar is expanded; the indent buttons are handled apart
     * because they also depend on list state.
     */
    private fun getExpandedButtons(): List<ImageView> {
        return listOf(
                underlineButton,
                insertLinkButton,
                clearFormattingButton,
                bulletListButton,
                numericListButton
        )
    }

    override fun initViews() {
        // Each button gets width = (toDp(screen width) - 38) / 7, converted back with toPx, so
        // about seven buttons fit across the screen; for example, if toDp gives 360, each button
        // is (360 - 38) / 7 = 46 units wide before toPx.
        for (view in getAllButtons()) {
            val spacing = 38
            val numberOfButtons = 7
            val fullWidth = spacing
            val screenWidth = resources.displayMetrics.widthPixels
            // Float division keeps the fraction until toInt truncates it on the next line.
            val buttonWidth: Float = ((context.toDp(screenWidth.toFloat()) - fullWidth) / numberOfButtons)

            val layoutParams = view.layoutParams
            layoutParams.width = context.toPx(buttonWidth.toInt()).toInt()
            view.layoutParams = layoutParams
        }

        // Expanding reveals the extra buttons, but indent controls appear only if the cursor is in
        // a bullet or numbered list.
        expandButton.setOnClickListener {
            expandButton.visibility = View.GONE
            collapseButton.visibility = View.VISIBLE
            for (view in getExpandedButtons()) {
                view.visibility = View.VISIBLE
            }

            increaseIndentButton.visibility = (bodyRichEditor.isBulletList || bodyRichEditor.isNumericList).let {
                if (it) View.VISIBLE else View.GONE
            }

            decreaseIndentButton.visibility = (bodyRichEditor.isBulletList || bodyRichEditor.isNumericList).let {
                if (it) View.VISIBLE else View.GONE
            }
        }

        // Collapsing hides the indent buttons regardless of list state.
        collapseButton.setOnClickListener {
            expandButton.visibility = View.VISIBLE
            collapseButton.visibility = View.GONE
            for (view in getExpandedButtons()) {
                view.visibility = View.GONE
            }

            increaseIndentButton.visibility = View.GONE
            decreaseIndentButton.visibility = View.GONE
        }

        attachButton.setOnClickListener {
            viewModel?.openFilePicker(FileUtil.FilePicker.EMAIL_ATTACHMENT)
        }

        // The flag is flipped before the editor command, and the tint follows the new flag rather
        // than reading the editor back.
        boldButton.setOnClickListener {
            isBold = !isBold
            bodyRichEditor.setBold()
            tintButton(boldButton, isBold)
        }

        italicsButton.setOnClickListener {
            isItalic = !isItalic
            bodyRichEditor.setItalic()
            tintButton(italicsButton, isItalic)
        }

        underlineButton.setOnClickListener {
            isUnderline = !isUnderline
            bodyRichEditor.setUnderline()
            tintButton(underlineButton, isUnderline)
        }

        // Clearing is staged over several posts rather than done at once; see onClearingFormat.
        clearFormattingButton.setOnClickListener {
            onClearingFormat()
        }

        // The editor is focused first so the list command applies at the cursor; the list flags
        // read after it decide whether indent buttons show.
        bulletListButton.setOnClickListener {
            bodyRichEditor.focusEditor()
            bodyRichEditor.setBullets()

            increaseIndentButton.visibility = (bodyRichEditor.isBulletList || bodyRichEditor.isNumericList).let {
                if (it) View.VISIBLE else View.GONE
            }

            decreaseIndentButton.visibility = (bodyRichEditor.isBulletList || bodyRichEditor.isNumericList).let {
                if (it) View.VISIBLE else View.GONE
            }

            // The tint reads the editor's list flag, which updateIndentOptions also keeps in sync
            // from JavaScript.
            tintButton(bulletListButton, bodyRichEditor.isBulletList)
        }

        numericListButton.setOnClickListener {
            bodyRichEditor.focusEditor()
            bodyRichEditor.setNumbers()

            increaseIndentButton.visibility = (bodyRichEditor.isBulletList || bodyRichEditor.isNumericList).let {
                if (it) View.VISIBLE else View.GONE
            }

            decreaseIndentButton.visibility = (bodyRichEditor.isBulletList || bodyRichEditor.isNumericList).let {
                if (it) View.VISIBLE else View.GONE
            }

            tintButton(numericListButton, bodyRichEditor.isNumericList)
        }

        increaseIndentButton.setOnClickListener {
            bodyRichEditor.setIndent()
        }

        decreaseIndentButton.setOnClickListener {
            bodyRichEditor.setOutdent()
        }

        // Focusing before the dialog opens ties the inserted link to the body; the entered text,
        // or null, is passed straight to insertLink.
        insertLinkButton.setOnClickListener {
            bodyRichEditor.focusEditor()
            openInputDialog(
                    titleRes = R.string.email_composer_insert_link,
                    hintRes = R.string.common_url,
                    currentValue = null,
                    inputType = InputType.TYPE_TEXT_VARIATION_URI,
                    onInputEntered = bodyRichEditor::insertLink
            )
        }

        inlineImageButton.setOnClickListener {
            viewModel?.openFilePicker(FileUtil.FilePicker.EMAIL_INLINE_IMAGE)
        }

        mergeFieldsButton.setOnClickListener {
            viewModel?.openMergeFieldsPicker()
        }

        templatesButton.setOnClickListener {
            viewModel?.openEmailTemplatesPicker()
        }

        // The listener is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        activity?.run {
            KeyboardVisibilityEvent.setEventListener(this, viewLifecycleOwner) {
                isKeyboardOpen = it

                // While the keyboard is open the toolbar replaces the attachment list; when it
                // closes the reverse happens.
                attachmentsRV.visibility = if (!it) View.VISIBLE else View.GONE
                richTextToolBar.visibility = if (it) View.VISIBLE else View.GONE

                if (it) {
                    // Run 100 ms later so window insets have time to report the keyboard before
                    // they are read.
                    richTextToolBar.postDelayed({
                        val currentBottomMargin = (richTextToolBar.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin ?: 0
                        // The margin is computed only when it is still 0; closing the keyboard
                        // resets it to 0, so each opening recomputes it once.
                        if (currentBottomMargin == 0) {
                            activity?.window?.decorView?.rootView?.let { view ->
                                val rootInsets = ViewCompat.getRootWindowInsets(view)
                                val imeInsets = rootInsets?.getInsets(WindowInsetsCompat.Type.ime())
                                val systemBars = rootInsets?.getInsets(WindowInsetsCompat.Type.systemBars())
                                val navBar = rootInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())

                                // Missing insets count as 0, which sends the code to the fallback
                                // branch below.
                                val keyboardHeight = imeInsets?.bottom ?: 0
                                val navBarHeight = navBar?.bottom ?: 0

                                if (keyboardHeight > 0) {
                                    // The navigation bar height is removed so the toolbar sits
                                    // right on top of the keyboard; for example, an IME inset of
                                    // 900 px and a nav bar of 126 px give a 774 px margin.
                                    val bottomMargin = keyboardHeight - navBarHeight

                                    (richTextToolBar.layoutParams as ConstraintLayout.LayoutParams).let { layoutParams ->
                                        layoutParams.bottomMargin = bottomMargin
                                        richTextToolBar.layoutParams = layoutParams
                                    }
                                } else {
                                    // keep a reasonable bottom margin if IME inset missing
                                    val px300 = (300 * this@EmailStuffFragment.resources.displayMetrics.density).toInt()
                                    (richTextToolBar.layoutParams as ConstraintLayout.LayoutParams).let { layoutParams ->
                                        layoutParams.bottomMargin = px300
                                        richTextToolBar.layoutParams = layoutParams
                                    }
                                }
                            }
                        }
                    }, 100)
                } else {
                    (richTextToolBar.layoutParams as ConstraintLayout.LayoutParams).let { layoutParams ->
                        layoutParams.bottomMargin = 0
                        // With the keyboard closed the toolbar is hidden and its margin goes back
                        // to 0, which lets the next opening recompute it.
                        richTextToolBar.layoutParams = layoutParams
                    }
                }
            }
        }
    }

    /**
     * Turns off each active style by sending the same toggle command again; bold goes at once,
     * italic after 10 ms and underline after 20 ms, so the three commands reach the editor one
     * after another.
     */
    private fun onClearingFormat() {
        // Recomputed on every call: once all three flags are false, onFormattingCheck stops
        // calling back here.
        isClearingFormat = isBold || isItalic || isUnderline

        // Each toggle is sent only if its flag is set, because sending it while off would turn the
        // style on.
        if (isBold) {
            isBold = false
            bodyRichEditor.setBold()
            tintButton(boldButton, isBold)
        }

        // The delayed blocks check the flags again when they run, so a selection report arriving
        // in between can change what gets cleared.
        bodyRichEditor.postDelayed({
            if (isItalic) {
                isItalic = false
                bodyRichEditor.setItalic()
                tintButton(italicsButton, isItalic)
            }
        }, 10)

        bodyRichEditor.postDelayed({
            if (isUnderline) {
                isUnderline = false
                bodyRichEditor.setUnderline()
                tintButton(underlineButton, isUnderline)
            }
        }, 20)
    }

    /**
     * The subject editor starts in bold at size 18 and claims focus, showing the keyboard, once
     * its page has loaded.
     */
    private fun initSubjectRichText() {
        with(subjectRichEditor) {
            // Called once here, so the subject's bold state is not tracked by the toolbar flags,
            // which apply only to the body.
            setBold()
            setEditorFontSize(18)
            setEditorFontColor(ContextCompat.getColor(requireContext(), R.color.black_3))
            setPlaceholder(getString(R.string.send_email_subject_hint_text))

            setOnClickListener {
                focusEditor()
                KeyboardUtil.showKeyboard(context, this)
            }

            setOnInitialLoadListener {
                focusEditor()
                // The keyboard is shown only when the initial load listener reports true; focus is
                // requested either way.
                if (it) {
                    KeyboardUtil.showKeyboard(context, this)
                }
            }
        }
    }

    /**
     * The body editor is the target of every toolbar command and reports cursor and selection
     * changes back through the JavaScript bridge.
     */
    private fun initBodyRichText() {
        with(bodyRichEditor) {
            // File access lets the page load inline images from local file paths, as inserted by
            // the image methods below.
            settings.allowFileAccess = true
            setEditorFontSize(17)
            setEditorFontColor(ContextCompat.getColor(requireContext(), R.color.black_3))
            setPlaceholder(getString(R.string.send_email_message_hint_text))

            setOnClickListener {
                focusEditor()
                KeyboardUtil.showKeyboard(context, this)
            }

            // Script on the editor page reaches this object as "Android"; its methods run off the
            // main thread, so each callback target posts its view work to the main looper.
            addJavascriptInterface(
                    RichEditorJSInterface(
                            this@EmailStuffFragment::updateIndentOptions,
                            this@EmailStuffFragment::onFormattingCheck,
                            this@EmailStuffFragment::showInlineImageOptions
                    ),
                    "Android"
            )
        }
    }

    /**
     * Deleting a row only tells the ViewModel; the list itself is refreshed when the attachments
     * LiveData emits again.
     */
    private fun initAttachmentsRecyclerView() {
        attachmentsAdapter = EmailAttachmentsRecyclerAdapter(
                onAttachmentDeleted = {
                    viewModel?.deleteAttachment(it)
                }
        )

        // The adapter must exist before observe delivers attachments, since onNewAttachmentAdded
        // skips updates while it is uninitialized.
        attachmentsRV.apply {
            adapter = attachmentsAdapter
            layoutManager = CustomLinearLayoutManager(context)
        }
    }

    /*------------------------------------------------------------------------
    | Observe
    -------------------------------------------------------------------------*/

    private fun tintButton(view: ImageView, isActive: Boolean) {
        // Callbacks can arrive after the fragment detaches; without a context there is nothing to
        // color with.
        if (context == null) return

        // Active buttons are tinted indigo, inactive ones black, using SRC_IN so only the icon
        // shape takes the color.
        val colorRes = if (isActive) R.color.indigo_3 else R.color.black_2
        view.setColorFilter(
                ContextCompat.getColor(requireContext(), colorRes),
                PorterDuff.Mode.SRC_IN
        )
    }


    /**
     * All observers use viewLifecycleOwner, so they are dropped with the view and re-added when it
     * is recreated.
     */
    override fun observe() {
        super.observe()

        // EventObserver handlers run once per event, while plain Observers also receive the
        // current value again on re-subscription.
        viewModel?.run {
            driveFile.observe(viewLifecycleOwner, Observer(this@EmailStuffFragment::onDriveFileAttached))
            attachments.observe(viewLifecycleOwner, Observer(this@EmailStuffFragment::onNewAttachmentAdded))

            copperImage.observe(viewLifecycleOwner, Observer(this@EmailStuffFragment::insertCopperInlineImage))
            localInlineImage.observe(viewLifecycleOwner, Observer(this@EmailStuffFragment::insertLocalInlineImage))

            // The ViewModel's back event goes through the same discard check as the toolbar back
            // button.
            backEvent.observe(viewLifecycleOwner, EventObserver {
                closeEditor()
            })

            // Merge fields and templates are chosen in pickers opened from the toolbar and
            // delivered back here.
            insertMergeFieldEvent.observe(viewLifecycleOwner, EventObserver(this@EmailStuffFragment::onMergeFieldSelected))
            insertEmailTemplateEvent.observe(viewLifecycleOwner, EventObserver(this@EmailStuffFragment::onEmailTemplateSelected))

            emailSentEvent.observe(viewLifecycleOwner, EventObserver {
                onEmailSent()
            })
        }
    }

    /*------------------------------------------------------------------------
    | Adjust stuff
    -------------------------------------------------------------------------*/

    internal fun onDriveFileAttached(fileMeta: Pair<String?, String?>) {
        // Show the keyboard again after a short delay
        Handler().postDelayed({
            // Restores the keyboard 300 ms after the picker flow returns.
            KeyboardUtil.showKeyboard(activity)
        }, 300)

        // The pair's second value is the link and its first the display name; both are
        // HTML-escaped so quotes or angle brackets cannot break the anchor markup.
        val href = TextUtils.htmlEncode(fileMeta.second)
        val name = TextUtils.htmlEncode(fileMeta.first)
        // The link is inserted at the body's cursor.
        bodyRichEditor.insertHTML("<a href=\"$href\">$name</a>")
    }

    /**
     * Shows only regular attachments: inline images are left out, and so is any attachment whose
     * id appears as "cid:<id>" in the inserted template's body.
     */
    internal fun onNewAttachmentAdded(attachments: List<EmailAttachmentModel>) {
        // Updates that arrive before the adapter is created are dropped, not queued.
        if (::attachmentsAdapter.isInitialized) {
            attachmentsAdapter.updateAttachments(
                    attachments.filter {
                        // The "!= true" comparison keeps the attachment when there is no template
                        // or the template has no body.
                        it.isInlineImage.not() && insertedEmailTemplate?.body?.contains("cid:${it.id}") != true
                    }
            )
        }
    }

    /**
     * Inserts into whichever editor has focus, checking the subject first; if neither has focus
     * the field is dropped.
     */
    internal fun onMergeFieldSelected(mergeField: EmailMergeFieldModel) {
        val richEditor = when {
            subjectRichEditor.hasFocus() -> subjectRichEditor
            bodyRichEditor.hasFocus() -> bodyRichEditor
            else -> return
        }

        // A null conversion result inserts nothing.
        val mergeFieldHTML = EmailUtil.convertMergeFieldToHTML(context, mergeField)

        mergeFieldHTML?.let {
            richEditor.insertMergeField(it)
        }
    }

    /**
     * The pair holds the attachment id, used as the img id so later actions can address it, and
     * the local file path used as src.
     */
    internal fun insertLocalInlineImage(result: Pair<BigInteger, String>) {
        val attachmentId = result.first
        val attachmentPath = result.second

        // Images are always inserted at a width of 300.
        bodyRichEditor.focusEditor()
        bodyRichEditor.insertImageWithIdAndWidth(
                src = attachmentPath,
                imgId = attachmentId.toString(),
                width = 300
        )
    }

    /**
     * Caches the downloaded image under the cache directory, named by attachment id, then inserts
     * it by that path.
     */
    internal fun insertCopperInlineImage(result: Pair<BigInteger, ResponseBody?>) {
        val attachmentId = result.first.toString()
        // The path is the cache directory joined directly with the id, so the directory string has
        // to end with a separator.
        val filePath = context?.let { FileUtil.getCachedFileDirectory(it) } + attachmentId
        val file = File(filePath)

        // The body is written only when no cached file exists, so inserting the same id again
        // reuses the earlier file.
        if (file.exists().not()) {
            val responseBody = result.second
            FileUtil.writeResponseBodyToFile(responseBody, file)
        }

        bodyRichEditor.focusEditor()
        bodyRichEditor.insertImageWithIdAndWidth(
                src = filePath,
                imgId = attachmentId,
                width = 300
        )
    }

    /**
     * Called from the JavaScript bridge with the tag name of the element at the cursor; "UL" means
     * a bullet list and "OL" a numbered list.
     */
    internal fun updateIndentOptions(activeElement: String?) {
        // Moved to the main thread because bridge calls arrive on another thread.
        Handler(requireContext().mainLooper).post {
            tintButton(bulletListButton, activeElement == "UL")
            tintButton(numericListButton, activeElement == "OL")

            // The editor's list flags are set from this report so later toolbar clicks read the
            // current state.
            bodyRichEditor.isBulletList = activeElement == "UL"
            bodyRichEditor.isNumericList = activeElement == "OL"

            // Any other tag, or null, hides both indent buttons.
            increaseIndentButton.visibility = ((activeElement == "OL") || (activeElement == "UL")).let {
                if (it) View.VISIBLE else View.GONE
            }

            decreaseIndentButton.visibility = ((activeElement == "OL") || (activeElement == "UL")).let {
                if (it) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Called from the JavaScript bridge with the styles at the current selection; it syncs the
     * flags and tints, and keeps a pending format clear going.
     */
    internal fun onFormattingCheck(isBold: Boolean, isItalic: Boolean, isUnderline: Boolean) {
        // An empty body is reset to an empty paragraph, and any style still flagged is cleared, so
        // the next typed text starts plain.
        if (bodyRichEditor.isHtmlEmpty()) {
            Handler(requireContext().mainLooper).post {
                // Inside the post, the bare names isBold, isItalic and isUnderline would mean the
                // parameters, so "this." is used to read the fields.
                bodyRichEditor.html = "<p></p>"

                if (this.isBold || this.isItalic || this.isUnderline) {
                    onClearingFormat()
                }
            }

            return
        }

        // The reported styles replace the local flags, so toolbar state follows the selection
        // rather than earlier clicks.
        Handler(requireContext().mainLooper).post {
            this.isBold = isBold
            this.isItalic = isItalic
            this.isUnderline = isUnderline

            tintButton(boldButton, isBold)
            tintButton(italicsButton, isItalic)
            tintButton(underlineButton, isUnderline)
        }

        // Runs 5 ms later so the posted flag update has likely applied; if a clear is in progress,
        // it is run again with the fresh flags until none remain on.
        bodyRichEditor.postDelayed({
            if (isClearingFormat) {
                onClearingFormat()
            }
        }, 5)
    }

    /**
     * Opens an options sheet for the tapped inline image; the id comes from the JavaScript bridge
     * and a null id or missing context does nothing.
     */
    internal fun showInlineImageOptions(imgId: String?) {
        if (context == null || imgId == null) return

        // Six actions: link, unlink, open link, alt text, resize and delete; unlink and open link
        // are hidden when the image has no link.
        val optionsList = mutableListOf(
                BottomSheetItemViewModel(
                        title = getString(R.string.email_composer_insert_link),
                        imageDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_link),
                        tintColor = R.color.black_3,
                        onItemClicked = {
                            openInputDialog(
                                    titleRes = R.string.email_composer_insert_link,
                                    hintRes = R.string.common_url,
                                    currentValue = bodyRichEditor.getImageHref(imgId),
                                    inputType = InputType.TYPE_TEXT_VARIATION_URI,
                                    onInputEntered = { href -> bodyRichEditor.linkToImage(imgId, href) }
                            )
                        }
                ),

                BottomSheetItemViewModel(
                        title = getString(R.string.email_composer_inline_unlink),
                        imageDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_close),
                        tintColor = R.color.black_3,
                        isHidden = bodyRichEditor.getImageHref(imgId).isNullOrBlank(),
                        onItemClicked = {
                            bodyRichEditor.unLinkFromImage(imgId)
                        }
                ),

                BottomSheetItemViewModel(
                        title = getString(R.string.email_composer_inline_open_link),
                        imageDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_launch2),
                        tintColor = R.color.black_3,
                        isHidden = bodyRichEditor.getImageHref(imgId).isNullOrBlank(),
                        onItemClicked = {
                            val href = bodyRichEditor.getImageHref(imgId)

                            href?.let {
                                var uri = Uri.parse(it)

                                if (!it.startsWith("http://") && !it.startsWith("https://")) {
                                    uri = Uri.parse("http://$it")
                                }

                                // Opened with a plain VIEW intent, so some installed app must
                                // handle the link.
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                activity?.startActivity(intent)
                            }
                        }
                ),

                BottomSheetItemViewModel(
                        title = getString(R.string.email_composer_inline_alt),
                        imageDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_text),
                        tintColor = R.color.black_3,
                        onItemClicked = {
                            openInputDialog(
                                    titleRes = R.string.email_composer_inline_alt,
                                    hintRes = R.string.email_composer_alt_text,
                                    currentValue = bodyRichEditor.getImageAlt(imgId),
                                    inputType = InputType.TYPE_CLASS_TEXT,
                                    onInputEntered = { alt -> bodyRichEditor.setImageAlt(imgId, alt) }
                            )
                        }
                ),

                BottomSheetItemViewModel(
                        title = getString(R.string.email_composer_inline_resize),
                        imageDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_resize),
                        tintColor = R.color.black_3,
                        onItemClicked = {
                            updateImageDimensions(imgId)
                        }
                ),

                BottomSheetItemViewModel(
                        title = getString(R.string.email_composer_inline_delete),
                        imageDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_trash),
                        tintColor = R.color.black_3,
                        onItemClicked = {
                            bodyRichEditor.removeImage(imgId)
                        }
                )
        )

        // Built on the bridge thread but shown through the main looper, since dialogs must be
        // created on the UI thread.
        Handler(requireContext().mainLooper).post {
            bottomSheetDialog = activity?.run {
                DialogUtil.setupBottomSheetDialog(this, R.layout.bottom_sheet_item_view_small, null, null, optionsList)
            }

            bottomSheetDialog?.show()
        }
    }

    /**
     * A single-field text dialog; on Done the callback gets the field text, or null if the field
     * has no EditText, and nothing is called if the dialog is dismissed.
     */
    private fun openInputDialog(titleRes: Int, hintRes: Int, currentValue: String?, inputType: Int, onInputEntered: (String?) -> Unit) {
        // Falls back to requireContext, which throws when the fragment is detached.
        val context = context ?: requireContext()

        // No parent is passed because the dialog, not the fragment layout, hosts this view.
        val inputView = layoutInflater.inflate(R.layout.dialog_insert_text, null)

        val mainTextInput = inputView.findViewById<MainTextInput>(R.id.til_insert_text)
        mainTextInput.hint = getString(hintRes)
        // The current value is prefilled so editing an existing link or alt text starts from it.
        mainTextInput.editText?.setText(currentValue)
        mainTextInput.editText?.inputType = inputType

        // The callback is captured here and reads the field only when Done is tapped.
        val dialog = AlertDialog.Builder(context)
                .setTitle(getString(titleRes))
                .setView(inputView)
                .setPositiveButton(getString(R.string.common_done)) { _: DialogInterface, _: Int ->
                    onInputEntered(mainTextInput.editText?.text?.toString())
                }.create()

        // Focus is requested as the dialog shows, and the keyboard is shown 200 ms later.
        dialog.setOnShowListener {
            mainTextInput.editText?.requestFocus()

            Handler().postDelayed({
                KeyboardUtil.showKeyboard(requireContext(), mainTextInput.editText)
            }, 200)
        }

        dialog.show()
    }

    /**
     * Opens a width and height dialog prefilled with the image's current values and passes the
     * entered strings to resizeImage unchanged, so an empty field is sent as an empty string.
     */
    private fun updateImageDimensions(imgId: String) {
        val context = context ?: requireContext()

        val inputView = layoutInflater.inflate(R.layout.dialog_insert_width_and_height, null)

        val mainTextInputWidth = inputView.findViewById<MainTextInput>(R.id.til_insert_width)
        // Values are read from the editor when the dialog is built, not when Done is tapped.
        mainTextInputWidth.editText?.setText(bodyRichEditor.getImageWidth(imgId))

        val mainTextInputHeight = inputView.findViewById<MainTextInput>(R.id.til_insert_height)
        mainTextInputHeight.editText?.setText(bodyRichEditor.getImageHeight(imgId))

        // Both fields are read only when Done is tapped.
        val dialog = AlertDialog.Builder(context)
                .setTitle(getString(R.string.email_composer_inline_resize))
                .setView(inputView)
                .setPositiveButton(getString(R.string.common_done)) { _: DialogInterface, _: Int ->
                    bodyRichEditor.resizeImage(
                            imgId = imgId,
                            width = mainTextInputWidth.editText?.text?.toString(),
                            height = mainTextInputHeight.editText?.text?.toString()
                    )
                }.create()

        // The cursor is put after the existing width so typing extends it; without an EditText the
        // listener returns early and no keyboard is shown.
        dialog.setOnShowListener {
            val editText = mainTextInputWidth.editText ?: return@setOnShowListener

            editText.apply {
                requestFocus()
                // length() is the EditText's text length, which places the cursor at the end.
                setSelection(length())
            }

            Handler().postDelayed({
                KeyboardUtil.showKeyboard(requireContext(), editText)
            }, 200)
        }

        dialog.show()
    }

    /*------------------------------------------------------------------------
    | Adjust template
    -------------------------------------------------------------------------*/

    internal fun onEmailTemplateSelected(emailTemplate: EmailTemplateModel) {
        // Stored before the editors change so the attachment filter can use its body; subject and
        // body then get the same merge-field and image-path processing.
        insertedEmailTemplate = emailTemplate
        setupEmailTemplate(emailTemplate.subject, subjectRichEditor)
        setupEmailTemplate(emailTemplate.body, bodyRichEditor)
        trackEmailTemplateSelection()
    }

    /**
     * A null template part becomes an empty string, which clears that editor; merge fields are
     * replaced before inline image ids are turned into local paths.
     */
    private fun setupEmailTemplate(htmlText: String?, richEditor: RichEditor) {
        // Merge tags are replaced first, then the result is passed on.
        var mutableHTML = replaceMergeFields(htmlText ?: "")
        // Image ids are swapped for local file paths so the body can load the images.
        mutableHTML = EmailUtil.replaceInlineImageIdWithLocalPath(context, mutableHTML)

        // Assigning html replaces all content in this editor, including anything typed earlier.
        richEditor.html = mutableHTML
    }

    /**
     * Turns each "<%= ... %>" tag whose name matches a known merge field into that field's HTML;
     * tags with no known field stay as they are.
     */
    private fun replaceMergeFields(htmlText: String): String {
        // Non-greedy, so two tags on one line are matched separately instead of as one long match.
        val pattern = "<%=(.*?)%>".toRegex()

        // Keeps the full tag text, delimiters included, so it can be used as the exact string to
        // replace.
        val templateFieldNames = pattern.findAll(htmlText).map { it.value }.toList()

        var mutableHTML = htmlText

        // A tag that appears twice is listed twice; replace already changed every copy the first
        // time, so the second pass does nothing.
        templateFieldNames.forEach {
            // return@forEach skips to the next template field
            val mergeField = viewModel?.mergeFields?.value?.firstOrNull { field ->
                val currentName = it.substring(it.indexOf("<%=") + 3, it.indexOf("%>"))
                // Text after "||" is ignored when matching; for example "<%= first_name || there
                // %>" gives " first_name || there ", then " first_name ", trimmed to "first_name".
                val oldFieldName = currentName.split("||").firstOrNull() ?: currentName
                // Matched against the current mergeFields value; if that list is null or empty, no
                // tag is replaced.
                field.name == oldFieldName.trim()
            } ?: return@forEach

            // url merge fields
            if (mergeField.dataType == EmailConstants.EmailMergeFieldDataType.URL) {
                // URL fields replace the whole anchor whose attributes and link text both carry
                // the tag, so the link and its label become one generated element.
                EmailUtil.convertMergeFieldToHTML(context, mergeField)?.let { h ->
                    mutableHTML = mutableHTML.replace(
                            Regex("<a[^>]*<%= ${mergeField.name}(.*?)%>(.*?)>\\s*<%= ${mergeField.name}(.*?)%>\\s*</a>"),
                            h
                    )
                }

                // Skips the plain replacement below so URL tags are not handled twice.
                return@forEach
            }

            // common merge fields
            EmailUtil.convertMergeFieldToHTML(context, mergeField)?.let { h ->
                mutableHTML = mutableHTML.replace(it, h)
            }
        }

        // Tags that never matched a field stay in the result as written.
        return mutableHTML
    }

    /*------------------------------------------------------------------------
    | Send email stuff
    -------------------------------------------------------------------------*/

    fun validate(emailModel: EmailComposeModel): Boolean {
        // Each failure status shows a snackbar and moves focus to the field at fault; the ones not
        // listed fall to the else branch and only return false.
        when (EmailUtil.validate(emailModel)) {
            NO_RECIPIENTS -> {
                PWApp.showSnackbar(activity, getString(R.string.email_composer_recipient_validation_failed), Snackbar.LENGTH_LONG)
                recipientsEditorView.requestRecipientFocus(EmailRecipientCategory.TO)
            }

            INVALID_TO_RECIPIENT -> {
                PWApp.showSnackbar(activity, getString(R.string.email_composer_recipient_data_validation_failed), Snackbar.LENGTH_LONG)
                recipientsEditorView.requestRecipientFocus(EmailRecipientCategory.TO)
            }

            INVALID_CC_RECIPIENT -> {
                PWApp.showSnackbar(activity, getString(R.string.email_composer_recipient_data_validation_failed), Snackbar.LENGTH_LONG)
                recipientsEditorView.requestRecipientFocus(EmailRecipientCategory.CC)
            }

            INVALID_BCC_RECIPIENT -> {
                PWApp.showSnackbar(activity, getString(R.string.email_composer_recipient_data_validation_failed), Snackbar.LENGTH_LONG)
                recipientsEditorView.requestRecipientFocus(EmailRecipientCategory.BCC)
            }

            SUBJECT_IS_BLANK -> {
                PWApp.showSnackbar(activity, getString(R.string.email_composer_subject_validation_failed), Snackbar.LENGTH_LONG)
                subjectRichEditor.focusEditor()
                KeyboardUtil.showKeyboard(context, subjectRichEditor)
            }

            MESSAGE_IS_BLANK -> {
                PWApp.showSnackbar(activity, getString(R.string.email_composer_message_validation_failed), Snackbar.LENGTH_LONG)
                bodyRichEditor.focusEditor()
                KeyboardUtil.showKeyboard(context, bodyRichEditor)
            }

            // No field is focused here, since the message content itself is not the problem.
            NO_CONNECTION -> {
                PWApp.showSnackbar(getString(R.string.error_network_connection))
            }

            // The only path that returns true; a subclass can send only after this.
            VALID -> return true

            else -> {
                // do nothing
            }
        }

        // Reached by every status except VALID.
        return false
    }

    /**
     * Logs the current attachments, then ends the activity with RESULT_OK so the caller can tell
     * the email was sent.
     */
    private fun onEmailSent() {
        // A null attachment list is logged as empty.
        analyticsTracker.trackEmailAttachmentsInsertion(viewModel?.attachments?.value ?: emptyList())

        // Nothing happens when the fragment is detached.
        activity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    /**
     * Asks the subclass whether anything changed; if so, a discard dialog must be confirmed first,
     * otherwise the editor closes at once.
     */
    private fun closeEditor() {
        activity?.let {
            // The close runs only through the dialog's positive callback; dismissing the dialog
            // leaves the composer open.
            if (didUserMakeAnyChanges()) {
                DialogUtil.showDiscardActivityLogDialog(it, getString(R.string.entity_type_display_email)) { _, _ ->
                    onClose()
                }
            } else {
                onClose()
            }
        }
    }

    /**
     * Hides the keyboard before finishing so it does not stay open during the exit transition.
     */
    private fun onClose() {
        activity?.let {
            KeyboardUtil.hideKeyboard(it)
            it.finishAfterTransition()
        }
    }

    /**
     * The subclass decides what counts as a change for the discard prompt.
     */
    abstract fun didUserMakeAnyChanges(): Boolean

    /**
     * Called from the send menu item; the subclass is expected to build the message and can check
     * it with validate.
     */
    abstract fun sendEmail()

    /*------------------------------------------------------------------------
    | Analytics
    -------------------------------------------------------------------------*/

    abstract fun trackEmailTemplateSelection()

    /*------------------------------------------------------------------------
    | JS interface
    -------------------------------------------------------------------------*/

    class RichEditorJSInterface(
            val onValueUpdated: ((String?) -> Unit),
            val onSelectionChanged: ((Boolean, Boolean, Boolean) -> Unit),
            val onInlineImageClicked: ((String?) -> Unit)
    ) {
        // Forwards the name of the element at the cursor, the input to updateIndentOptions.
        @JavascriptInterface
        fun shareData(data: String?) {
            onValueUpdated(data)
        }

        // Forwards the id of an inline image the user tapped.
        @JavascriptInterface
        fun onClick(id: String?) {
            onInlineImageClicked(id)
        }

        // Forwards the bold, italic and underline state of the current selection.
        @JavascriptInterface
        fun onSelectionFormattingChange(isBold: Boolean, isItalic: Boolean, isUnderline: Boolean) {
            onSelectionChanged(isBold, isItalic, isUnderline)
        }
    }
}
