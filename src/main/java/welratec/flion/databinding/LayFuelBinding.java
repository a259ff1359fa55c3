/*
 * Binds the fuel layout, whose root is a ReportDetailEditText exposed as rdEtFuelValue. inflate
 * builds the view and bind wraps it, with no child lookups.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailEditText;

import welratec.flion.R;

public final class LayFuelBinding implements ViewBinding {
  @NonNull
  private final ReportDetailEditText rootView;

  /**
   * Same instance as rootView, taken by cast in bind.
   */
  @NonNull
  public final ReportDetailEditText rdEtFuelValue;

  private LayFuelBinding(@NonNull ReportDetailEditText rootView,
      @NonNull ReportDetailEditText rdEtFuelValue) {
    this.rootView = rootView;
    this.rdEtFuelValue = rdEtFuelValue;
  }

  @Override
  @NonNull
  public ReportDetailEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFuelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for its layout parameters but not attached here.
    View root = inflater.inflate(R.layout.lay_fuel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFuelBinding bind(@NonNull View rootView) {
    // A null root fails with the message rootView; casting null on its own would not fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ReportDetailEditText throws ClassCastException.
    ReportDetailEditText rdEtFuelValue = (ReportDetailEditText) rootView;

    return new LayFuelBinding((ReportDetailEditText) rootView, rdEtFuelValue);
  }
}
