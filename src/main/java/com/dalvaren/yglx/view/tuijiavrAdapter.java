/*
 * Adapts a list of tuijianVR items to rows inflated from the discover_item layout, filling a
 * title, a detail text and a picture on each row; Picasso fetches the picture from the item's URL.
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
import com.dalvaren.yglx.model.tuijianVR;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/*
 * 发现的一些内容
 *
 * */
public class tuijiavrAdapter extends BaseAdapter{

    /**
     * After construction this refers to the caller's list, and the row count and row contents come
     * from that list.
     */
    private List<tuijianVR> mList = new ArrayList<>();
    private Context context;

    public tuijiavrAdapter(Context context, List<tuijianVR> itemBean) {

        this.context = context;
        this.mList = itemBean;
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
        // Position serves as the id, so ids are not tied to particular items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder holder;
        // Without a recycled row, a new one is inflated and its three child views are found once
        // and stored as its tag; with one, those stored views are taken back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.discover_item, null);
            holder = new viewHolder();
            holder.tittle = (TextView) convertView.findViewById(R.id.discover_tittle_item);
            holder.detail = (TextView) convertView.findViewById(R.id.discover_txt_item);
            holder.pic = (ImageView) convertView.findViewById(R.id.discover_pic_item);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        tuijianVR item = mList.get(position);
        holder.tittle.setText(item.getTittle());
        holder.detail.setText(item.getDetail());
        Picasso.with(context).load(item.getPicUrl()).into(holder.pic);

        return convertView;
    }

    private class viewHolder {
        TextView tittle,detail;
        ImageView pic;
    }
}
