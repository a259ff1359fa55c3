/*
 * Holds the views of the fragment_configuration layout, whose root is a RelativeLayout. Both
 * inflate overloads build that tree and call bind. bind resolves the FloatingActionButton, the
 * RecyclerView and the AppCompat SearchView in that order and throws on the first one that is
 * absent.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import welratec.flion.R;

/**
 * Binds fragment_configuration: the search box, the list and the add button.
 */
public final class FragmentConfigurationBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the passed view to it; getRoot narrows its return type
   * to match.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddConfig;

  @NonNull
  public final RecyclerView rvConfiguration;

  /**
   * The AppCompat SearchView, not the platform one; a platform widget at search_view would fail
   * the assignment in bind.
   */
  @NonNull
  public final SearchView searchView;

  private FragmentConfigurationBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabAddConfig, @NonNull RecyclerView rvConfiguration,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.fabAddConfig = fabAddConfig;
    this.rvConfiguration = rvConfiguration;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_configuration, parent, false);
    // Requires a non-null parent when true; the root is added after inflation so the new root, not
    // the parent, reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigurationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab_add_config;
      FloatingActionButton fabAddConfig = ViewBindings.findChildViewById(rootView, id);
      if (fabAddConfig == null) {
        break missingId;
      }

      id = R.id.rv_configuration;
      RecyclerView rvConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (rvConfiguration == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentConfigurationBinding((RelativeLayout) rootView, fabAddConfig,
          rvConfiguration, searchView);
    }
    // Reached only by a break, with id set to the first of fab_add_config, rv_configuration and
    // search_view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
