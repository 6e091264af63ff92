/*
 * Shows a swipe-to-refresh list of QuickBooks invoices and estimates for an entity passed in the
 * launching intent, and opens their PDFs. onCreate looks up views, reads the extras, requests page
 * 1 of each list and starts observing. From then on, the view model's LiveData drives the adapter.
 * Each list keeps its own page offset, which decides whether a result replaces or extends that
 * list. A clicked document's file path is kept until its downloaded body arrives.
 */
package com.renratia.android.ui.screens.quickbooks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renratia.android.R
import com.renratia.android.data.models.ServerErrorModel
import com.renratia.android.data.repositories.AssociationsRepository
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import java.io.File
import java.io.Serializable
import java.math.BigInteger
import javax.inject.Inject

class QuickbooksActivity : BaseActivity<QuickbooksControllerViewModel>() {
    companion object {
        /**
         * entityId travels as a string and is parsed back to BigInteger in initializeData. The
         * cast to Serializable? picks the Serializable overload of putExtra.
         */
        fun startActivity(context: Context, entityId: String?, entityType: EntityType?) {
            context.startActivity(Intent(context, QuickbooksActivity::class.java).apply {
                putExtra("entityId", entityId)
                putExtra("entityType", entityType as Serializable?)
            })
        }
    }

    @Inject
    lateinit var associationsRepository: AssociationsRepository

    /**
     * Lazy, so the factory reads associationsRepository on first access rather than during
     * construction, when the lateinit field is still unset. ViewModelProvider returns the same
     * view model across configuration changes.
     */
    override val viewModel: QuickbooksControllerViewModel by lazy {
        ViewModelProvider(
                this,
                QuickbooksControllerViewModel.Factory(associationsRepository)
        ).get(QuickbooksControllerViewModel::class.java)
    }

    override val layoutId: Int = R.layout.view_swipeable_list_with_toolbar

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeContainer: SwipeRefreshLayout
    private lateinit var recyclerAdapter: QuickbooksRecyclerAdapter

    /**
     * Page last requested for invoices. Value 1 makes the next result replace the list. For
     * example, show more after page 1 requests page 2 and stores 2 here, so that result is
     * appended.
     */
    private var invoicesOffset: Int = 1
    private var estimatesOffset: Int = 1

    private var entityId: BigInteger? = null
    private var entityType: EntityType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the init methods, which use the views it looks up.
        bind()
        initializeData()
        initToolbar()
        // Creates recyclerAdapter, which observe's callbacks and disableLoading use, so it must
        // come before observe.
        initRecyclerView()
        initSwipeToRefresh()
        loadInvoices(1)
        loadEstimates(1)
        observe()
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.rv_list)
        swipeContainer = findViewById(R.id.swipe_to_refresh)
    }

    private fun initializeData() {
        // A missing extra leaves entityId null. A non-numeric string makes the BigInteger
        // constructor throw NumberFormatException.
        entityId = intent.getStringExtra("entityId")?.let { BigInteger(it) }
        entityType = intent.getSerializableExtra("entityType") as EntityType?
    }

    private fun initToolbar() {
        CustomActionBarUtil.Builder()
                .setTitle(getString(R.string.quickbooks))
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
                .setNavigationOnClickListener { finish() }
                .buildToolbar(this, toolbar)
    }

    private fun initRecyclerView() {
        recyclerAdapter = QuickbooksRecyclerAdapter(::onInvoiceClicked, ::onShowMoreClicked).apply {
            // Starts in the loading state until disableLoading clears it on the first result or
            // server error.
            isLoading = true
        }

        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = CustomLinearLayoutManager(this)
    }

    /**
     * Overwritten on each click and read when the PDF body arrives, so the latest click decides
     * where the download is written.
     */
    private lateinit var downloadedPath: String

    // Reuses a previously downloaded PDF from the cache directory, otherwise downloads it
    private fun onInvoiceClicked(id: String?, docNumber: String?, type: AppConstants.QuickbooksInvoiceType?) {
        // For example, docNumber 1001 gives the cache directory, then the type's value, then
        // "1001.pdf". A null type or docNumber puts the text "null" into the name.
        downloadedPath = FileUtil.getCachedFileDirectory(this) + "${type?.value}$docNumber.pdf"
        val downloadedFile = File(downloadedPath)

        if (downloadedFile.exists()) {
            previewPdf(downloadedFile)
        } else {
            showLoadingDialog(true)
            viewModel?.downloadInvoicePdf(id, type)
        }
    }

    /**
     * Requests the page after the one last loaded for that list. Any type other than INVOICE is
     * treated as estimates.
     */
    private fun onShowMoreClicked(type: AppConstants.QuickbooksInvoiceType) {
        when (type) {
            AppConstants.QuickbooksInvoiceType.INVOICE -> loadInvoices(invoicesOffset + 1)
            else -> loadEstimates(estimatesOffset + 1)
        }
    }

    private fun initSwipeToRefresh() {
        swipeContainer.setOnRefreshListener {
            // Requesting page 1 resets both offsets, so the next results replace the lists instead
            // of appending.
            loadInvoices(1)
            loadEstimates(1)
        }

        swipeContainer.setColorSchemeResources(*ViewUtil.getRefreshLoadingColorScheme())
    }

    private fun loadInvoices(offset: Int) {
        // When the session hides invoices, no request is made and the offset is left as it was.
        if (Session.shouldDisplayQuickbooksInvoices) {
            invoicesOffset = offset

            viewModel?.getQuickbooksInvoices(entityId, entityType, offset)
        }
    }

    private fun loadEstimates(offset: Int) {
        if (Session.shouldDisplayQuickbooksEstimates) {
            estimatesOffset = offset

            viewModel?.getQuickbooksEstimates(entityId, entityType, offset)
        }
    }

    override fun observe() {
        viewModel?.invoices?.observe(this, {
            disableLoading()

            // Page 1 replaces the list and passes meta.count as the total, while later pages only
            // append. A null response becomes an empty list with count 0.
            if (invoicesOffset == 1) {
                recyclerAdapter.setInvoices(
                        it?.data ?: emptyList(),
                        it?.meta?.count ?: 0)
            } else {
                recyclerAdapter.appendInvoices(it?.data ?: emptyList())
            }
        })
        viewModel?.estimates?.observe(this, {
            disableLoading()

            if (estimatesOffset == 1) {
                recyclerAdapter.setEstimates(
                        it?.data ?: emptyList(),
                        it?.meta?.count ?: 0)
            } else {
                recyclerAdapter.appendEstimates(it?.data ?: emptyList())
            }
        })
        viewModel?.pdfBody?.observe(this, {
            // A recreated screen has no clicked document yet, and a failed download has no body.
            if (!::downloadedPath.isInitialized || it == null) {
                showLoadingDialog(false)
                return@observe
            }
            // Writing to the path chosen at click time lets a later click on the same document
            // find the cached file and skip the download.
            val file = File(downloadedPath)
            FileUtil.writeResponseBodyToFile(it, file)
            previewPdf(file)
        })
    }

    private fun previewPdf(file: File) {
        showLoadingDialog(false)
        IntentRouter.buildFilePreview(this, file)
                .startActivity(this)
    }

    override fun onNetworkError() {
        super.onNetworkError()
        // Puts the adapter in its offline state with a retry action that reloads the first page of
        // both lists.
        recyclerAdapter.setOffline {
            loadInvoices(1)
            loadEstimates(1)
        }
    }

    override fun onServerError(error: ServerErrorModel?) {
        super.onServerError(error)
        disableLoading()
    }

    /**
     * Called by both list observers and by onServerError. It clears the adapter's loading and
     * fetching flags and stops the refresh spinner.
     */
    override fun disableLoading() {
        super.disableLoading()
        recyclerAdapter.isLoading = false
        recyclerAdapter.setFetchingData(false)
        swipeContainer.isRefreshing = false
    }
}
