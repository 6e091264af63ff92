package com.renratia.android.ui.screens.contactimport

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp

/**
 * Keeps a contact import list adapter registered on the activity bus from its creation, and then
 * while its list is attached to a window: a list that leaves the screen stops taking the import's
 * progress events, and takes them again when it comes back.
 */
class AttachedBusRegistration(private val subscriber: Any) : View.OnAttachStateChangeListener {

    private var registered = false

    fun setRegistered(register: Boolean) {
        if (register == registered) return
        registered = register
        if (register) PWApp.get().activityBus.register(subscriber) else PWApp.get().activityBus.unregister(subscriber)
    }

    fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnAttachStateChangeListener(this)
        setRegistered(recyclerView.windowToken != null)
    }

    fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnAttachStateChangeListener(this)
        setRegistered(false)
    }

    override fun onViewAttachedToWindow(v: View) {
        setRegistered(true)
    }

    override fun onViewDetachedFromWindow(v: View) {
        setRegistered(false)
    }
}
