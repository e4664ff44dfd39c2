package app.module.main.tab.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

/**
 * The main screen's tab pages: a tab's fragment is added to the container when the tab is first
 * selected (the current one at setup) and kept; selecting a tab shows its fragment and resumes it,
 * the others are hidden and held at STARTED.
 */
class MainTabAdapter(
    private val activity: FragmentActivity,
    private val fragments: List<Fragment>,
    private val containerId: Int
) {
    private var position = 0
    private val added = mutableSetOf<Int>()

    fun setup() {
        selectTab(position)
    }

    fun selectTab(index: Int) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) {
                // added.add is true only the first time, so each fragment is added once, tagged
                // "tab_" plus its index.
                if (added.add(i)) {
                    transaction.add(containerId, fragment, "tab_$i")
                }
                transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else if (i in added) {
                // Hidden tabs are capped at STARTED, so only the visible tab is resumed.
                transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
        // commit runs later and throws once the activity has saved its state. position changes at
        // once.
        transaction.commit()
        position = index
    }

    fun currentPosition(): Int = position
}
