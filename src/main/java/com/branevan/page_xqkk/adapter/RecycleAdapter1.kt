/*
 * Lists Tab1 rows, each showing its title, its content and a like icon whose image follows the
 * row's isAdded flag. Tapping the icon of a row that is not yet added stores that row through
 * DBHelper, sets its flag and redraws the whole list, so the icon switches. All rows share the
 * list and the one helper.
 */
package com.branevan.page_xqkk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branevan.page_xqkk.R
import com.branevan.page_xqkk.bean.Tab1
import com.branevan.page_xqkk.sql.DBHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class RecycleAdapter1(var tab1List:List<Tab1>, var context: Context):RecyclerView.Adapter<RecycleAdapter1.ViewHolder1>() {

    private var dbHelper: DBHelper = DBHelper(context)

    class ViewHolder1(view:View):RecyclerView.ViewHolder(view) {
        val title:TextView = view.findViewById(R.id.t1_title)
        val content:TextView = view.findViewById(R.id.t1_con)
        val btn:ImageView = view.findViewById(R.id.t1_add_like)
    }

    override fun getItemCount(): Int {
        return tab1List.size
    }

    override fun onBindViewHolder(holder: ViewHolder1, position: Int) {
        holder.title.text = tab1List[position].title
        holder.content.text = tab1List[position].content

        // Both branches set an image because a recycled holder may still show the icon of another
        // row.
        if(tab1List[position].isAdded){
            holder.btn.setImageResource(R.mipmap.added_like)
        }else{
            holder.btn.setImageResource(R.mipmap.add_like)
        }

        holder.btn.setOnClickListener {
            // The flag guards the insert, so a later tap on an added row writes nothing and only
            // redraws and records the click.
            if(!tab1List[position].isAdded){
                dbHelper.insertDB(tab1List[position])
                tab1List[position].isAdded = true
            }
            notifyDataSetChanged()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder1 {
        val view :View = LayoutInflater.from(parent.context)
            .inflate(R.layout.re1_item,parent,false)
        return ViewHolder1(view)
    }
}
