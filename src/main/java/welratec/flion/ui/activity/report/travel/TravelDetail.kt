package welratec.flion.ui.activity.report.travel

import androidx.appcompat.app.AppCompatActivity

/**
 * Travel detail of one vehicle, opened from a TravelSummary row with the extras "fromDate",
 * "toDate", "vehicleId" and "vehicleNo"; its content is not built yet.
 */
class TravelDetail : AppCompatActivity()
