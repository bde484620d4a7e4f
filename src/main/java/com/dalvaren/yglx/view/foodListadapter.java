/*
 * Binds a list of food records to list rows built from the food_item layout. The list widget asks
 * getCount for the number of rows and getView for each row. getView reuses a recycled row when one
 * is offered, keeps its looked-up child views in a holder stored as the row's tag, fills them from
 * the record at that position and has Picasso load the picture.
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
import com.dalvaren.yglx.model.food_itemBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class foodListadapter extends BaseAdapter{
    private Context context;
    /**
     * After construction this holds the caller's own list object, so getCount and getView read
     * whatever that list contains when they run.
     */
    private List<food_itemBean> foodItemBean = new ArrayList<>();
    public foodListadapter(Context context,List<food_itemBean> foodItemBean){
        this.context = context;
        this.foodItemBean = foodItemBean;
    }
    @Override
    public int getCount() {
        return foodItemBean.size();
    }

    @Override
    public Object getItem(int position) {
        return foodItemBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids follow positions rather than particular records.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder holder;
        // A null convertView means no row can be recycled, so a new row is inflated and its seven
        // child views are looked up once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.food_item, null);
            holder = new viewHolder();
            holder.food_name_item = (TextView) convertView.findViewById(R.id.food_name_item);
            holder.food_detail_item = (TextView) convertView.findViewById(R.id.food_detail_item);
            holder.food_date_item = (TextView) convertView.findViewById(R.id.food_date_item);
            holder.food_price_item = (TextView) convertView.findViewById(R.id.food_price_item);
            holder.food_taste_item = (TextView)convertView.findViewById(R.id.food_taste_item);
            holder.food_satisfy_item = (TextView) convertView.findViewById(R.id.food_satisfy_item);
            holder.food_pic_item = (ImageView) convertView.findViewById(R.id.food_pic_item);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        food_itemBean item = foodItemBean.get(position);
        holder.food_name_item.setText(item.getFood_name());
        // show at most the first 32 characters of the detail text
        holder.food_detail_item.setText(item.getFood_detail().substring(0,Math.min(32,item.getFood_detail().length())));
        holder.food_date_item.setText(item.getFood_date());
        holder.food_price_item.setText("￥" +item.getFood_deal_price());
        // Converted to a String first so that a numeric value is shown as text instead of going to
        // the setText overload that takes a resource id.
        holder.food_taste_item.setText(String.valueOf(item.getFood_taste()));
        holder.food_satisfy_item.setText(item.getFood_satisfy()+"%");

        Picasso.with(context).load(item.getFood_pic()).into(holder.food_pic_item);
        return convertView;
    }

    private class viewHolder {
        TextView food_name_item,food_detail_item,food_date_item,food_price_item,food_taste_item,food_satisfy_item;
        ImageView food_pic_item;
    }
}
