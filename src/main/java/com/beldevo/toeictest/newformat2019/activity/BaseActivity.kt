/*
 * Abstract activity base that other screens extend for shared status bar styling, screen
 * navigation and a two-press back exit. Setting statusBarColorResId or isStatusBarTextDark
 * reapplies the status bar at once, while isFullScreen only takes effect on the next
 * updateStatusBarUi call, such as the one in onCreate. onCreate also starts the Mobile Ads SDK
 * with the app id read from string resources.
 */
package com.beldevo.toeictest.newformat2019.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.MobileAds
import com.beldevo.toeictest.newformat2019.R

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Computed once per instance; API 23 is the first level with the light status bar flag used
     * below.
     */
    val ANDROID_VERSION_M_OR_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    var enableDoubleBackExit: Boolean = false
    /**
     * Set by the first back press when double-back exit is on, and cleared again two seconds later
     * by a posted callback.
     */
    var exitedOne: Boolean = false

    /**
     * -1 means no custom color; any other value is a color resource id applied after the
     * version-specific styling, overriding it.
     */
    var statusBarColorResId: Int = -1
        set(value) {
            field = value
            updateStatusBarUi()
        }

    var isStatusBarTextDark: Boolean = false
        set(value) {
            field = value
            updateStatusBarUi()
        }

    var isFullScreen: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.elevation = 0f
        updateStatusBarUi()

        MobileAds.initialize(this, getString(R.string.ad_app_id))
    }

    fun isValidOrderId(orderId: String?): Boolean {
        return orderId != null && orderId.startsWith("GPA")
    }

    fun updateStatusBarUi() {
        if (ANDROID_VERSION_M_OR_ABOVE) {
            // Assigning the combined flags replaces all earlier system UI flags, so with both
            // options off the flags reset to 0.
            var flagOr = 0
            if (isStatusBarTextDark) {
                flagOr = flagOr.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }

            if (isFullScreen) {
                flagOr = flagOr.or(View.SYSTEM_UI_FLAG_LAYOUT_STABLE).or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            }

            this.window.decorView.systemUiVisibility = flagOr

        } else {
            // Below M dark status bar text can't be requested, so the bar is set to colorBlack
            // instead.
            this.window.statusBarColor = ContextCompat.getColor(this, R.color.colorBlack)
        }

        if (statusBarColorResId != -1) {
            this.window.statusBarColor = ContextCompat.getColor(this, statusBarColorResId)
        }
    }

    fun gotoActivity(activity: Class<out Activity>, data: Bundle? = null, finishCurrent: Boolean = false) {

        val intent = Intent(this, activity)

        if (data != null) {
            intent.putExtras(data)
        }

        startActivity(intent)
        if (finishCurrent) {
            finish()
        }
    }

    override fun onBackPressed() {
        if (enableDoubleBackExit) {
            // A second press within two seconds of the first finishes the activity; after that
            // window the next press only shows the toast again.
            if (exitedOne) {
                finish()
            } else {

                exitedOne = true
                Toast.makeText(this, getString(R.string.back_again_to_exit), Toast.LENGTH_SHORT).show()

                // Handler() binds to the calling thread's looper, the main thread here, so the
                // reset runs on the UI thread.
                val handler = Handler()
                handler.postDelayed({
                    exitedOne = false
                }, 2000)
            }

        } else {
            super.onBackPressed()
        }
    }
}
