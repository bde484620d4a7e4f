/*
 * Supplies list rows for DiscoverBean items, each with a title, a text body and a picture fetched
 * by URL through Picasso. A recycled row keeps its holder in the view tag, so lookups in
 * discover_item happen once per row view. The bean list is the caller's own and is read by
 * position.
 */
package com.dalvaren.yglx.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvaren.yglx.R;
import com.dalvaren.yglx.model.DiscoverBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class discoverAdapter extends BaseAdapter {

    private List<DiscoverBean> mList = new ArrayList<>();

    private Context context;

    public discoverAdapter(Context context, List<DiscoverBean> ItemBean) {
        this.context = context;
        // This list must be non-null; getCount and getView read it directly.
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
        // Fresh rows only: inflate and cache the lookups; reused rows skip straight to binding.
        if (convertView == null) {
            convertView  = LayoutInflater.from(context).inflate(R.layout.discover_item, null);
            item = new viewHolder();
            item.tittle=(TextView)convertView.findViewById(R.id.discover_tittle_item);
            item.detail=(TextView)convertView.findViewById(R.id.discover_txt_item);
            item.pic=(ImageView)convertView.findViewById(R.id.discover_pic_item);
            convertView.setTag(item);
        }else{
            item = (viewHolder)convertView.getTag();
        }

        DiscoverBean discoverItem=mList.get(position);
        // All three views are rewritten on each call, so a reused row shows only this item's data.
        item.tittle.setText(discoverItem.getTittle());
        item.detail.setText(discoverItem.getDetail());
        // Picasso fetches asynchronously and replaces any pending request for this reused
        // ImageView, so a previous item's picture does not arrive late into this row.
        Picasso.with(context).load(discoverItem.getPic_url()).into(item.pic);

        return convertView;
    }

    private class viewHolder {
        TextView tittle;
        TextView detail;
        ImageView pic;
    }
}
