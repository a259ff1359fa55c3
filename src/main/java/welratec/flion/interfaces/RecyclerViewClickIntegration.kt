package welratec.flion.interfaces

import welratec.flion.models.DrawerItem

interface RecyclerViewClickIntegration {
    fun onRecyclerViewItemClick(position: Int, item: DrawerItem)
}
