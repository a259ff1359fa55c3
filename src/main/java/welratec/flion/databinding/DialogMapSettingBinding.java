/*
 * Wraps the one check box of the dialog_map_setting layout together with its root view. inflate
 * builds the tree and delegates to bind, which either finds chk_traffic below the root or throws.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Binding for dialog_map_setting: the traffic layer check box.
 */
public final class DialogMapSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkTraffic;

  /**
   * Reached only from bind, once the check box is found.
   */
  private DialogMapSettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkTraffic) {
    this.rootView = rootView;
    this.chkTraffic = chkTraffic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new root; attaching happens only afterwards, and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_map_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chk_traffic;
      CheckBox chkTraffic = ViewBindings.findChildViewById(rootView, id);
      if (chkTraffic == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout, which is what getRoot then returns.
      return new DialogMapSettingBinding((LinearLayout) rootView, chkTraffic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
