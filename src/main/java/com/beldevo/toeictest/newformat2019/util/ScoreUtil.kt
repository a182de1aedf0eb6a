/*
 * Converts a count of correct answers into a scaled section score by looking it up in one of two
 * fixed tables, one for listening and one for reading. Each table holds every key from 0 to 100,
 * and its scores fall from 495 down to 5 as the count drops. Both lookup functions clamp the count
 * into 0..100 first, so any Int gets a score.
 */
package com.beldevo.toeictest.newformat2019.util

object ScoreUtil {
    /**
     * Listening table; the step between neighbouring counts is usually 5 but sometimes 10, e.g. 75
     * gives 385 while 74 gives 375.
     */
    private val listeningScoreMapping = mapOf(
        100 to 495, 99 to 495, 98 to 495, 97 to 495, 96 to 490,
        95 to 485, 94 to 480, 93 to 475, 92 to 470, 91 to 465,
        90 to 460, 89 to 455, 88 to 450, 87 to 445, 86 to 440,
        85 to 435, 84 to 430, 83 to 425, 82 to 420, 81 to 415,
        80 to 410, 79 to 405, 78 to 400, 77 to 395, 76 to 390,
        75 to 385, 74 to 375, 73 to 370, 72 to 365, 71 to 360,
        70 to 355, 69 to 350, 68 to 345, 67 to 340, 66 to 335,
        65 to 325, 64 to 320, 63 to 315, 62 to 310, 61 to 305,
        60 to 295, 59 to 290, 58 to 285, 57 to 280, 56 to 275,
        55 to 270, 54 to 265, 53 to 260, 52 to 255, 51 to 250,
        50 to 240, 49 to 235, 48 to 230, 47 to 220, 46 to 215,
        45 to 210, 44 to 205, 43 to 195, 42 to 190, 41 to 185,
        40 to 180, 39 to 175, 38 to 170, 37 to 165, 36 to 160,
        35 to 155, 34 to 150, 33 to 145, 32 to 140, 31 to 135,
        30 to 130, 29 to 125, 28 to 120, 27 to 115, 26 to 110,
        25 to 105, 24 to 100, 23 to 95, 22 to 90, 21 to 85,
        20 to 80, 19 to 75, 18 to 70, 17 to 65, 16 to 60,
        15 to 55, 14 to 50, 13 to 45, 12 to 40, 11 to 35,
        10 to 30, 9 to 25, 8 to 20, 7 to 15, 6 to 15,
        5 to 10, 4 to 10, 3 to 5, 2 to 5, 1 to 5,
        0 to 5
    )

    /**
     * Reading table with different values from listening at the same count, e.g. 96 gives 495 here
     * but 490 there, and 4 gives 5 here but 10 there.
     */
    private val readingScoreMapping = mapOf(
        100 to 495, 99 to 495, 98 to 495, 97 to 495, 96 to 495,
        95 to 490, 94 to 485, 93 to 480, 92 to 475, 91 to 470,
        90 to 465, 89 to 460, 88 to 455, 87 to 450, 86 to 445,
        85 to 440, 84 to 435, 83 to 430, 82 to 425, 81 to 420,
        80 to 415, 79 to 410, 78 to 405, 77 to 400, 76 to 395,
        75 to 390, 74 to 385, 73 to 375, 72 to 370, 71 to 365,
        70 to 360, 69 to 355, 68 to 350, 67 to 345, 66 to 340,
        65 to 335, 64 to 325, 63 to 320, 62 to 315, 61 to 310,
        60 to 305, 59 to 295, 58 to 290, 57 to 285, 56 to 280,
        55 to 275, 54 to 270, 53 to 265, 52 to 260, 51 to 255,
        50 to 250, 49 to 240, 48 to 235, 47 to 230, 46 to 220,
        45 to 215, 44 to 210, 43 to 205, 42 to 195, 41 to 190,
        40 to 185, 39 to 180, 38 to 175, 37 to 170, 36 to 165,
        35 to 160, 34 to 155, 33 to 150, 32 to 145, 31 to 140,
        30 to 135, 29 to 130, 28 to 125, 27 to 120, 26 to 115,
        25 to 110, 24 to 105, 23 to 100, 22 to 95, 21 to 90,
        20 to 85, 19 to 80, 18 to 75, 17 to 70, 16 to 65,
        15 to 60, 14 to 55, 13 to 50, 12 to 45, 11 to 40,
        10 to 35, 9 to 30, 8 to 25, 7 to 20, 6 to 15,
        5 to 10, 4 to 5, 3 to 5, 2 to 5, 1 to 5,
        0 to 5
    )

    /**
     * Examples: -3 clamps to key 0 and returns 5, 120 clamps to key 100 and returns 495, and 50
     * returns 240.
     */
    fun getListeningScore(correctQuestionCount: Int): Int {
        return when {
            // The non-null assertion holds only because the table has an entry for every integer
            // 0..100; dropping an entry would make that count throw a NullPointerException.
            correctQuestionCount < 0 -> listeningScoreMapping[0]!!
            correctQuestionCount > 100 -> listeningScoreMapping[100]!!
            else -> listeningScoreMapping[correctQuestionCount]!!
        }
    }

    /**
     * Same clamping as the listening lookup, against the reading table; e.g. 50 returns 250.
     */
    fun getReadingScore(correctQuestionCount: Int): Int {
        return when {
            correctQuestionCount < 0 -> readingScoreMapping[0]!!
            correctQuestionCount > 100 -> readingScoreMapping[100]!!
            else -> readingScoreMapping[correctQuestionCount]!!
        }
    }
}
