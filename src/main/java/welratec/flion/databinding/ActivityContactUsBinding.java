/*
 * Looks up the contact screen's logo and four support text views in the private constructor.
 * inflate calls that constructor with the freshly inflated root. There is no separate bind method,
 * so this binding can only be made by inflating activity_contact_us itself.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

/**
 * Binding for activity_contact_us: the support logo, name, e-mail, phone and WhatsApp number.
 */
public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvSupportName, tvSupportMail, tvSupportCall, tvSupportWhatsapp;

  private ActivityContactUsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    imgLogo = rootView.findViewById(R.id.imgLogo);
    tvSupportName = rootView.findViewById(R.id.tvSupportName);
    tvSupportMail = rootView.findViewById(R.id.tvSupportMail);
    tvSupportCall = rootView.findViewById(R.id.tvSupportCall);
    tvSupportWhatsapp = rootView.findViewById(R.id.tvSupportWhatsapp);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast needs the layout's root element to be a LinearLayout; any other root fails here
    // with a ClassCastException.
    return new ActivityContactUsBinding((LinearLayout) inflater.inflate(R.layout.activity_contact_us, null, false));
  }
}
