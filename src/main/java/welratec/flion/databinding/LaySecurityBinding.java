/*
 * Binds the lay_security layout, whose root view is itself a ReportDetailRadioButton, and exposes
 * that one view both through getRoot and as rdRbSecurity. Both inflate overloads end in bind. bind
 * only checks for null and casts the root, so it never looks up children by id.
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

public final class LaySecurityBinding implements ViewBinding {
  @NonNull
  private final ReportDetailRadioButton rootView;

  /**
   * Holds the same object as rootView, because the layout's root is the button itself.
   */
  @NonNull
  public final ReportDetailRadioButton rdRbSecurity;

  private LaySecurityBinding(@NonNull ReportDetailRadioButton rootView,
      @NonNull ReportDetailRadioButton rdRbSecurity) {
    this.rootView = rootView;
    this.rdRbSecurity = rdRbSecurity;
  }

  @Override
  @NonNull
  public ReportDetailRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LaySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so any parent only supplies layout params. Adding to the
    // parent happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lay_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaySecurityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ReportDetailRadioButton rdRbSecurity = (ReportDetailRadioButton) rootView;

    return new LaySecurityBinding((ReportDetailRadioButton) rootView, rdRbSecurity);
  }
}
