/*
 * Builds list rows for FavSce items, showing each item's name and address in two text views and
 * its picture loaded from getPicUrl by Picasso. Rows are recycled through a viewHolder kept as the
 * view tag. The item list is the one passed to the constructor, not a copy.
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
import com.dalvaren.yglx.model.FavSce;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class favAdapter extends BaseAdapter {

    private List<FavSce> mList = new ArrayList<>();

    private Context context;

    public favAdapter(Context context, List<FavSce> ItemBean) {
        this.context = context;
        // This list must be non-null, since getCount calls size on it.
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
        if (convertView == null) {
            convertView  = LayoutInflater.from(context).inflate(R.layout.fav_item, null);
            item = new viewHolder();
            item.tittle=(TextView)convertView.findViewById(R.id.fav_name);
            item.detail=(TextView)convertView.findViewById(R.id.fav_address);
            item.pic=(ImageView)convertView.findViewById(R.id.fav_pic);
            convertView.setTag(item);
        }else{
            item = (viewHolder)convertView.getTag();
        }

        FavSce discoverItem=mList.get(position);
        // All three views are reset on every call, so a reused row shows only this item's data.
        item.tittle.setText(discoverItem.getName());
        item.detail.setText(discoverItem.getAddress());
        // Picasso loads off the main thread and drops any earlier request for this ImageView when
        // the row is reused.
        Picasso.with(context).load(discoverItem.getPicUrl()).into(item.pic);

        return convertView;
    }

    private class viewHolder {
        TextView tittle;
        TextView detail;
        ImageView pic;
    }
}
