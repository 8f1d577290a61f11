// Stand-in for the image loader's entry as the app calls it: j(context).load(url).Q0(view)
// hands on to the real Glide's with(context).load(url).into(view).
package com.bumptech.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

class huojian private constructor(private val manager: RequestManager) {
    fun load(url: String?) = Request(manager.load(url))

    class Request(private val builder: RequestBuilder<Drawable>) {
        fun Q0(view: ImageView) = builder.into(view)
    }

    companion object {
        @JvmStatic
        fun j(context: Context) = huojian(Glide.with(context))
    }
}
