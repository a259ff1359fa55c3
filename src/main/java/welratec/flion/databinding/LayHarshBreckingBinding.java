/*
 * Binds the lay_harsh_brecking layout, a single ReportDetailEditText that is the root and is also
 * exposed as rdEtSpeedLimit. bind validates and casts the view, and inflate produces one from the
 * layout resource.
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

public final class LayHarshBreckingBinding implements ViewBinding {
  @NonNull
  private final ReportDetailEditText rootView;

  /**
   * Refers to the root view itself, not to a child found by id.
   */
  @NonNull
  public final ReportDetailEditText rdEtSpeedLimit;

  private LayHarshBreckingBinding(@NonNull ReportDetailEditText rootView,
      @NonNull ReportDetailEditText rdEtSpeedLimit) {
    this.rootView = rootView;
    this.rdEtSpeedLimit = rdEtSpeedLimit;
  }

  @Override
  @NonNull
  public ReportDetailEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayHarshBreckingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayHarshBreckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; addView runs below only when requested and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.lay_harsh_brecking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayHarshBreckingBinding bind(@NonNull View rootView) {
    // Rejects null up front, since the cast that follows would let a null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ReportDetailEditText rdEtSpeedLimit = (ReportDetailEditText) rootView;

    return new LayHarshBreckingBinding((ReportDetailEditText) rootView, rdEtSpeedLimit);
  }
}
