/*
 * Collects typed references to the add-device form's views under a CoordinatorLayout root, so the
 * screen code reaches each field without lookups of its own. Either inflate overload loads the
 * layout and passes its root to bind, which resolves forty children by id in a fixed order. They
 * are the app bar, the port-specification sheet wrapped in its nested binding, three buttons, a
 * check box, fifteen text fields, a View named imgBlur, seven LinearLayout panels and eleven
 * spinners. Only when every lookup succeeds does bind call the private constructor, which stores
 * each reference in a final field. A view that cannot be found stops bind with an exception naming
 * that view's id.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import welratec.flion.R;
import welratec.flion.widget.PasswordTextInputEditText;
import welratec.flion.widget.SearchableSpinner;

/**
 * Binds add_device_activity, the add-device form with its port bottom sheet.
 */
public final class AddDeviceActivityBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts whatever view it receives to
   * CoordinatorLayout, so the layout's root must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds the included port-specification layout through its own binding, so its children are
   * reached as that binding's fields rather than here.
   */
  @NonNull
  public final LayPortSpecificationBinding bottomSheetAddDevice;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPortAllocation;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox chVehicleLicence;

  @NonNull
  public final EditText edBranch;

  @NonNull
  public final EditText edCompany;

  @NonNull
  public final EditText edContactPerson;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edExpireDate;

  @NonNull
  public final EditText edHelpDeskTelephoneNo;

  @NonNull
  public final EditText edImeiNumber;

  @NonNull
  public final EditText edLoginId;

  @NonNull
  public final EditText edMobileNumber;

  /**
   * Typed as PasswordTextInputEditText rather than EditText, so callers can use that class's own
   * members without a cast. edRetypePassword is typed the same way.
   */
  @NonNull
  public final PasswordTextInputEditText edPassword;

  @NonNull
  public final PasswordTextInputEditText edRetypePassword;

  @NonNull
  public final EditText edSimNumber;

  @NonNull
  public final EditText edToken;

  @NonNull
  public final EditText edVehicleName;

  @NonNull
  public final EditText edVehicleNumber;

  /**
   * Declared as plain View, so bind accepts any view class under this id, and callers get only
   * View members from it.
   */
  @NonNull
  public final View imgBlur;

  /**
   * All seven panel fields are LinearLayouts. bind requires each of them to be present in the
   * layout, whatever visibility the screen later gives it.
   */
  @NonNull
  public final LinearLayout panelAddUser;

  @NonNull
  public final LinearLayout panelBranchName;

  @NonNull
  public final LinearLayout panelCompany;

  @NonNull
  public final LinearLayout panelCompanyName;

  @NonNull
  public final LinearLayout panelExpireDate;

  @NonNull
  public final LinearLayout panelProject;

  @NonNull
  public final LinearLayout panelReseller;

  @NonNull
  public final Spinner spBranch;

  /**
   * Five of the eleven spinners are typed as SearchableSpinner: this one, spReseller, spTimeZone,
   * spUser and spUserTimeZone. The other six are plain Spinner. A field's declared type is the
   * type that bind's lookup result is cast to.
   */
  @NonNull
  public final SearchableSpinner spCompany;

  @NonNull
  public final Spinner spDeviceModel;

  @NonNull
  public final Spinner spProjectClasification;

  @NonNull
  public final SearchableSpinner spReseller;

  @NonNull
  public final Spinner spTheme;

  @NonNull
  public final SearchableSpinner spTimeZone;

  @NonNull
  public final SearchableSpinner spUser;

  @NonNull
  public final Spinner spUserGroup;

  @NonNull
  public final SearchableSpinner spUserTimeZone;

  @NonNull
  public final Spinner spVehicleModel;

  /**
   * Only bind calls this constructor, after all forty lookups have succeeded, so no argument
   * reaches it as null. The parameter order matches the order in which bind passes the views.
   */
  private AddDeviceActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LayPortSpecificationBinding bottomSheetAddDevice,
      @NonNull Button btnCancel, @NonNull Button btnPortAllocation, @NonNull Button btnSave,
      @NonNull CheckBox chVehicleLicence, @NonNull EditText edBranch, @NonNull EditText edCompany,
      @NonNull EditText edContactPerson, @NonNull EditText edEmail, @NonNull EditText edExpireDate,
      @NonNull EditText edHelpDeskTelephoneNo, @NonNull EditText edImeiNumber,
      @NonNull EditText edLoginId, @NonNull EditText edMobileNumber,
      @NonNull PasswordTextInputEditText edPassword,
      @NonNull PasswordTextInputEditText edRetypePassword, @NonNull EditText edSimNumber,
      @NonNull EditText edToken, @NonNull EditText edVehicleName, @NonNull EditText edVehicleNumber,
      @NonNull View imgBlur, @NonNull LinearLayout panelAddUser,
      @NonNull LinearLayout panelBranchName, @NonNull LinearLayout panelCompany,
      @NonNull LinearLayout panelCompanyName, @NonNull LinearLayout panelExpireDate,
      @NonNull LinearLayout panelProject, @NonNull LinearLayout panelReseller,
      @NonNull Spinner spBranch, @NonNull SearchableSpinner spCompany,
      @NonNull Spinner spDeviceModel, @NonNull Spinner spProjectClasification,
      @NonNull SearchableSpinner spReseller, @NonNull Spinner spTheme,
      @NonNull SearchableSpinner spTimeZone, @NonNull SearchableSpinner spUser,
      @NonNull Spinner spUserGroup, @NonNull SearchableSpinner spUserTimeZone,
      @NonNull Spinner spVehicleModel) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomSheetAddDevice = bottomSheetAddDevice;
    this.btnCancel = btnCancel;
    this.btnPortAllocation = btnPortAllocation;
    this.btnSave = btnSave;
    this.chVehicleLicence = chVehicleLicence;
    this.edBranch = edBranch;
    this.edCompany = edCompany;
    this.edContactPerson = edContactPerson;
    this.edEmail = edEmail;
    this.edExpireDate = edExpireDate;
    this.edHelpDeskTelephoneNo = edHelpDeskTelephoneNo;
    this.edImeiNumber = edImeiNumber;
    this.edLoginId = edLoginId;
    this.edMobileNumber = edMobileNumber;
    this.edPassword = edPassword;
    this.edRetypePassword = edRetypePassword;
    this.edSimNumber = edSimNumber;
    this.edToken = edToken;
    this.edVehicleName = edVehicleName;
    this.edVehicleNumber = edVehicleNumber;
    this.imgBlur = imgBlur;
    this.panelAddUser = panelAddUser;
    this.panelBranchName = panelBranchName;
    this.panelCompany = panelCompany;
    this.panelCompanyName = panelCompanyName;
    this.panelExpireDate = panelExpireDate;
    this.panelProject = panelProject;
    this.panelReseller = panelReseller;
    this.spBranch = spBranch;
    this.spCompany = spCompany;
    this.spDeviceModel = spDeviceModel;
    this.spProjectClasification = spProjectClasification;
    this.spReseller = spReseller;
    this.spTheme = spTheme;
    this.spTimeZone = spTimeZone;
    this.spUser = spUser;
    this.spUserGroup = spUserGroup;
    this.spUserTimeZone = spUserTimeZone;
    this.spVehicleModel = spVehicleModel;
  }

  /**
   * Returns the root with its CoordinatorLayout type, narrowing the View that ViewBinding
   * declares, so callers can use its members without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are not resolved
    // against a parent. The caller then attaches getRoot, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attach is left false. The root is then added
    // by hand when asked, so both cases go through bind below. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.add_device_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDeviceActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is set before each call, so after a break it
    // names the view that was not found, and the code after the labelled block turns it into the
    // error message.
    int id;
    // Any break leaves this block, skips the return and reaches the throw below. The label shares
    // its name with a later local variable, which Java allows because labels have their own
    // namespace.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById looks for the id among the root's descendants and returns a generic
      // result, which is cast to the variable's type. A view of another class under this id
      // therefore fails with a ClassCastException instead of returning null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_add_device;
      // The sheet is found as a plain View and handed to LayPortSpecificationBinding.bind, which
      // runs right away, before the button lookups that follow.
      View bottomSheetAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAddDevice == null) {
        break missingId;
      }
      LayPortSpecificationBinding binding_bottomSheetAddDevice =
          LayPortSpecificationBinding.bind(bottomSheetAddDevice);

      // Lookups run in field-name order, and the first null stops them. Example: if sp_theme were
      // absent, the 34 lookups before it would run first, the sheet's nested bind among them. The
      // exception would then name sp_theme, even if later ids were absent too.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_port_allocation;
      Button btnPortAllocation = ViewBindings.findChildViewById(rootView, id);
      if (btnPortAllocation == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ch_vehicle_licence;
      CheckBox chVehicleLicence = ViewBindings.findChildViewById(rootView, id);
      if (chVehicleLicence == null) {
        break missingId;
      }

      id = R.id.ed_branch;
      EditText edBranch = ViewBindings.findChildViewById(rootView, id);
      if (edBranch == null) {
        break missingId;
      }

      id = R.id.ed_company;
      EditText edCompany = ViewBindings.findChildViewById(rootView, id);
      if (edCompany == null) {
        break missingId;
      }

      id = R.id.ed_contact_person;
      EditText edContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (edContactPerson == null) {
        break missingId;
      }

      id = R.id.ed_email;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.ed_expire_date;
      EditText edExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (edExpireDate == null) {
        break missingId;
      }

      id = R.id.ed_help_desk_telephone_no;
      EditText edHelpDeskTelephoneNo = ViewBindings.findChildViewById(rootView, id);
      if (edHelpDeskTelephoneNo == null) {
        break missingId;
      }

      id = R.id.ed_imei_number;
      EditText edImeiNumber = ViewBindings.findChildViewById(rootView, id);
      if (edImeiNumber == null) {
        break missingId;
      }

      id = R.id.ed_login_id;
      EditText edLoginId = ViewBindings.findChildViewById(rootView, id);
      if (edLoginId == null) {
        break missingId;
      }

      id = R.id.ed_mobile_number;
      EditText edMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (edMobileNumber == null) {
        break missingId;
      }

      // The password fields are looked up under their declared PasswordTextInputEditText type, so
      // these ids must point to views of that class.
      id = R.id.ed_password;
      PasswordTextInputEditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.ed_retype_password;
      PasswordTextInputEditText edRetypePassword = ViewBindings.findChildViewById(rootView, id);
      if (edRetypePassword == null) {
        break missingId;
      }

      id = R.id.ed_sim_number;
      EditText edSimNumber = ViewBindings.findChildViewById(rootView, id);
      if (edSimNumber == null) {
        break missingId;
      }

      id = R.id.ed_token;
      EditText edToken = ViewBindings.findChildViewById(rootView, id);
      if (edToken == null) {
        break missingId;
      }

      id = R.id.ed_vehicle_name;
      EditText edVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (edVehicleName == null) {
        break missingId;
      }

      id = R.id.ed_vehicle_number;
      EditText edVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (edVehicleNumber == null) {
        break missingId;
      }

      id = R.id.img_blur;
      // This lookup asks only for a View, so the check fails only when the id is absent, never
      // because of the view's class.
      View imgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = R.id.panel_add_user;
      LinearLayout panelAddUser = ViewBindings.findChildViewById(rootView, id);
      if (panelAddUser == null) {
        break missingId;
      }

      id = R.id.panel_branch_name;
      LinearLayout panelBranchName = ViewBindings.findChildViewById(rootView, id);
      if (panelBranchName == null) {
        break missingId;
      }

      id = R.id.panel_company;
      LinearLayout panelCompany = ViewBindings.findChildViewById(rootView, id);
      if (panelCompany == null) {
        break missingId;
      }

      id = R.id.panel_company_name;
      LinearLayout panelCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (panelCompanyName == null) {
        break missingId;
      }

      id = R.id.panel_expire_date;
      LinearLayout panelExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (panelExpireDate == null) {
        break missingId;
      }

      id = R.id.panel_project;
      LinearLayout panelProject = ViewBindings.findChildViewById(rootView, id);
      if (panelProject == null) {
        break missingId;
      }

      id = R.id.panel_reseller;
      LinearLayout panelReseller = ViewBindings.findChildViewById(rootView, id);
      if (panelReseller == null) {
        break missingId;
      }

      id = R.id.sp_branch;
      Spinner spBranch = ViewBindings.findChildViewById(rootView, id);
      if (spBranch == null) {
        break missingId;
      }

      id = R.id.sp_company;
      // A SearchableSpinner lookup. As with the other typed lookups, a view of another class under
      // sp_company fails with a ClassCastException at this assignment.
      SearchableSpinner spCompany = ViewBindings.findChildViewById(rootView, id);
      if (spCompany == null) {
        break missingId;
      }

      id = R.id.sp_device_model;
      Spinner spDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (spDeviceModel == null) {
        break missingId;
      }

      id = R.id.sp_project_clasification;
      Spinner spProjectClasification = ViewBindings.findChildViewById(rootView, id);
      if (spProjectClasification == null) {
        break missingId;
      }

      id = R.id.sp_reseller;
      SearchableSpinner spReseller = ViewBindings.findChildViewById(rootView, id);
      if (spReseller == null) {
        break missingId;
      }

      id = R.id.sp_theme;
      Spinner spTheme = ViewBindings.findChildViewById(rootView, id);
      if (spTheme == null) {
        break missingId;
      }

      id = R.id.sp_time_zone;
      SearchableSpinner spTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (spTimeZone == null) {
        break missingId;
      }

      id = R.id.sp_user;
      SearchableSpinner spUser = ViewBindings.findChildViewById(rootView, id);
      if (spUser == null) {
        break missingId;
      }

      id = R.id.sp_user_group;
      Spinner spUserGroup = ViewBindings.findChildViewById(rootView, id);
      if (spUserGroup == null) {
        break missingId;
      }

      id = R.id.sp_user_time_zone;
      SearchableSpinner spUserTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (spUserTimeZone == null) {
        break missingId;
      }

      id = R.id.sp_vehicle_model;
      Spinner spVehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (spVehicleModel == null) {
        break missingId;
      }

      // Reached only when all forty checks have passed. The root cast here is the step that fails,
      // with a ClassCastException, if the layout's root is not a CoordinatorLayout.
      return new AddDeviceActivityBinding((CoordinatorLayout) rootView, appBarLayout,
          binding_bottomSheetAddDevice, btnCancel, btnPortAllocation, btnSave, chVehicleLicence,
          edBranch, edCompany, edContactPerson, edEmail, edExpireDate, edHelpDeskTelephoneNo,
          edImeiNumber, edLoginId, edMobileNumber, edPassword, edRetypePassword, edSimNumber,
          edToken, edVehicleName, edVehicleNumber, imgBlur, panelAddUser, panelBranchName,
          panelCompany, panelCompanyName, panelExpireDate, panelProject, panelReseller, spBranch,
          spCompany, spDeviceModel, spProjectClasification, spReseller, spTheme, spTimeZone, spUser,
          spUserGroup, spUserTimeZone, spVehicleModel);
    }
    // id still holds the value set before the failed lookup. getResourceName turns it into a name
    // of the form package:id/entry, so for an absent sp_theme the message ends in id/sp_theme.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
