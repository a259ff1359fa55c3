/*
 * Wraps the activation_page layout so a screen reaches its key field and button as typed fields.
 * inflate builds the view tree and hands its root to bind. bind looks up both children by ID and
 * either returns a binding holding them or throws an exception naming the first ID it could not
 * find.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Binding for activation_page: the activation key field and its button.
 */
public final class ActivationPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnActive;

  @NonNull
  public final EditText edActivationKey;

  private ActivationPageBinding(@NonNull LinearLayout rootView, @NonNull Button btnActive,
      @NonNull EditText edActivationKey) {
    this.rootView = rootView;
    this.btnActive = btnActive;
    this.edActivationKey = edActivationKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so bind always gets the layout's own
    // root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activation_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationPageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the ID that
    // failed, so the message below names that ID.
    missingId: {
      id = R.id.btnActive;
      Button btnActive = ViewBindings.findChildViewById(rootView, id);
      if (btnActive == null) {
        break missingId;
      }

      id = R.id.edActivationKey;
      EditText edActivationKey = ViewBindings.findChildViewById(rootView, id);
      if (edActivationKey == null) {
        break missingId;
      }

      return new ActivationPageBinding((LinearLayout) rootView, btnActive, edActivationKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
