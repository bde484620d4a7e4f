/*
 * Adapts a list of commentBean to list rows that show a user name, a date and the comment text. A
 * recycled row is reused, with its holder taken from the view tag. Otherwise the commentitem
 * layout is inflated and its three text views are looked up once. The list passed to the
 * constructor is used directly, not copied.
 */
package com.dalvaren.yglx.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvaren.yglx.R;
import com.dalvaren.yglx.model.commentBean;

import java.util.ArrayList;
import java.util.List;

public class commentAdapter extends BaseAdapter {

    private List<commentBean> mList = new ArrayList<>();

    private Context context;

    public commentAdapter(Context context, List<commentBean> ItemBean) {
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
        // Ids equal positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder item;
        // A null convertView means no recycled row is available, so the row and its holder are
        // built here once.
        if (convertView == null) {
            convertView  = LayoutInflater.from(context).inflate(R.layout.commentitem, null);
            item = new viewHolder();
            item.userName=(TextView)convertView.findViewById(R.id.cUser_name);
            item.createTime=(TextView)convertView.findViewById(R.id.cDate);
            item.commentDetail=(TextView) convertView.findViewById(R.id.cDetail);
            convertView.setTag(item);
        }else{
            item = (viewHolder)convertView.getTag();
        }

        commentBean comItem = mList.get(position);
        item.userName.setText(comItem.getU_name());
        item.createTime.setText(comItem.getDate());
        item.commentDetail.setText(comItem.getU_detail());
        return convertView;
    }

    private class viewHolder {
        TextView userName;
        TextView createTime;
        TextView commentDetail;
    }
}
