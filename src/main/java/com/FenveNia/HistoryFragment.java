/*
 * Shows a list of exams that have already been marked and lets the user reopen one of them.
 * onCreateView wires up the list and its adapter, takes the shared service from the application
 * and starts LoadDataTask. That task asks the service for the marked list off the UI thread, then
 * hands the rows to the adapter or shows the service's error message. Tapping a row starts
 * OnAlreadyTask with the row position; it downloads that exam's task through the same service and,
 * on success, opens the drawing screen. TableAdapter serves pages of mData and the same row-click
 * handling to a paged table.
 */
package com.FenveNia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hzw.graffiti.GraffitiActivity;
import cn.hzw.graffiti.GraffitiParams;

import com.FenveNia.Customer.HistoryExamAdapter;
import com.FenveNia.NanHaoService.FormatBean.AlreadymarklistInfo;
import com.FenveNia.NanHaoService.NanHaoService;
import com.custom.custompagedtable.CustomPagedTable;
import com.custom.custompagedtable.TableDataAdapter;

import java.util.ArrayList;

public class HistoryFragment extends Fragment {
    CustomPagedTable mTable;
    ArrayList<Object[]> mData;

    ListView mXListView;
    private HistoryExamAdapter adapter;
    private NanHaoService mNanHaoService;

    private Toolbar mToolBar;

    /**
     * Android recreates fragments through a no-argument constructor, so this one must stay public
     * and empty.
     */
    public HistoryFragment() {
    }

    public HistoryFragment(Toolbar toolbar)
    {
        this.mToolBar = toolbar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View rootView=inflater.inflate(R.layout.fragment_history,container,false);

        mXListView = rootView.findViewById(R.id.historyExam_xListView);
        adapter = new HistoryExamAdapter(getActivity());
        mXListView.setAdapter(adapter);
        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new OnAlreadyTask().execute(position);
            }
        });

        // This must run before the task is started below, because LoadDataTask reads
        // mNanHaoService in its background step.
        mNanHaoService = ((NanHaoApplication) getActivity().getApplication()).getNanHaoService();

        new LoadDataTask().execute();
        return rootView;
    }

    public void onDestroyView(){
        mXListView.setAdapter(null);
        super.onDestroyView();
    }

    public void showErrorDialog(String message) {
        AlertDialog.Builder errorDialog = new AlertDialog.Builder(getActivity());
        errorDialog.setMessage(message);
        errorDialog.setTitle("错误");
        errorDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        errorDialog.create().show();
    }

    private class TableAdapter implements TableDataAdapter {

        @Override
        public int getTotalRows() {
            return mData.size();
        }

        @Override
        public ArrayList<Object[]> getRows(int startRow, int endRow) {
            ArrayList<Object[]> splitData = new ArrayList<>();
            // endRow is inclusive, so a request for rows 0 to 9 returns ten rows. endRow must be
            // below mData.size(), or get throws.
            for (int i = startRow; i <= endRow; i++) {
                splitData.add(mData.get(i));
            }

            return splitData;
        }

        @Override
        public AdapterView.OnItemClickListener getOnRowClickListener() {
            return new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    new OnAlreadyTask().execute(position);
                }
            };
        }

        @Override
        public String[] getColHeaders() {
            // Seven titles, in the column order that each Object[] row is expected to follow.
            return new String[]{"最近评阅", "初评分数", "自评分数", "试卷类型", "标记", "时间", "题号"};
        }
    }

    private class LoadDataTask extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog waitDiag;

        @Override
        protected void onPreExecute() {
            // The indeterminate dialog is shown on the UI thread before the background call
            // begins.
            waitDiag = ProgressDialog.show(getActivity(), "提示", "正在下载数据...", true);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // A true result means the service now holds the fetched list, which is read back with
            // GetAlreadymarklist. On false, getMessage supplies the error text.
            return mNanHaoService.initialAlreadymarklist();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The fragment may have left its activity while the download ran. With no activity, no
            // dialog or list update can be shown, so the result is dropped.
            if (getActivity() == null) return;
            if (result) {
                ArrayList<AlreadymarklistInfo> data = mNanHaoService.GetAlreadymarklist();
                adapter.addData(data);

            } else {
                showErrorDialog(mNanHaoService.getMessage());
            }

            // Dismissed on both paths, after the rows are added or the error dialog is shown; a
            // fragment that has left its activity shows neither.
            waitDiag.dismiss();
        }
    }

    private class OnAlreadyTask extends AsyncTask<Integer, Void, Boolean> {

        ProgressDialog waitDiag;

        @Override
        protected void onPreExecute() {
            waitDiag = ProgressDialog.show(getActivity(), "提示", "正在下载数据...", true);
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // params[0] is the list position passed by the click listener, handed to the service
            // unchanged.
            return mNanHaoService.getAlreadyExamTaskFromNet(params[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (getActivity() == null) return;
            if (result) {
                // Brush size 20 is the only setting changed on the parameters before the drawing
                // screen opens.
                GraffitiParams params = new GraffitiParams();
                params.mPaintSize = 20;

                // open the marking screen for the selected exam
                GraffitiActivity.startActivityForResult(getActivity(), params, 101);
            } else {
                showErrorDialog(mNanHaoService.getMessage());
            }

            waitDiag.dismiss();
        }
    }
}
