/*
 * A test entry in a selection list, known by name only.
 */
package com.beldevo.toeictest.newformat2019.data.model

data class SelectableTest(val name: String)
