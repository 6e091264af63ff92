/*
 * Lists the files of one contact in a FilesListFragment and, when launched for a result, returns a
 * picked file to the caller. start packs the id, name and clickable flag into the intent. onCreate
 * reads them back, sets the toolbar title and back icon, adds the fragment once, and then
 * subscribes to the FilesControllerViewModel. That view model is built from the three injected
 * repositories. Its events either finish this activity with a result or open a file's details
 * screen.
 */
package com.renratia.android.ui.screens.files.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import com.renratia.android.R
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.files.FilesControllerViewModel
import com.renratia.android.ui.screens.files.fragments.FilesListFragment
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

import javax.inject.Inject

class ContactFilesActivity : BaseActivity<FilesControllerViewModel>() {

  companion object {
    private const val IS_ITEM_CLICKABLE = "isClickable"

    /**
     * entityId travels as a string and is parsed into a BigInteger in initializeData. The picked
     * file comes back to the caller's onActivityResult under this requestCode.
     */
    fun start(
      activity: Activity,
      requestCode: Int,
      entityId: String?,
      entityName: String?,
      isItemClickable: Boolean
    ) {
      val intent = Intent(activity, ContactFilesActivity::class.java)
      intent.putExtra("entityId", entityId)
      intent.putExtra("entityName", entityName)
      intent.putExtra(IS_ITEM_CLICKABLE, isItemClickable)
      activity.startActivityForResult(intent, requestCode)
    }
  }

  @Inject
  lateinit var authRepository: AuthRepository

  @Inject
  lateinit var fileRepository: FilesRepository

  @Inject
  lateinit var contactRepository: ContactRepository

  override val viewModel: FilesControllerViewModel by lazy {
    ViewModelProvider(
        this, FilesControllerViewModel.Factory(
        authRepository, fileRepository, contactRepository
    )
    ).get(FilesControllerViewModel::class.java)
  }

  override val layoutId: Int
    get() = R.layout.activity_contact_files

  private lateinit var toolbar: Toolbar

  private var entityId: BigInteger? = null

  private var entityName: String? = null

  private var isItemClickable = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    bind()
    initializeData()
    initializeToolbar()
    // The fragment is added only on a fresh start. After recreation, the fragment manager restores
    // the existing fragment, so adding it again would stack a duplicate.
    if (savedInstanceState == null) {
      initializeFilesFragment()
    }
    observe()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        finishAfterTransition()
        return true
      }
    }

    return super.onOptionsItemSelected(item)
  }

  private fun bind() {
    toolbar = findViewById(R.id.toolbar)
  }

  private fun initializeData() {
    entityId = StringUtil.getBigInteger(
      intent.getStringExtra("entityId"), -1
    )
    entityName = intent.getStringExtra("entityName")
    isItemClickable = intent.getBooleanExtra(IS_ITEM_CLICKABLE, false)
  }

  private fun initializeToolbar() {
    title = entityName
    CustomActionBarUtil.Builder()
        .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
        .buildToolbar(this, toolbar)
  }

  private fun initializeFilesFragment() {
    supportFragmentManager
        .beginTransaction()
        .add(
            R.id.files_fragment, FilesListFragment::class.java,
            FilesListFragment.buildArguments(
                entityId, EntityType.CONTACT, AppConstants.FilesSyncMethod.ALL, false
            )
        )
        .commit()
  }

  override fun observe() {
    super.observe()

    // The chosen file is returned under the key fileCopperSource with RESULT_OK, and the activity
    // then closes so the caller receives it.
    viewModel?.selectCopperFileEvent?.observe(this, EventObserver { file ->
      val intent = Intent()
      intent.putExtra("fileCopperSource", file)
      setResult(Activity.RESULT_OK, intent)
      finish()
    })

    // The details screen opens without finishing this activity, so Back returns to the list.
    viewModel?.openFileDetailsEvent?.observe(this, EventObserver {
      FileDetailsActivity.start(this, it)
    })

  }
}
