// Stand-in for the crash-reporting service's client, which no registry serves: it logs the
// exception instead of reporting it.
package com.crashlytics.android

import android.util.Log

object Crashlytics {
    @JvmStatic
    fun logException(throwable: Throwable) {
        Log.e("Crashlytics", "Exception reported", throwable)
    }
}
