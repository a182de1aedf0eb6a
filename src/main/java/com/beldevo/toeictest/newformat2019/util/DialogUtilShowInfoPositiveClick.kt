/*
 * Click listener that does nothing with the dialog or index.
 */
package com.beldevo.toeictest.newformat2019.util

import android.content.DialogInterface

internal object DialogUtilShowInfoPositiveClick : DialogInterface.OnClickListener {
  override fun onClick(di: DialogInterface, i: Int) {
  }
}
