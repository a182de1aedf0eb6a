package com.beldevo.toeictest.newformat2019.data

data class TestPart(
    val part: Int = 0,
    val questionScreens: List<QuestionScreen> = listOf()
) {
    /** Share of the part's questions shown at least once, 0-100. */
    val completePercentage: Double
        get() = percentage { it.shown > 0 }

    /** Share of the part's questions answered correctly at least once, 0-100. */
    val correctPercentage: Double
        get() = percentage { it.corrected > 0 }

    private fun percentage(counted: (Question) -> Boolean): Double {
        val questions = questionScreens.flatMap { it.questions }
        return if (questions.isEmpty()) 0.0 else questions.count(counted) * 100.0 / questions.size
    }
}
