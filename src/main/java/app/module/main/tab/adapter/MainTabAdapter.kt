package app.module.main.tab.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

/**
 * The main screen's tab pages: every fragment is added to the container once and kept; selecting a
 * tab shows its fragment and resumes it, the others are hidden and held at STARTED.
 */
class MainTabAdapter(
    private val activity: FragmentActivity,
    private val fragments: List<Fragment>,
    private val containerId: Int
) {
    private var position = 0

    fun setup() {
        val transaction = activity.supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { index, fragment ->
            transaction.add(containerId, fragment, "tab_$index")
            if (index != position) {
                transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
        transaction.commit()
    }

    fun selectTab(index: Int) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) {
                transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
        transaction.commit()
        position = index
    }

    fun currentPosition(): Int = position
}
