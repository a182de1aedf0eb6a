/*
 * Declares a top-level public key string constant and a twenty-byte salt array.
 */
package com.beldevo.toeictest.newformat2019.activity

const val BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY"

val SALT = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
