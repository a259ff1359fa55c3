package welratec.flion.models

/**
 * Payload of getLiveTrackingData. Nothing reads it yet; the fleet map adds the fields it needs.
 */
class LiveTrackingItems
