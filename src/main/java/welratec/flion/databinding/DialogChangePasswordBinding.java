/*
 * Gives typed access to the views of the dialog_change_password layout. Either inflate method
 * builds the view tree and hands its root to bind. bind looks up the six required views in a fixed
 * order and fails on the first one that is absent. The object it returns only stores those
 * references, plus the root that getRoot returns.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Binding for dialog_change_password.
 */
public final class DialogChangePasswordBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it is given to LinearLayout, so a different root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelPass;

  @NonNull
  public final Button btnSavePass;

  @NonNull
  public final CheckBox chPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final EditText etReTypePassword;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private DialogChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelPass,
      @NonNull Button btnSavePass, @NonNull CheckBox chPassword, @NonNull EditText etNewPassword,
      @NonNull EditText etOldPassword, @NonNull EditText etReTypePassword) {
    this.rootView = rootView;
    this.btnCancelPass = btnCancelPass;
    this.btnSavePass = btnSavePass;
    this.chPassword = chPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.etReTypePassword = etReTypePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for the root; passing false
    // makes the inflater return the new root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the first missing
    // view, e.g. R.id.btn_save_pass when only that button is absent.
    missingId: {
      id = R.id.btn_cancel_pass;
      Button btnCancelPass = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPass == null) {
        break missingId;
      }

      id = R.id.btn_save_pass;
      Button btnSavePass = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePass == null) {
        break missingId;
      }

      id = R.id.ch_password;
      CheckBox chPassword = ViewBindings.findChildViewById(rootView, id);
      if (chPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.et_re_type_password;
      EditText etReTypePassword = ViewBindings.findChildViewById(rootView, id);
      if (etReTypePassword == null) {
        break missingId;
      }

      return new DialogChangePasswordBinding((LinearLayout) rootView, btnCancelPass, btnSavePass,
          chPassword, etNewPassword, etOldPassword, etReTypePassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
