/*
 * Binds the lay_ship_engine3 layout, whose single view is a ReportDetailRadioButton, exposed both
 * as the root and as rdRbShipEngine3. Inflation always finishes in bind. bind does no id lookups,
 * so it fails only on a null view or on a root of another type.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailRadioButton;

import welratec.flion.R;

public final class LayShipEngine3Binding implements ViewBinding {
  @NonNull
  private final ReportDetailRadioButton rootView;

  /**
   * Refers to the same object as rootView, since the layout has no separate child to bind.
   */
  @NonNull
  public final ReportDetailRadioButton rdRbShipEngine3;

  private LayShipEngine3Binding(@NonNull ReportDetailRadioButton rootView,
      @NonNull ReportDetailRadioButton rdRbShipEngine3) {
    this.rootView = rootView;
    this.rdRbShipEngine3 = rdRbShipEngine3;
  }

  @Override
  @NonNull
  public ReportDetailRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayShipEngine3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayShipEngine3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_ship_engine3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayShipEngine3Binding bind(@NonNull View rootView) {
    // @NonNull is not enforced by the language, so a null argument is rejected here with an
    // exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the view passed to bind is not a
    // ReportDetailRadioButton.
    ReportDetailRadioButton rdRbShipEngine3 = (ReportDetailRadioButton) rootView;

    return new LayShipEngine3Binding((ReportDetailRadioButton) rootView, rdRbShipEngine3);
  }
}
