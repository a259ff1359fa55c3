/*
 * Wraps the port tooltip layout. bind looks up its five views in a fixed order and throws, naming
 * the first id it misses, before any binding exists. Besides the inflate overloads here,
 * SheetSingleVehicleTooltipBinding.bind calls this bind on the view it finds under
 * panel_tooltip_port, so a view missing here makes that outer bind throw with this layout's id.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

public final class LayTooltipPortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView panelNoPort;

  @NonNull
  public final FrameLayout panelPort;

  @NonNull
  public final LinearLayout panelPortVertical;

  @NonNull
  public final RecyclerView rvPortHorizontal;

  @NonNull
  public final RecyclerView rvPortVertical;

  private LayTooltipPortBinding(@NonNull LinearLayout rootView, @NonNull TextView panelNoPort,
      @NonNull FrameLayout panelPort, @NonNull LinearLayout panelPortVertical,
      @NonNull RecyclerView rvPortHorizontal, @NonNull RecyclerView rvPortVertical) {
    this.rootView = rootView;
    this.panelNoPort = panelNoPort;
    this.panelPort = panelPort;
    this.panelPortVertical = panelPortVertical;
    this.rvPortHorizontal = rvPortHorizontal;
    this.rvPortVertical = rvPortVertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTooltipPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTooltipPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root LayoutParams fitting that parent;
    // addView attaches it afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_tooltip_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTooltipPortBinding bind(@NonNull View rootView) {
    int id;
    // Checks run panel_no_port, panel_port, panel_port_vertical, rv_port_horizontal, then
    // rv_port_vertical; with rv_port_horizontal and panel_no_port both missing, id still holds
    // panel_no_port when the block is left, so that is the one named.
    missingId: {
      id = R.id.panel_no_port;
      TextView panelNoPort = ViewBindings.findChildViewById(rootView, id);
      if (panelNoPort == null) {
        break missingId;
      }

      id = R.id.panel_port;
      FrameLayout panelPort = ViewBindings.findChildViewById(rootView, id);
      if (panelPort == null) {
        break missingId;
      }

      id = R.id.panel_port_vertical;
      LinearLayout panelPortVertical = ViewBindings.findChildViewById(rootView, id);
      if (panelPortVertical == null) {
        break missingId;
      }

      id = R.id.rv_port_horizontal;
      RecyclerView rvPortHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rvPortHorizontal == null) {
        break missingId;
      }

      id = R.id.rv_port_vertical;
      RecyclerView rvPortVertical = ViewBindings.findChildViewById(rootView, id);
      if (rvPortVertical == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; when this layout comes in through the include, the object
      // cast here is the view found by the outer lookup.
      return new LayTooltipPortBinding((LinearLayout) rootView, panelNoPort, panelPort,
          panelPortVertical, rvPortHorizontal, rvPortVertical);
    }
    // The message uses the full resource name, package:id/entry, resolved from the id captured
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
