/*
 * Creates one ContactSyncAdapter when the service starts and gives its sync binder to any client
 * that binds. onBind depends on onCreate having already created the adapter.
 */
package com.renratia.android.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.renratia.android.syncadapters.ContactSyncAdapter

/**
 * Service that exposes the contact sync adapter binder to the system
 */
class ContactSyncService : Service() {

	private var contactSyncAdapter: ContactSyncAdapter? = null

	override fun onCreate() {
		super.onCreate()
		synchronized(this) {
			if (contactSyncAdapter == null) {
				contactSyncAdapter = ContactSyncAdapter(applicationContext, true)
			}
		}
	}

	override fun onBind(intent: Intent): IBinder {
		// Not null here because Android calls onCreate before onBind.
		return contactSyncAdapter!!.syncAdapterBinder
	}
}
