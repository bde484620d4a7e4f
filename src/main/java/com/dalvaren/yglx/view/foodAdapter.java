/*
 * Feeds a RecyclerView with food rows from a list of food_itemBean. Each row shows the name, a
 * shortened detail, the date, the price with a ￥ sign, the taste, the satisfaction with a % sign
 * and a picture loaded by Picasso. Each ViewHolder finds its views once and listens for taps on
 * the row's root layout. It reports the view and the current adapter position to the
 * OnItemClickListener set through setClickListener. Taps made while no listener is set are
 * ignored. The list is the caller's own, so changes to it show after the adapter is notified.
 */
package com.dalvaren.yglx.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvaren.yglx.R;
import com.dalvaren.yglx.model.food_itemBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class foodAdapter extends RecyclerView.Adapter<foodAdapter.ViewHolder> {
    private OnItemClickListener clickListener;
    private Context context;
    private List<food_itemBean> foodItemBean = new ArrayList<>();

    public foodAdapter(Context context, List<food_itemBean> foodItemBeen) {
        this.context = context;
        this.foodItemBean = foodItemBeen;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent supplies layout params, but false keeps the row unattached so RecyclerView
        // can add it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.food_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.food_name_item.setText(foodItemBean.get(i).getFood_name());
        // Show at most the first 32 characters of the detail text
        String detail = foodItemBean.get(i).getFood_detail();
        // The detail must be non-null. A 50-character detail shows characters 0 to 31; a
        // 10-character one shows whole, because min gives 10.
        viewHolder.food_detail_item.setText(detail.substring(0, Math.min(32, detail.length())));
        viewHolder.food_date_item.setText(foodItemBean.get(i).getFood_date());
        // A price of 25 shows as ￥25.
        viewHolder.food_price_item.setText("￥" + foodItemBean.get(i).getFood_deal_price());
        // String.valueOf turns the taste into text, so setText never receives a bare int, which it
        // would treat as a resource id.
        viewHolder.food_taste_item.setText(String.valueOf(foodItemBean.get(i).getFood_taste()));
        viewHolder.food_satisfy_item.setText(foodItemBean.get(i).getFood_satisfy() + "%");
        Picasso.with(context).load(foodItemBean.get(i).getFood_pic()).into(viewHolder.food_pic_item);
    }

    @Override
    public int getItemCount() {
        return this.foodItemBean.size();
    }

    public interface OnItemClickListener {
        void onClick(View v, int pos);
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView food_name_item;
        TextView food_detail_item;
        TextView food_date_item;
        TextView food_price_item;
        TextView food_taste_item;
        TextView food_satisfy_item;
        ImageView food_pic_item;
        LinearLayout rootView;

        public ViewHolder(View view) {
            super(view);
            food_name_item = (TextView) view.findViewById(R.id.food_name_item);
            food_detail_item = (TextView) view.findViewById(R.id.food_detail_item);
            food_date_item = (TextView) view.findViewById(R.id.food_date_item);
            food_price_item = (TextView) view.findViewById(R.id.food_price_item);
            food_taste_item = (TextView) view.findViewById(R.id.food_taste_item);
            food_satisfy_item = (TextView) view.findViewById(R.id.food_satisfy_item);
            food_pic_item = (ImageView) view.findViewById(R.id.food_pic_item);
            rootView = (LinearLayout) view.findViewById(R.id.foodroot);
            // The whole root layout is the tap target, so a tap anywhere on the row reaches this
            // holder's onClick.
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Until setClickListener is called with a non-null listener, row taps do nothing.
            if(clickListener!=null){
                // The position can be RecyclerView.NO_POSITION (-1) while updates are pending, and
                // the listener receives it as is.
                clickListener.onClick(v, getAdapterPosition());
            }
        }
    }


}
