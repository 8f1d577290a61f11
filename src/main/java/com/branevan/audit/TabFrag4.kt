/*
 * Declares an empty fragment that only inflates the tab4 layout.
 */
package com.branevan.audit

import androidx.fragment.app.Fragment

import com.branevan.page_xqkk.R

class TabFrag4 : Fragment(R.layout.tab4){

}
