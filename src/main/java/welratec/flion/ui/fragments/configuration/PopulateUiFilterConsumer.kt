package welratec.flion.ui.fragments.configuration

import welratec.flion.models.ConfigurationItem
import welratec.flion.widget.BaseRecyclerAdapter

/**
 * The configuration lists are searched by name.
 */
class PopulateUiFilterConsumer : BaseRecyclerAdapter.FilterConsumer<ConfigurationItem> {
    override fun apply(item: ConfigurationItem): String = item.name
}
