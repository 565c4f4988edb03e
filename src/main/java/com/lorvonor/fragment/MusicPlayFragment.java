/*
 * Shows the now-playing screen for one track held as a MusicDetailBean: cover art, badges, format
 * and bitrate, follow and comment counts, a seek bar and playback controls. The bean comes from
 * the fragment arguments. For local files it is filled in from the history database or from the
 * file's own metadata, and refreshView redraws it whenever MusicService posts a new detail event
 * on the EventBus. Progress and play-state events from the service drive the seek bars, time
 * labels and play/pause icons. User actions go back out through MusicService static calls,
 * PlayListSingleton and activity intents. A Handler message releases the one-second lock that
 * spaces out previous and next taps.
 */
package com.lorvonor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvonor.app.AlbumCommentListActivity;
import com.lorvonor.app.MusicAlbumActivity;
import com.lorvonor.app.MusicPlayAddToSongMenuActivity;
import com.lorvonor.app.MusicPlayListActivity;
import com.lorvonor.app.WebActivity;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.MusicService;
import com.lorvonor.utils.NotificationUtils;
import com.lorvonor.utils.Utils;
import com.lorvonor.widget.MusicMoreActionPop3;
import com.lorvonor.widget.MusicPlayModelPop;
import com.dallavo.R;
import com.dallavo.activities.AlbumDetailActivity;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.managers.share.SharePopupWindow;
import com.dallavo.models.LocalPreferences;
import com.dallavo.universal.bean.AlbumDetailBean;
import com.dallavo.universal.bean.FollowBean;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.entity.MusicFormatEntity;
import com.dallavo.universal.entity.MusicHistoryEntity;
import com.dallavo.universal.net.Api;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.utils.Database;
import com.dallavo.universal.widget.NetImageView;
import com.dallavo.utils.Constants;
import com.dallavo.utils.LogUtils;
import com.dallavo.views.HiResToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife in onCreateView, so every bound field is null before that call,
 * and click handlers are wired by the OnClick annotations rather than by setOnClickListener.
 */
public class MusicPlayFragment extends Fragment {
    private static final String BEAN_KEY = "BEAN";
    private static final String BEAN_IS_LOCAL_KEY = "isLocal";

    /**
     * Packs the bean and a local flag into the arguments bundle so they survive fragment
     * recreation; onCreateView reads the bean back under BEAN_KEY and takes the local decision
     * from the bean's own isLocal().
     */
    public static MusicPlayFragment newInstance(MusicDetailBean musicDetailBean, boolean isLocal) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BEAN_KEY, musicDetailBean);
        bundle.putBoolean(BEAN_IS_LOCAL_KEY, isLocal);
        MusicPlayFragment messageFragment = new MusicPlayFragment();
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    @BindView(R.id.icn_player_like)
    ImageView icn_player_like;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.icn_player_comment)
    ImageView icn_player_comment;
    @BindView(R.id.icn_player_device)
    ImageView icn_player_device;
    @BindView(R.id.icn_player_more)
    ImageView icn_player_more;
    @BindView(R.id.isHires)
    ImageView isHires;
    @BindView(R.id.is360ra)
    ImageView is360ra;
    @BindView(R.id.music_seekbar)
    AppCompatSeekBar music_seekbar;
    @BindView(R.id.music_seekbar_green)
    AppCompatSeekBar music_seekbar_green;

    @BindView(R.id.music_rate)
    TextView music_rate;
    @BindView(R.id.music_format)
    TextView music_format;

    @BindView(R.id.music_category)
    TextView music_category;

    @BindView(R.id.music_album)
    TextView music_album;

    @BindView(R.id.music_play_time)
    TextView music_play_time;
    @BindView(R.id.music_duration)
    TextView music_duration;
    @BindView(R.id.smallIcon)
    NetImageView smallIcon;
    @BindView(R.id.isLocal)
    ImageView localIcon;
    @BindView(R.id.ll_rate)
    LinearLayout ll_rate;
    @BindView(R.id.music_play_mode_icon)
    ImageView music_play_mode_icon;

    @BindView(R.id.music_play_icon)
    ImageView music_play_icon;
    @BindView(R.id.music_stop_icon)
    ImageView music_stop_icon;

    @BindView(R.id.musicRateAndFormatLayout)
    LinearLayout musicRateAndFormatLayout;

    /**
     * Formats a millisecond count as minutes and seconds, e.g. 225000 becomes "03:45"; every time
     * label and the duration label go through this one instance on the main thread.
     */
    private SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss",
            Locale.CHINESE);

    /**
     * Starts as the argument bean but is replaced by each MusicDetailEvent, so popups and click
     * handlers always act on the most recently shown track.
     */
    private MusicDetailBean musicDetailBean;

    /**
     * True only when the current bean's property string is exactly "360RA"; set in refreshView and
     * passed on to popups, sharing and album screens to pick their 360RA variant.
     */
    private boolean is360RA;
    /**
     * Gate for previous and next: a tap clears it, and the handler below sets it back one second
     * later, so taps within that second are dropped and play_state is ignored too.
     */
    private boolean lock = true;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1000 is the one queued with a 1000 ms delay after a previous or next tap; it
            // is the only message that reopens the gate.
            if (msg.what == 1000) {
                lock = true;
            }
        }
    };
    private AnimationDrawable seekAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events can arrive while no view
        // is shown; onProgressEvent checks its views for null.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @SuppressLint("HandlerLeak")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout._fragment_music_play, container, false);
        ButterKnife.bind(this, view);
        // The bean is mutated below, so the argument object itself is changed in place with the
        // enriched metadata.
        musicDetailBean = getArguments().getParcelable(BEAN_KEY);

        // Local tracks are played from the file path stored in the description; if that file is
        // gone the bean is shown as it arrived, without any metadata lookup.
        if (musicDetailBean.isLocal()) {
            File file = new File(musicDetailBean.getDescription());
            if (file.exists()) {
                // A saved history row is preferred over reading the file, which avoids opening the
                // file with MediaMetadataRetriever when the data is already known.
                MusicHistoryEntity detail = Database.getDetailById(musicDetailBean.getMusicId());
                if (detail != null) {
                    musicDetailBean.setMusicName(detail.getMusicName());
                    musicDetailBean.setAlbumName(detail.getAlbumName());
                    List<String> formatList = new ArrayList<>();
                    // Local tracks are always labelled FLAC here, whichever branch fills the bean.
                    formatList.add("FLAC");
                    musicDetailBean.setListFormat(formatList);
                    musicDetailBean.setSinger(detail.getSinger());
                    musicDetailBean.setDuration(detail.getDuration());
                    musicDetailBean.setBitrate(detail.getBitrate());
                    musicDetailBean.setMusicId(musicDetailBean.getMusicId());
                    musicDetailBean.setIcon(detail.getIcon());
                } else {
                    // Falls back to the tags embedded in the file; any tag may come back null, and
                    // only duration is checked before use because it must be parsed into a number.
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(file.getPath());
                    String name = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                    String albumName = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                    String singer = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                    String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    String bitrate = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                    // Release failures are swallowed so that a retriever error cannot stop the
                    // screen from showing the values already read.
                    try {
                        mmr.release();
                    } catch (Exception e) {
                    }
                    musicDetailBean.setMusicName(name);
                    musicDetailBean.setAlbumName(albumName);
                    List<String> formatList = new ArrayList<>();
                    formatList.add("FLAC");
                    musicDetailBean.setListFormat(formatList);
                    musicDetailBean.setSinger(singer);
                    if (duration != null) {
                        // The tag is a decimal string, e.g. "245000" becomes 245000; non-null is
                        // the only check made.
                        musicDetailBean.setDuration(Integer.parseInt(duration));
                    }
                    musicDetailBean.setBitrate(bitrate);
                    musicDetailBean.setMusicId(musicDetailBean.getMusicId());
                }

            }
        }
        // initView runs refreshView first, so labels and badges are set before the seek bar
        // listeners exist and before any progress event is asked for.
        initView(musicDetailBean);
        // Passes the track's property to MusicService.getProgress once the views exist; the seek
        // bars are then driven by the ProgressEvent handler below.
        MusicService.getProgress(getActivity(), musicDetailBean.getProperty());

        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams pam = smallIcon.getLayoutParams();
        // Makes the cover a square of 72 percent of the screen width, e.g. 1080 px wide gives 777
        // px after the cast truncates 777.6.
        pam.width = pam.height = (int) (width * 0.72);
        smallIcon.setLayoutParams(pam);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the shared play flag and play mode each time the fragment resumes, so the icons
        // match state changed from other screens.
        music_play_icon.setVisibility(CurrentMusicBean.getInstance().isPlay() ? View.GONE : View.VISIBLE);
        music_stop_icon.setVisibility(CurrentMusicBean.getInstance().isPlay() ? View.VISIBLE : View.GONE);
        music_play_mode_icon.setImageResource(PlayListSingleton.newInstance().getPlayModeIcon());
    }

    private void initView(MusicDetailBean musicDetailBean) {
        this.musicDetailBean = musicDetailBean;
        refreshView(musicDetailBean);

        // Both seek bars get the same three callbacks; only one is visible at a time, chosen by
        // is360RA in refreshView.
        music_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for service-driven progress too, so the elapsed label follows both
                // playback and dragging.
                music_play_time.setText(TIME_FORMAT.format(Integer.valueOf(progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops playback through the service while the thumb is held, so the track does
                // not keep advancing under the user's finger.
                MusicService.stop(getActivity(), true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to the dropped position, which is in the same milliseconds used for the
                // bar's max.
                MusicService.seek(getActivity(), seekBar.getProgress());
            }
        });
        music_seekbar_green.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                music_play_time.setText(TIME_FORMAT.format(Integer.valueOf(progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                MusicService.stop(getActivity(), true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MusicService.seek(getActivity(), seekBar.getProgress());
            }
        });
    }

    public void refreshView(MusicDetailBean musicDetailBean) {
        // The property string decides the green 360RA styling, while the is360ra badge below
        // follows the bean's separate isIs360RA flag, so the two can differ.
        is360RA = "360RA".equals(musicDetailBean.getProperty());
        isHires.setVisibility(musicDetailBean.isHiRes() ? View.VISIBLE : View.GONE);// 是否 高清
        is360ra.setVisibility(musicDetailBean.isIs360RA() ? View.VISIBLE : View.GONE);// 是否 空间音频
        music_seekbar_green.setVisibility(is360RA ? View.VISIBLE : View.GONE);
        music_seekbar.setVisibility(is360RA ? View.GONE : View.VISIBLE);
        if (is360RA) {
            ll_rate.setBackgroundResource(R.drawable.play_samplerate_card_green);
        } else {
            ll_rate.setBackgroundResource(R.drawable.play_samplerate_card);
        }

        // Categories are shown only for streamed tracks with at least one category; local tracks
        // and empty lists clear the label.
        if (!musicDetailBean.isLocal() && musicDetailBean.getListCa() != null && musicDetailBean.getListCa().size() > 0) {
            StringBuilder city = new StringBuilder();
            for (MusicDetailBean.ListCaBean caBean : musicDetailBean.getListCa()
            ) {
                city.append(caBean.getCategoryName());
                city.append(" | ");
            }
            // Cuts the last two characters of the joined text, e.g. "Jazz | Live | " becomes "Jazz
            // | Live " with the final bar removed and a trailing space left.
            music_category.setText(city.substring(0, city.length() - 2));
        } else {
            music_category.setText("");
        }
        music_album.setText(!TextUtils.isEmpty(musicDetailBean.getAlbumName()) ? musicDetailBean.getAlbumName() : "");

        // Local tracks get grey-tinted action icons and a hidden rate/format block, since follow,
        // comment and format choices only apply to streamed tracks.
        if (musicDetailBean.isLocal()) {
            icn_player_like.setImageDrawable(Utils.getTintImage(getActivity(), R.mipmap.icn_general_favorite, R.color.color_text_gray_dark));
            icn_player_comment.setImageDrawable(Utils.getTintImage(getActivity(), R.mipmap.icn_general_comment, R.color.color_text_gray_dark));
            icn_player_device.setImageDrawable(Utils.getTintImage(getActivity(), R.mipmap.icn_general_device_connect, R.color.color_text_gray_dark));
            icn_player_more.setImageDrawable(Utils.getTintImage(getActivity(), R.mipmap.icn_genral_more, R.color.color_text_gray_dark));

            tv_comment_num.setVisibility(View.GONE);

            try {
                // A stored icon URL wins; otherwise artwork is read from the file at the
                // description path, and any failure leaves the previous image in place.
                if (this.musicDetailBean.getIcon() != null) {
                    smallIcon.setUrl(musicDetailBean.getIcon());
                } else {
                    smallIcon.setImageBitmap(Utils.getArtImage(getContext(), this.musicDetailBean.getDescription()));
                }

            } catch (Exception e) {
            }

            localIcon.setVisibility(View.VISIBLE);
            music_rate.setText(this.musicDetailBean.getBitrate());
            // The format label reads from the string resource, not from the FLAC entry put in the
            // bean's format list.
            music_format.setText(getString(R.string.flac));
            musicRateAndFormatLayout.setVisibility(View.GONE);

        } else {
            // White tints are set first, then the comment and like icons are replaced below by
            // plain resources that depend on the counts.
            icn_player_like.setImageDrawable(Utils.getTintImage(getActivity(), R.mipmap.icn_general_favorite, R.color.colorWhite));
            icn_player_comment.setImageDrawable(Utils.getTintImage(getActivity(), R.mipmap.icn_general_comment, R.color.colorWhite));
            icn_player_device.setImageDrawable(Utils.getTintImage(getActivity(), R.mipmap.icn_general_device_connect, R.color.colorWhite));
            icn_player_more.setImageDrawable(Utils.getTintImage(getActivity(), R.mipmap.icn_genral_more, R.color.colorWhite));

            if (TextUtils.isEmpty(musicDetailBean.getCommentNumber())) {
                icn_player_comment.setImageResource(R.mipmap.icn_general_comment);
                tv_comment_num.setVisibility(View.GONE);
            } else {
                tv_comment_num.setVisibility(View.VISIBLE);
                icn_player_comment.setImageResource(R.mipmap.icn_general_commentnumber);
                tv_comment_num.setText(musicDetailBean.getCommentNumber());
            }
            if (TextUtils.isEmpty(musicDetailBean.getFollowNumber())) {
                // With no follow count the like icon only shows followed or not; with a count it
                // uses the "_like" variants. That gives four icon cases from isFollow being zero
                // or not and the count being empty or not.
                icn_player_like.setImageResource(musicDetailBean.getIsFollow() != 0 ? R.drawable.icn_albumview_midbar_favorite_selected : R.mipmap.icn_general_favorite);
                tv_follow_num.setVisibility(View.GONE);
            } else {
                tv_follow_num.setVisibility(View.VISIBLE);
                icn_player_like.setImageResource(musicDetailBean.getIsFollow() == 0 ? R.drawable.icn_albumview_midbar_favorite_like : R.drawable.icn_albumview_midbar_favorite_selected_like);
                tv_follow_num.setText(musicDetailBean.getFollowNumber());
            }
            musicRateAndFormatLayout.setVisibility(View.VISIBLE);
            smallIcon.setUrl(musicDetailBean.getIcon());

            localIcon.setVisibility(View.GONE);
            // Playlist entry for this track, used as the second source for format and bitrate.
            AlbumDetailBean.CdListBean.MusiclistBean bean = PlayListSingleton.newInstance().getMusicDetailByMusicId(musicDetailBean.getMusicId());
            // Format precedence: a format saved for this track in the database first, then the
            // playlist entry's non-empty format, then a selected play model. If several models are
            // selected, the last one in the list wins, and if none is selected the label keeps its
            // old text.
            if (Database.selectFormatById(musicDetailBean.getMusicId()) != null) {
                MusicFormatEntity entity = Database.selectFormatById(musicDetailBean.getMusicId());
                music_format.setText(entity.getFormat());
            } else if (bean != null && !TextUtils.isEmpty(bean.getFormat())) {
                music_format.setText(bean.getFormat());
            } else {
                if (musicDetailBean.getPlayModels() != null) {
                    for (int i = 0; i < musicDetailBean.getPlayModels().size(); i++) {
                        MusicDetailBean.PlayModelsBean playModelsBean = musicDetailBean.getPlayModels().get(i);
                        if (playModelsBean != null && playModelsBean.isSelected()) {
                            music_format.setText(playModelsBean.getFormat());
                        }
                    }
                }
            }

            // Bitrate uses the same three sources in the same order as the format above.
            if (Database.selectFormatById(musicDetailBean.getMusicId()) != null) {
                MusicFormatEntity entity = Database.selectFormatById(musicDetailBean.getMusicId());
                music_rate.setText(entity.getRate());
            } else if (bean != null && !TextUtils.isEmpty(bean.getBitrate())) {
                music_rate.setText(bean.getBitrate());
            } else {
                if (musicDetailBean.getPlayModels() != null) {
                    for (int j = 0; j < musicDetailBean.getPlayModels().size(); j++) {
                        MusicDetailBean.PlayModelsBean playModel = musicDetailBean.getPlayModels().get(j);
                        if (playModel != null && playModel.isSelected()) {
                            music_rate.setText(playModel.getBitrate());
                        }
                    }
                }
            }


            // Scales the bean duration by 1000 for the seek bar max and label, e.g. 245 gives
            // 245000, shown as "04:05". Local tracks skip this and get their length only from
            // progress events.
            long time = musicDetailBean.getDuration() * 1000;
            music_seekbar.setMax((int) time);
            music_seekbar_green.setMax((int) time);
            music_duration.setText(TIME_FORMAT.format(time));
        }
    }

    /**
     * Sets the host window's alpha and turns on dimming behind it; called with the grey alpha
     * before a popup opens and with the normal alpha when it is dismissed.
     */
    private void darkenBackground(float bgcolor) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgcolor;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 显示更多0窗口
     */
    @SuppressLint("SetTextI18n")
    private void showMusicPlayMoreWindow() {
        // The popup gets the play models, the bitrate now shown and the 360RA flag, and reports
        // the tapped model back through the listener below.
        MusicPlayModelPop musicPlayModelPop = new MusicPlayModelPop(getActivity(), musicDetailBean.getPlayModels(), music_rate.getText().toString(), is360RA);
        String typeId = "streaming";
        musicPlayModelPop.setMoreListener(new MusicPlayModelPop.MusicMoreListener() {
            @Override
            public void onClick(MusicDetailBean.PlayModelsBean item) {
                LogUtils.i("message", "------------>>>item==" + new Gson().toJson(item));
                // A permitted streaming model only switches playback when its format or bitrate
                // differs from the labels, so tapping the current choice does nothing.
                if (item.isPermission()) {//有权限
                    if (item.getType().equals(typeId)) {//播放
                        if (!item.getFormat().equals(music_format.getText().toString()) || !item.getBitrate().equals(music_rate.getText().toString())) {
                            music_format.setText(item.getFormat());
                            music_rate.setText(item.getBitrate());
                            // Saving the choice in the database makes refreshView pick it first
                            // next time; the playlist and the service are then told about the same
                            // bitrate and format.
                            Database.insertMusicFormat(new MusicFormatEntity(item.getMusicId(), item.getBitrate(), item.getFormat()));
                            PlayListSingleton.newInstance().changeBitrate(item.getMusicId(), item.getBitrate(), item.getFormat());
                            MusicService.bitratePlay(getActivity(), item.getMusicId(), item.getBitrate(), item.getFormat(), musicDetailBean.isFreeTrail(), musicDetailBean.getProperty());
                        }
                    }
                } else {//没权限
                    // A streaming model without permission leads to the membership page if the
                    // user is logged in, or to login if not; a download model opens the album page
                    // instead.
                    if (item.getType().equals(typeId)) {//订阅
                        if (LocalPreferences.getInstance(MusicPlayFragment.this.getContext()).getLoginFlag()) {
                            buyVip();
                        } else {
                            startActivity(new Intent(getActivity(), LoginPlatformListActivity.class));
                        }
                    } else if (item.getType().equals("download")) {//购买
                        download(item);
                    }
                }

            }
        });
        // The dismiss listener restores the window alpha whether the popup closes by a choice or
        // by being cancelled.
        musicPlayModelPop.setOnDismissListener(() -> darkenBackground(Constants.WINDOWS_BG_ALPHA_NORMAL));
        darkenBackground(Constants.WINDOWS_BG_ALPHA_GRAY);
        musicPlayModelPop.show();
    }

    /**
     * 显示更多动作窗口
     */
    private void showMoreAction() {
        // Every action in this popup returns early or does nothing harmful when the bean is
        // missing, except updateVip, which does not use it.
        MusicMoreActionPop3 musicMoreActionPop3 = new MusicMoreActionPop3(getActivity(), is360RA);
        musicMoreActionPop3.setMoreListener(new MusicMoreActionPop3.MusicMoreListener() {

            @Override
            public void share() {
                if (musicDetailBean == null || getActivity() == null) {
                    return;
                }
                // Both the inverted and the plain 360RA flag are passed to the share window along
                // with the track's id, names and icon.
                SharePopupWindow.show(getActivity(), musicDetailBean.getMusicId(),
                        musicDetailBean.getMusicName(), musicDetailBean.getAlbumName(),
                        musicDetailBean.getIcon(), 4, !is360RA, is360RA);
            }

            @Override
            public void updateVip() {
                if (LocalPreferences.getInstance(MusicPlayFragment.this.getContext()).getLoginFlag()) {
                    buyVip();
                } else {
                    startActivity(new Intent(getActivity(), LoginPlatformListActivity.class));
                }
            }

            @Override
            public void addToSongMenu() {
                if (musicDetailBean == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), MusicPlayAddToSongMenuActivity.class);
                intent.putExtra("musicId", musicDetailBean.getMusicId());
                startActivity(intent);
            }

            @Override
            public void checkAlbum() {
                if (musicDetailBean == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), MusicAlbumActivity.class);
                intent.putExtra("isIA", is360RA);
                intent.putExtra("album_id", musicDetailBean.getAlbumId());
                startActivity(intent);
            }
        });
        musicMoreActionPop3.show();
    }

    private void buyVip() {
        // Opens the in-app web screen on the membership path under Api.HOST, titled with the web
        // activity string.
        startActivity(new Intent(getActivity(), WebActivity.class)
                .putExtra("url", Api.HOST + "streaming/members_area/v2/Android#")
                .putExtra("title", getString(R.string.activity_web)));
    }

    private void download(MusicDetailBean.PlayModelsBean item) {
        LogUtils.i("message", "--------->>>item==" + new Gson().toJson(item));
        if (item != null) {
            Intent intent = new Intent(getActivity(), AlbumDetailActivity.class);
            // The album id is cast to long, so AlbumDetailActivity receives it as a long extra,
            // while MusicAlbumActivity elsewhere gets getAlbumId() as is.
            intent.putExtra("album_id", (long) item.getAlbumId());
            intent.putExtra("album_name", musicDetailBean.getAlbumName());
            startActivity(intent);
        }

    }

    @butterknife.OnClick({R.id.icn_player_like, R.id.icn_player_comment, R.id.icn_player_device, R.id.icn_player_more})
    public void onActionIconClick(View view) {
        // Taps are ignored whenever Utils.isFastClick returns false, which applies to all four
        // action icons.
        if (!Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.icn_player_like:
                if (LocalPreferences.getInstance(getActivity()).getLoginFlag()) {
                    // Local tracks do nothing on like; streamed tracks disable the icon until the
                    // request succeeds, so a second toggle cannot be sent meanwhile.
                    if (!musicDetailBean.isLocal()) {
                        icn_player_like.setClickable(false);
                        RequestBody requestBody = new RequestBody();
                        requestBody.put("musicId", musicDetailBean.getMusicId());
                        // Sends the opposite of the current follow state, e.g. isFollow 0 sends 1.
                        requestBody.put("isFollow", musicDetailBean.getIsFollow() == 0 ? 1 : 0);
                        HttpClient.saveMusicFollow(requestBody, new Callback<FollowBean>() {
                            @Override
                            public void onSuccess(FollowBean follow) {
                                icn_player_like.setClickable(true);
                                if (TextUtils.isEmpty(follow.getFollowNumber())) {
                                    tv_follow_num.setVisibility(View.GONE);
                                } else {
                                    tv_follow_num.setVisibility(View.VISIBLE);
                                    tv_follow_num.setText(follow.getFollowNumber());
                                }
                                // The local flag flips only after success, and the icon uses the
                                // count returned by the server rather than the count held in the
                                // bean.
                                if (musicDetailBean.getIsFollow() == 0) {
                                    musicDetailBean.setIsFollow(1);
                                    icn_player_like.setImageResource(R.drawable.icn_albumview_midbar_favorite_selected_like);
                                    HiResToast.showShortToast(getActivity(), "收藏成功");
                                } else {
                                    musicDetailBean.setIsFollow(0);
                                    icn_player_like.setImageResource(TextUtils.isEmpty(follow.getFollowNumber()) ? R.mipmap.icn_general_favorite : R.drawable.icn_albumview_midbar_favorite_like);
                                    HiResToast.showShortToast(getActivity(), "取消收藏");
                                }
                            }
                        });
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginPlatformListActivity.class));
                }
                break;
            case R.id.icn_player_comment:
                if (LocalPreferences.getInstance(getActivity()).getLoginFlag()) {
                    // Comments open with the album id but the track's name and icon, and the 360RA
                    // flag selects that screen's variant.
                    if (!musicDetailBean.isLocal() && musicDetailBean != null) {
                        Intent intent = new Intent(getActivity(), AlbumCommentListActivity.class);
                        intent.putExtra("id", musicDetailBean.getAlbumId());
                        intent.putExtra("title", musicDetailBean.getMusicName());
                        intent.putExtra("icon", musicDetailBean.getIcon());
                        intent.putExtra("isIA", is360RA);
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginPlatformListActivity.class));
                }
                break;

            case R.id.icn_player_more:
                if (LocalPreferences.getInstance(getActivity()).getLoginFlag()) {
                    // The more-actions popup needs a login and is never shown for local tracks.
                    if (!musicDetailBean.isLocal()) showMoreAction();
                } else {
                    startActivity(new Intent(getActivity(), LoginPlatformListActivity.class));
                }
                break;
            // The device icon is bound but has no action.
            case R.id.icn_player_device:
            default:
                break;
        }
    }

    @butterknife.OnClick({R.id.music_play_mode_icon, R.id.music_play_previous_icon, R.id.music_play_next_icon, R.id.play_state, R.id.music_play_more_icon})
    public void onPlayControlClick(View view) {
        switch (view.getId()) {
            case R.id.music_play_mode_icon:
                // cyclePlayMode advances to the next mode and returns its icon; the toast then shows
                // the new mode's text.
                music_play_mode_icon.setImageResource(PlayListSingleton.newInstance().cyclePlayMode());
                HiResToast.showShortToast(getActivity().getApplicationContext(), PlayListSingleton.newInstance().getPlayModeText());
                break;
            case R.id.music_play_previous_icon:
                // Previous and next share the same gate, so a skip in either direction blocks both
                // for one second even when there is no track to move to.
                if (lock) {
                    lock = false;
                    AlbumDetailBean.CdListBean.MusiclistBean previousMusic = PlayListSingleton.newInstance().getPreviousMusic();
                    if (previousMusic != null) {
                        MusicService.nextOrPreviousPlay(getActivity(), previousMusic);
                    }
                    handler.sendEmptyMessageDelayed(1000, 1000);
                }
                break;
            case R.id.music_play_next_icon:
                if (lock) {
                    lock = false;
                    // Asks the playlist for the next track with false as its argument; a null
                    // result means no skip, but the lock still closes for one second.
                    AlbumDetailBean.CdListBean.MusiclistBean nextMusic = PlayListSingleton.newInstance().getNextMusic(false);
                    if (nextMusic != null) {
                        MusicService.nextOrPreviousPlay(getActivity(), nextMusic);
                    }
                    handler.sendEmptyMessageDelayed(1000, 1000);
                }
                break;
            case R.id.play_state:
                if (LocalPreferences.getInstance(getContext()).getLoginFlag()) {
                    if (lock) {
                        // Playing needs a login; while the lock is closed after a skip, taps on
                        // play are dropped.
                        MusicService.playOrResume(getActivity(), musicDetailBean);
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginPlatformListActivity.class));
                }

                break;
            case R.id.music_play_more_icon:
                // Request code 1 is matched in onActivityResult to learn whether the playlist
                // screen emptied the queue.
                startActivityForResult(new Intent(getActivity(), MusicPlayListActivity.class), 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 1 is handled; when the list reports isdeleteFinish, the
        // host activity is closed because nothing is left to play.
        if (resultCode == 2) {
            if (requestCode == 1) {
                boolean isdeleteFinish = data.getBooleanExtra("isdeleteFinish", false);
                if (isdeleteFinish) {
                    getActivity().finish();
                }
            }
        }
    }

    @butterknife.OnClick(R.id.musicRateAndFormatLayout)
    public void onRateAndFormatClick() {
        showMusicPlayMoreWindow();
    }

    @OnClick(R.id.music_album)
    public void jumpToAlbumDetail() {
        // Opens the album screen for streamed tracks only, using the application context and the
        // same extras as the more-actions checkAlbum.
        if (musicDetailBean != null && !musicDetailBean.isLocal()) {
            Intent intent = new Intent(getActivity().getApplicationContext(), MusicAlbumActivity.class);
            intent.putExtra("isIA", is360RA);
            intent.putExtra("album_id", musicDetailBean.getAlbumId());
            startActivity(intent);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        if (event != null) {
            // Adopts the service's bean as is and redraws; the local-file metadata lookup from
            // onCreateView is not applied to it.
            musicDetailBean = event.getMessage();
            refreshView(musicDetailBean);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEvent(MusicService.ProgressEvent progressEvent) {
        if (music_seekbar != null && music_seekbar_green != null) {

            // Both bars get the same max and position so that switching between 360RA and normal
            // styling shows no jump; the current position is cast to int, as the bar needs.
            music_seekbar_green.setMax(progressEvent.getTotalDuration());
            music_seekbar_green.setProgress((int) progressEvent.getCurrent());

            music_seekbar.setMax(progressEvent.getTotalDuration());
            // The duration label is reset from every progress event, replacing the value
            // refreshView derived from the bean.
            music_duration.setText(TIME_FORMAT.format(progressEvent.getTotalDuration()));
            music_seekbar.setProgress((int) progressEvent.getCurrent());
            music_play_time.setText(TIME_FORMAT.format((int) progressEvent.getCurrent()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.PlayState playState) {
        if (playState.getPlayState()) {
            // The notification is updated only on a switch to playing, while the icon swap below
            // runs for both states.
            NotificationUtils.getInstance(getActivity()).updateStatus(playState.getPlayState(), NotificationUtils.playNofiticationId);
        }
        music_play_icon.setVisibility(playState.getPlayState() ? View.GONE : View.VISIBLE);
        music_stop_icon.setVisibility(playState.getPlayState() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.LoadingState playState) {
        playState.getPlayState();
    }
}
