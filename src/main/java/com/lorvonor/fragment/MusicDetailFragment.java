/*
 * Shows the metadata of one track (artist, conductor, performer, composer, release time, album,
 * label, description, categories and formats) and turns each shown value into a way into search or
 * category screens. The first bean comes through newInstance's arguments and is drawn by setView
 * once onCreateView has bound the views. Later beans arrive over EventBus on the main thread and
 * are redrawn through the same setView. onClick reads the last drawn bean and the text views, then
 * either starts an activity at once or, when a field holds several values, opens a chooser popup
 * first. The 360RA property picks the card colours and is passed to the opened screens as the
 * "isIA" extra.
 */
package com.lorvonor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lorvonor.app.CategoryMusicActivity;
import com.lorvonor.app.PlayActivity;
import com.lorvonor.app.SearchArtistDetailActivity;
import com.lorvonor.service.MusicService;
import com.lorvonor.widget.MusicCatageryPop;
import com.lorvonor.widget.MusicStringPop;
import com.dallavo.R;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.utils.Constants;
import com.dallavo.utils.LogUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One listener serves every value TextView, so all taps go through the single onClick switch on
 * the view id.
 */
public class MusicDetailFragment extends Fragment implements View.OnClickListener {
    /**
     * Key under which newInstance stores the bean and onCreateView reads it back.
     */
    private static final String BEAN_KEY = "BEAN";
    /**
     * True when the drawn bean's property equals "360RA"; it picks the card colours and is sent as
     * the "isIA" extra by both jump methods.
     */
    private boolean is360Ra;

    /**
     * Each value TextView pairs with a RelativeLayout row; setView hides the row when its value is
     * empty and otherwise shows it with the text. All fields are filled by ButterKnife.bind in
     * onCreateView.
     */
    @BindView(R.id.music_album)
    TextView music_album;
    @BindView(R.id.music_album_layout)
    RelativeLayout music_album_layout;
    @BindView(R.id.music_publish_time)
    TextView music_publish_time;
    @BindView(R.id.music_publish_time_layout)
    RelativeLayout music_publish_time_layout;
    @BindView(R.id.music_songster)
    TextView music_songster;
    @BindView(R.id.music_songster_layout)
    RelativeLayout music_songster_layout;
    @BindView(R.id.music_executant)
    TextView music_executant;
    @BindView(R.id.music_executant_layout)
    RelativeLayout music_executant_layout;
    @BindView(R.id.music_conductor)
    TextView music_conductor;
    @BindView(R.id.music_conductor_layout)
    RelativeLayout music_conductor_layout;
    @BindView(R.id.music_artist)
    TextView music_artist;
    @BindView(R.id.music_artist_layout)
    RelativeLayout music_artist_layout;
    @BindView(R.id.music_category)
    TextView music_category;
    @BindView(R.id.music_category_layout)
    RelativeLayout music_category_layout;
    @BindView(R.id.music_format)
    TextView music_format;
    @BindView(R.id.music_format_layout)
    RelativeLayout music_format_layout;
    @BindView(R.id.music_lable)
    TextView music_lable;
    @BindView(R.id.music_lable_layout)
    RelativeLayout music_lable_layout;
    /**
     * The description has no row of its own: setView blanks its text rather than hiding it.
     */
    @BindView(R.id.music_description)
    TextView music_description;

    /**
     * Only restyled by setView (background and text colour); it gets no text or click listener
     * here.
     */
    @BindView(R.id.tv_album_detail)
    TextView tv_album_detail;

    /**
     * Last bean passed to setView; onClick reads the category and format lists from it, so setView
     * must run before any tap.
     */
    private MusicDetailBean musicDetailBean;
    /**
     * Static, so the flag is shared by every instance of this fragment; while it is true, onClick
     * ignores every tap.
     */
    private static boolean isAlbumDetail = false;//专集详情

    public static MusicDetailFragment newInstance(MusicDetailBean bean) {
        Bundle args = new Bundle();
        args.putParcelable(BEAN_KEY, bean);
        MusicDetailFragment fragment = new MusicDetailFragment();
        fragment.setArguments(args);
        // Resets the shared static flag, which affects all instances and not only the one being
        // returned.
        isAlbumDetail = false;
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy; onMessageEvent calls setView, which needs the views
        // bound in onCreateView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout._fragment_music_detail, container, false);
        ButterKnife.bind(this, view);
        // Precondition: the host must be PlayActivity, otherwise this cast throws
        // ClassCastException.
        PlayActivity activity = (PlayActivity) getActivity();
        // setView recomputes this flag from the bean's property straight after, so the bean
        // decides the final value.
        is360Ra = activity.is360RA();
        MusicDetailBean bean = (MusicDetailBean) getArguments().getParcelable(BEAN_KEY);
        setView(bean);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Redraws every row from the bean and stores it for onClick. It can be called again for a new
     * bean: each row's visibility is set explicitly in both branches, so nothing from the previous
     * bean stays shown.
     */
    public void setView(MusicDetailBean bean) {
        // Calling equals on the literal means a null property simply counts as not 360RA.
        is360Ra = "360RA".equals(bean.getProperty());
        if(is360Ra){
            tv_album_detail.setBackgroundResource(R.drawable.bg_play_detail_jianjie_card_green);
            tv_album_detail.setTextColor(Color.parseColor("#5e9b95"));
        }else{
            tv_album_detail.setBackgroundResource(R.drawable.bg_play_detail_jianjie_card);
            tv_album_detail.setTextColor(Color.parseColor("#CEB692"));
        }
        this.musicDetailBean = bean;
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the row.
        if (TextUtils.isEmpty(bean.getSinger())) {
            music_artist_layout.setVisibility(View.GONE);
        } else {
            music_artist_layout.setVisibility(View.VISIBLE);
            music_artist.setText(bean.getSinger());
        }
        if (TextUtils.isEmpty(bean.getConductor())) {
            music_conductor_layout.setVisibility(View.GONE);
        } else {
            music_conductor_layout.setVisibility(View.VISIBLE);
            music_conductor.setText(bean.getConductor());
        }
        if (TextUtils.isEmpty(bean.getPlayer())) {
            music_executant_layout.setVisibility(View.GONE);
        } else {
            music_executant_layout.setVisibility(View.VISIBLE);
            music_executant.setText(bean.getPlayer());
        }
        if (TextUtils.isEmpty(bean.getComposer())) {
            music_songster_layout.setVisibility(View.GONE);
        } else {
            music_songster_layout.setVisibility(View.VISIBLE);
            music_songster.setText(bean.getComposer());
        }
        if (TextUtils.isEmpty(bean.getReleaseTime())) {
            music_publish_time_layout.setVisibility(View.GONE);
        } else {
            music_publish_time_layout.setVisibility(View.VISIBLE);
            music_publish_time.setText(bean.getReleaseTime());
        }
        if (TextUtils.isEmpty(bean.getAlbumName())) {
            music_album_layout.setVisibility(View.GONE);
        } else {
            music_album_layout.setVisibility(View.VISIBLE);
            music_album.setText(bean.getAlbumName());
        }


        if (TextUtils.isEmpty(bean.getGrand())) {
            music_lable_layout.setVisibility(View.GONE);
        } else {
            music_lable_layout.setVisibility(View.VISIBLE);
            music_lable.setText(bean.getBrand());
        }

        // An empty description, or any description containing "/storage", ends up as blank text.
        if (TextUtils.isEmpty(bean.getDescription())) {
            music_description.setText("");
        } else {
            if (bean.getDescription().contains("/storage")){
                music_description.setText("");
            }else {
                music_description.setText(bean.getDescription());
            }
        }
        // Categories are joined with " | " separators; a null or empty list hides the row.
        if (bean.getListCa() != null&&bean.getListCa().size()>0) {
            music_category_layout.setVisibility(View.VISIBLE);
            StringBuilder catageryBuilder = new StringBuilder();
            for (MusicDetailBean.ListCaBean catagery : bean.getListCa()) {
                catageryBuilder.append(catagery.getCategoryName()).append(" | ");
            }
            // Example: names "Pop" and "Jazz" build "Pop | Jazz | " (13 chars); cutting 2 gives
            // "Pop | Jazz ", which drops the last bar and its trailing space.
            music_category.setText(catageryBuilder.substring(0, catageryBuilder.length() - 2));
        } else {
            music_category_layout.setVisibility(View.GONE);
        }

        // Formats are joined the same way as categories and cut the same 2 characters.
        if (bean.getListFormat() != null&&bean.getListFormat().size()>0) {
            music_format_layout.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (String catagery : bean.getListFormat()) {
                builder.append(catagery).append(" | ");
            }
            music_format.setText(builder.substring(0, builder.length() - 2));
        } else {
            music_format_layout.setVisibility(View.GONE);
        }

        // Listeners go on the text views, not the rows, and are set again on every call, which
        // replaces the same listener.
        music_lable.setOnClickListener(this);
        music_artist.setOnClickListener(this);
        music_conductor.setOnClickListener(this);
        music_executant.setOnClickListener(this);
        music_songster.setOnClickListener(this);
        music_publish_time.setOnClickListener(this);
        music_album.setOnClickListener(this);
        music_category.setOnClickListener(this);
        music_format.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (isAlbumDetail) return;

        switch (v.getId()) {

            // Several categories open a chooser, exactly one jumps straight to it, and zero does
            // nothing. The row is hidden unless the list is non-empty, so a tap here implies a
            // list was present.
            case R.id.music_category:
                int size = musicDetailBean.getListCa().size();
                if (size > 1) {
                    showCatagoryPOP(musicDetailBean.getListCa());
                } else if(size==1){
                    jumpToCatagory(musicDetailBean.getListCa().get(0));
                }
                break;
            case R.id.music_artist:
                // The shown artist text is split on commas: "A,B" gives two entries and opens the
                // chooser, while "A" searches directly. Entries are not trimmed, so "A, B" yields
                // " B".
                String[] split = music_artist.getText().toString().split(",");
                List<String> strings = Arrays.asList(split);
                if (strings.size() == 1) {
                    jumpToSearch(strings.get(0));
                } else {
                    showSinger(strings);
                }
                break;
            case R.id.music_conductor:
                // The conductor, performer, composer, release time, album and label cases all pass
                // the displayed text unchanged as the search key.
                jumpToSearch(music_conductor.getText().toString());
                break;
            case R.id.music_executant:
                jumpToSearch(music_executant.getText().toString());
                break;
            case R.id.music_songster:
                jumpToSearch(music_songster.getText().toString());
                break;
            case R.id.music_publish_time:
                jumpToSearch(music_publish_time.getText().toString());
                break;
            case R.id.music_album:
                jumpToSearch(music_album.getText().toString());
                break;
            // Same count rule as categories: more than one format opens a chooser, one searches it
            // directly.
            case R.id.music_format:
                int fmtCount = musicDetailBean.getListFormat().size();
                if (fmtCount > 1) {
                    showStringPOP(musicDetailBean.getListFormat());
                } else if (fmtCount == 1) {
                    jumpToSearch(musicDetailBean.getListFormat().get(0));
                }
                break;
            case R.id.music_lable:
                jumpToSearch(music_lable.getText().toString());
                break;
        }
    }

    /**
     * Every search target, whatever field it came from, is sent under the "artist" extra, together
     * with the current 360RA flag.
     */
    private void jumpToSearch(String key) {
        Intent intent = new Intent(getActivity(), SearchArtistDetailActivity.class);
        intent.putExtra("isIA", is360Ra);
        intent.putExtra("artist", key);
        startActivity(intent);
    }

    /**
     * A categoryType of "category" fills the parent id/name extras and "subCategory" fills the
     * child ones. Any other type sends only "isIA".
     */
    private void jumpToCatagory(MusicDetailBean.ListCaBean bean) {
        Intent intent = new Intent(getActivity(), CategoryMusicActivity.class);
        if (bean.getCategoryType().equals("category")) {
            intent.putExtra("category_parent_id", bean.getCategoryId());
            intent.putExtra("category_parent_name", bean.getCategoryName());
        } else if (bean.getCategoryType().equals("subCategory")) {
            intent.putExtra("category_child_id", bean.getCategoryId());
            intent.putExtra("category_child_name", bean.getCategoryName());
        }
        intent.putExtra("isIA", is360Ra);
        startActivity(intent);
    }

    private void showStringPOP(List<String> strings) {
        LogUtils.i("message", "--------->>>strings()==" + new Gson().toJson(strings));
        MusicStringPop pop = new MusicStringPop(getActivity(), strings);
        // Picking an entry searches it and then dismisses, which fires the dismiss listener below.
        pop.setMoreListener(new MusicStringPop.MusicMoreListener() {
            @Override
            public void onClick(String key) {
                jumpToSearch(key);
                pop.dismiss();
            }
        });
        // The dismiss listener is registered before dimming, so every way the popup closes
        // restores the normal window alpha.
        pop.setOnDismissListener(() -> darkenBackground(Constants.WINDOWS_BG_ALPHA_NORMAL));
        // Dim first, then show, so the popup appears over an already darkened window.
        darkenBackground(Constants.WINDOWS_BG_ALPHA_GRAY);
        pop.show();
    }

    /**
     * Same flow as showStringPOP, but each entry is a category bean routed through jumpToCatagory.
     */
    private void showCatagoryPOP(List<MusicDetailBean.ListCaBean> catageries) {
        LogUtils.i("message", "--------->>>strings()==" + new Gson().toJson(catageries));
        MusicCatageryPop pop = new MusicCatageryPop(getActivity(), catageries);
        pop.setMoreListener(new MusicCatageryPop.MusicMoreListener() {
            @Override
            public void onClick(MusicDetailBean.ListCaBean bean) {
                jumpToCatagory(bean);
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(() -> darkenBackground(Constants.WINDOWS_BG_ALPHA_NORMAL));
        darkenBackground(Constants.WINDOWS_BG_ALPHA_GRAY);
        pop.show();
    }

    /**
     * Sets the host window's alpha to the given value and adds FLAG_DIM_BEHIND; it needs the
     * fragment to be attached, since getActivity is used three times.
     */
    private void darkenBackground(float bgcolor) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgcolor;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Bottom-anchored list of the split artist names; unlike the two other choosers, it does not
     * dim the window.
     */
    private void showSinger(final List<String> strings) {
        View popV = LayoutInflater.from(getContext()).inflate(R.layout._popwindow_recycleview, null, false);
        // The final true makes the window focusable, so it takes input while shown.
        final PopupWindow window = new PopupWindow(popV, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popV.findViewById(R.id.cancle).setVisibility(View.GONE);
        RecyclerView recyclerView = popV.findViewById(R.id.pop_recycleview);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout._item_textview, strings) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.textView, item);
                // Each row hides the two VIP views that the shared item layout carries.
                helper.getView(R.id.vip_text).setVisibility(View.GONE);
                helper.getView(R.id.vipIcon).setVisibility(View.GONE);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The index comes from the same list given to the adapter, so it maps straight to
                // the tapped name.
                jumpToSearch(strings.get(i));
                window.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // A transparent background drawable plus outside touches lets a tap outside the list close
        // the window.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        // Anchored on the fragment's root view at the bottom with no offset.
        window.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        window.update();
    }

    /**
     * Delivered on the main thread because setView touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        setView(event.getMessage());
    }


}
