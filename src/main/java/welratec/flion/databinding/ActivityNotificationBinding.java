/*
 * Gives the notification screen typed access to seven child views: the from-date and to-date
 * buttons, the apply button, the search field, the list, the swipe-to-refresh layout and the
 * no-data text. inflate creates activity_notification and passes its root to bind. bind looks up
 * the seven IDs in order and builds the binding only if every one is found. Otherwise it throws a
 * NullPointerException naming the first missing ID. The root must be a LinearLayout, because bind
 * casts it.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Binds activity_notification: the date range buttons, the search box and the alert list.
 */
public final class ActivityNotificationBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type and callers need no cast.
   */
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
  public final RecyclerView rvNotification;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so instances come only from bind, after each of its seven lookups has succeeded.
   */
  private ActivityNotificationBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnFromDate, @NonNull Button btnToDate, @NonNull EditText edSearch,
      @NonNull RecyclerView rvNotification, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnFromDate = btnFromDate;
    this.btnToDate = btnToDate;
    this.edSearch = edSearch;
    this.rvNotification = rvNotification;
    this.swipeRefresh = swipeRefresh;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked, so bind gets the layout's
    // own root. A null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    int id;
    // For example, if btn_apply and btn_from_date exist but btn_to_date is absent, the break fires
    // with id at R.id.btn_to_date. The message then reads "Missing required view with ID: "
    // followed by that ID's resource name.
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

      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.rv_notification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The three Buttons are passed next to each other. Since their types match, swapping two
      // would still compile but bind the wrong view, so keep the constructor's parameter order.
      return new ActivityNotificationBinding((LinearLayout) rootView, btnApply, btnFromDate,
          btnToDate, edSearch, rvNotification, swipeRefresh, tvNoData);
    }
    // getResourceName turns the numeric ID into the resource's full name, so the exception shows a
    // readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
