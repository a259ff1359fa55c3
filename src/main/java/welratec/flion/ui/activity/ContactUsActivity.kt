/*
 * Shows the support contact held in helper and opens the matching app for each channel. Mail, dial
 * and WhatsApp taps each build an intent from a URI through open.
 */
package welratec.flion.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.isVisible
import welratec.flion.R
import welratec.flion.databinding.ActivityContactUsBinding
import welratec.flion.widget.BaseActivity

/**
 * The support contact stored at login: name, e-mail, phone and WhatsApp number (each opens its app)
 * and the logo when the server sets it.
 */
class ContactUsActivity : BaseActivity<ActivityContactUsBinding>(ActivityContactUsBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolBar()
        displayHomeButton()
        setToolbarTitle(getString(R.string.drawer_006600))
        // The logo is shown only when supportLogo is non-zero.
        binding.imgLogo.isVisible = helper.supportLogo != 0
        binding.tvSupportName.text = helper.supportName
        binding.tvSupportMail.text = helper.supportMail
        binding.tvSupportCall.text = helper.supportCall
        binding.tvSupportWhatsapp.text = helper.supportWhatsappNumber
        binding.tvSupportMail.setOnClickListener { open(Intent.ACTION_SENDTO, "mailto:" + helper.supportMail) }
        binding.tvSupportCall.setOnClickListener { open(Intent.ACTION_DIAL, "tel:" + helper.supportCall) }
        binding.tvSupportWhatsapp.setOnClickListener {
            // Strips every non-digit, so spaces, dashes and a leading "+" do not reach the wa.me
            // link.
            open(Intent.ACTION_VIEW, "https://wa.me/" + helper.supportWhatsappNumber.filter { it.isDigit() })
        }
    }

    /**
     * Throws ActivityNotFoundException if no installed app handles the action and URI.
     */
    private fun open(action: String, uri: String) = startActivity(Intent(action, Uri.parse(uri)))
}
