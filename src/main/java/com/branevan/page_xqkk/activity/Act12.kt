package com.branevan.page_xqkk.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.branevan.audit.Frag12
import com.branevan.page_xqkk.R

class Act12:AppCompatActivity(R.layout.act12){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // commitAllowingStateLoss lets this run even after state was saved. A recreated activity has
        // its fragment back from the fragment manager, so it adds none.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.frag12_contain,Frag12()).commitAllowingStateLoss()
        }
    }
}
