package welratec.flion.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import welratec.flion.R

/**
 * Puts a vehicle into or out of maintenance (extras IS_VEHICLE_IN_MAINTENANCE, MAINTENANCE_DETAIL).
 */
class MaintenanceDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance_detail)
    }
}
