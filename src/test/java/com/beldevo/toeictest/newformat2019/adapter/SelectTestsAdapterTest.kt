/*
 * Robolectric test of the test-selection list adapter. It feeds five names through one ListView,
 * passing each returned row back in as the view to reuse. It checks the name and the mark that
 * only some tests carry.
 */
package com.beldevo.toeictest.newformat2019.adapter

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.beldevo.toeictest.newformat2019.R
import com.beldevo.toeictest.newformat2019.data.model.SelectableTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SelectTestsAdapterTest {

    @Test
    fun rowsShowTheNameAndTheVipMarkForThePaidTestsOnlyRecycledRowsIncluded() {
        val context = RuntimeEnvironment.getApplication()
        // Paid names sit between free ones, including a near match, so both a shown mark and a
        // hidden mark land on a reused row.
        val names = listOf("Economy Test 4", "Practice Test 1", "Economy Test 5", "Economy Test 45", "ETS Test 02")
        val adapter = SelectTestsAdapter(context, names.map { SelectableTest(it) })
        val list = ListView(context).apply { this.adapter = adapter }

        var row: View? = null
        names.forEachIndexed { position, name ->
            val view = adapter.getView(position, row, list)
            // A row passed back in must be reused, not inflated again.
            if (row != null) assertSame(row, view)
            row = view
            assertEquals(name, view.findViewById<TextView>(R.id.item_name).text.toString())
            // Only the exact names at 0, 2 and 4 carry the mark; "Economy Test 45" does not.
            val vip = if (position == 1 || position == 3) View.GONE else View.VISIBLE
            assertEquals(vip, view.findViewById<View>(R.id.vipIcon).visibility)
        }
    }
}
