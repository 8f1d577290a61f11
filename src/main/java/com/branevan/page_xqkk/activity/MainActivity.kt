/*
 * Builds the main screen: a ViewPager2 holding four tab fragments, where each child of the tab bar
 * jumps to the page at its own index, and on first creation it starts the splash activity on top.
 */
package com.branevan.page_xqkk.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.branevan.audit.TabFrag1
import com.branevan.audit.TabFrag2
import com.branevan.audit.TabFrag3
import com.branevan.audit.TabFrag4
import com.branevan.page_xqkk.R
import com.branevan.page_xqkk.adapter.ViewPagerAdapter
import com.obraren.game.commongamenew.activity.SplashActivity

class MainActivity : AppCompatActivity(R.layout.activity_main) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pager: ViewPager2 = findViewById(R.id.main_pager)
        pager.adapter = ViewPagerAdapter(listOf(TabFrag1(), TabFrag2(), TabFrag3(), TabFrag4()), this)
        // Tab 1 pages sideways itself, so the tabs switch only from their labels
        pager.isUserInputEnabled = false
        val tabs: ViewGroup = findViewById(R.id.main_tabs)
        for (i in 0 until tabs.childCount) {
            // Each loop pass has its own i, so tapping child 2 shows TabFrag3; false jumps there
            // without scrolling through the pages between.
            tabs.getChildAt(i).setOnClickListener { pager.setCurrentItem(i, false) }
        }
        // 开屏 over the tabs, which show when it finishes
        if (savedInstanceState == null) {
            // This runs only when there is no saved state, so a recreated activity does not start
            // the splash again.
            startActivity(Intent(this, SplashActivity::class.java))
        }
    }
}
