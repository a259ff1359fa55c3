/*
 * Gives typed access to the views of the lay_trip_detail_report_old layout. inflate builds the
 * tree from that resource and passes it to bind, which finds a CardView and eleven
 * AppCompatTextView children by ID and stores them in final fields through the private
 * constructor. bind checks the IDs in a fixed order and throws on the first one absent, so a
 * returned binding has every field set.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

public final class LayTripDetailReportOldBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; typed RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView tvAlert;

  @NonNull
  public final AppCompatTextView tvAlertValue;

  @NonNull
  public final AppCompatTextView tvAvgSpeed;

  @NonNull
  public final AppCompatTextView tvAvgSpeedValue;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvDistanceValue;

  @NonNull
  public final AppCompatTextView tvReachLocation;

  @NonNull
  public final AppCompatTextView tvReachTime;

  @NonNull
  public final AppCompatTextView tvStartLocation;

  @NonNull
  public final AppCompatTextView tvStartTime;

  /**
   * Reached only from bind after all twelve lookups succeed, which is what makes the non-null
   * annotations on the fields hold.
   */
  private LayTripDetailReportOldBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull AppCompatTextView tvAlert,
      @NonNull AppCompatTextView tvAlertValue, @NonNull AppCompatTextView tvAvgSpeed,
      @NonNull AppCompatTextView tvAvgSpeedValue, @NonNull AppCompatTextView tvDistance,
      @NonNull AppCompatTextView tvDistanceValue, @NonNull AppCompatTextView tvReachLocation,
      @NonNull AppCompatTextView tvReachTime, @NonNull AppCompatTextView tvStartLocation,
      @NonNull AppCompatTextView tvStartTime) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvAlert = tvAlert;
    this.tvAlertValue = tvAlertValue;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvAvgSpeedValue = tvAvgSpeedValue;
    this.tvDistance = tvDistance;
    this.tvDistanceValue = tvDistanceValue;
    this.tvReachLocation = tvReachLocation;
    this.tvReachTime = tvReachTime;
    this.tvStartLocation = tvStartLocation;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTripDetailReportOldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params come from a container and nothing is attached; the caller
    // must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTripDetailReportOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create fitting layout params; attachment is done
    // separately below, and bind runs afterwards.
    View root = inflater.inflate(R.layout.lay_trip_detail_report_old, parent, false);
    if (attachToParent) {
      // A null parent here would fail, so attachToParent must be false whenever parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTripDetailReportOldBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the first missing view, in the
    // order the lookups run.
    int id;
    missingId: {
      id = R.id.card_view;
      // Yields null when no child of rootView has this ID, which triggers the break to the throw
      // below.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      AppCompatTextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvAlertValue;
      AppCompatTextView tvAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertValue == null) {
        break missingId;
      }

      id = R.id.tvAvgSpeed;
      AppCompatTextView tvAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tvAvgSpeedValue;
      AppCompatTextView tvAvgSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeedValue == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceValue;
      AppCompatTextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tvReachLocation;
      AppCompatTextView tvReachLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvReachLocation == null) {
        break missingId;
      }

      id = R.id.tvReachTime;
      AppCompatTextView tvReachTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReachTime == null) {
        break missingId;
      }

      id = R.id.tvStartLocation;
      AppCompatTextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here even with
      // every child found.
      return new LayTripDetailReportOldBinding((RelativeLayout) rootView, cardView, tvAlert,
          tvAlertValue, tvAvgSpeed, tvAvgSpeedValue, tvDistance, tvDistanceValue, tvReachLocation,
          tvReachTime, tvStartLocation, tvStartTime);
    }
    // Resolves the failing numeric ID to its package:type/entry name, for example one ending in
    // id/tvAlert, so the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
