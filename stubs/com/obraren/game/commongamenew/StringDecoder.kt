// Stand-in for the app's string decoder: no decoder is written here (the strings stay hidden),
// so it returns its argument unchanged.
package com.obraren.game.commongamenew

object StringDecoder {
    @JvmStatic
    fun decode(s: String): String = s
}
