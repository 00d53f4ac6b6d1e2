package com.custom.custompagedtable;

import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Stand-in for the paged-table library's data adapter: the four methods that
 * HistoryFragment.TableAdapter overrides.
 */
public interface TableDataAdapter {
    int getTotalRows();

    ArrayList<Object[]> getRows(int startRow, int endRow);

    AdapterView.OnItemClickListener getOnRowClickListener();

    String[] getColHeaders();
}
