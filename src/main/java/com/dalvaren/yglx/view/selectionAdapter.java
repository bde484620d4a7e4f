/*
 * Adapts a list of Selection items to rows inflated from selection_item, each showing a title, a
 * detail text and a picture that Picasso loads from the item's URL. The child views are cached in
 * a holder kept as the row's tag, so recycled rows skip the lookups.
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
import com.dalvaren.yglx.model.Selection;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class selectionAdapter extends BaseAdapter{

    private List<Selection> mList = new ArrayList<>();
    private Context context;

    /**
     * The given list is kept by reference, not copied, so later changes to it are seen by getCount
     * and getView.
     */
    public selectionAdapter(Context context, List<Selection> mselection) {

        this.context = context;
        this.mList = mselection;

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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.selection_item, null);
            holder = new ViewHolder();
            holder.tittle = (TextView) convertView.findViewById(R.id.s_tittle);
            holder.detail = (TextView) convertView.findViewById(R.id.s_detail);
            holder.pic = (ImageView) convertView.findViewById(R.id.s_pic);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text and picture are set again on every call because a recycled row still shows the
        // previous item.
        Selection item = mList.get(position);
        holder.tittle.setText(item.getTittle());
        holder.detail.setText(item.getDetail());
        Picasso.with(context).load(item.getPicUrl()).into(holder.pic);

        return convertView;
    }

    public class ViewHolder {
        TextView tittle,detail;
        ImageView pic;
    }
}
