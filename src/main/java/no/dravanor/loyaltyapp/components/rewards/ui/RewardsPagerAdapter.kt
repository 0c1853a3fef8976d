/*
 * Feeds a pager three placeholder pages, each a padded TextView showing one title from the titles
 * array. The page count follows that array, and each page receives its title id through its
 * arguments rather than its constructor.
 */
package no.dravanor.loyaltyapp.components.rewards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import no.dravanor.loyaltyapp.components.rewards.R

/**
 * The three pages of the bottom tabs: home, rewards and history.
 */
class RewardsPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val titles = intArrayOf(R.string.rewards_home, R.string.rewards_rewards, R.string.rewards_history)

    override fun getCount(): Int = titles.size

    /**
     * A new fragment is made on each call. The title travels in arguments because the
     * FragmentManager restores arguments when it re-creates a fragment, but not constructor
     * values.
     */
    override fun getItem(position: Int): Fragment =
        PageFragment().apply { arguments = Bundle().apply { putInt(PageFragment.TITLE, titles[position]) } }

    class PageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            TextView(inflater.context).apply {
                setText(requireArguments().getInt(TITLE))
                setPadding(32, 32, 32, 32)
            }

        companion object {
            const val TITLE = "title"
        }
    }
}
