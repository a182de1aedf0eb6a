// Stand-in for the ad service's client, which no registry serves: it shows no ads and only logs
// the initialisation.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, applicationCode: String) {
        Log.i("MobileAds", "Ads stand-in initialised for $applicationCode")
    }
}
