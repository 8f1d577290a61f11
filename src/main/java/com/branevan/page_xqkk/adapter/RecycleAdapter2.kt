package com.branevan.page_xqkk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branevan.page_xqkk.R
import com.branevan.page_xqkk.bean.Tab2
import kotlin.random.Random

class RecycleAdapter2(var tab2:Tab2):RecyclerView.Adapter<RecycleAdapter2.ViewHolder2>() {
    /**
     * The offset falls in [0, size-5], so the last five stories can show too; it needs at least 5
     * stories or nextInt throws. For example, 20 stories give offsets 0..15.
     */
    private var randomOffset = Random.nextInt(tab2.stories.size-4)

    fun setData(){
        var offset = Random.nextInt(tab2.stories.size-4)
        // Redraws until the offset differs. This needs at least 6 stories so another offset
        // exists.
        while(randomOffset == offset){
            offset = Random.nextInt(tab2.stories.size-4)
        }
        randomOffset = offset
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return 5
    }

    override fun onBindViewHolder(holder: ViewHolder2, position: Int) {
        // The row always shows stories[offset+position] for positions 0..4.
        holder.story.text = tab2.stories[randomOffset+position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder2 {
        val view : View = LayoutInflater.from(parent.context)
            .inflate(R.layout.re2_item,parent,false)
        return ViewHolder2(view)
    }

    class ViewHolder2(view:View):RecyclerView.ViewHolder(view){
        var story:TextView = view.findViewById(R.id.re2_item_text)
    }
}
