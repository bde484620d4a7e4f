/*
 * Fills a ListView-style list with one hotel row per HotelBean, in list order. getView reuses a
 * recycled row when one is offered, finds its child views once and keeps them in a viewHolder
 * stored as the row's tag. It then writes the bean's name, detail, date, price, taste and
 * satisfaction text and starts an image load. The bean list is the caller's own, so changes to it
 * appear once the adapter is told the data changed.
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
import com.dalvaren.yglx.model.HotelBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HotelAdapter extends BaseAdapter{
    private Context context;
    private List<HotelBean> hotelItemBean=new ArrayList<>();

    public HotelAdapter(Context context,List<HotelBean> hotelItemBean){
        this.context=context;
        this.hotelItemBean=hotelItemBean;
    }
    @Override
    public int getCount() {
        return this.hotelItemBean.size();
    }

    @Override
    public Object getItem(int position) {
        return this.hotelItemBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder item;
        // Only a fresh row pays for inflation and the view lookups; a recycled row already carries
        // its holder in the tag.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.hotel_item,null);
            item=new viewHolder();
            item.hotel_name_item=(TextView)convertView.findViewById(R.id.hotel_name_item);
            item.hotel_detail_item=(TextView)convertView.findViewById(R.id.hotel_detail_item);
            item.hotel_date_item=(TextView)convertView.findViewById(R.id.hotel_date_item);
            item.hotel_price_item=(TextView)convertView.findViewById(R.id.hotel_price_item);
            item.hotel_taste_item=(TextView)convertView.findViewById(R.id.hotel_taste_item);
            item.hotel_satisfy_item=(TextView)convertView.findViewById(R.id.hotel_satisfy_item);
            item.hotel_pic_item=(ImageView)convertView.findViewById(R.id.hotel_pic_item);
            convertView.setTag(item);

        }else{
            item=(viewHolder)convertView.getTag();
        }

        HotelBean hotelBean=hotelItemBean.get(position);
        item.hotel_name_item.setText(hotelBean.getHotel_name());
        item.hotel_detail_item.setText(hotelBean.getHotel_detail());
        item.hotel_date_item.setText(hotelBean.getHotel_date());
        // A price of 199 shows as ￥199.
        item.hotel_price_item.setText("￥"+hotelBean.getHotel_deal_price());
        // String.valueOf hands setText text; an int passed straight to setText would be read as a
        // string resource id.
        item.hotel_taste_item.setText(String.valueOf(hotelBean.getHotel_taste()));
        item.hotel_satisfy_item.setText(hotelBean.getHotel_satisfy()+"%");
        // Picasso loads in the background and cancels any earlier load aimed at this reused
        // ImageView, so a late result for a previous row does not overwrite it.
        Picasso.with(context).load(hotelBean.getHotel_pic()).into(item.hotel_pic_item);

        return convertView;
    }
    public class viewHolder{
        TextView hotel_name_item;
        TextView hotel_detail_item;
        TextView hotel_date_item;
        TextView hotel_price_item;
        TextView hotel_taste_item;
        TextView hotel_satisfy_item;
        ImageView hotel_pic_item;
    }
}
