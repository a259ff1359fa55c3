/*
 * Reads an optional TooltipItem passed under "toolTipModel", shows its vehicle number as the
 * toolbar title, and places a FindNearByFragment in R.id.container with that same item as its
 * argument.
 */
package welratec.flion.ui.findnearby

import android.os.Build
import android.os.Bundle
import welratec.flion.R
import welratec.flion.databinding.ActivityFindNearByBinding
import welratec.flion.models.TooltipItem
import welratec.flion.util.FragmentTransactionUtil
import welratec.flion.widget.BaseActivity

class FindNearByActivity : BaseActivity<ActivityFindNearByBinding>(ActivityFindNearByBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolBar()
        var toolTipItem : TooltipItem?= null
        if (intent.extras != null) {
            // From API 33 the typed overload is used; on older versions the safe cast turns an
            // extra of another type into null instead of throwing.
            toolTipItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("toolTipModel", TooltipItem::class.java)
            } else {
                intent.getSerializableExtra("toolTipModel") as? TooltipItem
            }
            setTitle(toolTipItem?.vehicleNumber)
        }
        val fragment = FindNearByFragment()
        val bundle = Bundle()
        // The key is written even when no extras came in, so the fragment then gets a null item
        // under "toolTipModel".
        bundle.putSerializable("toolTipModel", toolTipItem)
        fragment.arguments = bundle
        FragmentTransactionUtil.replaceWithoutAnimationFragment(supportFragmentManager, fragment, R.id.container, "", false)

    }
}
