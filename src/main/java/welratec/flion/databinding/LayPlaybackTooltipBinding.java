/*
 * Binds the views of the lay_playback_tooltip layout to typed, final fields so callers can reach
 * each widget without their own lookups. Callers get an instance in one of two ways: an inflate
 * overload inflates the layout and hands its root to bind, or bind is called directly on a view
 * already inflated from that layout. bind looks up every required id in a fixed order and builds
 * the object only when all of them are present. The first id it cannot find becomes a
 * NullPointerException that names that resource. Once built, the object only holds references and
 * keeps no other state.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import welratec.flion.R;

/**
 * Holds one reference per required view. Every public field is non-null because bind never
 * constructs an instance while any lookup has failed.
 */
public final class LayPlaybackTooltipBinding implements ViewBinding {
  /**
   * The view the layout was inflated or bound from, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomShadow;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * searching the children.
   */
  @NonNull
  public final ConstraintLayout bottomSheetPanelMain;

  @NonNull
  public final View dash;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so each of these
   * shows or hides a whole set of views at once.
   */
  @NonNull
  public final Group groupPause;

  @NonNull
  public final Group groupPlay;

  /**
   * A Guideline only serves as an anchor for constraints and draws nothing itself.
   */
  @NonNull
  public final Guideline guidelineButton;

  @NonNull
  public final ImageView imgRoute;

  @NonNull
  public final AppCompatImageView imgStop;

  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final AppCompatImageView ivArrPoint;

  @NonNull
  public final AppCompatImageView ivAvgSpeed;

  @NonNull
  public final AppCompatImageView ivDepPoint;

  @NonNull
  public final AppCompatImageView ivDistance;

  @NonNull
  public final AppCompatImageView ivDuration;

  @NonNull
  public final AppCompatImageView ivParking;

  @NonNull
  public final AppCompatImageView ivStop;

  @NonNull
  public final ConstraintLayout layAlertDetails;

  @NonNull
  public final ConstraintLayout nsvTooltip;

  @NonNull
  public final ConstraintLayout playbackPanel;

  @NonNull
  public final AppCompatSeekBar seekBarPlayback;

  @NonNull
  public final AppCompatToggleButton tgPlay;

  @NonNull
  public final AppCompatTextView tvAlert;

  @NonNull
  public final AppCompatTextView tvAlertLabel;

  @NonNull
  public final AppCompatTextView tvArrLabel;

  @NonNull
  public final AppCompatTextView tvArrTime;

  @NonNull
  public final AppCompatTextView tvAvgLabel;

  @NonNull
  public final AppCompatTextView tvAvgSpeed;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDepLabel;

  @NonNull
  public final AppCompatTextView tvDepTime;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvDistanceLabel;

  @NonNull
  public final AppCompatTextView tvDistanceUnit;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvDurationLabel;

  @NonNull
  public final MaterialButton tvFromDate;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvParking;

  @NonNull
  public final AppCompatTextView tvParkingLabel;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvSpeedUnit;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final MaterialButton tvToDate;

  @NonNull
  public final AppCompatTextView tvTotalDistance;

  @NonNull
  public final TextView tvVehicleNo;

  @NonNull
  public final AppCompatImageView viewCircle;

  @NonNull
  public final AppCompatImageView viewCircleSpeed;

  /**
   * Private, so instances come only from bind after every argument has been checked against null.
   * It only copies each reference into the matching field.
   */
  private LayPlaybackTooltipBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomShadow,
      @NonNull ConstraintLayout bottomSheetPanelMain, @NonNull View dash, @NonNull Group groupPause,
      @NonNull Group groupPlay, @NonNull Guideline guidelineButton, @NonNull ImageView imgRoute,
      @NonNull AppCompatImageView imgStop, @NonNull AppCompatImageView ivAlert,
      @NonNull AppCompatImageView ivArrPoint, @NonNull AppCompatImageView ivAvgSpeed,
      @NonNull AppCompatImageView ivDepPoint, @NonNull AppCompatImageView ivDistance,
      @NonNull AppCompatImageView ivDuration, @NonNull AppCompatImageView ivParking,
      @NonNull AppCompatImageView ivStop, @NonNull ConstraintLayout layAlertDetails,
      @NonNull ConstraintLayout nsvTooltip, @NonNull ConstraintLayout playbackPanel,
      @NonNull AppCompatSeekBar seekBarPlayback, @NonNull AppCompatToggleButton tgPlay,
      @NonNull AppCompatTextView tvAlert, @NonNull AppCompatTextView tvAlertLabel,
      @NonNull AppCompatTextView tvArrLabel, @NonNull AppCompatTextView tvArrTime,
      @NonNull AppCompatTextView tvAvgLabel, @NonNull AppCompatTextView tvAvgSpeed,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDepLabel,
      @NonNull AppCompatTextView tvDepTime, @NonNull AppCompatTextView tvDistance,
      @NonNull AppCompatTextView tvDistanceLabel, @NonNull AppCompatTextView tvDistanceUnit,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvDurationLabel,
      @NonNull MaterialButton tvFromDate, @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvParking, @NonNull AppCompatTextView tvParkingLabel,
      @NonNull AppCompatTextView tvSpeed, @NonNull AppCompatTextView tvSpeedUnit,
      @NonNull AppCompatTextView tvTime, @NonNull MaterialButton tvToDate,
      @NonNull AppCompatTextView tvTotalDistance, @NonNull TextView tvVehicleNo,
      @NonNull AppCompatImageView viewCircle, @NonNull AppCompatImageView viewCircleSpeed) {
    this.rootView = rootView;
    this.bottomShadow = bottomShadow;
    this.bottomSheetPanelMain = bottomSheetPanelMain;
    this.dash = dash;
    this.groupPause = groupPause;
    this.groupPlay = groupPlay;
    this.guidelineButton = guidelineButton;
    this.imgRoute = imgRoute;
    this.imgStop = imgStop;
    this.ivAlert = ivAlert;
    this.ivArrPoint = ivArrPoint;
    this.ivAvgSpeed = ivAvgSpeed;
    this.ivDepPoint = ivDepPoint;
    this.ivDistance = ivDistance;
    this.ivDuration = ivDuration;
    this.ivParking = ivParking;
    this.ivStop = ivStop;
    this.layAlertDetails = layAlertDetails;
    this.nsvTooltip = nsvTooltip;
    this.playbackPanel = playbackPanel;
    this.seekBarPlayback = seekBarPlayback;
    this.tgPlay = tgPlay;
    this.tvAlert = tvAlert;
    this.tvAlertLabel = tvAlertLabel;
    this.tvArrLabel = tvArrLabel;
    this.tvArrTime = tvArrTime;
    this.tvAvgLabel = tvAvgLabel;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvDate = tvDate;
    this.tvDepLabel = tvDepLabel;
    this.tvDepTime = tvDepTime;
    this.tvDistance = tvDistance;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvDuration = tvDuration;
    this.tvDurationLabel = tvDurationLabel;
    this.tvFromDate = tvFromDate;
    this.tvLocation = tvLocation;
    this.tvParking = tvParking;
    this.tvParkingLabel = tvParkingLabel;
    this.tvSpeed = tvSpeed;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvTime = tvTime;
    this.tvToDate = tvToDate;
    this.tvTotalDistance = tvTotalDistance;
    this.tvVehicleNo = tvVehicleNo;
    this.viewCircle = viewCircle;
    this.viewCircleSpeed = viewCircleSpeed;
  }

  /**
   * Satisfies ViewBinding by returning the view to attach or set as content. It is the same object
   * as bottomSheetPanelMain.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params from the XML are
   * not applied. Equal to inflate(inflater, null, false).
   */
  @NonNull
  public static LayPlaybackTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used to generate the root's layout params. When attachToParent is true,
   * parent must not be null, because parent.addView is then called on it.
   */
  @NonNull
  public static LayPlaybackTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. Attaching, when asked for, is done in the next step.
    View root = inflater.inflate(R.layout.lay_playback_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the root stays added to parent when
    // attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts a root inflated from this layout, and that root must be a ConstraintLayout or the cast
   * that fills bottomSheetPanelMain throws ClassCastException. Each lookup also relies on the
   * found view having the declared type. The generic result of findChildViewById is cast on
   * assignment, so a view with the right id but another class throws ClassCastException instead of
   * the NullPointerException below.
   */
  @NonNull
  public static LayPlaybackTooltipBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The labeled block is a single exit for failures. Each step stores its id before searching,
    // and break leaves the block with id still holding the first id not found, while reaching the
    // end returns the binding. For example, if bottomShadow and dash are found but groupPause is
    // not, id is R.id.groupPause at the throw and no later id is searched.
    missingId: {
      id = R.id.bottomShadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a search, because findChildViewById looks only
      // through the root's children and never matches the root view itself.
      ConstraintLayout bottomSheetPanelMain = (ConstraintLayout) rootView;

      id = R.id.dash;
      View dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.groupPause;
      // The lookup result is generic, so the declared type of each local decides which class the
      // found view is cast to.
      Group groupPause = ViewBindings.findChildViewById(rootView, id);
      if (groupPause == null) {
        break missingId;
      }

      id = R.id.groupPlay;
      Group groupPlay = ViewBindings.findChildViewById(rootView, id);
      if (groupPlay == null) {
        break missingId;
      }

      id = R.id.guidelineButton;
      Guideline guidelineButton = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButton == null) {
        break missingId;
      }

      id = R.id.img_route;
      ImageView imgRoute = ViewBindings.findChildViewById(rootView, id);
      if (imgRoute == null) {
        break missingId;
      }

      id = R.id.img_stop;
      AppCompatImageView imgStop = ViewBindings.findChildViewById(rootView, id);
      if (imgStop == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      AppCompatImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.ivArrPoint;
      AppCompatImageView ivArrPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivArrPoint == null) {
        break missingId;
      }

      id = R.id.ivAvgSpeed;
      AppCompatImageView ivAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivAvgSpeed == null) {
        break missingId;
      }

      id = R.id.ivDepPoint;
      AppCompatImageView ivDepPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivDepPoint == null) {
        break missingId;
      }

      id = R.id.ivDistance;
      AppCompatImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.ivDuration;
      AppCompatImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.ivParking;
      AppCompatImageView ivParking = ViewBindings.findChildViewById(rootView, id);
      if (ivParking == null) {
        break missingId;
      }

      id = R.id.ivStop;
      AppCompatImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.layAlertDetails;
      ConstraintLayout layAlertDetails = ViewBindings.findChildViewById(rootView, id);
      if (layAlertDetails == null) {
        break missingId;
      }

      id = R.id.nsv_tooltip;
      ConstraintLayout nsvTooltip = ViewBindings.findChildViewById(rootView, id);
      if (nsvTooltip == null) {
        break missingId;
      }

      id = R.id.playbackPanel;
      ConstraintLayout playbackPanel = ViewBindings.findChildViewById(rootView, id);
      if (playbackPanel == null) {
        break missingId;
      }

      id = R.id.seekBarPlayback;
      AppCompatSeekBar seekBarPlayback = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPlayback == null) {
        break missingId;
      }

      id = R.id.tg_play;
      AppCompatToggleButton tgPlay = ViewBindings.findChildViewById(rootView, id);
      if (tgPlay == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      AppCompatTextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvAlertLabel;
      AppCompatTextView tvAlertLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertLabel == null) {
        break missingId;
      }

      id = R.id.tvArrLabel;
      AppCompatTextView tvArrLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvArrLabel == null) {
        break missingId;
      }

      id = R.id.tv_arr_time;
      AppCompatTextView tvArrTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrTime == null) {
        break missingId;
      }

      id = R.id.tvAvgLabel;
      AppCompatTextView tvAvgLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgLabel == null) {
        break missingId;
      }

      id = R.id.tv_avg_speed;
      AppCompatTextView tvAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDepLabel;
      AppCompatTextView tvDepLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDepLabel == null) {
        break missingId;
      }

      id = R.id.tv_dep_time;
      AppCompatTextView tvDepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepTime == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceLabel;
      AppCompatTextView tvDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvDistanceUnit;
      AppCompatTextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationLabel;
      AppCompatTextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvFromDate;
      MaterialButton tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_parking;
      AppCompatTextView tvParking = ViewBindings.findChildViewById(rootView, id);
      if (tvParking == null) {
        break missingId;
      }

      id = R.id.tvParkingLabel;
      AppCompatTextView tvParkingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingLabel == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedUnit;
      AppCompatTextView tvSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvToDate;
      MaterialButton tvToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvToDate == null) {
        break missingId;
      }

      id = R.id.tv_total_distance;
      AppCompatTextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_no;
      TextView tvVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      id = R.id.viewCircle;
      AppCompatImageView viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      id = R.id.viewCircleSpeed;
      AppCompatImageView viewCircleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleSpeed == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, as rootView and as
      // bottomSheetPanelMain. The arguments must follow the constructor's parameter order exactly:
      // many parameters share a type, so two swapped text views would still compile but fill the
      // wrong fields.
      return new LayPlaybackTooltipBinding((ConstraintLayout) rootView, bottomShadow,
          bottomSheetPanelMain, dash, groupPause, groupPlay, guidelineButton, imgRoute, imgStop,
          ivAlert, ivArrPoint, ivAvgSpeed, ivDepPoint, ivDistance, ivDuration, ivParking, ivStop,
          layAlertDetails, nsvTooltip, playbackPanel, seekBarPlayback, tgPlay, tvAlert, tvAlertLabel,
          tvArrLabel, tvArrTime, tvAvgLabel, tvAvgSpeed, tvDate, tvDepLabel, tvDepTime, tvDistance,
          tvDistanceLabel, tvDistanceUnit, tvDuration, tvDurationLabel, tvFromDate, tvLocation,
          tvParking, tvParkingLabel, tvSpeed, tvSpeedUnit, tvTime, tvToDate, tvTotalDistance,
          tvVehicleNo, viewCircle, viewCircleSpeed);
    }
    // getResourceName turns the int id into its full resource name. The message then names the
    // missing view, for example ending in id/groupPause, instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind. Only the first
    // missing id is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
