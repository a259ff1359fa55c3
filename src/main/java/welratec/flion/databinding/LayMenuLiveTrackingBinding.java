/*
 * Holds the views of the lay_menu_live_tracking layout: two CheckBoxes, a RadioGroup and four
 * RadioButtons under a FrameLayout root. bind resolves them in field order and throws on the first
 * one that is absent. panelMenu is the exception: it is set by a cast with no lookup, so it and
 * getRoot return the same FrameLayout. The inflate overloads build the tree and pass its root to
 * bind.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Binding for lay_menu_live_tracking, whose root is the map menu panel itself.
 */
public final class LayMenuLiveTrackingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox panelCluster;

  @NonNull
  public final CheckBox panelGeofence;

  /**
   * Always the same object as rootView, because bind assigns both from the same view; a root that
   * is not a FrameLayout fails that cast before the radio buttons are looked up.
   */
  @NonNull
  public final FrameLayout panelMenu;

  @NonNull
  public final RadioButton rbHybrid;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioButton rbSatellite;

  @NonNull
  public final RadioButton rbTerrain;

  /**
   * Looked up last, so when it is absent the four buttons were still found, but no holder is
   * built.
   */
  @NonNull
  public final RadioGroup rgMaptype;

  private LayMenuLiveTrackingBinding(@NonNull FrameLayout rootView, @NonNull CheckBox panelCluster,
      @NonNull CheckBox panelGeofence, @NonNull FrameLayout panelMenu,
      @NonNull RadioButton rbHybrid, @NonNull RadioButton rbNormal,
      @NonNull RadioButton rbSatellite, @NonNull RadioButton rbTerrain,
      @NonNull RadioGroup rgMaptype) {
    this.rootView = rootView;
    this.panelCluster = panelCluster;
    this.panelGeofence = panelGeofence;
    this.panelMenu = panelMenu;
    this.rbHybrid = rbHybrid;
    this.rbNormal = rbNormal;
    this.rbSatellite = rbSatellite;
    this.rbTerrain = rbTerrain;
    this.rgMaptype = rgMaptype;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayMenuLiveTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMenuLiveTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root, not the parent, since attachToRoot is false; any attaching happens
    // just below.
    View root = inflater.inflate(R.layout.lay_menu_live_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayMenuLiveTrackingBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the most recent lookup's id, so a break reports the first missing view; the
    // panelMenu step sets no id, as it cannot fail by absence.
    missingId: {
      id = R.id.panel_cluster;
      CheckBox panelCluster = ViewBindings.findChildViewById(rootView, id);
      if (panelCluster == null) {
        break missingId;
      }

      id = R.id.panel_geofence;
      CheckBox panelGeofence = ViewBindings.findChildViewById(rootView, id);
      if (panelGeofence == null) {
        break missingId;
      }

      // The include id replaces the root's own id, so the root is taken as it is.
      FrameLayout panelMenu = (FrameLayout) rootView;

      // findChildViewById searches only below the root, so it could never return the root itself,
      // which is why panelMenu is taken by cast just above.
      id = R.id.rb_hybrid;
      RadioButton rbHybrid = ViewBindings.findChildViewById(rootView, id);
      if (rbHybrid == null) {
        break missingId;
      }

      id = R.id.rb_normal;
      RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rb_satellite;
      RadioButton rbSatellite = ViewBindings.findChildViewById(rootView, id);
      if (rbSatellite == null) {
        break missingId;
      }

      id = R.id.rb_terrain;
      RadioButton rbTerrain = ViewBindings.findChildViewById(rootView, id);
      if (rbTerrain == null) {
        break missingId;
      }

      id = R.id.rg_maptype;
      RadioGroup rgMaptype = ViewBindings.findChildViewById(rootView, id);
      if (rgMaptype == null) {
        break missingId;
      }

      return new LayMenuLiveTrackingBinding((FrameLayout) rootView, panelCluster, panelGeofence,
          panelMenu, rbHybrid, rbNormal, rbSatellite, rbTerrain, rgMaptype);
    }
    // Example: if rb_normal is absent, panel_cluster, panel_geofence and rb_hybrid pass, id is
    // R.id.rb_normal at the break, and the message ends in id/rb_normal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
