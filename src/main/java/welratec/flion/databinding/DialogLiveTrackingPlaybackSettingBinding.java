/*
 * Binds the views of the dialog_live_tracking_playback_setting layout to typed final fields, so
 * callers reach them without repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required child by id in a fixed order and passes them
 * all to the private constructor. A binding exists only once every required view was found; the
 * first absent id ends the lookups and raises a NullPointerException naming that id. getRoot
 * returns the same ConstraintLayout that bind received.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import welratec.flion.R;

public final class DialogLiveTrackingPlaybackSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the same rootView to fill containerSetting, so both
   * fields hold one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final AppCompatCheckBox chGeofence;

  /**
   * Not a child found by id: it is the root itself, so it is always present once bind gets past
   * its cast.
   */
  @NonNull
  public final ConstraintLayout containerSetting;

  @NonNull
  public final EditText etOverSpeed;

  @NonNull
  public final AppCompatEditText etStoppage;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatTextView tvMinute;

  @NonNull
  public final TextView tvOverSpeed;

  @NonNull
  public final TextView tvOverSpeedMin;

  @NonNull
  public final AppCompatTextView tvStoppage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument arrives null; it
   * stores the references as given.
   */
  private DialogLiveTrackingPlaybackSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnNegative, @NonNull MaterialButton btnPositive,
      @NonNull AppCompatCheckBox chGeofence, @NonNull ConstraintLayout containerSetting,
      @NonNull EditText etOverSpeed, @NonNull AppCompatEditText etStoppage,
      @NonNull Guideline guideLine, @NonNull AppCompatTextView tvMinute,
      @NonNull TextView tvOverSpeed, @NonNull TextView tvOverSpeedMin,
      @NonNull AppCompatTextView tvStoppage, @NonNull AppCompatTextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.chGeofence = chGeofence;
    this.containerSetting = containerSetting;
    this.etOverSpeed = etOverSpeed;
    this.etStoppage = etStoppage;
    this.guideLine = guideLine;
    this.tvMinute = tvMinute;
    this.tvOverSpeed = tvOverSpeed;
    this.tvOverSpeedMin = tvOverSpeedMin;
    this.tvStoppage = tvStoppage;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root to a
   * view hierarchy itself.
   */
  @NonNull
  public static DialogLiveTrackingPlaybackSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveTrackingPlaybackSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false and attaches by hand afterwards, so root is the
    // layout's own top view rather than parent, which is what bind needs. With attachToParent
    // true, a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_live_tracking_playback_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveTrackingPlaybackSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the id that failed.
    // Views are checked in the order below and only the first missing one is reported; with both
    // btn_positive and view absent, the message names btn_positive.
    missingId: {
      id = R.id.btn_negative;
      AppCompatImageView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.ch_geofence;
      AppCompatCheckBox chGeofence = ViewBindings.findChildViewById(rootView, id);
      if (chGeofence == null) {
        break missingId;
      }

      // Taken from rootView by cast, not by lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here, before et_over_speed is checked.
      ConstraintLayout containerSetting = (ConstraintLayout) rootView;

      id = R.id.et_over_speed;
      EditText etOverSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etOverSpeed == null) {
        break missingId;
      }

      id = R.id.et_stoppage;
      AppCompatEditText etStoppage = ViewBindings.findChildViewById(rootView, id);
      if (etStoppage == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      AppCompatTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_over_speed;
      TextView tvOverSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvOverSpeed == null) {
        break missingId;
      }

      id = R.id.tv_over_speed_min;
      TextView tvOverSpeedMin = ViewBindings.findChildViewById(rootView, id);
      if (tvOverSpeedMin == null) {
        break missingId;
      }

      id = R.id.tv_stoppage;
      AppCompatTextView tvStoppage = ViewBindings.findChildViewById(rootView, id);
      if (tvStoppage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new DialogLiveTrackingPlaybackSettingBinding((ConstraintLayout) rootView, btnNegative,
          btnPositive, chGeofence, containerSetting, etOverSpeed, etStoppage, guideLine, tvMinute,
          tvOverSpeed, tvOverSpeedMin, tvStoppage, tvTitle, view);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so a missing et_stoppage gives a message ending in id/et_stoppage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
