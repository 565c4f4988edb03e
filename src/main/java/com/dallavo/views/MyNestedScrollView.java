/*
 * Scroll view that reports its vertical offset to an OnScrollListener and signals when a touch
 * ends at the bottom. Each scroll change reports the current offset and posts a delayed message.
 * The handler reports on every message and re-reads the offset every 5 ms while it keeps changing,
 * so movement after the finger lifts is still reported. scrollTo reports the requested y directly,
 * and setLoad(true) suppresses the bottom callback.
 */
package com.dallavo.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView implements NestedScrollView.OnScrollChangeListener {
    private OnScrollListener onScrollListener;
    private OnScrollToBottomListener onScrollToBottom;


    public MyNestedScrollView(Context context) {
        super(context, null);
        this.setOnScrollChangeListener(this);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        //设置监听事件
        this.setOnScrollChangeListener(this);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        //设置监听事件
        this.setOnScrollChangeListener(this);
    }

    /**
     * 定义接口
     *
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Last offset seen by the polling handler; the handler reschedules itself only while this
     * differs from the live scroll position.
     */
    private int lastScrollY ;

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int scrollY = MyNestedScrollView.this.getScrollY();
            //此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
            if(lastScrollY != scrollY){
                lastScrollY = scrollY;
                // Example: a read of 120 after a stored 100 stores 120 and polls again in 5 ms. A
                // following read of 120 reports once more and stops polling.
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            if(onScrollListener != null){
                onScrollListener.onScroll(scrollY);
            }

        };
    };

    private boolean isLoad  = false ;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //当手指松开时监听NestedScrollView的滑动状态
        if(!isLoad && event.getAction() == MotionEvent .ACTION_UP){
            // Example: content of 2000, a height of 800 and an offset of 1200 give 2000 <= 2000,
            // so the listener receives true.
            if(getChildAt(0).getMeasuredHeight() <= getScrollY() + getHeight()){
                if(onScrollToBottom != null){
                    onScrollToBottom.onScrollBottomListener(true);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x,int y) {
        super.scrollTo(x, y);
        if(onScrollListener != null){
            // Reports the requested y immediately, without going through the polling handler.
            onScrollListener.onScroll(y);
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        //getScrollY表示滚动的距离
        if(onScrollListener!=null){
            // lastScrollY is refreshed here only when a listener is set, while the delayed message
            // below is posted either way.
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        //每隔20毫秒handler给发送消息
        handler.sendMessageDelayed(handler.obtainMessage(),20);
    }

    public interface OnScrollToBottomListener{
        void onScrollBottomListener(boolean isBottom);
    }
    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener){
        this.onScrollToBottom = listener;
    }
    public void setLoad(boolean isLoad) {
        this.isLoad = isLoad;
    }
}
