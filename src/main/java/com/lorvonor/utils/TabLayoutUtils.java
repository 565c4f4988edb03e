/*
 * Resizes the tabs of a Material TabLayout so each tab is as wide as its text, with 12 dp margins
 * on every side. reflex posts the work to run later on the view's thread. For each tab it reads
 * the private mTextView by reflection, clears the tab's padding, and sets the tab width from the
 * text view's width or measured width.
 */
package com.lorvonor.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabLayoutUtils {

    public static void reflex(final TabLayout tabLayout) {
        // Posting defers the loop until the runnable is taken from the view's queue, so tabs added
        // before this call are present.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The cast below assumes the TabLayout's first child is the LinearLayout that
                // holds one view per tab.
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    // 左右间距
                    int leftRightPadding = DisplayUtils.dp2px(tabLayout.getContext(), 12);
                    // 上下间距
                    int topBottomPadding = DisplayUtils.dp2px(tabLayout.getContext(), 12);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //通过反射拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        // setAccessible is needed because mTextView is not public; a tab view
                        // class without that field throws NoSuchFieldException and ends the loop
                        // for the remaining tabs.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the text view has no laid-out size yet; measure(0, 0)
                        // passes UNSPECIFIED specs, so the measured width is the text's natural
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab的宽度和间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The tab becomes exactly as wide as its text, because its padding was set
                        // to zero above.
                        params.width = width;
                        params.leftMargin = leftRightPadding;
                        params.rightMargin = leftRightPadding;
                        params.topMargin = topBottomPadding;
                        params.bottomMargin = topBottomPadding;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // Reflection failures only print a stack trace; tabs changed before the
                    // failure keep their new layout.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
