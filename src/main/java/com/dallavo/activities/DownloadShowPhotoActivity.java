/*
 * Shows one image file full screen in a zoomable PhotoView. The file path comes from the launching
 * intent's "photo_path" extra and is decoded on the main thread in init. A tap on the image closes
 * the screen. A long press opens a dialog whose positive button asks the media scanner to index
 * that same file and shows a toast, while the negative button only closes the dialog. mPhotoPath,
 * set once in init, is the only state the loading code and the dialog share.
 */
package com.dallavo.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dallavo.R;
import com.dallavo.views.HiResToast;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class DownloadShowPhotoActivity extends AppCompatActivity {

    private PhotoView mPhotoView;
    /**
     * Set from the intent in init and read again by the dialog's save button; a missing extra
     * leaves it null.
     */
    private String mPhotoPath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar while the photo is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.download_show_photo);
        init();
    }

    private void init() {
        mPhotoView = (PhotoView) findViewById(R.id.download_show_photo);

        Intent in = getIntent();
        mPhotoPath = in.getStringExtra("photo_path");
        // BitmapFactory.decodeFile returns null when the file is missing or can't be decoded, and
        // then the view simply shows no image. The file is decoded at full size on the UI thread.
        Bitmap bmp = BitmapFactory.decodeFile(mPhotoPath);
        mPhotoView.setImageBitmap(bmp);
        mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog();
                // Returning true consumes the long press, so no other click handling follows the
                // dialog.
                return true;
            }
        });
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Any tap that lands on the image closes the screen.
                finish();
            }

            // Taps outside the image are ignored, so the screen stays open.
            public void onOutsidePhotoTap() {

            }
        });
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.download_photo_dialog_title);
        builder.setPositiveButton(R.string.download_photo_dialog_save_success,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With an empty or null path nothing is broadcast and no success toast is
                        // shown.
                        if (!TextUtils.isEmpty(mPhotoPath)) {
                            File packageFilesPath = new File(mPhotoPath);
                                // ask the media scanner to index the image
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(packageFilesPath));
                                sendBroadcast(intent);

                            dialog.dismiss();
                            HiResToast.showToast(DownloadShowPhotoActivity.this,
                                    R.string.download_photo_save_success,Toast.LENGTH_SHORT);
                        }
                    }

                });

        builder.setNegativeButton(R.string.download_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

}
