package com.beldevo.toeictest.newformat2019.data

/** The questions of one part shown together on one screen. */
data class QuestionScreen(
    val part: Int = 0,
    val questions: List<Question> = listOf()
)
