// Stand-in for LeanCloud's feedback component (com.avos.avoscloud.feedback), which no registry
// serves: a feedback screen built in code. Sending saves a "feedback" object (content, contact =
// the current user's phone or ""); the list shows every feedback message, oldest first.
package com.avos.avoscloud.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a message list above an input row in code and reloads the list once on creation and again
 * after each send. The query returns newest first, so it walks the results from the end to show
 * each message's content oldest first.
 */
public class ThreadActivity extends Activity {
    public ListView messageList;
    public EditText input;
    public Button send;
    private final List<String> messages = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messages);
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout row = new LinearLayout(this);
        input = new EditText(this);
        row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        row.addView(send);
        root.addView(row);
        setContentView(root);
        loadMessages();
    }

    private void sendMessage() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        AVUser user = AVUser.getCurrentUser();
        String phone = user == null ? null : user.getMobilePhoneNumber();
        AVObject feedback = new AVObject("feedback");
        feedback.put("content", text);
        feedback.put("contact", phone == null ? "" : phone);
        input.setText("");
        feedback.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                loadMessages();
            }
        });
    }

    private void loadMessages() {
        AVQuery<AVObject> query = new AVQuery<AVObject>("feedback");
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                messages.clear();
                for (int i = list.size() - 1; i >= 0; i--) {
                    messages.add(list.get(i).getString("content"));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
