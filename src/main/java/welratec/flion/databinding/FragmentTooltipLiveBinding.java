/*
 * Binds the fragment_tooltip_live layout: a LinearLayout with six TooltipRow entries plus odometer
 * and work-hour parts built from icons, labels, value texts and anchor views. inflate creates the
 * tree and forwards its root to bind, which looks up all fifteen children by id in a fixed order
 * and hands them to the private constructor. Every field is required. The first id not found stops
 * the lookups and raises a NullPointerException with that id's resource name, so a partly filled
 * binding never exists. getRoot returns the LinearLayout given to bind.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;
import welratec.flion.widget.TooltipRow;

public final class FragmentTooltipLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TooltipRow alertRow;

  @NonNull
  public final TooltipRow driverRow;

  @NonNull
  public final TooltipRow fuelRow;

  @NonNull
  public final AppCompatImageView ivOdometerIcon;

  @NonNull
  public final AppCompatImageView ivWorkHourIcon;

  @NonNull
  public final TooltipRow nearByRow;

  /**
   * Typed as plain View, so any view class with this id is accepted; only its presence is checked.
   */
  @NonNull
  public final View odometerLineAnchor;

  @NonNull
  public final TooltipRow streetViewRow;

  @NonNull
  public final TooltipRow tripClassificationRow;

  @NonNull
  public final AppCompatTextView tvOdometer;

  @NonNull
  public final AppCompatTextView tvOdometerLabel;

  @NonNull
  public final AppCompatTextView tvWorkHour;

  @NonNull
  public final AppCompatTextView tvWorkHourLabel;

  @NonNull
  public final View workHourLineAnchor;

  /**
   * Typed as RelativeLayout: a view with this id but of an unrelated class fails with
   * ClassCastException where bind assigns the lookup result, not with the missing-view error.
   */
  @NonNull
  public final RelativeLayout workHourRow;

  /**
   * Called only from bind after all fifteen lookups succeed; it stores each reference as given.
   */
  private FragmentTooltipLiveBinding(@NonNull LinearLayout rootView, @NonNull TooltipRow alertRow,
      @NonNull TooltipRow driverRow, @NonNull TooltipRow fuelRow,
      @NonNull AppCompatImageView ivOdometerIcon, @NonNull AppCompatImageView ivWorkHourIcon,
      @NonNull TooltipRow nearByRow, @NonNull View odometerLineAnchor,
      @NonNull TooltipRow streetViewRow, @NonNull TooltipRow tripClassificationRow,
      @NonNull AppCompatTextView tvOdometer, @NonNull AppCompatTextView tvOdometerLabel,
      @NonNull AppCompatTextView tvWorkHour, @NonNull AppCompatTextView tvWorkHourLabel,
      @NonNull View workHourLineAnchor, @NonNull RelativeLayout workHourRow) {
    this.rootView = rootView;
    this.alertRow = alertRow;
    this.driverRow = driverRow;
    this.fuelRow = fuelRow;
    this.ivOdometerIcon = ivOdometerIcon;
    this.ivWorkHourIcon = ivWorkHourIcon;
    this.nearByRow = nearByRow;
    this.odometerLineAnchor = odometerLineAnchor;
    this.streetViewRow = streetViewRow;
    this.tripClassificationRow = tripClassificationRow;
    this.tvOdometer = tvOdometer;
    this.tvOdometerLabel = tvOdometerLabel;
    this.tvWorkHour = tvWorkHour;
    this.tvWorkHourLabel = tvWorkHourLabel;
    this.workHourLineAnchor = workHourLineAnchor;
    this.workHourRow = workHourRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTooltipLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, or addView throws NullPointerException.
   * Inflation always passes false, so the returned root is the layout's LinearLayout and not
   * parent.
   */
  @NonNull
  public static FragmentTooltipLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tooltip_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTooltipLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the same order as the fields, alphabetical by id, and stop at the first miss.
    // For example, with tvOdometer and workHourRow both absent, only tvOdometer is reported.
    missingId: {
      id = R.id.alertRow;
      TooltipRow alertRow = ViewBindings.findChildViewById(rootView, id);
      if (alertRow == null) {
        break missingId;
      }

      id = R.id.driverRow;
      TooltipRow driverRow = ViewBindings.findChildViewById(rootView, id);
      if (driverRow == null) {
        break missingId;
      }

      id = R.id.fuelRow;
      TooltipRow fuelRow = ViewBindings.findChildViewById(rootView, id);
      if (fuelRow == null) {
        break missingId;
      }

      id = R.id.ivOdometerIcon;
      AppCompatImageView ivOdometerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOdometerIcon == null) {
        break missingId;
      }

      id = R.id.ivWorkHourIcon;
      AppCompatImageView ivWorkHourIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkHourIcon == null) {
        break missingId;
      }

      id = R.id.nearByRow;
      TooltipRow nearByRow = ViewBindings.findChildViewById(rootView, id);
      if (nearByRow == null) {
        break missingId;
      }

      id = R.id.odometerLineAnchor;
      View odometerLineAnchor = ViewBindings.findChildViewById(rootView, id);
      if (odometerLineAnchor == null) {
        break missingId;
      }

      id = R.id.streetViewRow;
      TooltipRow streetViewRow = ViewBindings.findChildViewById(rootView, id);
      if (streetViewRow == null) {
        break missingId;
      }

      id = R.id.tripClassificationRow;
      TooltipRow tripClassificationRow = ViewBindings.findChildViewById(rootView, id);
      if (tripClassificationRow == null) {
        break missingId;
      }

      id = R.id.tvOdometer;
      AppCompatTextView tvOdometer = ViewBindings.findChildViewById(rootView, id);
      if (tvOdometer == null) {
        break missingId;
      }

      id = R.id.tvOdometerLabel;
      AppCompatTextView tvOdometerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOdometerLabel == null) {
        break missingId;
      }

      id = R.id.tvWorkHour;
      AppCompatTextView tvWorkHour = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkHour == null) {
        break missingId;
      }

      id = R.id.tvWorkHourLabel;
      AppCompatTextView tvWorkHourLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkHourLabel == null) {
        break missingId;
      }

      id = R.id.workHourLineAnchor;
      View workHourLineAnchor = ViewBindings.findChildViewById(rootView, id);
      if (workHourLineAnchor == null) {
        break missingId;
      }

      id = R.id.workHourRow;
      RelativeLayout workHourRow = ViewBindings.findChildViewById(rootView, id);
      if (workHourRow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup, so a root of another type
      // throws ClassCastException only when all fifteen children exist.
      return new FragmentTooltipLiveBinding((LinearLayout) rootView, alertRow, driverRow, fuelRow,
          ivOdometerIcon, ivWorkHourIcon, nearByRow, odometerLineAnchor, streetViewRow,
          tripClassificationRow, tvOdometer, tvOdometerLabel, tvWorkHour, tvWorkHourLabel,
          workHourLineAnchor, workHourRow);
    }
    // Reached only through a break. getResourceName expands the int id to package:type/entry form,
    // so a missing fuelRow yields a message ending in id/fuelRow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
