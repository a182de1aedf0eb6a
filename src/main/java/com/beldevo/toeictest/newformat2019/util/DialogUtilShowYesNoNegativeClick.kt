/*
 * Negative-button listener that runs noAction first and then always closes the dialog.
 */
package com.beldevo.toeictest.newformat2019.util

import android.content.DialogInterface

internal class DialogUtilShowYesNoNegativeClick(private val noAction: () -> Unit) : DialogInterface.OnClickListener {
  override fun onClick(di: DialogInterface, i: Int) {
    noAction()

    di.dismiss()
  }
}
