/*
 * Connects the playback_activity layout to typed, non-null references for its views. The inflate
 * overloads build the layout from R.layout.playback_activity, optionally add it to a parent, and
 * pass the root to bind. bind looks up every required child by id and wraps the two included
 * layouts in their own binding classes. It then either builds an instance or throws a
 * NullPointerException naming the first missing id, so an instance always holds a complete set of
 * views.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import welratec.flion.R;

public final class PlaybackActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the binding object of the included layout found under R.id.bottomSheetPlayBack, not the
   * raw view; its own fields reach the views inside that layout.
   */
  @NonNull
  public final LayPlaybackTooltipBinding bottomSheetPlayBack;

  @NonNull
  public final CardView cdSettings;

  @NonNull
  public final FloatingActionButton fab1x;

  @NonNull
  public final FloatingActionButton fab2x;

  @NonNull
  public final FloatingActionButton fab3x;

  @NonNull
  public final FloatingActionButton fab4x;

  @NonNull
  public final FloatingActionButton fab5x;

  @NonNull
  public final FloatingActionButton fab6x;

  @NonNull
  public final FloatingActionButton fabMain;

  @NonNull
  public final FloatingActionButton fabMenu;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final LinearLayout panelFab;

  @NonNull
  public final LinearLayout panelTopToolTip;

  /**
   * Like bottomSheetPlayBack, this holds the nested LayMenuLiveTrackingBinding built from the view
   * with id playBackMenuLiveTracking.
   */
  @NonNull
  public final LayMenuLiveTrackingBinding playBackMenuLiveTracking;

  @NonNull
  public final Spinner spMapType;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Stores references without checking them; the non-null guarantee comes from bind, which calls
   * this only after every lookup has succeeded.
   */
  private PlaybackActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayPlaybackTooltipBinding bottomSheetPlayBack, @NonNull CardView cdSettings,
      @NonNull FloatingActionButton fab1x, @NonNull FloatingActionButton fab2x,
      @NonNull FloatingActionButton fab3x, @NonNull FloatingActionButton fab4x,
      @NonNull FloatingActionButton fab5x, @NonNull FloatingActionButton fab6x,
      @NonNull FloatingActionButton fabMain, @NonNull FloatingActionButton fabMenu,
      @NonNull ImageView imgSetting, @NonNull FrameLayout mapContainer,
      @NonNull LinearLayout panelFab, @NonNull LinearLayout panelTopToolTip,
      @NonNull LayMenuLiveTrackingBinding playBackMenuLiveTracking, @NonNull Spinner spMapType,
      @NonNull TextView tvDateTime, @NonNull TextView tvKm, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.bottomSheetPlayBack = bottomSheetPlayBack;
    this.cdSettings = cdSettings;
    this.fab1x = fab1x;
    this.fab2x = fab2x;
    this.fab3x = fab3x;
    this.fab4x = fab4x;
    this.fab5x = fab5x;
    this.fab6x = fab6x;
    this.fabMain = fabMain;
    this.fabMenu = fabMenu;
    this.imgSetting = imgSetting;
    this.mapContainer = mapContainer;
    this.panelFab = panelFab;
    this.panelTopToolTip = panelTopToolTip;
    this.playBackMenuLiveTracking = playBackMenuLiveTracking;
    this.spMapType = spMapType;
    this.tvDateTime = tvDateTime;
    this.tvKm = tvKm;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view bind received, typed as CoordinatorLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static PlaybackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element cannot be turned into layout
    // params, and the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the explicit addView below does the attaching. Passing attachToParent true with a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.playback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only within root, so it behaves the same whether or not root was just added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static PlaybackActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes the id before searching, so a break leaves id naming the view that was not
    // found. The success path returns from inside the block, so the lines after it run only on a
    // miss. For example, if the tooltip and settings card exist but fab_1x does not, the break
    // happens with id equal to R.id.fab_1x.
    missingId: {
      id = R.id.bottomSheetPlayBack;
      View bottomSheetPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPlayBack == null) {
        break missingId;
      }
      // The found view is passed to the nested binding's bind, which resolves the views inside the
      // included layout.
      LayPlaybackTooltipBinding bottomSheetPlayBackBinding = LayPlaybackTooltipBinding.bind(bottomSheetPlayBack);

      id = R.id.cdSettings;
      CardView cdSettings = ViewBindings.findChildViewById(rootView, id);
      if (cdSettings == null) {
        break missingId;
      }

      id = R.id.fab_1x;
      FloatingActionButton fab1x = ViewBindings.findChildViewById(rootView, id);
      if (fab1x == null) {
        break missingId;
      }

      id = R.id.fab_2x;
      FloatingActionButton fab2x = ViewBindings.findChildViewById(rootView, id);
      if (fab2x == null) {
        break missingId;
      }

      id = R.id.fab_3x;
      FloatingActionButton fab3x = ViewBindings.findChildViewById(rootView, id);
      if (fab3x == null) {
        break missingId;
      }

      id = R.id.fab_4x;
      FloatingActionButton fab4x = ViewBindings.findChildViewById(rootView, id);
      if (fab4x == null) {
        break missingId;
      }

      id = R.id.fab_5x;
      FloatingActionButton fab5x = ViewBindings.findChildViewById(rootView, id);
      if (fab5x == null) {
        break missingId;
      }

      id = R.id.fab_6x;
      FloatingActionButton fab6x = ViewBindings.findChildViewById(rootView, id);
      if (fab6x == null) {
        break missingId;
      }

      id = R.id.fabMain;
      FloatingActionButton fabMain = ViewBindings.findChildViewById(rootView, id);
      if (fabMain == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      FloatingActionButton fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.panel_fab;
      LinearLayout panelFab = ViewBindings.findChildViewById(rootView, id);
      if (panelFab == null) {
        break missingId;
      }

      id = R.id.panel_top_tool_tip;
      LinearLayout panelTopToolTip = ViewBindings.findChildViewById(rootView, id);
      if (panelTopToolTip == null) {
        break missingId;
      }

      id = R.id.playBackMenuLiveTracking;
      // Looked up as a plain View because only the nested binding built below is stored.
      View playBackMenuLiveTracking = ViewBindings.findChildViewById(rootView, id);
      if (playBackMenuLiveTracking == null) {
        break missingId;
      }
      LayMenuLiveTrackingBinding playBackMenuLiveTrackingBinding = LayMenuLiveTrackingBinding.bind(playBackMenuLiveTracking);

      id = R.id.sp_map_type;
      Spinner spMapType = ViewBindings.findChildViewById(rootView, id);
      if (spMapType == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_km;
      TextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass; a root that is not a CoordinatorLayout
      // fails with ClassCastException rather than the missing-view message.
      return new PlaybackActivityBinding((CoordinatorLayout) rootView, bottomSheetPlayBackBinding,
          cdSettings, fab1x, fab2x, fab3x, fab4x, fab5x, fab6x, fabMain, fabMenu, imgSetting,
          mapContainer, panelFab, panelTopToolTip, playBackMenuLiveTrackingBinding, spMapType,
          tvDateTime, tvKm, tvSpeed);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/fab_1x, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
