/*
 * Shows a fixed nine items, each with the same image. Each tap goes to a listener set from
 * outside, which gets the tapped position and holder.
 */
package com.branevan.page_xqkk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.branevan.page_xqkk.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class RecycleAdapter3:RecyclerView.Adapter<RecycleAdapter3.ViewHolder3>() {
    override fun getItemCount(): Int {
        return 9
    }

    override fun onBindViewHolder(holder: ViewHolder3, position: Int) {
        holder.fore.setImageResource(R.mipmap.t3_img)
        // Visibility is reset on every bind because the listener gets the holder and may change
        // its image, and that holder can be recycled for another position.
        holder.fore.visibility = View.VISIBLE
        holder.fore.setOnClickListener {
            onItemClickListener.onClick(position,holder)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    class ViewHolder3(view:View):RecyclerView.ViewHolder(view){
        val fore:ImageView  = view.findViewById(R.id.re3_item_img)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder3 {
        val view : View = LayoutInflater.from(parent.context)
            .inflate(R.layout.re3_item,parent,false)
        return ViewHolder3(view)
    }
     interface OnItemClickListener{
         fun onClick(position: Int, holder: ViewHolder3)
    }
    /**
     * This is lateinit, so setOnItemClickListener must be called before any tap, or the click
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var onItemClickListener:OnItemClickListener

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        this.onItemClickListener = onItemClickListener
    }
}
