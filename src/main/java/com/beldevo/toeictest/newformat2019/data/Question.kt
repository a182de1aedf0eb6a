package com.beldevo.toeictest.newformat2019.data

/**
 * One question with its options; the correct option carries the "key:" prefix. corrected and shown
 * count the answers and showings, seenAt is the epoch millis of the last showing.
 */
data class Question(
    val question: String = "",
    val options: List<String> = listOf(),
    var corrected: Int = 0,
    var shown: Int = 0,
    var seenAt: Long? = null
)
