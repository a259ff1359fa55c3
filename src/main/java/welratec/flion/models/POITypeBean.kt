package welratec.flion.models

/** A POI type of the POI summary filter (getPOISummaryFilterData); no screen reads its fields yet. */
class POITypeBean
