package cn.sollenia.ui.specialtopic

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * One DramaPagerFragment per tab: firstTitle at position 0 (the recommended feed), then one tab
 * per added category.
 */
class DramaPagerFragmentAdapter(fm: FragmentManager, firstTitle: String) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val titles = mutableListOf(firstTitle)

    fun addData(list: List<String>) {
        titles.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = DramaPagerFragment.newInstance(position, titles[position])

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
