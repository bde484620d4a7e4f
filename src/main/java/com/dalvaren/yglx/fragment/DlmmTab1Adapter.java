/*
 * Lists finished downloads with a check box each and deletes the checked ones. names and urls are
 * parallel lists, and selected holds row positions rather than urls, so every change to the lists
 * must clear or rebuild it; updata and delete both do. Check boxes write into selected through
 * their holder, and binding resets each box from the set.
 */
package com.dalvaren.yglx.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalvaren.yglx.R;
import com.dalvaren.yglx.db.DownLoadRecordDB;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Rows of downloaded files, each with a check box; the checked ones can be deleted together.
 */
public class DlmmTab1Adapter extends RecyclerView.Adapter<DlmmTab1Adapter.ViewHolder> {
    private Context context;
    private ArrayList<String> names;
    private ArrayList<String> urls;
    private Set<Integer> selected = new HashSet<>();

    public DlmmTab1Adapter(Context context, ArrayList<String> names, ArrayList<String> urls) {
        this.context = context;
        this.names = names;
        this.urls = urls;
    }

    public void updata(ArrayList<String> names, ArrayList<String> urls) {
        this.names = names;
        this.urls = urls;
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * Only the set changes here; boxes on screen show the new state the next time their rows are
     * bound.
     */
    public void selectAll() {
        for (int i = 0; i < names.size(); i++) {
            selected.add(i);
        }
    }

    public void selectCancel() {
        selected.clear();
    }

    /**
     * Deletes the records and downloaded files of the checked rows and returns how many rows remain.
     */
    public int delete() {
        DownLoadRecordDB db = new DownLoadRecordDB(context, "download_db.db", null, 1);
        // Walking from the end means each removal shifts only rows already checked; with five rows
        // and 1 and 3 selected, row 3 goes first and row 1 still names the right entry.
        for (int i = names.size() - 1; i >= 0; i--) {
            if (selected.contains(i)) {
                db.getWritableDatabase().delete("DownLoadRecord", "url=?", new String[]{urls.get(i)});
                // The file name is the url's last path segment, so a url ending in /v/a.mp4
                // removes a.mp4 from the yueguanglvxing folder.
                new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "yueguanglvxing",
                        Uri.parse(urls.get(i)).getLastPathSegment()).delete();
                names.remove(i);
                urls.remove(i);
            }
        }
        db.close();
        selected.clear();
        notifyDataSetChanged();
        return names.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.dlmm_tab1_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(names.get(position));
        // The listener is detached before setChecked so that rebinding a recycled holder doesn't
        // write the old box state into selected.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(selected.contains(position));
        holder.check.setOnCheckedChangeListener(holder);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        CheckBox check;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.dlmm_tab1_check);
            name = (TextView) itemView.findViewById(R.id.dlmm_tab1_name);
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            if (checked) {
                // getAdapterPosition gives the row's current place in the adapter, the same index
                // that selected and delete use.
                selected.add(getAdapterPosition());
            } else {
                selected.remove(getAdapterPosition());
            }
        }
    }
}
