package welratec.flion.models

/**
 * One entry of the playback "patrol_poi" array; no field of it is read yet.
 */
class PlayPatrolPoiItem
