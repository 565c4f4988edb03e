/*
 * Lets the user create a new playlist or edit an existing one, with a name, a description and a
 * cover image, and then submits it with HttpClient.saveUserPlaylist2. The "playInfo" JSON extra
 * selects edit mode and pre-fills the fields. Without it, a blank PlayInfo is used. The cover
 * image goes through several steps: setIcon checks permissions and opens the image picker,
 * onActivityResult sends the picked image to a crop screen, and the crop result is stored in
 * feedbackImage and shown in smallIcon. On confirm, if no cropped bitmap was stored, the currently
 * shown icon is drawn into a bitmap and uploaded instead. A successful save sets result 123 and
 * closes the screen.
 */
package com.lorvonor.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorvonor.AppConfig;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.FeedbackImage;
import com.dallavo.universal.bean.PlayInfo;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.utils.BitmapUtils;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.views.HiResToast;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MusicPlayCreateSonyMenuActivity extends ButterKnifeActivity {
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_end)
    TextView title_end;
    @BindView(R.id.playListName)
    AppCompatEditText playListName; //播放列表名称
    @BindView(R.id.playListContent)
    AppCompatEditText playListContent; //播放列表内容
    @BindView(R.id.leftNameCount)
    TextView leftNameCount; //剩余字数
    @BindView(R.id.smallIcon)
    ImageView smallIcon; //头像
    @BindView(R.id.leftContentCount)
    TextView leftContentCount;  //内容剩余字数
    /**
     * Parsed from the intent in edit mode, or created empty; its name and description are
     * overwritten from the two text fields on each confirm.
     */
    private PlayInfo playInfo;
    private String musicIds;
    /**
     * Request code of the image picker; a RESULT_OK with this code starts the crop step.
     */
    private static final int IMAGE_OPEN = 0x86;
    /**
     * Request code of the crop screen; a RESULT_OK with this code delivers the final cover image.
     */
    private static final int PICTURE_CROPPING_CODE = 200;
    /**
     * Carries the cover bitmap and file name to the upload; its bitmap stays null until a crop
     * result or the confirm fallback fills it.
     */
    private FeedbackImage feedbackImage;
    /**
     * Crop output file used below API 30; it is read back when the crop result has no "data"
     * bitmap.
     */
    private String sdPath;
    private Uri photoOutputUri = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_music_playlist_create_songmenu);
        ButterKnife.bind(this);
        AppConfig.addActivity(this);
        String playInfoString = getIntent().getStringExtra("playInfo");
        musicIds = getIntent().getStringExtra("musicIds");
        feedbackImage = new FeedbackImage();
        playListName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 30, so a 12-character name shows
                // "12/30".
                leftNameCount.setText(s.length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        playListContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same counter scheme for the description, so 45 characters show "45/200".
                leftContentCount.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only edit mode passes "playInfo"; its icon is loaded into smallIcon so the confirm
        // fallback can re-upload it.
        if (playInfoString != null) {
            playInfo = new Gson().fromJson(playInfoString, PlayInfo.class);
            title_name.setText(getText(R.string.activity_edit_songmenu));
            playListName.setText(playInfo.getName());
            playListContent.setText(playInfo.getDescription());
            ImageLoaderUtil.displayImage(playInfo.getIcon(), smallIcon);
        } else {
            playInfo = new PlayInfo();
            title_name.setText(getText(R.string.activity_creata_songmenu));
        }
        title_back.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_confirm)
    public void title_end() {
        String name = playListName.getText().toString();
        String content = playListContent.getText().toString();
        playInfo.setDescription(content);
        playInfo.setName(name);
        Map<String, Object> baseParamMap = new HashMap<>();
        baseParamMap.put("sonySelectId", AppConfig.getSonySelectId());
        baseParamMap.put("musicIds", "");
        // With no cropped image, the drawable now in smallIcon (the loaded icon or the layout's
        // image) is rasterised and sent as "default.jpeg", so the request carries an image.
        if (feedbackImage.getBitmap() == null) {
            Bitmap icon = getBitmap(smallIcon.getDrawable());
            feedbackImage.setBitmap(icon);
            feedbackImage.setName("default.jpeg");
        }
        // The selected id goes both into the parameter map and as a separate argument.
        HttpClient.saveUserPlaylist2(baseParamMap, playInfo, AppConfig.getSonySelectId(), feedbackImage, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                HiResToast.showShortToast(MusicPlayCreateSonyMenuActivity.this, "提交成功");
                // Result code 123 tells the caller that the playlist was saved.
                setResult(123);
                finish();

            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                super.onError(responseThrowable);
            }
        });

    }


    /**
     * Draws any Drawable into a new bitmap at its intrinsic size. Non-opaque drawables get
     * ARGB_8888 to keep alpha, while opaque ones get the smaller RGB_565. The drawable must report
     * a positive intrinsic width and height, because Bitmap.createBitmap rejects sizes of zero or
     * less.
     */
    private Bitmap getBitmap(Drawable vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(
                vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                vectorDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the first step: the picked image Uri is handed to the crop screen, whose result
        // comes back under PICTURE_CROPPING_CODE.
        if (resultCode == RESULT_OK && requestCode == IMAGE_OPEN) {
            Intent intent = null;
            // On API 30 and above the crop intent is built without a file path. Below that, the
            // crop writes into a file at sdPath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent = BitmapUtils.startPhotoZoom(this, data.getData(), PICTURE_CROPPING_CODE);
            } else {
                // Below API 30 the crop writes to a timestamped PNG under external storage, e.g.
                // ".../DallaVo/temp/<millis>.png".
                sdPath =
                        Environment.getExternalStorageDirectory() + "/DallaVo/temp/" + System.currentTimeMillis() + ".png";
                File file = new File(sdPath);
                // The parent folders and an empty file are created up front so the crop has an
                // existing target. An IOException is only printed, and the crop still starts.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                intent = BitmapUtils.startPhotoZoom(this, data.getData(), sdPath, PICTURE_CROPPING_CODE);
            }
            startActivityForResult(intent, PICTURE_CROPPING_CODE);
        } else if (requestCode == PICTURE_CROPPING_CODE && resultCode == RESULT_OK) {
            Uri output = data.getData();
            // On API 30 and above, a returned Uri is resolved to a file path and then to a content
            // Uri for display. The method returns early here without setting feedbackImage, so
            // confirm uploads whatever smallIcon is showing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && output != null) {
                String path = BitmapUtils.getFilePathFromContentUri(output, getContentResolver());
                Uri contentUri = BitmapUtils.getImageContentUri(MusicPlayCreateSonyMenuActivity.this, new File(path));
                if (contentUri != null) {
                    Glide.with(getApplicationContext())
                            .load(contentUri)
                            .into(smallIcon);
                }
                return;
            }
            // Otherwise the bitmap in the "data" extra is preferred, and the file at sdPath is the
            // fallback.
            Bundle extras = data.getExtras();
            if (extras != null && extras.getParcelable("data") != null) {
                Bitmap photo = extras.getParcelable("data");
                feedbackImage.setBitmap(photo);
                Glide.with(getApplicationContext())
                        .load(photo)
                        .into(smallIcon);
            } else {
                // decodeFile gives null when the file is missing or cannot be decoded; in that
                // case neither the preview nor feedbackImage changes.
                Bitmap photo = BitmapFactory.decodeFile(sdPath);
                if (photo != null) {
                    feedbackImage.setBitmap(photo);
                    Glide.with(getApplicationContext())
                            .load(sdPath)
                            .into(smallIcon);
                }
            }
        }
    }

    @OnClick(R.id.btn_icon)
    public void setIcon() {
        // On API 33 and above only READ_MEDIA_IMAGES is needed. If it is missing, it is requested
        // with code 1000 and the picker waits for the permission result.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1000);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Below API 33, both storage permissions must be granted, or both are requested with
            // code 2000.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                }, 2000);
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*"); //相片类型
        startActivityForResult(intent, IMAGE_OPEN);

    }


    /**
     * Cancel and the title back button both close the screen without setting a result.
     */
    @OnClick({R.id.tv_cancel, R.id.title_back})
    public void cancleEditText() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When either permission request from setIcon returns, the picker is opened with
        // IMAGE_OPEN, so the flow continues in onActivityResult.
        if (requestCode == 1000 || requestCode == 2000) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*"); //相片类型
            startActivityForResult(intent, IMAGE_OPEN);
        }
    }
}
