/*
 * Binds the engine layout, a single ReportDetailRadioButton that serves as both root and
 * rdRbEngine. The binding is built either by inflating the layout or by wrapping an existing view
 * through bind.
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

public final class LayEngineBinding implements ViewBinding {
  @NonNull
  private final ReportDetailRadioButton rootView;

  @NonNull
  public final ReportDetailRadioButton rdRbEngine;

  private LayEngineBinding(@NonNull ReportDetailRadioButton rootView,
      @NonNull ReportDetailRadioButton rdRbEngine) {
    this.rootView = rootView;
    this.rdRbEngine = rdRbEngine;
  }

  @Override
  @NonNull
  public ReportDetailRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater never attaches the view. The explicit addView
    // below keeps attaching under the caller's control, and it needs a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.lay_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayEngineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ReportDetailRadioButton rdRbEngine = (ReportDetailRadioButton) rootView;

    return new LayEngineBinding((ReportDetailRadioButton) rootView, rdRbEngine);
  }
}
