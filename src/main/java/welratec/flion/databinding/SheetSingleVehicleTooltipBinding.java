/*
 * Wraps the single-vehicle sheet: bind looks up ten views below the root, takes the root itself as
 * one more field, and binds an included port panel through LayTooltipPortBinding.bind. Any missing
 * lookup leaves the labelled block and throws naming that id, and the lookups after it are not
 * tried. Both inflate overloads inflate the sheet and hand its root to bind, so a caller with an
 * inflated view can call bind directly.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import welratec.flion.R;

public final class SheetSingleVehicleTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShareLocation;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout panelSingleVehicleTooltip;

  /**
   * Holds the nested binding, not the included view; the included view is reached through its
   * getRoot.
   */
  @NonNull
  public final LayTooltipPortBinding panelTooltipPort;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvVehicleLicenceExpire;

  @NonNull
  public final LinearLayout viewHeight;

  private SheetSingleVehicleTooltipBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnShareLocation, @NonNull FrameLayout frameLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout panelSingleVehicleTooltip,
      @NonNull LayTooltipPortBinding panelTooltipPort, @NonNull TabLayout tabLayout,
      @NonNull TextView tvDuration, @NonNull TextView tvLocation, @NonNull TextView tvSpeed,
      @NonNull TextView tvVehicleLicenceExpire, @NonNull LinearLayout viewHeight) {
    this.rootView = rootView;
    this.btnShareLocation = btnShareLocation;
    this.frameLayout = frameLayout;
    this.nestedScrollView = nestedScrollView;
    this.panelSingleVehicleTooltip = panelSingleVehicleTooltip;
    this.panelTooltipPort = panelTooltipPort;
    this.tabLayout = tabLayout;
    this.tvDuration = tvDuration;
    this.tvLocation = tvLocation;
    this.tvSpeed = tvSpeed;
    this.tvVehicleLicenceExpire = tvVehicleLicenceExpire;
    this.viewHeight = viewHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSingleVehicleTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSingleVehicleTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root LayoutParams fitting that parent;
    // addView attaches it afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_single_vehicle_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSingleVehicleTooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order here decides which id the message names: with btnShareLocation and tab_layout both
      // absent, only btnShareLocation is reported.
      id = R.id.btnShareLocation;
      Button btnShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLocation == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // panelSingleVehicleTooltip is the root itself, and findChildViewById looks only below
      // rootView, so it is taken by cast; a root that is not a LinearLayout throws
      // ClassCastException here, before the remaining lookups.
      LinearLayout panelSingleVehicleTooltip = (LinearLayout) rootView;

      id = R.id.panel_tooltip_port;
      // Found as a plain View and handed to LayTooltipPortBinding.bind, which needs it to be a
      // LinearLayout holding all five port views; if one is absent that call throws with the port
      // layout's id, and this method's own error path is skipped.
      View panelTooltipPort = ViewBindings.findChildViewById(rootView, id);
      if (panelTooltipPort == null) {
        break missingId;
      }
      LayTooltipPortBinding binding_panelTooltipPort = LayTooltipPortBinding.bind(panelTooltipPort);

      id = R.id.tab_layout;
      // TabLayout comes from the Material library; any other widget under tab_layout throws
      // ClassCastException at this assignment.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_licence_expire;
      TextView tvVehicleLicenceExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleLicenceExpire == null) {
        break missingId;
      }

      id = R.id.view_height;
      // view_height is the last check, so once it passes every field is non-null and the
      // constructor takes them as they are.
      LinearLayout viewHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewHeight == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; it is the same object as
      // panelSingleVehicleTooltip.
      return new SheetSingleVehicleTooltipBinding((LinearLayout) rootView, btnShareLocation,
          frameLayout, nestedScrollView, panelSingleVehicleTooltip, binding_panelTooltipPort,
          tabLayout, tvDuration, tvLocation, tvSpeed, tvVehicleLicenceExpire, viewHeight);
    }
    // id still holds the failed lookup's id, turned here into a package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
