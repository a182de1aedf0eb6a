/*
 * Languages the app knows, each with its code, such as "en".
 */
package com.beldevo.toeictest.newformat2019.data.model

enum class Lang(val code: String) {
    EN("en")
}
