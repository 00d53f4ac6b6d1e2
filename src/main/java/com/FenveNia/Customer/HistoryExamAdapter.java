/*
 * Feeds a list view with rows of already-marked task records. Each row shows the record's
 * secretid, quename and firstmark parsed as HTML, and submittime as plain text. addData appends to
 * the rows and updateData replaces them, and both notify the view so it redraws. Rows are reused
 * through a ViewHolder stored in each view's tag.
 */
package com.FenveNia.Customer;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.FenveNia.NanHaoService.FormatBean.AlreadymarklistInfo;
import com.FenveNia.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryExamAdapter extends BaseAdapter{
	private Context con;
	private List<AlreadymarklistInfo> data;

	public HistoryExamAdapter(Context con) {
		this.con = con;
		data = new ArrayList<AlreadymarklistInfo>();
	}
	
	/**
	 * Keeps the existing rows and adds the new ones after them; a null list makes addAll throw.
	 */
	public void addData(List<AlreadymarklistInfo> list){
		data.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * Replaces the old items with a copy of the caller's list, so the caller's list is never
	 * changed.
	 */
	public void updateData(List<AlreadymarklistInfo> list){
		data = new ArrayList<AlreadymarklistInfo>(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an item's id changes when rows are added in front of
		// it or replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh view is inflated and has its four TextViews looked up; a recycled view
		// takes its holder from the tag set below.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_exam_list_item, null);
			holder.xuhao = convertView.findViewById(R.id.xuhao_historyexam);
			holder.quename = convertView.findViewById(R.id.quename_historyexam);
			holder.mark = convertView.findViewById(R.id.mark_historyexam);
	        holder.date = convertView.findViewById(R.id.date_historyexam);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
	    AlreadymarklistInfo bean = data.get(position);
	    // secretid is an int, so adding "" makes it a string before parsing; 12 shows as 12.
	    holder.xuhao.setText(Html.fromHtml(bean.getSecretid() + ""));
	    holder.quename.setText(Html.fromHtml(bean.getQuename()));
	    holder.mark.setText(Html.fromHtml(bean.getFirstmark()));
	    // Unlike the three fields above, the submit time is set as plain text without HTML
	    // parsing.
	    holder.date.setText(bean.getSubmittime());
		return convertView;
	}
	
	class ViewHolder{
		TextView xuhao;
		TextView quename;
		TextView mark;
		TextView date;
	}
}
