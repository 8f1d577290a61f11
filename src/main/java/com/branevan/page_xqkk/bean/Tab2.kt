/*
 * Serializable holder for a list of story strings.
 */
package com.branevan.page_xqkk.bean

import java.io.Serializable

class Tab2(var stories: List<String>):Serializable {
}
