/*
 * Serializable record of a url, option strings and an answer.
 */
package com.branevan.page_xqkk.bean

import java.io.Serializable

class Tab3(
    var url: String,
    var option: List<String>,
    var answer: String
) :Serializable {
}
