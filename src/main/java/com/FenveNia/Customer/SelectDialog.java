package com.FenveNia.Customer;

import android.app.Dialog;
import android.content.Context;

/**
 * 选择对话框: the dialog that CustomerSpinner shows its list in.
 */
public class SelectDialog extends Dialog {

    public SelectDialog(Context context, int theme) {
        super(context, theme);
    }
}
