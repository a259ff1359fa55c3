/*
 * Binds a history row laid out in a RelativeLayout. bind fetches one image view and five text
 * views by id in a fixed order and throws a NullPointerException with the resource name of the
 * first one absent. Otherwise it returns a binding holding all of them with the root. inflate
 * builds the row from its layout and passes it to bind.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

public final class LayHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the id img_from. Most ids here use snake case unlike the field names, but
   * tvFailReason uses the same camel case for both.
   */
  @NonNull
  public final ImageView imgFrom;

  @NonNull
  public final TextView tvActionBy;

  @NonNull
  public final TextView tvCommand;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvFailReason;

  @NonNull
  public final TextView tvStatus;

  private LayHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgFrom,
      @NonNull TextView tvActionBy, @NonNull TextView tvCommand, @NonNull TextView tvDateTime,
      @NonNull TextView tvFailReason, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.imgFrom = imgFrom;
    this.tvActionBy = tvActionBy;
    this.tvCommand = tvCommand;
    this.tvDateTime = tvDateTime;
    this.tvFailReason = tvFailReason;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayHistoryBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // Ids are checked in this order, so if img_from and tv_status are both absent, the error
      // names img_from.
      id = R.id.img_from;
      ImageView imgFrom = ViewBindings.findChildViewById(rootView, id);
      if (imgFrom == null) {
        break missingId;
      }

      id = R.id.tv_action_by;
      TextView tvActionBy = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBy == null) {
        break missingId;
      }

      id = R.id.tv_command;
      TextView tvCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvCommand == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      // The field type only fixes the Java type. ViewBindings.findChildViewById returns the view
      // as found, so a view of another class under this id fails with ClassCastException on
      // assignment.
      id = R.id.tvFailReason;
      TextView tvFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a missing child is
      // reported before a wrong root type is.
      return new LayHistoryBinding((RelativeLayout) rootView, imgFrom, tvActionBy, tvCommand,
          tvDateTime, tvFailReason, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
