/*
 * Shows the title and content of one saved Tab1 entry and lets the user remove it. The cancel
 * button asks DBHelper to delete by the entry's title and then finishes the activity, while back
 * only finishes it.
 */
package com.branevan.audit

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.branevan.page_xqkk.R
import com.branevan.page_xqkk.bean.Tab1
import com.branevan.page_xqkk.sql.DBHelper

class Frag13 : Fragment(R.layout.frag13) {

    private lateinit var back: ImageView
    private lateinit var cancel: ImageView
    private lateinit var title: TextView
    private lateinit var con: TextView
    /**
     * Must be assigned before the view is created, because onViewCreated reads it at once and an
     * unset lateinit throws.
     */
    lateinit var tab1: Tab1
    private lateinit var dbHelper: DBHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dbHelper = DBHelper(requireContext())
        title = view.findViewById(R.id.frag13_title)
        con = view.findViewById(R.id.frag13_con)
        back = view.findViewById(R.id.frag13_back)
        cancel = view.findViewById(R.id.cannel_like)

        title.text = tab1.title
        con.text = tab1.content
        // Remove this entry from the saved list and close the page
        cancel.setOnClickListener {
            dbHelper.deleteDB(tab1.title)
            requireActivity().finish()
        }
        back.setOnClickListener {
            requireActivity().finish()
        }
    }

}
