package com.galvotor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import com.galvotor.dbext.models.ui_sections.UiSection;

// SKELETON: replace
public class UiSectionItemAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public UiSectionItemAdapter1(UiSection uiSection) { }
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return null; }
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
    public int getItemCount() { return 0; }
}
