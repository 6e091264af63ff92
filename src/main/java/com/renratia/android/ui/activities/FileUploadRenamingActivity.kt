/*
 * Lets the user rename a file before it is uploaded, shows a preview of it, and hands the edited
 * name back to the activity that started it. onCreate reads the "fileName" extra, binds the views,
 * sets up the toolbar, pre-fills the name field and chooses between an image preview and a
 * file-type icon. The upload menu action copies the launching intent, puts the edited name and the
 * "uri" extra on it and returns RESULT_OK. The home action returns RESULT_CANCELED. The lateinit
 * views must be bound before any of the initialize methods run.
 */
package com.renratia.android.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renratia.android.R
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.PWFileUtil
import com.renratia.android.utils.PWKeyboardUtil
import com.renratia.android.utils.watcher.SimpleTextWatcher

class FileUploadRenamingActivity : BaseActivity() {
    private lateinit var toolbar: Toolbar
    private lateinit var fileUploadImagePreviewIv: ImageView
    private lateinit var fileUploadImageCard: MaterialCardView
    private lateinit var fileUploadPreviewIcon: ImageView
    private lateinit var filenameTil: TextInputLayout
    private lateinit var filenameEt: TextInputEditText

    override val layoutId: Int = R.layout.activity_file_upload_renaming

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, so initializeUI leaves the field empty and the
        // validation treats the name as blank.
        val filename = intent.getStringExtra("fileName") ?: ""

        // This must come first, because every later call reads the lateinit views and would throw
        // UninitializedPropertyAccessException if they were not bound yet.
        bind()
        initializeToolbar()
        initializeUI(filename)
        initializeImage(filename)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_file_upload_renaming_activity_action_bar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // This is the close icon set in initializeToolbar, so leaving this way returns no
            // filename to the caller.
            android.R.id.home -> {
                PWKeyboardUtil.hideKeyboard(this)

                setResult(Activity.RESULT_CANCELED)
                finishAfterTransition()
            }
            // With a blank name nothing happens here: the activity stays open and the error set by
            // the text watcher stays visible.
            R.id.menu_file_upload_renaming_upload_button -> {
                val filename = filenameEt.text.toString()

                if (!isFilenameBlank(filename)) {
                    // Copying the launching intent keeps all of its extras for the caller, and
                    // "fileName" is then overwritten with the edited value.
                    val intent = Intent(intent)
                    intent.putExtra("fileName", filename)
                    this.intent.getParcelableExtra<Uri>("uri")?.let {
                        intent.putExtra("uri", it)
                    }
                    setResult(Activity.RESULT_OK, intent)

                    PWKeyboardUtil.hideKeyboard(this)
                    finishAfterTransition()
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        fileUploadImagePreviewIv = findViewById(R.id.file_upload_renaming_image_preview)
        fileUploadImageCard = findViewById(R.id.file_upload_renaming_image_preview_card)
        fileUploadPreviewIcon = findViewById(R.id.file_upload_renaming_icon)
        filenameTil = findViewById(R.id.file_upload_renaming_filename_til)
        filenameEt = findViewById(R.id.file_upload_renaming_filename)
    }

    /**
     * A name counts as blank if either the whole string or the part returned by
     * getFilenameWithoutExtension is blank. The same check gates both the upload action and the
     * error display.
     */
    private fun isFilenameBlank(filename: String): Boolean = filename.isBlank() || PWFileUtil.getFilenameWithoutExtension(filename).isBlank()

    private fun initializeUI(filename: String) {
        if (filename.isNotBlank()) {
            val fileNameNoExtension = PWFileUtil.getFilenameWithoutExtension(filename)

            filenameEt.setText(filename)
            // The selection runs from 0 to the length of the name without its extension, so typing
            // replaces only the base name. For example, if the helper returns "report" for
            // "report.pdf", the selection covers 0 to 6.
            filenameEt.setSelection(0, fileNameNoExtension.length)
        }

        // The watcher is added after setText, so pre-filling the field never shows the error.
        filenameEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)

                val isBlank = isFilenameBlank(s.toString())
                // Turning the error off clears any message already shown. The message text is only
                // set while the error is enabled.
                filenameTil.isErrorEnabled = isBlank

                if (isBlank) {
                    filenameTil.error = getString(R.string.files_rename_error_message)
                }
            }
        })
    }

    private fun initializeImage(filename: String) {
        val uri = intent.getParcelableExtra<Uri?>("uri")
        val isImage = PWFileUtil.isImage(filename)

        // The preview card and the icon are always shown exclusively: exactly one of them is
        // visible.
        fileUploadImageCard.visibility = if (isImage) View.VISIBLE else View.GONE
        fileUploadPreviewIcon.visibility = if (isImage) View.GONE else View.VISIBLE

        if (isImage) {
            // This is the uri from the launching intent, which can be null if the extra is absent.
            fileUploadImagePreviewIv.setImageURI(uri)
        } else {
            val resourceId = PWFileUtil.getIcon(filename, null, null, null)
            fileUploadPreviewIcon.setImageResource(resourceId)
        }
    }

    private fun initializeToolbar() {
        setTitle(R.string.title_activity_file_upload_renaming)

        val builder = CustomActionBarUtil.Builder()
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
        builder.buildToolbar(this, toolbar)
    }
}
