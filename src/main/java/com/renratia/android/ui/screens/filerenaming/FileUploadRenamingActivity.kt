/*
 * Lets the user edit a filename before an upload, reading "fileName" and "uri" from the launching
 * intent and handing the edited name back as the activity result. onCreate must run bind first,
 * because the later initializers use the lateinit views it assigns. The upload menu action returns
 * RESULT_OK with a copy of the launching intent carrying the new name and the uri, while the home
 * button returns RESULT_CANCELED. One blank-name check both blocks the upload and drives the
 * inline error shown while typing. Image files get a preview of the uri; other files get an icon
 * chosen by FileUtil.
 */
package com.renratia.android.ui.screens.filerenaming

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
import com.renratia.android.R
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.views.MainTextInput
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.watcher.SimpleTextWatcher

class FileUploadRenamingActivity : BaseActivity<BaseControllerViewModel>() {

    override val layoutId = R.layout.activity_file_upload_renaming
    
    private lateinit var toolbar: Toolbar
    private lateinit var fileUploadImagePreviewIv: ImageView
    private lateinit var fileUploadImageCard: MaterialCardView
    private lateinit var fileUploadPreviewIcon: ImageView
    private lateinit var filenameTil: MainTextInput
    private lateinit var filenameEt: TextInputEditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty name, so the field starts empty and the non-image
        // branch is used for the preview.
        val filename = intent.getStringExtra("fileName") ?: ""

        bind()
        initializeToolbar()
        initializeUI(filename)
        initializeImage(filename)
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_file_upload_renaming_activity_action_bar, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_file_upload_renaming_upload_button -> {
                val newFilename = filenameEt.text.toString()

                // For a blank name nothing happens: no result is set and the screen stays open,
                // with the inline error already showing.
                if (!isFilenameBlank(newFilename)) {
                    // Copying the launching intent keeps all of its extras, and "fileName" is then
                    // overwritten with the edited value.
                    val intent = Intent(intent).apply {
                        putExtra("fileName", newFilename)

                        // Inside apply this call is made on the copy, which already holds the
                        // launching intent's extras.
                        val uriExtra = getParcelableExtra<Uri>("uri")
                        if (uriExtra != null) {
                            putExtra("uri", uriExtra)
                        }
                    }
                    setResult(Activity.RESULT_OK, intent)
                    KeyboardUtil.hideKeyboard(this)
                    finishAfterTransition()
                }
            }
            android.R.id.home -> {
                KeyboardUtil.hideKeyboard(this)
                setResult(Activity.RESULT_CANCELED)
                finishAfterTransition()
            }
            else -> {}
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
     * Rejects names that are empty or whitespace only, and names whose part left after FileUtil
     * strips the extension is blank.
     */
    private fun isFilenameBlank(filename: String): Boolean {
        return filename.isBlank() ||
                FileUtil.getFilenameWithoutExtension(filename).isBlank()
    }

    private fun initializeUI(filename: String) {
        if (!filename.isBlank()) {
            val presetText = FileUtil.getFilenameWithoutExtension(filename)
            // The full name, extension included, goes into the field, but only the first
            // presetText.length characters get selected. If the stripped name is "report",
            // characters 0 to 6 are selected, so typing replaces the base name and leaves the rest
            // in place.
            filenameEt.setText(filename)
            filenameEt.setSelection(0, presetText.length)
        }

        filenameEt.addTextChangedListener(object: SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)

                val isBlank = isFilenameBlank(s.toString())
                // Turning the error off whenever the name is valid clears any message set on an
                // earlier keystroke.
                filenameTil.isErrorEnabled = isBlank
                if (isBlank) filenameTil.error = getString(R.string.files_rename_error_message)
            }
        })
    }

    private fun initializeImage(filename: String) {
        val fileUri = intent.getParcelableExtra<Uri>("uri")
        val isImage = FileUtil.isImage(filename)

        // Exactly one of the image card and the plain icon is visible, based on FileUtil's reading
        // of the name.
        fileUploadImageCard.visibility = if (isImage) View.VISIBLE else View.GONE
        fileUploadPreviewIcon.visibility = if (isImage) View.GONE else View.VISIBLE

        if (isImage) {
            fileUploadImagePreviewIv.setImageURI(fileUri)
        } else {
            val fileIcon = FileUtil.getIcon(filename, null, null, null)
            fileUploadPreviewIcon.setImageResource(fileIcon)
        }
    }

    private fun initializeToolbar() {
        setTitle(R.string.title_activity_file_upload_renaming)
        CustomActionBarUtil.Builder().apply {
            setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
        }.buildToolbar(this, toolbar)
    }
}
