/*
 * Binds each dingdanBean in the given list to a row of six text views, filled from the bean's
 * name, time, money, count, num and method getters. getView inflates the dingdanitem layout only
 * when no recycled row is offered and caches the six lookups in a viewHolder set as the row tag.
 * Later calls take that holder back from the tag. The list is the caller's own and is read by
 * position on every call.
 */
package com.dalvaren.yglx.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvaren.yglx.R;
import com.dalvaren.yglx.model.dingdanBean;

import java.util.ArrayList;
import java.util.List;

public class dingdanAdapter extends BaseAdapter {

    private List<dingdanBean> mList = new ArrayList<>();

    private Context context;

    public dingdanAdapter(Context context, List<dingdanBean> ItemBean) {
        this.context = context;
        // The list is stored by reference and must be non-null, because getCount reads its size.
        this.mList = ItemBean;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder item;
        // Fresh rows only: inflate and cache the lookups once; reused rows go straight to binding.
        if (convertView == null) {
            convertView  = LayoutInflater.from(context).inflate(R.layout.dingdanitem, null);
            item = new viewHolder();
            item.goodname=(TextView)convertView.findViewById(R.id.dingdan_name);
            item.goodtime=(TextView)convertView.findViewById(R.id.dingdan_time);
            item.goodnum=(TextView) convertView.findViewById(R.id.dingdan_num);
            item.goodmoney=(TextView)convertView.findViewById(R.id.dingdan_zhifu);
            item.gooodcount=(TextView)convertView.findViewById(R.id.dingdan_count);
            item.goodmethod=(TextView)convertView.findViewById(R.id.dingdan_qudao);
            convertView.setTag(item);
        }else{
            item = (viewHolder)convertView.getTag();
        }

        dingdanBean comItem = mList.get(position);
        // Every field is written on each call, so nothing from the row's previous item survives
        // reuse.
        item.goodname.setText(comItem.getDingdan_name());
        item.goodtime.setText(comItem.getDingdan_time());
        item.goodmoney.setText(comItem.getDingdan_money());
        item.gooodcount.setText(comItem.getDingdan_count());
        item.goodnum.setText(comItem.getDingdan_num());
        item.goodmethod.setText(comItem.getDingdan_method());
        return convertView;
    }

    private class viewHolder {
        TextView goodname;
        TextView goodtime;
        TextView goodnum;
        TextView goodmoney;
        TextView gooodcount;
        TextView goodmethod;
    }
}
