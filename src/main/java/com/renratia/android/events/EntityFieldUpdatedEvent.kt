/*
 * Holds one non-null field view model as a read-only reference fixed at construction.
 */
package com.renratia.android.events

import com.renratia.android.ui.screens.base.viewmodels.BaseEntityFieldViewModel

class EntityFieldUpdatedEvent(val viewModel: BaseEntityFieldViewModel)
