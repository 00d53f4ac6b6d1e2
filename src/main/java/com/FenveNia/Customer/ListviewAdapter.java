package com.FenveNia.Customer;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Rows of CustomerSpinner's list, one string a row.
 */
public class ListviewAdapter extends ArrayAdapter<String> {

    public ListviewAdapter(Context context, ArrayList<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
