/*
 * Collects a feedback message, a contact email and optional screenshots, then uploads them as a
 * FeedbackForm through BigDataRequestManager. onCreate binds the views, creates the request
 * manager and then runs init, which sets up the toolbar, the horizontal screenshot strip and the
 * text counter in that order. Tapping the strip at the position one past the last image opens the
 * gallery. The picked image is decoded and downscaled by SaveImagesTask in the background and
 * added to mImageList on the main thread. Submit checks the inputs, shows a progress dialog and
 * uploads; a result code of "1" closes the screen, and onDestroy cancels a pending request and
 * image task.
 */
package com.dallavo.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.BigDataRequestManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.http.bean.FeedbackForm;
import com.dallavo.models.http.bean.Result;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.universal.bean.FeedbackImage;
import com.dallavo.utils.BitmapUtils;
import com.dallavo.utils.Constants;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.WaitingProgressDialog;
import com.dallavo.views.adapters.FeedBackHorizontalListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends AppCompatActivity implements  View.OnClickListener {

    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edit_feedback_content)
    EditText mFeedbackContent;
    @BindView(R.id.feedback_content_length)
    TextView mFeedbackContentSum;
    @BindView(R.id.edit_email_address)
    EditText mEmailAddress;
    @BindView(R.id.text_submit)
    TextView mSubmitButton;
    @BindView(R.id.screen_shot_sum)
    TextView mScreenshotSum;
    @BindView(R.id.photo_gridview)
    RecyclerView mScreenshotList;


    private static final String TAG = FeedbackActivity.class.getSimpleName();

    /**
     * Used as the request code for the gallery pick and also passed to the BigDataRequestManager
     * constructor.
     */
    private static final int IMAGE_OPEN = 1;
    /**
     * Bounds handed to BitmapUtils.getSmallBitmap when a picked image is decoded.
     */
    private static final int COMPRESS_WIDTH = 480;
    private static final int COMPRESS_HEIGHT = 720;

    /**
     * Handed to the adapter in initScreenShotArea; adding and removing images act on this field
     * and then notify the adapter.
     */
    private ArrayList<FeedbackImage> mImageList;
    private BigDataRequestManager mDataRequestManager;

    /**
     * Holds only the most recent image task, which is the one onDestroy cancels.
     */
    private SaveImagesTask mSaveImagesTask;

    private WaitingProgressDialog mWaitingProgressDialog;
    FeedBackHorizontalListAdapter mScreenShotListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_main);
        ButterKnife.bind(this);
        mDataRequestManager = new BigDataRequestManager(this, IMAGE_OPEN);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending upload and any image task still running once the screen is destroyed.
        if (mDataRequestManager != null) {
            mDataRequestManager.cancelHRMRequest();
        }
        if (mSaveImagesTask != null) {
            mSaveImagesTask.cancel(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener.
        switch (v.getId()) {
            case R.id.text_submit:
                submitAllInfo();
                break;
            default:
                break;
        }

    }

    private void init() {
        initSystemViews();
        initScreenShotArea();
        initWidget();
    }

    private void initSystemViews() {

        setSupportActionBar(mToolbar);
        // After setSupportActionBar this returns the toolbar's action bar, which gets the back
        // arrow and the title.
        ActionBar actionBar = getSupportActionBar();

        /* set left bar as home */
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.navigation_drawer_item_feedback);
        actionBar.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
    }

    private void initScreenShotArea() {
        // A one-row grid laid out horizontally, so screenshots scroll sideways.
        GridLayoutManager manager = new GridLayoutManager(this , 1,RecyclerView.HORIZONTAL,false);
        mScreenshotList.setLayoutManager(manager);
        mImageList = new ArrayList<>();
        mScreenShotListAdapter = new FeedBackHorizontalListAdapter(this, mImageList,
                R.layout.item_feedback_screenshots_gridview);
        mScreenShotListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter reports clicks on the delete icon and on the item itself through
                // this one listener, and the view id tells them apart.
                if (view.getId() ==  R.id.del_screenshot ) {
                    removeImageFromList(position);
                    updateUI();
                }else if (view.getId() == R.id.screenshot_item ) {
                    // Only the slot after the last image opens the picker. With two images,
                    // positions 0 and 1 are pictures and ignore taps, while position 2 launches
                    // the gallery.
                    if (mImageList.size() == position) {
                        addPicFromAlbum();
                    }
                }
            }
        });
        mScreenshotList.setAdapter(mScreenShotListAdapter);
        updateUI();
    }

    private void initWidget() {
        mSubmitButton.setOnClickListener(this);

        // LengthFilter cuts off input past the limit, so the counter below never shows more than
        // the maximum.
        mFeedbackContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Constants.FEEDBACK_CONTENT_LENGTH_LIMIT)});
        mFeedbackContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                int max = Constants.FEEDBACK_CONTENT_LENGTH_LIMIT;
                // Typing 12 characters shows "(12/" followed by the limit and ")"; the counter
                // changes only after an edit.
                String strLength = String.format("(%s/%s)", len, max);
                mFeedbackContentSum.setText(strLength);
            }

        });
        mWaitingProgressDialog = new WaitingProgressDialog(this);
    }


    private void addPicFromAlbum() {
        // The pick result comes back in onActivityResult under IMAGE_OPEN.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IMAGE_OPEN);
    }


    /**
     * The checks run in order: empty feedback, then empty email, then an invalid email. The first
     * one that fails shows its toast and returns, so only one message appears.
     */
    private void submitAllInfo() {
        String feedback = mFeedbackContent.getText().toString();
        String emailAddress = mEmailAddress.getText().toString();
        if (TextUtils.isEmpty(feedback)) {
            Toast.makeText(FeedbackActivity.this, R.string.toast_add_feedback, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(emailAddress)) {
            Toast.makeText(FeedbackActivity.this, R.string.toast_add_email_address, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!UtilsFunction.isValidEmailAddress(emailAddress)) {
            Toast.makeText(FeedbackActivity.this, R.string.toast_add_valid_email_address, Toast.LENGTH_SHORT).show();
            return;
        }

        // uploadAllData reads both fields again rather than taking these values.
        uploadAllData();
    }

    private void updateUI() {
        // The cap is displayed; two images read "(2/3)".
        String screenShotSum = String.format("(%s/%s)", mImageList.size(), Constants.FEEDBACK_SCREENSHOT_LIST_SIZE_THREE);
        mScreenshotSum.setText(screenShotSum);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if(item.getItemId() == android.R.id.home){
            LogUtils.d(TAG,"click home");
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a code other than RESULT_OK and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case IMAGE_OPEN:
                    String path = "";
                    // On API 30 and later the content URI string is kept as it is and turned into
                    // a file later by BitmapUtils.getFileFor30; on earlier versions a file path is
                    // resolved here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                         path = data.getData().toString();
                    }else {
                         path = UtilsFunction.getImagePathFromData(getApplicationContext(), data);
                    }

                    // An empty path starts no task, so the pick is silently dropped.
                    if(!TextUtils.isEmpty(path)) {
                        mSaveImagesTask = new SaveImagesTask();
                        // load the picked image off the main thread
                        mSaveImagesTask.execute(path);
                    }
                    break;
            }
        }
    }

    private class SaveImagesTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // Only the first path is used; onActivityResult always passes exactly one.
            addImageToList(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // addImageToList posted its add to the main thread before doInBackground returned, so
            // the add runs before this point and the count already includes the new image.
            if (!isCancelled()) {
                mScreenShotListAdapter.notifyDataSetChanged();
                updateUI();
            }
        }
    }

    private void addImageToList(String path){
        Bitmap bm = null;
        // On API 30 and later the URI string is first turned into a File; if that fails, the image
        // is dropped without any message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File picImgFile = BitmapUtils.getFileFor30(this,path);
            if (picImgFile == null)
                return;
            path = picImgFile.getAbsolutePath();
            bm = BitmapUtils.getSmallBitmap(path, COMPRESS_WIDTH, COMPRESS_HEIGHT);
        }else {
            bm = BitmapUtils.getSmallBitmap(path, COMPRESS_WIDTH, COMPRESS_HEIGHT);
        }
        // An image that can't be decoded is dropped without telling the user.
        if (bm == null) {
            return;
        }
        FeedbackImage image = new FeedbackImage();
        image.setBitmap(bm);
        // The name is taken from the resolved file path, not from the URI string.
        image.setName(UtilsFunction.getFileNameFromPath(path));
        // The adapter reads the list on the main thread, so the picture joins it there.
        runOnUiThread(() -> mImageList.add(image));
    }

    private void removeImageFromList(int position) {
        // The position comes from the adapter's delete click; the caller then runs updateUI to
        // refresh the count.
        mImageList.remove(position);
        mScreenShotListAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the current images into a new list, so later edits to mImageList don't change the
     * form's list; the image objects themselves are shared.
     */
    private void setImagesToForm(FeedbackForm form) {
        List<FeedbackImage> images = new ArrayList<>();
        for(int i=0; i<mImageList.size();i++) {
            FeedbackImage image = mImageList.get(i);
            images.add(image);
        }
        form.setFeedbackImageList(images);
    }

    private void uploadAllData() {
        // The dialog is shown before the request starts, and the success and failure callbacks
        // close it.
        mWaitingProgressDialog.showProgressDialog(getResources().getString(R.string.toast_submitting));
        FeedbackForm form = new FeedbackForm();
        form.setDescription(mFeedbackContent.getText().toString());
        form.setContact(mEmailAddress.getText().toString());
        // The id comes from the stored user in LocalPreferences.
        form.setSonySelectId(LocalPreferences.getInstance(this).getUser().getSonySelectId());
        setImagesToForm(form);
        mDataRequestManager.uploadFeedbackInfo(form,new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<Object>>() {
            @Override
            public void onSuccess(BaseHttpResponse<Object> response) {
                Result result = response.getResult();
                if (result != null) {
                    LogUtils.d(TAG, "upload result code = "+ result.getCode());
                    // Only the code "1" counts as success and closes the screen; any other code
                    // keeps the form so the user can try again.
                    if ("1".equals(result.getCode())) {
                        mWaitingProgressDialog.cancel();
                        toastAfterUpload(true);
                        FeedbackActivity.this.finish();
                    } else {
                        mWaitingProgressDialog.cancel();
                        toastAfterUpload(false);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // onFailure and onError end the same way: they close the dialog and show the
                // failure toast.
                LogUtils.d(TAG, "onFailure---errorNo = " + errorNo + " strMsg = " + strMsg);
                mWaitingProgressDialog.cancel();
                toastAfterUpload(false);
            }

            @Override
            public void onError(String strMsg) {
                LogUtils.d(TAG, "onError---strMsg = " + strMsg);
                mWaitingProgressDialog.cancel();
                toastAfterUpload(false);
            }
        });
    }

    private void toastAfterUpload(boolean bSuccess) {
        int strId = R.string.toast_submit_failed;
        if (bSuccess) {
            strId = R.string.toast_submit_success;
        }
            // The application context is used because finish() follows the success toast, and the
            // toast must still show after the activity is gone.
            Toast.makeText(getApplicationContext(), strId, Toast.LENGTH_SHORT).show();
    }


}
