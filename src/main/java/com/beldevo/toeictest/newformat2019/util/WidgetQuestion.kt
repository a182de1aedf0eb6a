package com.beldevo.toeictest.newformat2019.util

/**
 * A single TOEIC question offered by the widget.
 *
 * @param id      Question identifier.
 * @param testName Name of the test the question belongs to.
 * @param number  Question number.
 * @param sentence The question sentence.
 * @param options  Answer options.
 * @param correct  Index of the correct option in [options].
 * @param tip      Optional learning tip.
 * @param why      Optional explanation.
 */
data class WidgetQuestion(
    val id: String,
    val testName: String,
    val number: Int,
    val sentence: String,
    val options: List<String>,
    val correct: Int,
    val tip: String?,
    val why: String?
)
