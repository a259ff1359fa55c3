/*
 * Wraps the vehicle list screen, whose root is a RelativeLayout. bind checks fourteen views below
 * that root in a fixed order and builds the binding only when every one is present; the first
 * absent id ends the checks and is named in the thrown message. Seven of the fields, tvFilter
 * among them, are FloatingActionButtons. Both inflate overloads produce the root and pass it to
 * bind.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import welratec.flion.R;

public final class VehicleListBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return that type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabAll;

  @NonNull
  public final FloatingActionButton fabIdle;

  @NonNull
  public final FloatingActionButton fabInactive;

  @NonNull
  public final FloatingActionButton fabNoData;

  @NonNull
  public final FloatingActionButton fabRunning;

  @NonNull
  public final FloatingActionButton fabStopped;

  @NonNull
  public final LinearLayout panelBottom;

  @NonNull
  public final LinearLayout panelFab;

  @NonNull
  public final ProgressBar pbList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final FloatingActionButton tvFilter;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvShort;

  private VehicleListBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton fabAll,
      @NonNull FloatingActionButton fabIdle, @NonNull FloatingActionButton fabInactive,
      @NonNull FloatingActionButton fabNoData, @NonNull FloatingActionButton fabRunning,
      @NonNull FloatingActionButton fabStopped, @NonNull LinearLayout panelBottom,
      @NonNull LinearLayout panelFab, @NonNull ProgressBar pbList, @NonNull RecyclerView rvList,
      @NonNull FloatingActionButton tvFilter, @NonNull TextView tvNoData,
      @NonNull TextView tvRefresh, @NonNull TextView tvShort) {
    this.rootView = rootView;
    this.fabAll = fabAll;
    this.fabIdle = fabIdle;
    this.fabInactive = fabInactive;
    this.fabNoData = fabNoData;
    this.fabRunning = fabRunning;
    this.fabStopped = fabStopped;
    this.panelBottom = panelBottom;
    this.panelFab = panelFab;
    this.pbList = pbList;
    this.rvList = rvList;
    this.tvFilter = tvFilter;
    this.tvNoData = tvNoData;
    this.tvRefresh = tvRefresh;
    this.tvShort = tvShort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root's layout_ attributes produce no LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root LayoutParams fitting that parent;
    // addView attaches it afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleListBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, and a break leaves the block with that id, so the
    // error names the view that failed, not a later one.
    int id;
    missingId: {
      id = R.id.fab_all;
      // The generic lookup is cast to the field's type on assignment, so a different widget under
      // fab_all throws ClassCastException instead of breaking out.
      FloatingActionButton fabAll = ViewBindings.findChildViewById(rootView, id);
      if (fabAll == null) {
        break missingId;
      }

      id = R.id.fab_idle;
      FloatingActionButton fabIdle = ViewBindings.findChildViewById(rootView, id);
      if (fabIdle == null) {
        break missingId;
      }

      id = R.id.fab_inactive;
      FloatingActionButton fabInactive = ViewBindings.findChildViewById(rootView, id);
      if (fabInactive == null) {
        break missingId;
      }

      id = R.id.fab_no_data;
      FloatingActionButton fabNoData = ViewBindings.findChildViewById(rootView, id);
      if (fabNoData == null) {
        break missingId;
      }

      id = R.id.fab_running;
      FloatingActionButton fabRunning = ViewBindings.findChildViewById(rootView, id);
      if (fabRunning == null) {
        break missingId;
      }

      id = R.id.fab_stopped;
      FloatingActionButton fabStopped = ViewBindings.findChildViewById(rootView, id);
      if (fabStopped == null) {
        break missingId;
      }

      id = R.id.panel_bottom;
      // Panels come after the six fab checks; with fab_stopped and panel_bottom both absent, the
      // message names fab_stopped and panel_bottom is never searched.
      LinearLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelBottom == null) {
        break missingId;
      }

      id = R.id.panel_fab;
      LinearLayout panelFab = ViewBindings.findChildViewById(rootView, id);
      if (panelFab == null) {
        break missingId;
      }

      id = R.id.pb_list;
      ProgressBar pbList = ViewBindings.findChildViewById(rootView, id);
      if (pbList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      // tv_filter must hold a FloatingActionButton as well; any other widget there throws
      // ClassCastException at this assignment.
      FloatingActionButton tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      // tv_no_data is also an id in the history sheet; the search is confined to this rootView, so
      // the two layouts' views don't clash.
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_short;
      // tv_short is the last check; reaching the constructor means all fourteen were found.
      TextView tvShort = ViewBindings.findChildViewById(rootView, id);
      if (tvShort == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all fourteen
      // lookups passed.
      return new VehicleListBinding((RelativeLayout) rootView, fabAll, fabIdle, fabInactive,
          fabNoData, fabRunning, fabStopped, panelBottom, panelFab, pbList, rvList, tvFilter,
          tvNoData, tvRefresh, tvShort);
    }
    // getResourceName turns the stored id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
