package com.branevan.page_xqkk.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.branevan.audit.Frag13
import com.branevan.page_xqkk.R
import com.branevan.page_xqkk.bean.Tab1

class Act13:AppCompatActivity(R.layout.act13){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "position" extra holds the whole Tab1 row, not an index. The cast throws if the
        // extra is missing.
        val row=intent.getSerializableExtra("position") as Tab1
        // A recreated activity has its fragment back from the fragment manager, without the row.
        val fragment13=supportFragmentManager.findFragmentById(R.id.frag13_contain) as Frag13? ?: Frag13()
        // Set before the view is created, so the fragment already has its row when it is shown.
        fragment13.tab1=row
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.frag13_contain,fragment13).commitAllowingStateLoss()
        }
    }
}
