package com.beldevo.toeictest.newformat2019.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.crashlytics.android.Crashlytics
import com.beldevo.toeictest.newformat2019.R

object DialogUtil {

    fun showYesNo(
        context: Context,
        title: String = context.getString(R.string.script),
        message: String = "",
        closeOnYes: Boolean = false,
        autoClose: Boolean = false,
        yesButtonText: String = context.getString(R.string.yes),
        noButtonText: String = context.getString(R.string.no),
        yesAction: () -> Unit = DialogUtilShowYesNoDefaultYesAction,
        noAction: () -> Unit = DialogUtilShowYesNoDefaultNoAction
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        // With autoClose false, this and setCanceledOnTouchOutside below block both the back key
        // and outside taps, so the dialog can only leave through its buttons.
        builder.setCancelable(autoClose)
        builder.setPositiveButton(yesButtonText, DialogUtilShowYesNoPositiveClick)
        builder.setNegativeButton(noButtonText, DialogUtilShowYesNoNegativeClick(noAction))

        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(autoClose)
        // The on-show listener receives the created dialog together with yesAction and closeOnYes,
        // because the dialog's buttons can only be reached after creation.
        alertDialog.setOnShowListener(DialogUtilShowYesNoOnShow(alertDialog, yesAction, closeOnYes))
        try {
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
            Crashlytics.logException(e)
        }
    }

    /**
     * Shows a single-button message that can never be cancelled by back or an outside tap;
     * closeOnYes defaults to true here.
     */
    fun showInfo(
        context: Context,
        title: String = "",
        message: String = "",
        closeOnYes: Boolean = true,
        yesButtonText: String = context.getString(R.string.ok),
        yesAction: () -> Unit = {}
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(yesButtonText, DialogUtilShowInfoPositiveClick)

        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setOnShowListener(DialogUtilShowInfoOnShow(alertDialog, yesAction, closeOnYes))

        try {
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
            Crashlytics.logException(e)
        }
    }

    /**
     * Returns the shown dialog, or null when show() failed. The popup height depends on part.
     */
    fun showHint(
        context: Context,
        title: String = "",
        message: String = "",
        closeOnYes: Boolean = false,
        yesButtonText: String = context.getString(R.string.yes),
        noButtonText: String = context.getString(R.string.no),
        yesAction: () -> Unit = {},
        noAction: () -> Unit = {},
        part: Int = 1,
        showNoAction: Boolean = true
    ): AlertDialog? {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setCancelable(false)
        if (part <= 4)
            // The empty listener only makes the builder create the button. The real click handling
            // is set in the on-show listener below.
            builder.setPositiveButton(yesButtonText) { _, _ ->  }
        if (showNoAction)
            // Runs noAction first, then dismisses. The negative button exists only when
            // showNoAction is true.
            builder.setNegativeButton(noButtonText) { d, _ ->
                noAction()
                d.dismiss()
            }


        val popupView = LayoutInflater.from(context).inflate(R.layout.popup_hint, null)
        builder.setView(popupView)

        val hintWebView = popupView.findViewById<WebView>(R.id.hintText)
        WebViewUtil.loadData(hintWebView, "")
        // The earlier load of an empty string clears the web view before the formatted hint is
        // loaded.
        WebViewUtil.loadData(hintWebView, formatHint(message))

        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setOnShowListener {
            val button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // Replacing the button's listener after show bypasses AlertDialog's automatic dismiss
            // on a click. That lets yesAction run while the dialog stays open unless closeOnYes is
            // set.
            button.setOnClickListener {
                yesAction()
                if (closeOnYes)
                    alertDialog.dismiss()
            }
        }

        try {
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
            Crashlytics.logException(e)
            return null
        }

        //set height for center dialog for some part
        val params = popupView.layoutParams as FrameLayout.LayoutParams
        val height = context.resources.displayMetrics.heightPixels
        if (part == 3 || part == 4) {
            // For example, with a 1920 px screen height, parts 3 and 4 get 1536 px and other parts
            // get 960 px.
            params.height = height * 4 / 5
        } else {
            params.height = height / 2
        }

        //set layout params for web wrapper
        val webWrapper = popupView.findViewById<View>(R.id.hinWrapper)
        // The same params object is reused. The safe call skips the assignment when the wrapper
        // view is absent.
        webWrapper?.layoutParams = params

        return alertDialog
    }

    private fun formatHint(hint: String = ""): String {
        // The order matters: "-|" is replaced before "|", so it closes a font instead of opening a
        // green one. For example, "[go] |x-|" becomes "<font color='blue'>go</font> <font
        // color='green'>x</font>". The inserted HTML contains none of the marker characters.
        val result = hint
            .replace("[", "<font color='blue'>")
            .replace("-|", "</font>")
            .replace("]", "</font>")
            .replace("}", "</font>")
            .replace("{", "<font color='brown'>")
            .replace("|", "<font color='green'>")
        Log.i("HTML", result)
        return result
    }

    fun showCenterToast(context: Context, message: String, time: Int = Toast.LENGTH_SHORT) {
        // time is passed straight to makeText. The toast is centered with zero x and y offsets.
        val toast = Toast.makeText(context, message, time)
        toast.setGravity(Gravity.CENTER, 0, 0)
        try {
            toast.show()
        } catch (e: WindowManager.BadTokenException) {
            Crashlytics.logException(e)
        }

    }

    /**
     * The buttons are placed as laterText in the positive slot, noText in the negative slot and
     * yesText in the neutral slot. Each one dismisses the dialog before running its action.
     */
    fun show3ActionsDialog(
        context: Context,
        title: String = context.getString(R.string.rate_us_title),
        message: String = context.getString(R.string.rate_us_message),
        yesText: String = context.getString(R.string.rate_us),
        noText: String = context.getString(R.string.no_thank),
        laterText: String = context.getString(R.string.later),
        yesAction: () -> Unit = {},
        noAction: () -> Unit = {},
        laterAction: () -> Unit = {}
    ) {
        LanguageUtil.setLocale(context, LanguageUtil.getSavedLang(context))
        val alertDialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(laterText) { d, _ ->
                d.dismiss()
                laterAction()
            }
            .setNegativeButton(noText) { d, _ ->
                d.dismiss()
                noAction()
            }
            .setNeutralButton(yesText) { d, _ ->
                d.dismiss()
                yesAction()
            }
            .setTitle(title)

        try {
            // Builder.show() creates and shows the dialog in one call.
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
            Crashlytics.logException(e)
        }

    }

    fun rateUs(context: Context) {
        LanguageUtil.setLocale(context, LanguageUtil.getSavedLang(context))
        // Points the store app at this app's own package id.
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen out of the back stack. NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it as a separate task.
        goToMarket.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // The http fallback carries no flags and is not wrapped in a try, so a failure here
            // propagates to the caller.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                )
            )
        }

    }

    fun openAppRef(context: Context) {
        LanguageUtil.setLocale(context, LanguageUtil.getSavedLang(context))
        // Same flow as rateUs, but it opens the store page of this fixed package id instead of the
        // current app.
        val externalApp = "com.beldevo.newtoeic.vocabulary2019"
        val uri = Uri.parse("market://details?id=$externalApp")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$externalApp")
                )
            )

        }

    }
}
