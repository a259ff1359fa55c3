package welratec.flion.models

/** A settings row: the id the click is switched on, its title and icon. */
class DrawerItem(val itemId: Int, val title: String, val icon: Int)
