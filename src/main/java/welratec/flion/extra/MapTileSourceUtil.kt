package welratec.flion.extra

import android.content.Context
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.tileprovider.tilesource.XYTileSource

/**
 * Tile sources for the OSM map (map_id 3 Welratec, 4 HERE). Tiles come from the tracking server
 * the app is activated against (its base URL in the session), never from a fixed address; a server
 * without tiles leaves the map blank while markers and shapes still draw.
 */
object MapTileSourceUtil {
    fun getWelratecTileSource(): ITileSource? = serverSource("Welratec", "osm_tiles/")

    fun getHereMapTileSource(context: Context): ITileSource? = serverSource("HereMap", "here_tiles/")

    private fun serverSource(name: String, path: String): ITileSource {
        val base = SessionHelper.getInstance(VTSApplication.instance).baseUrl
        return XYTileSource(name, 0, 18, 256, ".png", arrayOf((if (base.endsWith("/")) base else "$base/") + path))
    }
}
