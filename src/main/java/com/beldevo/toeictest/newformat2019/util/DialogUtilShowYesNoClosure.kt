package com.beldevo.toeictest.newformat2019.util

internal object DialogUtilShowYesNoClosure : () -> Unit {
  override fun invoke() {
  }
}
