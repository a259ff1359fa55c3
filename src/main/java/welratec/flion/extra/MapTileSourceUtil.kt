package welratec.flion.extra

import android.content.Context
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.tileprovider.tilesource.TileSourceFactory

/**
 * Tile sources for the OSM map. Both give osmdroid's default tile source until the project's own
 * tile servers are configured.
 */
object MapTileSourceUtil {
    fun getWelratecTileSource(): ITileSource? = TileSourceFactory.DEFAULT_TILE_SOURCE

    fun getHereMapTileSource(context: Context): ITileSource? = TileSourceFactory.DEFAULT_TILE_SOURCE
}
