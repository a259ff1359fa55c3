/*
 * Binds the lay_tank_lid layout, whose one view is a ReportDetailRadioButton, exposed both as the
 * root and as rdRbTankLid. Each inflate call ends in bind. bind only rejects null and casts the
 * root, so no lookup by id can fail.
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

public final class LayTankLidBinding implements ViewBinding {
  @NonNull
  private final ReportDetailRadioButton rootView;

  /**
   * Holds the same object as rootView, because the button is the whole layout.
   */
  @NonNull
  public final ReportDetailRadioButton rdRbTankLid;

  private LayTankLidBinding(@NonNull ReportDetailRadioButton rootView,
      @NonNull ReportDetailRadioButton rdRbTankLid) {
    this.rootView = rootView;
    this.rdRbTankLid = rdRbTankLid;
  }

  @Override
  @NonNull
  public ReportDetailRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTankLidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTankLidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent only supplies layout params. Attaching happens below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lay_tank_lid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTankLidBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ReportDetailRadioButton rdRbTankLid = (ReportDetailRadioButton) rootView;

    return new LayTankLidBinding((ReportDetailRadioButton) rootView, rdRbTankLid);
  }
}
