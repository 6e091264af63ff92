/*
 * Shows a preview of the pipeline template chosen on an earlier screen. It reads the selected
 * template and its group from the activity-scoped PipelinesControllerViewModel. bind looks up the
 * views, and initViews fills in the icon, name and description and wires the use button.
 * initRecyclerView lays the template's stage names out in a horizontal list, which drags a
 * separate horizontal scroll view along with it.
 */
package com.renratia.android.ui.screens.pipelines.fragments

import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.pipelines.PipelinesControllerViewModel
import com.renratia.android.ui.screens.pipelines.adapters.TemplatePreviewRecyclerAdapter

class PipelineTemplatePreviewFragment : BaseFragment<PipelinesControllerViewModel>() {
    /**
     * Scoped to the activity, so this screen gets the same instance, and the same selections, as
     * the templates list. It is null when no activity is attached, which is why every use goes
     * through ?.
     */
    override val viewModel: PipelinesControllerViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(PipelinesControllerViewModel::class.java) }
    }

    override val layoutId = R.layout.fragment_pipeline_template_preview

    private lateinit var templateIcon: ImageView
    private lateinit var templateNameTV: TextView
    private lateinit var templateDescriptionTV: TextView
    private lateinit var useTemplateBtn: MaterialButton
    private lateinit var recyclerView: RecyclerView
    private lateinit var previewScroll: HorizontalScrollView
    private lateinit var previewNameTV: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses recyclerView, a lateinit set in bind, so bind must already have run or this throws.
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume rather than once, so coming back from a later step restores this
        // screen's title and shows the toolbar again.
        viewModel?.updateTitle(getString(R.string.pipelines_create))
        viewModel?.hideToolBar(false)
    }

    override fun bind(view: View) {
        super.bind(view)
        templateIcon = view.findViewById(R.id.iv_template_icon)
        templateNameTV = view.findViewById(R.id.tv_template_name)
        templateDescriptionTV = view.findViewById(R.id.tv_template_description)
        useTemplateBtn = view.findViewById(R.id.btn_use_template)
        recyclerView = view.findViewById(R.id.preview_stages)
        previewScroll = view.findViewById(R.id.preview_scroll)
        previewNameTV = view.findViewById(R.id.tv_template_preview_name)
    }

    override fun initViews() {
        super.initViews()
        // Skipped entirely when no group is selected, leaving the icon view as the layout defines
        // it.
        viewModel?.selectedTemplateGroup?.let {
            val icon = ContextCompat.getDrawable(templateIcon.context, it.iconRes)
            icon?.let { drawable ->
                DrawableCompat.setTint(
                    drawable,
                    ContextCompat.getColor(
                        templateIcon.context,
                        it.iconColorRes
                    )
                )
            }
            templateIcon.setImageDrawable(icon)
            // A rounded white shape tinted with the group's background colour, giving a coloured
            // tile behind the icon.
            val bg = ContextCompat.getDrawable(
                templateIcon.context,
                R.drawable.bg_rectangle_white_radius_4
            )
            bg?.let { drawable ->
                DrawableCompat.setTint(
                    drawable, ContextCompat.getColor(
                        templateIcon.context,
                        it.iconBackgroundColorRes
                    )
                )
            }
            templateIcon.background = bg
        }
        viewModel?.selectedTemplate?.let {
            templateNameTV.text = getString(it.nameRes)
            previewNameTV.text = getString(it.nameRes)
        }
        // With no selected template this assigns null and clears the description, whereas the two
        // name views above are left untouched.
        templateDescriptionTV.text = viewModel?.selectedTemplate?.let { getString(it.descriptionRes) }
        useTemplateBtn.setOnClickListener {
            // Hands the selected template to the ViewModel before navigating, so the name screen
            // that follows can build on it.
            viewModel?.setPipeline(context, viewModel?.selectedTemplate)
            navigateTo(PipelineTemplatePreviewFragmentDirections.actionToPipelineName())
        }
    }

    private fun initRecyclerView() {
        // Set the recycler adapter
        val stages = viewModel?.selectedTemplate?.let { resources.getStringArray(it.stagesRes) }
            ?: arrayOf()
        // The adapter's callback passes an int that is multiplied by five to size the name strip,
        // e.g. 40 gives a width of 200 pixels.
        recyclerView.adapter = TemplatePreviewRecyclerAdapter(stages) {
            val params = previewNameTV.layoutParams
            params.width = it * 5
            previewNameTV.layoutParams = params
        }

        // Set the LayoutManager that this RecyclerView will use
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            RecyclerView.HORIZONTAL, false
        )

        // Synchronize scrolling of the recycler view and the horizontal scroll view
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Adds each horizontal delta instead of copying an absolute offset, so both views
                // move in step only while they started aligned; dy is ignored.
                previewScroll.scrollX += dx
            }
        })
    }
}
