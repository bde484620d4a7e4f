/*
 * Shows a RecyclerView list of downloaded names, one row per name, each row with a play button and
 * a delete button. The adapter handles no tap itself: each row holder passes the tapped view and
 * the row's current adapter position to the MyAdapterListener given at construction. After a
 * delete tap the whole list is redrawn, so whatever the listener changed in the shared name list
 * shows at once.
 */
package com.dalvaren.yglx.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvaren.yglx.R;

import java.util.ArrayList;

public class DownedAdapter extends RecyclerView.Adapter<DownedAdapter.MyViewHolder>{
    private Context context;
    private ArrayList<String> downloadnames = new ArrayList<>();
    /**
     * Starts with one 0 entry for each name present when the adapter is built.
     */
    private ArrayList<Integer> states=new ArrayList<>();
    private ArrayList<String> downloadurls=new ArrayList<>();
    public MyAdapterListener onClickListener;

    public interface MyAdapterListener {
        void openvr(View v,int position);
        void deletebtn(View v ,int position);
    }

    public DownedAdapter(Context context,ArrayList<String> downloadnames,ArrayList<String> downloadurls
    ,MyAdapterListener onclikListener){
        this.context=context;
        // Keeps the caller's list itself rather than a copy, so edits the listener makes to that
        // list are what the refresh after a delete tap displays.
        this.downloadnames=downloadnames;
        this.onClickListener=onclikListener;
        this.downloadurls=downloadurls;
        for(int i=0;i<downloadnames.size();i++){
            states.add(0);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but false leaves the attaching to RecyclerView.
        MyViewHolder holder=new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.downed_item,parent,false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return this.downloadnames.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.cb.setText(downloadnames.get(position));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView cb;
        public Button openvr;
        public Button deletebtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            cb = (TextView) itemView.findViewById(R.id.downed_name);
            openvr = (Button) itemView.findViewById(R.id.play_btn);
            deletebtn = (Button) itemView.findViewById(R.id.del_btn);
            deletebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-null listener is required here; the position can be
                    // RecyclerView.NO_POSITION (-1) while adapter updates are pending.
                    onClickListener.deletebtn(v,getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
            openvr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.openvr(v,getAdapterPosition());

                }
            });

        }
    }

}
