/*
 * Shows a dialog that cannot be cancelled, holding a Glide-loaded image, the answer text from a
 * Tab3, and a tag image chosen by whether the answer was right. init copies the constructor values
 * into the fragment arguments, and onViewCreated reads them back from there, so a dialog rebuilt
 * from saved state still shows its question. Pressing next closes the dialog and asks the caller
 * to refresh.
 */
package com.branevan.audit

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.kotlin.wrapContent
import com.branevan.page_xqkk.R
import com.branevan.page_xqkk.bean.Tab3

class MyDialog(
    var tab3: Tab3,
    var isTrue: Boolean,
    private val callBack: CallBackView?
) : DialogFragment(R.layout.dialog) {
    // The fragment manager rebuilds a showing dialog through this, then hands back its arguments
    constructor() : this(Tab3("", listOf(), ""), false, null)

    init {
        // Tab3 must be Serializable for putSerializable. The no-argument constructor also writes
        // placeholder arguments here, and the fragment manager then replaces them with the saved
        // ones.
        arguments = Bundle().apply {
            putSerializable("tab3", tab3)
            putBoolean("isTrue", isTrue)
        }
    }

    private lateinit var img: ImageView
    private lateinit var ans: TextView
    private lateinit var next: ImageView
    private lateinit var tag: ImageView
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tab3 = requireArguments().getSerializable("tab3") as Tab3
        isTrue = requireArguments().getBoolean("isTrue")
        img = view.findViewById(R.id.dialog_img)
        ans = view.findViewById(R.id.dialog_ans)
        next = view.findViewById(R.id.dialog_next)
        tag = view.findViewById(R.id.tag)
        // Back presses and outside touches no longer close the dialog, which leaves the next
        // button as the way out.
        setCancelable(false)
        //设置大小
        dialog?.window?.attributes?.height = wrapContent
        dialog?.window?.attributes?.width = wrapContent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.no_color)))
        Glide.with(requireContext())
            .load(tab3.url)
            .into(img)
        ans.text = "答案是："+tab3.answer
        if (isTrue){
            tag.setImageResource(R.mipmap.dialog_tag)
        }else{
            tag.setImageResource(R.mipmap.dialog_tag_no)
        }
        next.setOnClickListener {
            // The dialog is dismissed first, then the callback, which a rebuilt dialog lacks, is told to refresh.
            dismiss()
            callBack?.refresh()
        }
    }

    interface CallBackView{
        fun refresh()
    }

}
