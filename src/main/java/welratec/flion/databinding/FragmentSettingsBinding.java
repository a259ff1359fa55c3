/*
 * Keeps the RecyclerView and version TextView of the fragment_settings layout alongside its
 * LinearLayout root. bind finds rvSettings and then tvAppVersion below the given root and throws
 * if either is absent; the inflate overloads build the tree first.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Binding for fragment_settings: the settings list and the app version.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSettings;

  @NonNull
  public final TextView tvAppVersion;

  /**
   * Private, so only bind can create an instance, after both lookups succeed.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSettings,
      @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.rvSettings = rvSettings;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself; attachment, if asked for, happens next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it pointing at the view that was not
    // found.
    missingId: {
      id = R.id.rvSettings;
      RecyclerView rvSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvSettings == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((LinearLayout) rootView, rvSettings, tvAppVersion);
    }
    // If rvSettings is missing, tvAppVersion is never looked up and the message ends in
    // id/rvSettings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
