package com.beldevo.toeictest.newformat2019.util

/** An answer given to a widget question. */
data class WidgetAnswer(
    val slot: Long,
    /** ID of the answered question. */
    val questionId: String,
    /** Index of the chosen option. */
    val choice: Int
)
