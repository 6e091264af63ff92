/*
 * Shows one file's details under a toolbar titled with the file's name, with two swipeable tabs: a
 * preview and an info page. The file arrives as a parcelable extra written by start and read back
 * in initializeData. onCreate then binds the views, builds the toolbar and pager from that model,
 * and asks the view model to load the file's info. The view model is built lazily from the three
 * injected repositories, so injection must be complete before viewModel is first read.
 */
package com.renratia.android.ui.screens.files.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.renratia.android.R
import com.renratia.android.data.models.FileAssociationModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.files.FilesControllerViewModel
import com.renratia.android.ui.screens.files.adapters.FileDetailsFragmentAdapter
import com.renratia.android.utils.CustomActionBarUtil
import java.math.BigInteger
import javax.inject.Inject

class FileDetailsActivity : BaseActivity<FilesControllerViewModel>() {

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var fileRepository: FilesRepository

    @Inject
    lateinit var contactRepository: ContactRepository

    override val layoutId = R.layout.activity_file_details

    /**
     * Lazy so the injected repositories are already set when the view model is first read through
     * viewModel; the provider hands back the same instance for this activity.
     */
    private val fileViewModel: FilesControllerViewModel by lazy {
        val factory = FilesControllerViewModel.Factory(authRepository, fileRepository, contactRepository)
        ViewModelProvider(this, factory).get(FilesControllerViewModel::class.java)
    }

    /**
     * Null when the intent carried no extra under the key. Every later use goes through a safe
     * call, so the screen still opens, with no title, a null model passed to the preview page, and
     * no info request.
     */
    private var fileAssociationModel: FileAssociationModel? = null

    private lateinit var toolbar: Toolbar
    private lateinit var tabsLayout: TabLayout
    private lateinit var viewPager: ViewPager

    override val viewModel: FilesControllerViewModel get() {
        return fileViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters. Views must be bound before the toolbar and pager touch these lateinit
        // fields, and the model must be read before either of them uses it.
        bind()
        initializeData()
        initializeToolbar()
        initializeViewPager()
        observe()

        // Requests file info only when both the model and its id are present.
        fileAssociationModel?.id?.let {
            viewModel?.getFileInfo(BigInteger(it))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's back arrow arrives as the home item. Finishing after the transition lets
        // any shared-element exit animation play, and returning true consumes the event.
        if (item.itemId == android.R.id.home) {
            finishAfterTransition()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        tabsLayout = findViewById(R.id.tabs_layout)
        viewPager = findViewById(R.id.view_pager)
    }

    private fun initializeData() {
        // The key must match the one written in start.
        fileAssociationModel = intent?.getParcelableExtra("associatedFile")
    }

    private fun initializeToolbar() {
        val toolbarTitle = fileAssociationModel?.attributes?.name
        title = toolbarTitle

        val actionBarUtil = CustomActionBarUtil.Builder()
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)

        actionBarUtil.buildToolbar(this, toolbar)
    }

    private fun initializeViewPager() {
        // Tab order must match the adapter's positions: index 0 becomes the preview page and any
        // later index the info page. The size of this list sets the page count.
        val tabNames = listOf(
            getString(R.string.common_preview),
            getString(R.string.common_details)
        )

        val adapter = FileDetailsFragmentAdapter(supportFragmentManager, tabNames, fileAssociationModel)
        viewPager.adapter = adapter
        // Keep every tab's page alive so none is recreated while swiping
        viewPager.offscreenPageLimit = adapter.count
        tabsLayout.setupWithViewPager(viewPager)

    }

    companion object {
        /**
         * Launch entry point; the model is stored under the key that initializeData reads.
         */
        fun start(context: Context, fileAssociationModel: FileAssociationModel) {
            val intent = Intent(context, FileDetailsActivity::class.java)
            intent.putExtra("associatedFile", fileAssociationModel)
            context.startActivity(intent)
        }
    }
}
