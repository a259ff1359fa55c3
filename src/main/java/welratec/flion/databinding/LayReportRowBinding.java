/*
 * Wraps a report row: bind finds the detail and title text views under the root and builds the
 * binding only when both exist, otherwise it throws naming the first id it could not find. Both
 * inflate overloads inflate the row and pass its root to bind.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Binds lay_report_row: a report row of a title line and a detail line.
 */
public final class LayReportRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRowDetail;

  @NonNull
  public final TextView tvRowTitle;

  private LayReportRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRowDetail,
      @NonNull TextView tvRowTitle) {
    this.rootView = rootView;
    this.tvRowDetail = tvRowDetail;
    this.tvRowTitle = tvRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayReportRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayReportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root LayoutParams fitting that parent;
    // addView then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_report_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayReportRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Detail is checked before title, so with both missing the message names tvRowDetail.
      id = R.id.tvRowDetail;
      TextView tvRowDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRowDetail == null) {
        break missingId;
      }

      id = R.id.tvRowTitle;
      TextView tvRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRowTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayReportRowBinding((LinearLayout) rootView, tvRowDetail, tvRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
