package welratec.flion.extra

/**
 * The map library that draws the maps. Code switches on it with exhaustive `when` expressions.
 */
enum class MapProvider {
    MAP_PROVIDER_GOOGLE,
    MAP_PROVIDER_OSM
}
