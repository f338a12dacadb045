/*
 * Feeds a RecyclerView with one header row followed by one row per code; getItemViewType picks the
 * header layout for position 0 and the item layout elsewhere, and onBindViewHolder fills only item
 * rows.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordavel.scenarios.client.andrclient.R;

/**
 * Drawer menu rows: position 0 is a header, position p shows entry p-1 of titles and icons, which
 * is how MenuCmp maps a tapped row back to its code.
 */
public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * The row count comes from codes while text and icon come from titles and icons, so all three
     * arrays need the same length; codes itself is never read while binding.
     */
    private final String[] codes;
    private final String[] titles;
    private final int[] icons;

    public MainMenuAdapter(String[] codes, String[] titles, int[] icons) {
        this.codes = codes;
        this.titles = titles;
        this.icons = icons;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.rowText);
            imageView = (ImageView) itemView.findViewById(R.id.rowIcon);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.menu_header_row : R.layout.menu_item_row;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // For example, with three codes there are four rows, and position 2 shows titles[1] and
        // icons[1].
        if (position > 0) {
            holder.textView.setText(titles[position - 1]);
            holder.imageView.setImageResource(icons[position - 1]);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty codes array still yields the header row alone.
        return codes.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }
}
