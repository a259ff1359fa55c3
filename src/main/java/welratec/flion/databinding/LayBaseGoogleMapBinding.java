/*
 * Holds the views of the lay_base_google_map layout: a FrameLayout container and a MapScaleView,
 * both found below a FrameLayout root. The inflate overloads create the tree and delegate to bind.
 * bind finds the container first and the scale view second, and throws on the first one that is
 * absent.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;
import welratec.flion.widget.mapscaleview.MapScaleView;

/**
 * Immutable; bind is the only path to a constructed instance.
 */
public final class LayBaseGoogleMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseMapContainer;

  /**
   * MapScaleView is a widget from this app's widget package; bind only checks that a view of that
   * type sits at base_map_scale_view.
   */
  @NonNull
  public final MapScaleView baseMapScaleView;

  private LayBaseGoogleMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseMapContainer, @NonNull MapScaleView baseMapScaleView) {
    this.rootView = rootView;
    this.baseMapContainer = baseMapContainer;
    this.baseMapScaleView = baseMapScaleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayBaseGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayBaseGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the new root as the return value; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.lay_base_google_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayBaseGoogleMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before each lookup so the error path can name the view that failed.
      id = R.id.baseMapContainer;
      FrameLayout baseMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseMapContainer == null) {
        break missingId;
      }

      id = R.id.base_map_scale_view;
      MapScaleView baseMapScaleView = ViewBindings.findChildViewById(rootView, id);
      if (baseMapScaleView == null) {
        break missingId;
      }

      return new LayBaseGoogleMapBinding((FrameLayout) rootView, baseMapContainer,
          baseMapScaleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
