/*
 * Gives the login screen typed access to its login ID field, password field, show-password
 * checkbox, login button and panelLogin. inflate creates activity_login and passes its root to
 * bind. bind looks up the five views in order and either builds the binding or throws a
 * NullPointerException naming the first absent ID. The root must be a FrameLayout, because bind
 * casts it.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Binding for activity_login; panelLogin holds the whole form and is hidden during auto-login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox chShowPassword;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final EditText etLoginId;

  @NonNull
  public final LinearLayout panelLogin;

  /**
   * Private, so every instance comes through bind after all five lookups have succeeded.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox chShowPassword, @NonNull EditText edPassword, @NonNull EditText etLoginId,
      @NonNull LinearLayout panelLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.chShowPassword = chShowPassword;
    this.edPassword = edPassword;
    this.etLoginId = etLoginId;
    this.panelLogin = panelLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked, so bind gets the layout's
    // own root. A null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // For example, if btn_login and chShowPassword are present but edPassword is absent, the break
    // leaves id at R.id.edPassword, and the exception names that ID.
    missingId: {
      // btn_login uses underscores while the other IDs here are camel case. Each must match its
      // layout name exactly.
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.chShowPassword;
      CheckBox chShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (chShowPassword == null) {
        break missingId;
      }

      id = R.id.edPassword;
      EditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.etLoginId;
      EditText etLoginId = ViewBindings.findChildViewById(rootView, id);
      if (etLoginId == null) {
        break missingId;
      }

      id = R.id.panelLogin;
      LinearLayout panelLogin = ViewBindings.findChildViewById(rootView, id);
      if (panelLogin == null) {
        break missingId;
      }

      // The three checks around the password field return distinct types, but the two EditTexts
      // share one, so swapping edPassword and etLoginId would still compile and bind each field to
      // the other's view.
      return new ActivityLoginBinding((FrameLayout) rootView, btnLogin, chShowPassword, edPassword,
          etLoginId, panelLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
