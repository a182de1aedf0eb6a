/*
 * An action that does nothing when it is invoked.
 */
package com.beldevo.toeictest.newformat2019.util

internal object DialogUtilShowYesNoDefaultYesAction : () -> Unit {
  override fun invoke() {
  }
}
