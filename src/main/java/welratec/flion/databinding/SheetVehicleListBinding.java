/*
 * Connects the sheet_vehicle_list layout, whose root is a LinearLayout, to typed references for
 * its close image and five text views. inflate builds the layout and hands the root to bind, which
 * looks up each child by id and throws a NullPointerException naming the first missing one. The
 * root itself doubles as the sheetVehicleList field.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

public final class SheetVehicleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgClose;

  /**
   * Same object as rootView: the layout's root carries this id, so bind takes it directly instead
   * of searching.
   */
  @NonNull
  public final LinearLayout sheetVehicleList;

  @NonNull
  public final TextView tvDialer;

  @NonNull
  public final TextView tvLiveMap;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvVehicleNumber;

  private SheetVehicleListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgClose, @NonNull LinearLayout sheetVehicleList,
      @NonNull TextView tvDialer, @NonNull TextView tvLiveMap, @NonNull TextView tvLock,
      @NonNull TextView tvRoute, @NonNull TextView tvVehicleNumber) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.sheetVehicleList = sheetVehicleList;
    this.tvDialer = tvDialer;
    this.tvLiveMap = tvLiveMap;
    this.tvLock = tvLock;
    this.tvRoute = tvRoute;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetVehicleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search, so a break carries the failing id to the message below.
    missingId: {
      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // Cast here, after img_close is found and before the text views are searched; a root of
      // another type throws ClassCastException at this point.
      LinearLayout sheetVehicleList = (LinearLayout) rootView;

      id = R.id.tv_dialer;
      TextView tvDialer = ViewBindings.findChildViewById(rootView, id);
      if (tvDialer == null) {
        break missingId;
      }

      id = R.id.tv_live_map;
      TextView tvLiveMap = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveMap == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_route;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_number;
      TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      return new SheetVehicleListBinding((LinearLayout) rootView, imgClose, sheetVehicleList,
          tvDialer, tvLiveMap, tvLock, tvRoute, tvVehicleNumber);
    }
    // Reached only through a break; for a layout lacking tv_lock, the message names that id's
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
