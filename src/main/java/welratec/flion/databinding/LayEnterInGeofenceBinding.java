/*
 * Binds the enter-in-geofence layout, whose root is a ReportDetailTextView. bind checks for null
 * and casts the view once for the field and once for the root, so both refer to the same object.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailTextView;

import welratec.flion.R;

public final class LayEnterInGeofenceBinding implements ViewBinding {
  @NonNull
  private final ReportDetailTextView rootView;

  /**
   * Alias of rootView, taken by casting the root rather than by looking up an id.
   */
  @NonNull
  public final ReportDetailTextView rdTvEnterInGeofence;

  private LayEnterInGeofenceBinding(@NonNull ReportDetailTextView rootView,
      @NonNull ReportDetailTextView rdTvEnterInGeofence) {
    this.rootView = rootView;
    this.rdTvEnterInGeofence = rdTvEnterInGeofence;
  }

  @Override
  @NonNull
  public ReportDetailTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayEnterInGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayEnterInGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_enter_in_geofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayEnterInGeofenceBinding bind(@NonNull View rootView) {
    // Checked before casting, because a cast of null succeeds and would yield a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ReportDetailTextView.
    ReportDetailTextView rdTvEnterInGeofence = (ReportDetailTextView) rootView;

    return new LayEnterInGeofenceBinding((ReportDetailTextView) rootView, rdTvEnterInGeofence);
  }
}
