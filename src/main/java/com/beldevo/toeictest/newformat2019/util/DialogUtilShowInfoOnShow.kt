/*
 * Listener that takes over the positive button once the dialog is shown, because the buttons exist
 * only then. It runs yesAction and dismisses the dialog only when closeOnYes is set.
 */
package com.beldevo.toeictest.newformat2019.util

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog

internal class DialogUtilShowInfoOnShow(
  private val alertDialog: AlertDialog,
  private val yesAction: () -> Unit,
  private val closeOnYes: Boolean
) : DialogInterface.OnShowListener {
  override fun onShow(di: DialogInterface?) {
    // Replacing the button's own listener stops the automatic dismiss on click.
    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        yesAction()

        if (closeOnYes) alertDialog.dismiss()
      }
    })
  }
}
