/*
 * Gives the travel-detail screen typed references to three views under a LinearLayout root: a
 * RecyclerView, a TextView and the included toolbar, which is wrapped in its own binding. Either
 * inflate overload hands the inflated root to bind. bind finds each child by id in a fixed order
 * and, if any child is absent, throws with the first id it could not find.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Binds activity_travel_detail: the toolbar, the list of days and the no-data label.
 */
public final class ActivityTravelDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTravelDetail;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvNoData;

  private ActivityTravelDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTravelDetail, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.rvTravelDetail = rvTravelDetail;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_travel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvTravelDetail;
      RecyclerView rvTravelDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvTravelDetail == null) {
        break missingId;
      }

      // The toolbar's nested bind runs as soon as the toolbar view is found and before tvNoData is
      // checked, so any exception it raises comes before an absent tvNoData would be reported.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new ActivityTravelDetailBinding((LinearLayout) rootView, rvTravelDetail,
          binding_toolbar, tvNoData);
    }
    // id still holds the value set just before the failed lookup; for an absent tvNoData it is
    // R.id.tvNoData. getResourceName turns it into a readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
