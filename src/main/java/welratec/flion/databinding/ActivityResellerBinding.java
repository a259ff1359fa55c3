/*
 * Holds typed references to the reseller form's views so that callers need no lookups of their
 * own: two buttons, seven text fields, a save panel and two spinners, all under a LinearLayout
 * root. Either inflate overload loads the layout and hands its root to bind. bind resolves each of
 * the twelve children by id in a fixed order and builds the instance only when all are found.
 * Every field is final and is set once by the private constructor, so a binding never holds a
 * partial set of views.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Binds activity_reseller, the add and edit reseller form.
 */
public final class ActivityResellerBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts the view it receives to LinearLayout, so a
   * layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edCity;

  @NonNull
  public final EditText edContactPerson;

  @NonNull
  public final EditText edHelpdeskEmail;

  @NonNull
  public final EditText edHelpdeskTelephone;

  @NonNull
  public final EditText edName;

  @NonNull
  public final EditText edStreet1;

  @NonNull
  public final EditText edStreet2;

  @NonNull
  public final LinearLayout panelSave;

  @NonNull
  public final Spinner spCountry;

  @NonNull
  public final Spinner spState;

  private ActivityResellerBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull EditText edCity, @NonNull EditText edContactPerson,
      @NonNull EditText edHelpdeskEmail, @NonNull EditText edHelpdeskTelephone,
      @NonNull EditText edName, @NonNull EditText edStreet1, @NonNull EditText edStreet2,
      @NonNull LinearLayout panelSave, @NonNull Spinner spCountry, @NonNull Spinner spState) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edCity = edCity;
    this.edContactPerson = edContactPerson;
    this.edHelpdeskEmail = edHelpdeskEmail;
    this.edHelpdeskTelephone = edHelpdeskTelephone;
    this.edName = edName;
    this.edStreet1 = edStreet1;
    this.edStreet2 = edStreet2;
    this.panelSave = panelSave;
    this.spCountry = spCountry;
    this.spState = spState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to resolve against.
    // The caller attaches the root itself, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets layout params to match it. Attaching is left
    // false and done by hand below, so both paths end in the same bind call. When attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_reseller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResellerBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so when a lookup returns null it still holds that view's
    // id for the message after the block. Example: if ed_city is absent, both buttons pass, id is
    // R.id.ed_city at the break, and the exception names that entry.
    int id;
    // A break leaves this labelled block, skips the constructor call and lands on the throw. The
    // local String below can also be called missingId because Java keeps labels and variables in
    // separate namespaces.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the root's descendants. The checks run in this order, so only
      // the first absent view is reported, even if later ones are absent too.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ed_city;
      EditText edCity = ViewBindings.findChildViewById(rootView, id);
      if (edCity == null) {
        break missingId;
      }

      id = R.id.ed_contact_person;
      EditText edContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (edContactPerson == null) {
        break missingId;
      }

      id = R.id.ed_helpdesk_email;
      EditText edHelpdeskEmail = ViewBindings.findChildViewById(rootView, id);
      if (edHelpdeskEmail == null) {
        break missingId;
      }

      id = R.id.ed_helpdesk_telephone;
      EditText edHelpdeskTelephone = ViewBindings.findChildViewById(rootView, id);
      if (edHelpdeskTelephone == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.ed_street1;
      EditText edStreet1 = ViewBindings.findChildViewById(rootView, id);
      if (edStreet1 == null) {
        break missingId;
      }

      id = R.id.ed_street2;
      EditText edStreet2 = ViewBindings.findChildViewById(rootView, id);
      if (edStreet2 == null) {
        break missingId;
      }

      id = R.id.panel_save;
      LinearLayout panelSave = ViewBindings.findChildViewById(rootView, id);
      if (panelSave == null) {
        break missingId;
      }

      id = R.id.spCountry;
      Spinner spCountry = ViewBindings.findChildViewById(rootView, id);
      if (spCountry == null) {
        break missingId;
      }

      id = R.id.spState;
      Spinner spState = ViewBindings.findChildViewById(rootView, id);
      if (spState == null) {
        break missingId;
      }

      return new ActivityResellerBinding((LinearLayout) rootView, btnCancel, btnSave, edCity,
          edContactPerson, edHelpdeskEmail, edHelpdeskTelephone, edName, edStreet1, edStreet2,
          panelSave, spCountry, spState);
    }
    // getResourceName gives the id's full name in the form package:id/entry, which reads more
    // clearly in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
