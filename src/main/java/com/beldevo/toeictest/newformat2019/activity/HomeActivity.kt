/*
 * Shows the test parts as a vertical list built by HomeAdapter and starts the reminder schedule
 * when the screen is created. The adapter is created once in onCreate, but its data is set only in
 * onResume. Each return to this screen therefore reloads the stored parts through
 * DataUtil.loadParts.
 */
package com.beldevo.toeictest.newformat2019.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldevo.toeictest.newformat2019.R
import com.beldevo.toeictest.newformat2019.adapter.HomeAdapter
import com.beldevo.toeictest.newformat2019.util.DataUtil
import com.beldevo.toeictest.newformat2019.util.NotificationUtil

class HomeActivity : BaseActivity() {

    private lateinit var adapter: HomeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Turns on the exit that needs two back presses; HomeActivityTest shows a toast on the
        // first press and a finish on a second press within two seconds.
        enableDoubleBackExit = true

        adapter = HomeAdapter(this)
        val partList = findViewById<RecyclerView>(R.id.partList)
        partList.layoutManager = LinearLayoutManager(this)
        partList.adapter = adapter

        // Runs on every create; it needs WorkManager to be initialised first, which is why the
        // tests call startWorkManager before starting this activity.
        NotificationUtil.scheduleNotification(this)
    }

    override fun onResume() {
        super.onResume()
        // Progress made in TestingActivity shows on coming back.
        adapter.setData(DataUtil.loadParts(this))
    }
}
