package welratec.flion.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import welratec.flion.R

/**
 * The support contact screen.
 */
class ContactUsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
    }
}
