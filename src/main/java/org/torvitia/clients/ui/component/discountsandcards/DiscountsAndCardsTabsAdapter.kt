/*
 * Serves a fixed list of fragments as pager pages, each position paired with the title at the same
 * index of a parallel array.
 */
package org.torvitia.clients.ui.component.discountsandcards

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import java.util.ArrayList

class DiscountsAndCardsTabsAdapter(
        titlesList: Array<String>,
        fragmentsList: ArrayList<Fragment>,
        fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private var adapterFragmentList: ArrayList<Fragment> = fragmentsList
    private val pageTitles: Array<String> = titlesList

    override fun getItem(position: Int): Fragment {
        return adapterFragmentList[position]
    }

    override fun getCount(): Int {
        return adapterFragmentList.size
    }

    /**
     * Titles are indexed by page position, so fewer titles than fragments makes the extra pages
     * throw.
     */
    override fun getPageTitle(position: Int): String {
        return pageTitles[position]
    }
}
