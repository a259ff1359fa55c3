/*
 * Replaces whatever fragment is in a container with another, with no transition, and can record
 * the swap on the back stack under the fragment's tag.
 */
package welratec.flion.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentTransactionUtil {
    fun replaceWithoutAnimationFragment(
        fragmentManager: FragmentManager, fragment: Fragment, containerId: Int, tag: String,
        addToBackStack: Boolean
    ) {
        val transaction = fragmentManager.beginTransaction().replace(containerId, fragment, tag)
        if (addToBackStack) {
            // Naming the entry by the tag lets Back undo the swap and lets popBackStack find the
            // entry by that name.
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }
}
