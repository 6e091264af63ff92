/*
 * Runs the operation's onRun on AsyncTask's default executor and returns without waiting.
 */
package com.renratia.android.utils

import android.os.AsyncTask

object ThreadUtil {
	interface IBackgroundThreadOperation {
		fun onRun()
	}

	fun runOnBackgroundThread(bgOperation: IBackgroundThreadOperation) {
		AsyncTask.execute {
			bgOperation.onRun()
		}
	}
}
