/*
 * Shows a horizontally paged carousel of Tab1 entries read from a bundled JSON asset, marking
 * those whose title matches a row returned by the database helper. onViewCreated creates the
 * helper, the adapter and the pager styling; it must run before onResume, which uses both lateinit
 * fields. Each resume rebuilds both lists through initData and redraws the adapter. Pages shrink
 * with distance from the centre, and side padding centres a 280dp page so its neighbours peek in.
 * The collect icon opens Act12.
 */
package com.branevan.audit

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.branevan.game.utils.util.DisplayUtil
import com.branevan.page_xqkk.R
import com.branevan.page_xqkk.activity.Act12
import com.branevan.page_xqkk.adapter.RecycleAdapter1
import com.branevan.page_xqkk.bean.Tab1
import com.branevan.page_xqkk.sql.DBHelper

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

import kotlin.math.abs

class TabFrag1 : Fragment(R.layout.tab1) {

    private lateinit var pager: ViewPager2
    private lateinit var collect: ImageView

    private var tab1List = mutableListOf<Tab1>()
    private var collectList = mutableListOf<Tab1>()

    private lateinit var adapter: RecycleAdapter1
    private lateinit var dbHelper: DBHelper

    /**
     * Parses the whole asset as a JSON array; an IOException is rethrown unchecked, so a missing
     * or unreadable asset crashes the fragment.
     */
    private fun getJSON1(): List<Tab1> {
        try {
            val inputStream: InputStream = resources.assets.open("tab1.json")
            val reader = InputStreamReader(inputStream)
            val gson = Gson()
            val listType = object : TypeToken<List<Tab1>>() {}.type
            val list1 = gson.fromJson<List<Tab1>>(reader, listType)
            reader.close()
            return list1

        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    private fun initData() {
        // Cleared and refilled in place rather than reassigned, because this exact list instance
        // was passed to the adapter constructor.
        tab1List.clear()
        tab1List.addAll(getJSON1())
        collectList.clear()
        collectList.addAll(dbHelper.queryDB())

        Log.d("frag1313", "onViewCreated1: ${collectList.size}")

        // Mark every item that is already stored in the database as added
        for (saved in collectList) {
            // Matching is by title only, so every tab1List entry sharing a saved title is flagged;
            // 3 saved rows and 20 items mean 60 comparisons.
            for (tab1 in tab1List) {
                if (saved.title == tab1.title) {
                    Log.d("frag1313", "initData: $tab1${saved.title}")
                    tab1.isAdded = true
                }
            }
        }

    }

    /**
     * Reloading on each resume keeps the flags current after the user returns from the activity
     * the collect icon opens.
     */
    override fun onResume() {
        super.onResume()
        initData()
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pager = view.findViewById(R.id.t1_pager)
        collect = view.findViewById(R.id.t1_like_list)
        dbHelper = DBHelper(requireContext())
        adapter = RecycleAdapter1(tab1List, requireContext())

        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        pager.isUserInputEnabled = true
        pager.adapter = adapter

        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer { page, position ->
            page.scaleX = 1f - abs(position) * 0.1f
            // Scale is 1 at the centre (position 0) and 0.9 one page away (position ±1).
            page.scaleY = 1f - abs(position) * 0.1f
        }
        pager.setPageTransformer(compositePageTransformer)

        // ViewPager2 holds its pages in an internal RecyclerView as its first child.
        val recyclerView = pager.getChildAt(0) as RecyclerView
        // Posted so pager.width is measured; before layout it is 0. If the pager is 1080px and
        // dp2px gives 840 for 280, padding is 120px on each side.
        recyclerView.post {
            recyclerView.clipToPadding = false
            recyclerView.scrollToPosition(0)
            val padding = (pager.width - DisplayUtil.dp2px(requireContext(), 280)) / 2
            recyclerView.setPadding(padding, 0, padding, 0)
        }

        collect.setOnClickListener {
            Log.d("frag1313", "onViewCreated2: ${collectList.size}")
            startActivity(Intent(requireContext(), Act12::class.java))
        }
    }
}
