/*
 * Lists Tab1 rows by title only. Tapping a row opens Act13 and passes the whole row in the
 * "position" extra, which Act13 reads back with getSerializableExtra and casts to Tab1. The tap is
 * then recorded for SensorsData.
 */
package com.branevan.page_xqkk.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branevan.page_xqkk.R
import com.branevan.page_xqkk.activity.Act13
import com.branevan.page_xqkk.bean.Tab1
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class RecycleAdapter12(var tab1List:List<Tab1>, var context: Context):RecyclerView.Adapter<RecycleAdapter12.ViewHolder12>() {

    class ViewHolder12(view:View):RecyclerView.ViewHolder(view) {
        val title:TextView = view.findViewById(R.id.re_item12_text)
    }

    override fun getItemCount(): Int {
        return tab1List.size
    }

    override fun onBindViewHolder(holder: ViewHolder12, position: Int) {
        holder.title.text = tab1List[position].title
        holder.itemView.setOnClickListener{
            val intent = Intent(context, Act13::class.java)
            // The extra holds the row object itself, not its index, so Act13 needs no access to
            // this list.
            intent.putExtra("position",tab1List[position])
            context.startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The row is inflated against the parent for its layout params but not attached, because
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder12 {
        val view :View = LayoutInflater.from(parent.context)
            .inflate(R.layout.re_item12,parent,false)
        return ViewHolder12(view)
    }
}
