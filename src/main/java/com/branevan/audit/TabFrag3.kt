/*
 * Runs a picture-guessing quiz: questions are read from a JSON asset, a start screen is shown
 * first, and tapping start shows a random question's image under a 3-column grid of tiles plus two
 * answer options. Up to four tiles can be removed per question, and only after start has been
 * tapped. Tapping an option compares it with the answer and opens MyDialog with the result. The
 * dialog's refresh callback picks a different random question and resets the per-question
 * counters.
 */
package com.branevan.audit

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.branevan.page_xqkk.R
import com.branevan.page_xqkk.adapter.RecycleAdapter3
import com.branevan.page_xqkk.bean.Tab3

import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader

import kotlin.random.Random

class TabFrag3 : Fragment(R.layout.tab3){
    private lateinit var re : RecyclerView
    private lateinit var start : ImageView
    private lateinit var guessTitle : TextView
    private lateinit var urlImg : ImageView
    private lateinit var leftText : TextView
    private lateinit var rightText : TextView
    private lateinit var leftBg : ImageView
    private lateinit var rightBg : ImageView
    private lateinit var num : TextView
    private lateinit var adapter : RecycleAdapter3
    private var tag : TextView? = null
    private var tab3List : List<Tab3> = ArrayList()
    /**
     * Set to 1 when start is tapped; tile taps are ignored while it is 0.
     */
    private var state = 0
    /**
     * Tiles the player may still remove for the current question; reset to 4 when a new question
     * is loaded.
     */
    private var count = 4
    private var questionIndex = 0
    private var clicked = 0  //一道题点击一个后置1

    /**
     * Parses the asset with a TypeToken so Gson builds a List of Tab3 and not raw maps. An
     * IOException is rethrown unchecked, so a missing asset crashes the view setup.
     */
    private fun getJSON3() : List<Tab3>{
        try {
            val reader: Reader = InputStreamReader(resources.assets.open("tab3.json"))
            val gson = Gson()
            return gson.fromJson<List<Tab3>>(reader,object : TypeToken<List<Tab3>>() {}.type).also { reader.close() }
        }catch (e : IOException){
            throw RuntimeException(e)
        }
    }

    /**
     * If the first option equals the answer the result is 0; any other case gives 1. For example,
     * options ["cat","dog"] with answer "dog" give 1.
     */
    private fun getAnsPosition() : Int{
        val answer = tab3List[questionIndex].answer
        return if(tab3List[questionIndex].option[0] == answer) 0 else 1
    }

    private fun getDialog(isRight : Boolean){
        val myDialog = MyDialog(tab3List[questionIndex],isRight,object : MyDialog.CallBackView{
            override fun refresh() {
                // Draws again until the index differs from the current one, so the same question
                // never appears twice in a row; with 5 questions and current index 2, a draw of 2
                // is retried.
                var temp = Random.nextInt(tab3List.size)
                while (questionIndex == temp){
                    temp = Random.nextInt(tab3List.size)
                }
                questionIndex = temp
                initGuessView()
                count = 4
                clicked = 0
                // Rebinds every tile so the grid is redrawn for the new question.
                adapter.notifyDataSetChanged()
            }
        })
        // commitAllowingStateLoss lets the dialog be added even after the fragment's state has
        // been saved, instead of throwing.
        childFragmentManager.beginTransaction()
            .add(myDialog,"1")
            .commitAllowingStateLoss()
    }

    private fun initGuessView(){
        guessTitle.text = "猜猜这个是什么"
        num.text = "- 还可去除 4 个方格 -"
        Glide.with(requireContext())
            .load(tab3List[questionIndex].url)
            .into(urlImg)
        start.visibility = View.INVISIBLE
        leftText.visibility = View.VISIBLE
        rightText.visibility = View.VISIBLE
        leftBg.visibility = View.VISIBLE
        rightBg.visibility = View.VISIBLE
        // Both backgrounds are reset to the unselected image, clearing the highlight from the
        // previous answer.
        leftBg.setImageResource(R.mipmap.left_choice)
        rightBg.setImageResource(R.mipmap.left_choice)
        leftText.text = tab3List[questionIndex].option[0]
        rightText.text = tab3List[questionIndex].option[1]
    }

    private fun initStartView(){
        guessTitle.text = "看图猜物"
        num.text = "- 考考你的眼力 -"
        start.visibility = View.VISIBLE
        leftText.visibility = View.INVISIBLE
        rightText.visibility = View.INVISIBLE
        leftBg.visibility = View.INVISIBLE
        rightBg.visibility = View.INVISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        re = view.findViewById(R.id.t3_re)
        start = view.findViewById(R.id.t3_start)
        num = view.findViewById(R.id.t3_num)
        guessTitle = view.findViewById(R.id.t3_title)
        urlImg = view.findViewById(R.id.t3_url)
        leftText = view.findViewById(R.id.left_text)
        rightText = view.findViewById(R.id.right_text)
        leftBg = view.findViewById(R.id.left_choice)
        rightBg = view.findViewById(R.id.right_choice)
        tab3List = getJSON3()
        // Random.nextInt throws on a size of 0, so an empty JSON list fails here.
        questionIndex = Random.nextInt(tab3List.size)
        Log.d("rannn", "onViewCreated: ${tab3List[questionIndex].url}")

        re.layoutManager = GridLayoutManager(requireContext(),3, GridLayoutManager.VERTICAL,false)
        adapter = RecycleAdapter3()
        re.adapter = adapter

        initStartView()

        start.setOnClickListener{
            initGuessView()
            state = 1
            adapter.notifyDataSetChanged()
        }
        //左右选项点击
        leftBg.setOnClickListener{
            // Only the first option tapped for a question is highlighted; later taps still open
            // the dialog again.
            if(clicked == 0){
                leftBg.setImageResource(R.mipmap.right_choice)
            }
            clicked = 1
            if(getAnsPosition() == 0){
                getDialog(true)
            } else {
                getDialog(false)
            }
        }
        rightBg.setOnClickListener{
            if(clicked == 0){
                rightBg.setImageResource(R.mipmap.right_choice)
            }
            clicked = 1
            if(getAnsPosition() == 1){
                getDialog(true)
            } else {
                getDialog(false)
            }
        }
        adapter.setOnItemClickListener(object : RecycleAdapter3.OnItemClickListener{
            override fun onClick(position: Int,viewHolder: RecycleAdapter3.ViewHolder3) {
                // With count at 4, four taps hide four tiles and bring count to 0; further taps
                // change nothing until the next question.
                if(state == 1 && count > 0){
                    count--
                    viewHolder.fore.visibility = View.INVISIBLE
                    num.text = "- 还可去除 ${count} 个方格 -"
                }
            }
        })
    }
}
