/*
 * Binds the door layout, which is one ReportDetailRadioButton used both as the root and as
 * rdRbDoor. inflate and bind go from layout to binding without searching for any children.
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

public final class LayDoorBinding implements ViewBinding {
  @NonNull
  private final ReportDetailRadioButton rootView;

  /**
   * Same view instance as rootView, so state set through either reference is seen through the
   * other.
   */
  @NonNull
  public final ReportDetailRadioButton rdRbDoor;

  private LayDoorBinding(@NonNull ReportDetailRadioButton rootView,
      @NonNull ReportDetailRadioButton rdRbDoor) {
    this.rootView = rootView;
    this.rdRbDoor = rdRbDoor;
  }

  @Override
  @NonNull
  public ReportDetailRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayDoorBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView; without this check, casting null would
    // succeed and build a binding of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ReportDetailRadioButton rdRbDoor = (ReportDetailRadioButton) rootView;

    return new LayDoorBinding((ReportDetailRadioButton) rootView, rdRbDoor);
  }
}
