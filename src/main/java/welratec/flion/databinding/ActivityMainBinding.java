/*
 * Binds the main screen's layout. inflate creates activity_main and hands its root to bind. bind
 * looks up container, imgLogo, pbLogo, rvDrawer and toolbar in that order, wraps the toolbar view
 * in its own ToolbarBinding, and then builds the binding. A missing ID ends in a
 * NullPointerException naming it.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Binding for activity_main: the drawer root, the toolbar include, the fragment container and the drawer panel.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * drawerLayout is never looked up: it is the root itself, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ProgressBar pbLogo;

  @NonNull
  public final RecyclerView rvDrawer;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout container,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView imgLogo, @NonNull ProgressBar pbLogo,
      @NonNull RecyclerView rvDrawer, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.imgLogo = imgLogo;
    this.pbLogo = pbLogo;
    this.rvDrawer = rvDrawer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked, so bind gets the layout's
    // own root. A null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No null check is needed, because the root is cast rather than searched for. The cast fails
      // if the layout's root element is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.pbLogo;
      ProgressBar pbLogo = ViewBindings.findChildViewById(rootView, id);
      if (pbLogo == null) {
        break missingId;
      }

      id = R.id.rvDrawer;
      RecyclerView rvDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rvDrawer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View and handed to ToolbarBinding.bind. The toolbar
      // field therefore gives access to the toolbar's views as a nested binding, not as a View.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // rootView and drawerLayout both receive the same root object, in the first and third
      // positions of the constructor.
      return new ActivityMainBinding((DrawerLayout) rootView, container, drawerLayout, imgLogo,
          pbLogo, rvDrawer, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
