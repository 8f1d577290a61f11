/*
 * Shows a vertical list built from a single Tab2 object parsed from a bundled JSON asset. The
 * adapter is created once per view with that object, and the refresh icon asks the same adapter
 * instance to update itself.
 */
package com.branevan.audit

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.branevan.page_xqkk.R
import com.branevan.page_xqkk.adapter.RecycleAdapter2
import com.branevan.page_xqkk.bean.Tab2

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class TabFrag2 : Fragment(R.layout.tab2) {

    private lateinit var re: RecyclerView
    private lateinit var refresh: ImageView

    /**
     * Parses the asset into one Tab2 object, not a list, on the main thread; an IOException
     * becomes an unchecked exception and crashes the fragment.
     */
    private fun getJSON2() :Tab2 {
        try {
            val inputStream: InputStream = resources.assets.open("tab2.json")
            val reader = InputStreamReader(inputStream)
            val gson = Gson()
            val type = object : TypeToken<Tab2>() {}.type
            val tab2 = gson.fromJson<Tab2>(reader, type)
            reader.close()
            return tab2

        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        re = view.findViewById(R.id.t2_re)
        refresh = view.findViewById(R.id.t2_refresh)
        val adapter = RecycleAdapter2(getJSON2())


        re.layoutManager = LinearLayoutManager(requireContext())
        re.adapter = adapter

        // The asset is not read again here; any new content comes from the adapter's own setData.
        refresh.setOnClickListener {
            adapter.setData()
        }

    }
}
