/*
 * Serializable title and content pair; isAdded marks a stored item.
 */
package com.branevan.page_xqkk.bean

import java.io.Serializable

class Tab1(
    var title: String, var content: String
):Serializable{
    var isAdded: Boolean = false
}
