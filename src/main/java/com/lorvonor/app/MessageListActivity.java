/*
 * Lists the user's messages fetched from the server, showing unread ones in bold and the unread
 * count in the title. Tapping a row marks an unread message read on the server and opens it in a
 * MessageDialog; the swipe menu's delete button removes the message on the server and then from
 * the list. Server replies are matched back to rows by message id through indexOfMessage, since
 * rows can move or vanish while a request is pending. An empty or failed fetch shows the no-data
 * view.
 */
package com.lorvonor.app;

import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lorvonor.widget.MessageDialog;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.MessageBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.utils.LogUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class MessageListActivity extends ButterKnifeActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Typed raw; it holds MessageBean.Message items, so reads from it are cast.
     */
    private BaseQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_message_list);
        init();
        getMessages();
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        onBackPressed();
    }

    private void init() {
        titleName.setText(getResources().getString(R.string.activity_message));
        adapter = new BaseQuickAdapter<MessageBean.Message, BaseViewHolder>(R.layout._item_message_swipe) {

            @Override
            protected void convert(BaseViewHolder helper, MessageBean.Message item) {
                helper.setText(R.id.tv_message, item.getTitle());
                helper.setText(R.id.tv_time, item.getTime());
                TextView tv_message = helper.getView(R.id.tv_message);
                TextPaint tp = tv_message.getPaint();
                // Both branches set the flag because rows are recycled; status 0 means unread and
                // shows bold, any other value resets it.
                if (item.getStatus() == 0) {
                    tp.setFakeBoldText(true);
                } else {
                    tp.setFakeBoldText(false);
                }
                // Listeners are set on each bind and read getAdapterPosition when clicked, so they
                // act on the row's current place after earlier removals.
                helper.getView(R.id.ll_item).setOnClickListener(v -> {
                    itemClick(helper.getAdapterPosition());
                });
                helper.setOnClickListener(R.id.btnDel, v -> {
                    SwipeMenuLayout ml = helper.getView(R.id.sml);
                    // The swipe menu closes at once, before the server confirms; the row itself is
                    // removed only in delete's success callback.
                    ml.quickClose();
                    delete(helper.getAdapterPosition(), item.getId());
                });
            }
        };
        rvMessage.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvMessage.setAdapter(adapter);
    }

    private void itemClick(int position) {
        // getItem yields null for a position outside the data, such as -1 while the row is being
        // removed, so the click then does nothing.
        MessageBean.Message message = (MessageBean.Message) adapter.getItem(position);
        if (message != null) {
            if (message.getStatus() == 0) {
                // Only unread messages trigger the status update; the dialog opens straight away
                // without waiting for its reply.
                updateStatus(position, message.getId());
            }
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setMessageBean(message);
            messageDialog.setMessage(message.getTitle());
            messageDialog.show();
        }
    }


    //获取消息
    private void getMessages() {
        RequestBody requestBody = new RequestBody();
        HttpClient.getMessages(requestBody, new Callback<MessageBean>() {
            @Override
            public void onSuccess(MessageBean response) {
                LogUtils.i("message", "----------------------->>>response==" + new Gson().toJson(response));
                // A count of zero leaves the plain title set in init.
                if (response.getUnreadCount() > 0) {
                    titleName.setText(String.format(getResources().getString(R.string.activity_message_count), response.getUnreadCount()));
                }
                // Null and empty lists both show the no-data view; the adapter is filled only when
                // there is at least one message.
                if (response.getList() != null && response.getList().size() > 0) {
                    adapter.replaceData(response.getList());
                } else {
                    tv_no_data.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(int code, String errMessage) {
                super.onFailure(code, errMessage);
                // Any failure also shows the no-data view, after the base Callback handling runs.
                tv_no_data.setVisibility(View.VISIBLE);
            }
        });
    }

    //删除消息
    private void delete(int position, int messageId) {
        RequestBody requestBody = new RequestBody();
        requestBody.put("messageId", messageId);
        HttpClient.delMessages(requestBody, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // The row is found by id on reply rather than by the clicked position, since other
                // rows may have been removed meanwhile; -1 means it is already gone and nothing is
                // removed.
                int index = indexOfMessage(messageId);
                if (index >= 0) {
                    adapter.remove(index);
                }
            }
        });
    }

    /**
     * Linear scan for the first message with this id; returns -1 when it is absent or the list is
     * empty.
     */
    private int indexOfMessage(int messageId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((MessageBean.Message) adapter.getData().get(i)).getId() == messageId) {
                return i;
            }
        }
        return -1;
    }

    //更新消息已读状态
    private void updateStatus(int position, int messageId) {
        RequestBody requestBody = new RequestBody();
        requestBody.put("messageId", messageId);
        HttpClient.updateMessageStatus(requestBody, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // The item is looked up again by id when the reply arrives; the null check covers a
                // message that is no longer in the list.
                MessageBean.Message message = (MessageBean.Message) adapter.getItem(indexOfMessage(messageId));
                if (message != null) {
                    // Marks the local copy read and rebinds, which clears its bold text.
                    message.setStatus(1);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}
