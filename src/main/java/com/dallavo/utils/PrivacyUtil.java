/*
 * Shows a privacy consent dialog and records the user's answer through DataBaseHelper. The dialog
 * text comes from an HTML string resource, and its first two links are rewired to open
 * PageWebViewActivity with the legal or privacy page type. Agree stores "whole" and disagree
 * stores "simple", and each then notifies an optional PrivacyClick. checkShowPrivacyDialog shows
 * the dialog only when the stored status is not "whole", and isIsAgree re-reads that status.
 */
package com.dallavo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.lorvonor.AppConfig;
import com.lorvonor.app.GuideActivity;
import com.dallavo.R;
import com.dallavo.activities.PageWebViewActivity;
import com.dallavo.database.DataBaseHelper;

public class PrivacyUtil {

    /**
     * Static, so it is shared by every caller; the dialog buttons set it, and each isIsAgree call
     * overwrites it from the stored status.
     */
    private static boolean isAgree = false;

    public static void showPrivacyDialogForGuide(final Context context, final PrivacyClick click) {

        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);

        TextView tvTitle = dialogView.findViewById(R.id.title_tv);
        tvTitle.setText(context.getString(R.string.privacy_dialog_title));

        String content = context.getString(R.string.privacy_dialog_content);
        final TextView tvContent = dialogView.findViewById(R.id.content_tv);
        // Html.fromHtml turns anchor tags in the resource into URLSpans, and LinkMovementMethod
        // lets spans in this TextView receive taps.
        tvContent.setText(Html.fromHtml(content));
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = tvContent.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tvContent.getText();
            // The content must contain at least two links, because urls[0] and urls[1] are read
            // unconditionally. Their offsets in sp are reused below on the copy, which has the
            // same characters.
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The copy still carries the original URLSpans, which would open the raw links;
            // clearing every span leaves plain text, so only the handlers added next react to
            // taps.
            style.clearSpans();//should clear old spans
            // first link opens web page type 2
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent resIntent = new Intent(context.getApplicationContext(), PageWebViewActivity.class);
                    resIntent.putExtra("page_web_view_type", Constants.PAGE_WEB_VIEW_TYPE_LEGAL);
                    context.startActivity(resIntent);
                }
            }, sp.getSpanStart(urls[0]), sp.getSpanEnd(urls[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // second link opens web page type 8
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent resIntent = new Intent(context.getApplicationContext(), PageWebViewActivity.class);
                    resIntent.putExtra("page_web_view_type", Constants.PAGE_WEB_VIEW_TYPE_PRIVACY);
                    context.startActivity(resIntent);
                }
            }, sp.getSpanStart(urls[1]), sp.getSpanEnd(urls[1]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            style.setSpan(new ForegroundColorSpan(tvContent.getResources().getColor(R.color.colorPrimaryDark)), sp.getSpanStart(urls[0]), sp.getSpanEnd(urls[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(tvContent.getResources().getColor(R.color.colorPrimaryDark)), sp.getSpanStart(urls[1]), sp.getSpanEnd(urls[1]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContent.setText(style);
        }

        final TextView tvAgree = dialogView.findViewById(R.id.agree_tv);
        tvAgree.setText(context.getString(R.string.privacy_dialog_agree));
        final TextView tvDisagree = dialogView.findViewById(R.id.disagree_tv);
        tvDisagree.setText(context.getString(R.string.privacy_dialog_disagree));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        // Back presses and outside taps cannot close the dialog, so only the two buttons dismiss
        // it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        tvAgree.setOnClickListener(v -> {
            isAgree = true;

            // checkShowPrivacyDialog and isIsAgree treat exactly "whole" as agreed.
            DataBaseHelper.getInstance(context.getApplicationContext()).updatePrivacy("whole");

            dialog.dismiss();
            AppConfig.clearPreference(context.getApplicationContext());

            if (click != null)
                click.positiveClick();
        });

        tvDisagree.setOnClickListener(v -> {
            isAgree = false;

            // Like any value other than "whole", "simple" makes the next checkShowPrivacyDialog
            // call show the dialog again.
            DataBaseHelper.getInstance(context.getApplicationContext()).updatePrivacy("simple");

            if (click != null)
                click.negativeClick();

            dialog.dismiss();

        });

        dialog.show();

        // Window attributes are changed after show(), once the window exists. The dialog takes 70
        // percent of the screen width and height, e.g. a 1080x2000 px screen gives a 756x1400
        // dialog.
        dialog.getWindow().setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(), R.color.tran, null));
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
        layoutParams.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.7);

        // The text area gets the dialog height minus 152dp in pixels, so on a 2000 px tall screen
        // it is 1400 px minus that amount.
        tvContent.setHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.7 - DensityUtil.dip2px(context, 152f)));

        dialog.getWindow().setAttributes(layoutParams);

    }

    /**
     * On agree, context is cast to Activity and finished after GuideActivity starts, so it must be
     * an Activity; the caller's positiveClick is not called on that path.
     */
    public static void checkShowPrivacyDialog(final Context context, final PrivacyClick privacyClick) {
        if (!TextUtils.equals(DataBaseHelper.getInstance(context.getApplicationContext()).getPrivacyStatus(), "whole")) {

            showPrivacyDialogForGuide(context, new PrivacyClick() {
                @Override
                public void positiveClick() {
                    Intent openIntent = new Intent(context, GuideActivity.class);
                    context.startActivity(openIntent);
                    ((Activity) context).finish();
                }

                @Override
                public void negativeClick() {
                    if (privacyClick != null)
                        privacyClick.negativeClick();

                }
            });

        } else {
            // Consent is already stored, so the caller proceeds at once; privacyClick must be
            // non-null here.
            privacyClick.positiveClick();
        }
    }

    /**
     * The result comes from the stored status rather than the cached field; TextUtils.equals
     * yields false for a null or any other status.
     */
    public static boolean isIsAgree(Context context) {
        if (TextUtils.equals(DataBaseHelper.getInstance(context.getApplicationContext()).getPrivacyStatus(), "whole")) {
            isAgree = true;
        } else {
            isAgree = false;
        }
        return isAgree;
    }

    public interface PrivacyClick {
        void positiveClick();
        void negativeClick();
    }

}
