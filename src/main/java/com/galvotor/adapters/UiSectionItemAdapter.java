/*
 * Lists a UI section as two-line rows, label over value, where row i pairs labels[i] with
 * values[i].
 */
package com.galvotor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.dbext.models.ui_sections.UiSection;

public class UiSectionItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private UiSection mUiSection;

    public UiSectionItemAdapter(UiSection uiSection) {
        mUiSection = uiSection;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(mUiSection.labels[position]);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(mUiSection.values[position]);
    }

    @Override
    public int getItemCount() {
        // The count comes from values, so labels needs at least as many entries or binding a row
        // throws.
        return mUiSection.values.length;
    }
}
