/*
 * A full-screen popup for writing text, with a live character counter. The caller constructs it,
 * calls setData to set the title and character limit, then calls show; until setData runs the
 * limit is 0 and any typed text is reverted. A TextWatcher sends every edit through changeCount,
 * which keeps strComment as the last text within the limit and restores it when an edit goes over.
 * Commit hands the text to the CommentListener only if it is not blank after trimming. Only the
 * back button closes the popup; commit does not.
 */
package com.lorvonor.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavo.R;

public class CommentPop extends PopupWindow {
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.title_name)
    TextView title_name;

    private Activity mContext;
    /**
     * The last accepted text. It starts empty, so an over-limit first edit is reset to blank.
     */
    private String strComment = "";
    private CommentListener commentListener;
    private int textCount;//可输入字数
    private boolean isIa;

    public CommentPop(Activity context, boolean isIa) {
        this.mContext = context;
        this.isIa = isIa;
        init();
    }

    public void setData(String name, int textCount) {
        title_name.setText(name);
        this.textCount = textCount;
        tvCount.setText("0/" + textCount);
        // A limit of exactly 200 also switches the input hint to a different placeholder.
        if (textCount == 200) {
            etComment.setHint("为歌单编写简介吧。。。");
        }
    }

    public void show() {
        showAtLocation(((ViewGroup) mContext.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void init() {
        View mRoot = LayoutInflater.from(mContext).inflate(R.layout._fragment_songmenu_comment, null);
        ButterKnife.bind(this, mRoot);
        setContentView(mRoot);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.pop_from_bottom);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x300000));

        tvCount.setTextColor(Color.parseColor(isIa?"#5e9b95":"#CEB692"));
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                changeCount(s.toString());
            }
        });

    }

    // Updates the counter; text beyond the limit is reverted to the last accepted text
    private void changeCount(String txt) {
        // Example with a limit of 10: typing "hello" stores it and shows 5/10. Pasting up to 12
        // characters then fails the length test, so the field is reset to "hello". That reset
        // fires afterTextChanged again, and "hello" passes the length check this time.
        if (!TextUtils.isEmpty(txt)) {
            if (txt.length() <= textCount) {
                strComment = txt;
                tvCount.setText(strComment.length() + "/" + textCount);
            } else {
                if (!txt.equals(strComment)) {
                    etComment.setText(strComment);
                }
            }

        } else {
            // Emptying the field leaves strComment unchanged, so a later over-limit paste restores
            // that older text rather than an empty field.
            tvCount.setText("0/" + textCount);
        }
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void hideTop() {
    }

    @OnClick({R.id.title_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                dismiss();
                break;
            case R.id.tv_commit:
                // Whitespace-only text counts as empty. The listener receives the untrimmed text,
                // and the popup stays open after a commit.
                if (commentListener != null && !TextUtils.isEmpty(etComment.getText().toString().trim())) {
                    commentListener.doComment(etComment.getText().toString());
                }
                break;
        }
    }


    public interface CommentListener {
        void doComment(String content);
    }
}
