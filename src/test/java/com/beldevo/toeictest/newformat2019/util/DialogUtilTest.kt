/*
 * Robolectric tests of DialogUtil on a running HomeActivity. Each test records the actions that
 * the buttons run in order and checks which buttons close their dialog. It also covers hint markup
 * and sizing, the centred toast, and opening the market or, when no market app is there, the web
 * page.
 */
package com.beldevo.toeictest.newformat2019.util

import android.content.Context
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.beldevo.toeictest.newformat2019.R
import com.beldevo.toeictest.newformat2019.startHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogUtilTest {

    /**
     * Dialogs need an activity window, so each test starts its own home screen.
     */
    private val activity = startHome().get()
    private val runs = mutableListOf<String>()

    private fun latest(): AlertDialog {
        // Lets any posted show run before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun click(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        // Lets any dismiss posted by the click run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showYesNoRunsItsActionsAndClosesOnYesOnlyWhenAsked() {
        for (closeOnYes in listOf(false, true)) {
            DialogUtil.showYesNo(activity, closeOnYes = closeOnYes, yesAction = { runs += "yes" })
            val dialog = latest()
            assertEquals("Yes", dialog.getButton(BUTTON_POSITIVE).text.toString())
            click(dialog, BUTTON_POSITIVE)
            // Yes keeps the dialog open unless closeOnYes is set, and the action runs either way.
            assertEquals(!closeOnYes, dialog.isShowing)
        }
        DialogUtil.showYesNo(activity, noAction = { runs += "no" })
        val dialog = latest()
        // No always runs its action and closes.
        click(dialog, BUTTON_NEGATIVE)
        assertFalse(dialog.isShowing)
        assertEquals(listOf("yes", "yes", "no"), runs)
    }

    @Test
    fun showInfoRunsItsActionAndCloses() {
        DialogUtil.showInfo(activity, "Tip", "Read the whole sentence.", yesAction = { runs += "ok" })
        val dialog = latest()
        assertEquals("OK", dialog.getButton(BUTTON_POSITIVE).text.toString())
        click(dialog, BUTTON_POSITIVE)
        assertFalse(dialog.isShowing)
        assertEquals(listOf("ok"), runs)
    }

    @Test
    fun showHintColoursTheMarkupAndSizesByPart() {
        val height = activity.resources.displayMetrics.heightPixels
        for ((part, shown) in listOf(3 to true, 5 to false)) {
            // Traced example: "[went-| {to} |the]" gives went in blue, to in brown and the in
            // green, while the spaces and " 50%" stay as they are.
            val dialog = DialogUtil.showHint(activity, message = "[went-| {to} |the] 50%", part = part)!!
            shadowOf(Looper.getMainLooper()).idle()
            val load = shadowOf(dialog.findViewById<WebView>(R.id.hintText)!!).lastLoadData
            // As the text of a data: URL, the '%' would be read as an escape.
            assertEquals("base64", load.encoding)
            val html = String(Base64.decode(load.data, Base64.DEFAULT))
            assertEquals("<font color='blue'>went</font> <font color='brown'>to</font> <font color='green'>the</font> 50%", html)
            assertEquals(shown, dialog.getButton(BUTTON_POSITIVE).visibility == View.VISIBLE)
            val wrapperHeight = dialog.findViewById<View>(R.id.hinWrapper)!!.layoutParams.height
            // Part 3 shows the positive button and takes four fifths of the screen height; part 5
            // hides the button and takes half.
            assertEquals(if (part == 3) height * 4 / 5 else height / 2, wrapperHeight)
        }
    }

    @Test
    fun showCenterToastShowsTheMessageCentred() {
        DialogUtil.showCenterToast(activity, "Saved")
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        // Besides the text, the toast must be centred on screen.
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().gravity)
    }

    @Test
    fun show3ActionsDialogRunsTheActionOfEachButton() {
        for (button in listOf(BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL)) {
            DialogUtil.show3ActionsDialog(
                activity, yesAction = { runs += "rate" }, noAction = { runs += "no" }, laterAction = { runs += "later" }
            )
            val dialog = latest()
            assertEquals("Rate us", dialog.getButton(BUTTON_NEUTRAL).text.toString())
            // Each button gets a fresh dialog and closes it. The order gives positive to later,
            // negative to no and neutral ("Rate us") to rate.
            click(dialog, button)
            assertFalse(dialog.isShowing)
        }
        assertEquals(listOf("later", "no", "rate"), runs)
    }

    @Test
    fun rateUsAndOpenAppRefOpenTheMarketElseTheWebPage() {
        val application = shadowOf(activity.application)
        val opens = listOf<Pair<(Context) -> Unit, String>>(
            DialogUtil::rateUs to activity.packageName,
            DialogUtil::openAppRef to "com.beldevo.newtoeic.vocabulary2019"
        )
        for ((open, id) in opens) {
            // Without activity checks any start succeeds, so the market URL is opened first.
            application.checkActivities(false)
            open(activity)
            assertEquals("market://details?id=$id", shadowOf(activity).nextStartedActivity.dataString)

            // No market app: only the web page resolves.
            val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$id"))
            shadowOf(activity.packageManager).addResolveInfoForIntent(web, ResolveInfo())
            // With checks on and only the web intent resolvable, the market start fails and the
            // web page opens instead.
            application.checkActivities(true)
            open(activity)
            assertTrue(shadowOf(activity).nextStartedActivity.filterEquals(web))
        }
    }
}
