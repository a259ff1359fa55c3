/*
 * Holds the views of the fragment_master_report_main layout so callers can reach them without id
 * lookups. bind resolves the date filter button, a FixTableLayout, the filter panel and its title
 * in a fixed order and throws on the first one that is absent. The inflate overloads create the
 * tree and then delegate to bind.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.report.overview.FixTableLayout;

import welratec.flion.R;

/**
 * Binds fragment_master_report_main: an optional date filter bar above a table.
 */
public final class FragmentMasterReportMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDateFilter;

  /**
   * FixTableLayout comes from another package; bind only requires a view of that type at the
   * fixTableLayout id.
   */
  @NonNull
  public final FixTableLayout fixTableLayout;

  /**
   * Found by id like the other views, so panelDateFilter must be a descendant of the root, not the
   * root itself.
   */
  @NonNull
  public final LinearLayout panelDateFilter;

  @NonNull
  public final TextView tvDateFilterTitle;

  private FragmentMasterReportMainBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDateFilter, @NonNull FixTableLayout fixTableLayout,
      @NonNull LinearLayout panelDateFilter, @NonNull TextView tvDateFilterTitle) {
    this.rootView = rootView;
    this.btnDateFilter = btnDateFilter;
    this.fixTableLayout = fixTableLayout;
    this.panelDateFilter = panelDateFilter;
    this.tvDateFilterTitle = tvDateFilterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMasterReportMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMasterReportMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.fragment_master_report_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMasterReportMainBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break carries the id of the first missing view into the
    // message below.
    missingId: {
      id = R.id.btnDateFilter;
      Button btnDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnDateFilter == null) {
        break missingId;
      }

      id = R.id.fixTableLayout;
      FixTableLayout fixTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixTableLayout == null) {
        break missingId;
      }

      id = R.id.panelDateFilter;
      LinearLayout panelDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (panelDateFilter == null) {
        break missingId;
      }

      id = R.id.tvDateFilterTitle;
      TextView tvDateFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFilterTitle == null) {
        break missingId;
      }

      // Cast to LinearLayout, the type getRoot returns; a layout with another root type fails
      // here.
      return new FragmentMasterReportMainBinding((LinearLayout) rootView, btnDateFilter,
          fixTableLayout, panelDateFilter, tvDateFilterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
