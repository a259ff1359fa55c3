/*
 * Gives typed access to the views of the fragment_reports layout. bind resolves the apply,
 * from-date and to-date buttons, the edSearch field, the rvReport list and the tvNoData text in
 * that order, and builds the holder only when all six exist. The inflate overloads produce the
 * view tree and pass it to bind.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Binds fragment_reports: the from/to/apply bar, the search box and the report list.
 */
public final class FragmentReportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnFromDate;

  @NonNull
  public final Button btnToDate;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final RecyclerView rvReport;

  @NonNull
  public final TextView tvNoData;

  /**
   * Only bind calls this, so every field is non-null after construction.
   */
  private FragmentReportsBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnFromDate, @NonNull Button btnToDate, @NonNull EditText edSearch,
      @NonNull RecyclerView rvReport, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnFromDate = btnFromDate;
    this.btnToDate = btnToDate;
    this.edSearch = edSearch;
    this.rvReport = rvReport;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; false keeps the returned view the new root instead of
    // the parent.
    View root = inflater.inflate(R.layout.fragment_reports, parent, false);
    // With a true flag the parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here, skipping every later lookup and the constructor, so no
    // partly filled holder is made.
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_from_date;
      Button btnFromDate = ViewBindings.findChildViewById(rootView, id);
      if (btnFromDate == null) {
        break missingId;
      }

      id = R.id.btn_to_date;
      Button btnToDate = ViewBindings.findChildViewById(rootView, id);
      if (btnToDate == null) {
        break missingId;
      }

      id = R.id.edSearch;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.rvReport;
      RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
      if (rvReport == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentReportsBinding((LinearLayout) rootView, btnApply, btnFromDate, btnToDate,
          edSearch, rvReport, tvNoData);
    }
    // Example: with btn_to_date absent, the first two lookups pass, id is R.id.btn_to_date at the
    // break, and the message ends in id/btn_to_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
