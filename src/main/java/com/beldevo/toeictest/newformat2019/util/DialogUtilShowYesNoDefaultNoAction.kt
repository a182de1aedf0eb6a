/*
 * An action that does nothing when it is invoked.
 */
package com.beldevo.toeictest.newformat2019.util

internal object DialogUtilShowYesNoDefaultNoAction : () -> Unit {
  override fun invoke() {
  }
}
