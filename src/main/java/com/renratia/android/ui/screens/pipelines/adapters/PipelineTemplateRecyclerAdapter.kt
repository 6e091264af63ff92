/*
 * An adapter with no members of its own, using BaseRecyclerAdapter unchanged.
 */
package com.renratia.android.ui.screens.pipelines.adapters

import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter

class PipelineTemplateRecyclerAdapter : BaseRecyclerAdapter()
