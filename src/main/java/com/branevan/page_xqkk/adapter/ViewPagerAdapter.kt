package com.branevan.page_xqkk.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(
    var fragments: List<Fragment>,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Page i shows a new fragment of fragments[i]'s class, as a page that was let go may come
        // back; the page count follows the list size.
        return fragments[position].javaClass.getDeclaredConstructor().newInstance()
    }
}
