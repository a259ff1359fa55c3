/*
 * Binds the abnormal-halt layout, whose root view is itself the ReportDetailEditText. inflate
 * creates that view and bind wraps it, so there are no child lookups and nothing can be reported
 * missing.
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

public final class LayAbnormalHaltBinding implements ViewBinding {
  @NonNull
  private final ReportDetailEditText rootView;

  /**
   * Same object as rootView, because the layout's only bound view is its root.
   */
  @NonNull
  public final ReportDetailEditText rdEtMinutes;

  private LayAbnormalHaltBinding(@NonNull ReportDetailEditText rootView,
      @NonNull ReportDetailEditText rdEtMinutes) {
    this.rootView = rootView;
    this.rdEtMinutes = rdEtMinutes;
  }

  @Override
  @NonNull
  public ReportDetailEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAbnormalHaltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayAbnormalHaltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but the view is added to it only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.lay_abnormal_halt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAbnormalHaltBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ReportDetailEditText rdEtMinutes = (ReportDetailEditText) rootView;

    return new LayAbnormalHaltBinding((ReportDetailEditText) rootView, rdEtMinutes);
  }
}
