/*
 * Shows running downloads as rows built from six parallel lists: urls, names and icons come from
 * the caller and are shared with MessageReceiver, while states, progresses and infos are held
 * here. The constructor starts every row as downloading at zero percent and binds
 * DownLoadAIDLService; changeData then updates one row at a time, and the buttons call the bound
 * service by url. All six lists have to stay the same length and order, which is why removals go
 * through rowLists and why updata refills the lists in place instead of replacing them.
 */
package com.dalvaren.yglx.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvaren.yglx.DownLoadAIDLService;
import com.dalvaren.yglx.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Rows of running downloads. MessageReceiver pushes each download's state in through changeData;
 * each row's buttons pause or continue and delete its download through DownLoadAIDLService.
 */
public class DlmmTab2Adapter extends RecyclerView.Adapter<DlmmTab2Adapter.ViewHolder> {
    private static final String TAG = "DlmmTab2Adapter";
    /**
     * These codes must match the states MessageReceiver reports; pause and failure both count as
     * stopped and make the button resume.
     */
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOADFAILE = 3;
    private static final int DOWNLOADPAUSE = 4;
    private Context context;
    private ArrayList<String> urls;
    private ArrayList<String> names;
    private ArrayList<String> icons;
    private ArrayList<Integer> states = new ArrayList<>();
    private ArrayList<Integer> progresses = new ArrayList<>();
    private ArrayList<String> infos = new ArrayList<>();
    /**
     * Null until the bind connects and again after a disconnect; clicks do nothing while it is
     * null.
     */
    private DownLoadAIDLService downLoadService;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downLoadService = DownLoadAIDLService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downLoadService = null;
        }
    };

    public DlmmTab2Adapter(Context context, ArrayList<String> urls, ArrayList<String> names, ArrayList<String> icons) {
        this.context = context;
        this.urls = urls;
        this.names = names;
        this.icons = icons;
        for (int i = 0; i < urls.size(); i++) {
            states.add(DOWNLOADING);
            progresses.add(0);
            infos.add("");
        }
        // The implicit action is pinned to this app's package, and the binding is made on the
        // application context rather than the one passed in.
        Intent intent = new Intent("com.dalvaren.yglx.DownLoadAIDLService");
        intent.setPackage(context.getPackageName());
        context.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // MessageReceiver reports a deleted download with notifyItemRemoved; its row leaves the
        // lists here, which MessageReceiver shares.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // Each pass removes at positionStart because the later entries shift down;
                // positionStart 2 with itemCount 2 drops old rows 2 and 3 from all six lists.
                for (int i = 0; i < itemCount; i++) {
                    for (ArrayList<?> list : rowLists()) {
                        list.remove(positionStart);
                    }
                }
            }
        });
    }

    /**
     * Refills the lists, which MessageReceiver shares, from a fresh query in the constructor's order;
     * a row already listed keeps its state, a new one starts as the constructor starts it.
     */
    public void updata(ArrayList<String> urls, ArrayList<String> names, ArrayList<String> icons) {
        // Old values are copied first because the clear below empties the very lists they live in.
        ArrayList<String> oldUrls = new ArrayList<>(this.urls), oldInfos = new ArrayList<>(infos);
        ArrayList<Integer> oldStates = new ArrayList<>(states), oldProgresses = new ArrayList<>(progresses);
        for (ArrayList<?> list : rowLists()) {
            list.clear();
        }
        this.urls.addAll(urls);
        this.names.addAll(names);
        this.icons.addAll(icons);
        for (String url : urls) {
            // State carries over by url: with old rows a and b, b paused at 40%, new rows b and c
            // keep b paused at 40% and start c downloading at 0%.
            int old = oldUrls.indexOf(url);
            states.add(old < 0 ? DOWNLOADING : oldStates.get(old));
            progresses.add(old < 0 ? 0 : oldProgresses.get(old));
            infos.add(old < 0 ? "" : oldInfos.get(old));
        }
        notifyDataSetChanged();
    }

    /** The lists that hold one entry a row, in row order. */
    private ArrayList<?>[] rowLists() {
        // Every per-row list must be here, or removals and refills would leave it out of step with
        // the others.
        return new ArrayList<?>[]{urls, names, icons, states, progresses, infos};
    }

    public void changeData(int position, int state, int progress, int speed, String info) {
        states.set(position, state);
        progresses.set(position, progress);
        // Only a downloading row builds its text here, so progress 35 and speed 120 give 下载中 35%
        // 120KB/s; any other state shows the info as sent.
        infos.set(position, state == DOWNLOADING ? "下载中 " + progress + "%  " + speed + "KB/s" : info);
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.dlmm_tab2_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(names.get(position));
        holder.progress.setProgress(progresses.get(position));
        holder.state.setText(infos.get(position));
        int state = states.get(position);
        // The pause button doubles as resume: it reads 继续 for a paused or failed row and 暂停
        // otherwise.
        holder.pause.setText(state == DOWNLOADPAUSE || state == DOWNLOADFAILE ? "继续" : "暂停");
        // A null or empty icon url skips Picasso, leaving the image view as it was.
        if (!TextUtils.isEmpty(icons.get(position))) {
            Picasso.with(context).load(icons.get(position)).into(holder.icon);
        }
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView name;
        ProgressBar progress;
        TextView state;
        Button pause;
        Button delete;

        ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.dlmm_tab2_icon);
            name = (TextView) itemView.findViewById(R.id.dlmm_tab2_name);
            progress = (ProgressBar) itemView.findViewById(R.id.dlmm_tab2_progress);
            state = (TextView) itemView.findViewById(R.id.dlmm_tab2_state);
            pause = (Button) itemView.findViewById(R.id.dlmm_tab2_pause);
            delete = (Button) itemView.findViewById(R.id.dlmm_tab2_delete);
            pause.setOnClickListener(this);
            delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is no longer bound to a row, for instance during a
            // removal.
            if (downLoadService == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            String url = urls.get(position);
            try {
                if (v == delete) {
                    downLoadService.deleteDownLoad(url);
                } else if (states.get(position) == DOWNLOADPAUSE || states.get(position) == DOWNLOADFAILE) {
                    downLoadService.startDownLoad(url, icons.get(position), names.get(position), "Mp4");
                } else {
                    downLoadService.pauseDownLoad(url);
                }
            } catch (RemoteException e) {
                Log.e(TAG, "download service call failed: " + e);
            }
        }
    }
}
