package com.beldevo.toeictest.newformat2019.util

internal object DialogUtilShowYesNoClosure2 : () -> Unit {
  override fun invoke() {
  }
}
