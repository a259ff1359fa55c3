/*
 * Binds the air-condition layout, whose root is a single ReportDetailRadioButton. bind rejects a
 * null view, casts it, and stores the same object both as the root and as rdRbAirCondition.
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

public final class LayAirConditionBinding implements ViewBinding {
  @NonNull
  private final ReportDetailRadioButton rootView;

  @NonNull
  public final ReportDetailRadioButton rdRbAirCondition;

  private LayAirConditionBinding(@NonNull ReportDetailRadioButton rootView,
      @NonNull ReportDetailRadioButton rdRbAirCondition) {
    this.rootView = rootView;
    this.rdRbAirCondition = rdRbAirCondition;
  }

  @Override
  @NonNull
  public ReportDetailRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAirConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayAirConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_air_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAirConditionBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException named rootView before the cast. Casting
    // null succeeds in Java, so without this check a binding holding nulls would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a ReportDetailRadioButton, for
    // example a view inflated from a different layout.
    ReportDetailRadioButton rdRbAirCondition = (ReportDetailRadioButton) rootView;

    return new LayAirConditionBinding((ReportDetailRadioButton) rootView, rdRbAirCondition);
  }
}
