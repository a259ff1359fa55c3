/*
 * Holds one list of items for a Spinner. addSpinnerData replaces the list, and clear and its two
 * aliases empty it. Each change notifies the Spinner. getView and getDropDownView show the item's
 * name through two different layouts, inflating one only when no view is given to reuse.
 */
package welratec.flion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import welratec.flion.databinding.LaySpinerItemBinding;
import welratec.flion.databinding.LaySpinnerBinding;
import welratec.flion.models.AddDeviceSpinnerItem;

/**
 * Spinner adapter of id/name entries. Java so that Kotlin reads both getArrayList() and .arrayList.
 */
public class AddDeviceSpinnerAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Never reassigned; getArrayList returns this same instance, so changes made through it skip
     * notifyDataSetChanged.
     */
    private final ArrayList<AddDeviceSpinnerItem> arrayList = new ArrayList<>();

    public AddDeviceSpinnerAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<AddDeviceSpinnerItem> getArrayList() {
        return arrayList;
    }

    /**
     * Replaces the whole list.
     */
    public void addSpinnerData(ArrayList<AddDeviceSpinnerItem> data) {
        arrayList.clear();
        // Clearing first makes this a replace, so the count afterwards equals the size of data.
        arrayList.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        arrayList.clear();
        notifyDataSetChanged();
    }

    public void clearUser() {
        // Same as clear; nothing here tells users from other entries.
        clear();
    }

    public void clearUserGroup() {
        // Same as clear; nothing here tells user groups from other entries.
        clear();
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public AddDeviceSpinnerItem getItem(int position) {
        // Goes straight to ArrayList.get, so a position outside the list throws.
        return arrayList.get(position);
    }

    /**
     * The position, since Spinner asks for the id of position 0 even when the list is empty.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is rebound instead of inflated; a new one is inflated without being
        // attached, since the Spinner adds it.
        LaySpinnerBinding binding = convertView == null
                ? LaySpinnerBinding.inflate(LayoutInflater.from(context), parent, false)
                : LaySpinnerBinding.bind(convertView);
        binding.tvSpinner.setText(getItem(position).getName());
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LaySpinerItemBinding binding = convertView == null
                ? LaySpinerItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : LaySpinerItemBinding.bind(convertView);
        // The open drop-down uses its own layout, while getView draws the closed spinner.
        binding.text1.setText(getItem(position).getName());
        return binding.getRoot();
    }
}
