/*
 * Replaces the platform dropdown with a custom dialog that lists the strings passed to setList. A
 * click builds the dialog, with the list shown through a ListviewAdapter and this spinner as its
 * item listener. Picking a row sets the spinner's selection, stores that row's string and
 * dismisses the dialog. setList must run before the first click, because performClick hands
 * getList() straight to the adapter.
 */
package com.FenveNia.Customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.FenveNia.R;

import java.util.ArrayList;

public class CustomerSpinner extends Spinner implements AdapterView.OnItemClickListener {
    /**
     * The dialog this spinner opened; it goes with the spinner and its screen.
     */
    public SelectDialog dialog;
    private ArrayList<String> list;
    /**
     * Static, so the text chosen in any CustomerSpinner is what getText returns on every instance,
     * not only the one clicked.
     */
    public static String text;

    public CustomerSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Returns true without calling super, so the platform popup never opens; each click inflates a
     * new layout, adapter and dialog.
     */
    @Override
    public boolean performClick() {
        final Context context = this.getContext();
        //加载选中框布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.formcustomspinner, null);


        //获得布局里的listview对象
        ListView listView = view.findViewById(R.id.formcustomspinner_list);
        //设置listView数据
        listView.setAdapter(new ListviewAdapter(context, getList()));
        //设置点击事件
        listView.setOnItemClickListener(this);

        //声明dialog对话框
        dialog = new SelectDialog(context, R.style.dialog);
        //新建布局参数
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(650, ViewGroup.LayoutParams.MATCH_PARENT);

        //点击对话框外部可取消
        dialog.setCanceledOnTouchOutside(true);
        //显示该对话框
        dialog.show();

        // 添加view到dialog
        dialog.addContentView(view, params);

        // Reports the click as handled.
        return true;
    }

    // 当选择选项时，通过选中项的position来判断用户点了那一项
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //设置spinner 选中项
        this.setSelection(position);
        // Reads from the current list, so it must still be the list given to the adapter at click
        // time, or the position can name another string or run past the end.
        this.setText(list.get(position));
        //只要有点击了某一项 当前选中框就要消失
        if (dialog != null) {
            dialog.dismiss();
            // Cleared after dismissing so a later call skips the dismiss, and the next click
            // assigns a new dialog.
            dialog = null;
        }
    }

    public ArrayList<String> getList() {

        return list;
    }

    public void setList(ArrayList<String> list) {

        this.list = list;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        CustomerSpinner.text = text;
    }

}
