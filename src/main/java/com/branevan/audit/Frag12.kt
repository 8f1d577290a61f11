/*
 * Lists saved entries read from the database in a vertical RecyclerView, reloading them each time
 * the fragment resumes. onViewCreated binds the views, creates the DBHelper and attaches
 * RecycleAdapter12 to collectList. onResume then runs initData, which refills that shared list,
 * notifies the adapter and toggles the empty-state images. The back button finishes the hosting
 * activity.
 */
package com.branevan.audit

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branevan.page_xqkk.R
import com.branevan.page_xqkk.adapter.RecycleAdapter12
import com.branevan.page_xqkk.bean.Tab1
import com.branevan.page_xqkk.sql.DBHelper

class Frag12 : Fragment(R.layout.frag12) {

    private lateinit var back: ImageView
    private lateinit var noLikeBg: ImageView
    private lateinit var noLikeText: ImageView
    private lateinit var re: RecyclerView
    /**
     * The adapter holds this same list, so it is refilled in place rather than replaced.
     */
    private val collectList = mutableListOf<Tab1>()
    private lateinit var adapter: RecycleAdapter12
    private lateinit var dbHelper: DBHelper

    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initData() {
        val list = dbHelper.queryDB()
        // Cleared first so that a later resume does not append the same rows a second time.
        collectList.clear()
        collectList.addAll(list)
        adapter.notifyDataSetChanged()
        // Runs after the refill so the empty check sees the new count.
        initView()
    }

    // Show the empty-state images only when there are no saved entries
    private fun initView() {
        if (collectList.size == 0) {
            noLikeBg.visibility = View.VISIBLE
            noLikeText.visibility = View.VISIBLE
        } else {
            noLikeBg.visibility = View.INVISIBLE
            noLikeText.visibility = View.INVISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        back = view.findViewById(R.id.frag12_back)
        re = view.findViewById(R.id.frag12_re)
        noLikeBg = view.findViewById(R.id.no_like_bg)
        noLikeText = view.findViewById(R.id.no_like_text)
        dbHelper = DBHelper(requireContext())

        adapter = RecycleAdapter12(collectList, requireContext())

        re.layoutManager = LinearLayoutManager(requireContext())
        re.adapter = adapter
        back.setOnClickListener {
            requireActivity().finish()
        }
    }

}
