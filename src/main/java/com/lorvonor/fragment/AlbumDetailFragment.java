/*
 * Shows an album's detail fields and turns each one into a link. newInstance stores the album bean
 * as a Parcelable argument. onCreateView binds the views with ButterKnife, reads the bean back
 * into the albumDetailBean field and calls setView, which hides rows that have no value and makes
 * this fragment the click listener. onClick opens the artist search screen or a category screen;
 * comma-separated names and multiple categories first go through a MusicAlbumCatageryPop chooser
 * that dims the window while it is open. The host must be a MusicAlbumMoreActivity, because its
 * isIA flag is read through a cast.
 */
package com.lorvonor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorvonor.app.CategoryMusicActivity;
import com.lorvonor.app.MusicAlbumMoreActivity;
import com.lorvonor.app.SearchArtistDetailActivity;
import com.lorvonor.widget.MusicAlbumCatageryPop;
import com.dallavo.R;
import com.dallavo.universal.bean.AlbumDetailBean;
import com.dallavo.utils.Constants;
import com.dallavo.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetailFragment extends Fragment implements View.OnClickListener{
    /**
     * Bundle key shared by newInstance, which writes the bean, and onCreateView, which reads it.
     */
    private static final String BEAN_KEY = "BEAN";

    /**
     * Each value TextView below is paired with the RelativeLayout row that setView hides when the
     * value is empty; AlbumDetailFragment_ViewBinding fills these fields.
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
     * Has no row of its own, so setView never hides it; it is given an empty string when the bean
     * has no description.
     */
    @BindView(R.id.music_description)
    TextView music_description;

    /**
     * Header card whose background and text colour switch to the green variant when the host's
     * isIA flag is set.
     */
    @BindView(R.id.tv_album_detail)
    TextView tv_album_detail;

    /**
     * Bean currently shown, kept so onClick can read the category list and format after setView
     * has run.
     */
    AlbumDetailBean albumDetailBean;

    /**
     * Callers should create the fragment here rather than with the constructor, because
     * onCreateView reads the bean from the arguments and getArguments would be null otherwise.
     */
    public static AlbumDetailFragment newInstance(AlbumDetailBean albumDetailBean) {
        Bundle args = new Bundle();
        args.putParcelable(BEAN_KEY, albumDetailBean);
        AlbumDetailFragment toolBarF = new AlbumDetailFragment();
        toolBarF.setArguments(args);
        return toolBarF;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout._fragment_music_detail, container, false);
        ButterKnife.bind(this, view);
        // Assumes newInstance set the arguments; the bean is read again each time the view is
        // created.
        Bundle arg = getArguments();
        AlbumDetailBean  albumDetailBean = arg.getParcelable(BEAN_KEY);
        // The field is assigned before setView runs because setView reads the format through the
        // field rather than its parameter.
        setView(this.albumDetailBean = albumDetailBean);
        return view;
    }

    private void setView(AlbumDetailBean bean) {
        // The cast ties this fragment to MusicAlbumMoreActivity; any other host throws
        // ClassCastException here.
        if (((MusicAlbumMoreActivity) getActivity()).isIA){
            tv_album_detail.setBackgroundResource(R.drawable.bg_play_detail_jianjie_card_green);
            tv_album_detail.setTextColor(Color.parseColor("#5e9b95"));
        }
        // Every field follows the same rule: null or empty hides the whole row, otherwise the row
        // is shown and its text set. Values land in views named for other roles: getSinger fills
        // music_artist, getPlayer music_executant, getComposer music_songster and getBrand
        // music_lable.
        if(TextUtils.isEmpty(bean.getSinger())){
            music_artist_layout.setVisibility(View.GONE);
        }else {
            music_artist_layout.setVisibility(View.VISIBLE);
            music_artist.setText(bean.getSinger());
        }
        if(TextUtils.isEmpty(bean.getConductor())){
            music_conductor_layout.setVisibility(View.GONE);
        }else {
            music_conductor_layout.setVisibility(View.VISIBLE);
            music_conductor.setText(bean.getConductor());
        }
        if(TextUtils.isEmpty(bean.getPlayer())){
            music_executant_layout.setVisibility(View.GONE);
        }else {
            music_executant_layout.setVisibility(View.VISIBLE);
            music_executant.setText(bean.getPlayer());
        }
        if(TextUtils.isEmpty(bean.getComposer())){
            music_songster_layout.setVisibility(View.GONE);
        }else {
            music_songster_layout.setVisibility(View.VISIBLE);
            music_songster.setText(bean.getComposer());
        }
        if(TextUtils.isEmpty(bean.getReleaseTime())){
            music_publish_time_layout.setVisibility(View.GONE);
        }else {
            music_publish_time_layout.setVisibility(View.VISIBLE);
            music_publish_time.setText(bean.getReleaseTime());
        }
        if(TextUtils.isEmpty(bean.getName())){
            music_album_layout.setVisibility(View.GONE);
        }else {
            music_album_layout.setVisibility(View.VISIBLE);
            music_album.setText(bean.getName());
        }
        if(TextUtils.isEmpty(bean.getBrand())){
            music_lable_layout.setVisibility(View.GONE);
        }else {
            music_lable_layout.setVisibility(View.VISIBLE);
            music_lable.setText(bean.getBrand());
        }
        music_description.setText(TextUtils.isEmpty(bean.getDescription()) ? "" : bean.getDescription());

        // A null or empty category list hides the row; otherwise the category names are joined
        // with " | ".
        if (bean.getListCa() != null && bean.getListCa().size() > 0){
            music_category_layout.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (AlbumDetailBean.CdListBean CdListBean : bean.getListCa()) {
                stringBuilder.append(CdListBean.getCategoryName()).append(" | ");
            }
            // Cutting the last two characters removes the final "| ": for categories Jazz and Live
            // the builder holds "Jazz | Live | ", and the text becomes "Jazz | Live ".
            music_category.setText(stringBuilder.substring(0, stringBuilder.length() - 2));
        }else {
            music_category_layout.setVisibility(View.GONE);
        }

        // Reads the format through the field, which holds the same bean as the parameter.
        if(TextUtils.isEmpty(albumDetailBean.getFormat())){
            music_format_layout.setVisibility(View.GONE);
        }else {
            music_format.setText(albumDetailBean.getFormat());
            music_format_layout.setVisibility(View.VISIBLE);
        }

        // Listeners go on the value TextViews, not on the rows, so only a tap on the text reaches
        // onClick; music_description gets no listener.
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
        switch (v.getId()){
            case R.id.music_lable:
                jumpToSearch(music_lable.getText().toString());
                break;
            case R.id.music_artist:
                // A comma in the shown text means several names: "A,B" opens a chooser with the
                // entries A and B, while a single name goes straight to search. The split does not
                // trim, so a space after a comma stays in the entry.
                if (music_artist.getText().toString().contains(","))
                    showSearchPop(music_artist.getText().toString().split(","));
                else
                    jumpToSearch(music_artist.getText().toString());
                break;
            case R.id.music_conductor:
                if (music_conductor.getText().toString().contains(","))
                    showSearchPop(music_conductor.getText().toString().split(","));
                else
                    jumpToSearch(music_conductor.getText().toString());
                break;
            case R.id.music_executant:
                if (music_executant.getText().toString().contains(","))
                    showSearchPop(music_executant.getText().toString().split(","));
                else
                    jumpToSearch(music_executant.getText().toString());
                break;
            case R.id.music_songster:
                if (music_songster.getText().toString().contains(","))
                    showSearchPop(music_songster.getText().toString().split(","));
                else
                    jumpToSearch(music_songster.getText().toString());
                break;
            case R.id.music_publish_time:
                jumpToSearch(music_publish_time.getText().toString());
                break;
            case R.id.music_album:
                jumpToSearch(music_album.getText().toString());
                break;
            case R.id.music_category:
                // More than one category opens the chooser and exactly one opens that category
                // directly; an empty list does nothing. The list comes from the bean, not from the
                // shown text.
                if (albumDetailBean.getListCa().size() > 1){
                    showCatagoryPOP(albumDetailBean.getListCa());
                }else if (albumDetailBean.getListCa().size() == 1){
                    jumpToCatagory(albumDetailBean.getListCa().get(0), albumDetailBean.getListCa().get(0).getCategoryId());
                }
                break;
            case R.id.music_format:
                // Searches with the format value from the bean, which is the same text the row
                // shows.
                jumpToSearch(albumDetailBean.getFormat());
                break;
            default:break;
        }
    }
    /**
     * Whatever kind of field the keyword came from, it goes to the artist search screen under
     * "artist", together with the host's isIA flag.
     */
    private void jumpToSearch(String keyword) {
        Intent intent = new Intent(getActivity(), SearchArtistDetailActivity.class);
        intent.putExtra("isIA",((MusicAlbumMoreActivity)getActivity()).isIA);
        intent.putExtra("artist",keyword);
        startActivity(intent);
    }
    /**
     * Chooses the extras by category type: "category" sends the parent id and name, "subCategory"
     * sends the child id and name, and any other type sends only isIA. The id is read from the
     * bean.
     */
    private void jumpToCatagory(AlbumDetailBean.CdListBean catagoryListBean, int category){
        Intent intent = new Intent(getActivity(), CategoryMusicActivity.class);
        if (catagoryListBean.getCategoryType().equals("category")){
            intent.putExtra("category_parent_id",catagoryListBean.getCategoryId());
            intent.putExtra("category_parent_name",catagoryListBean.getCategoryName());
        }else if(catagoryListBean.getCategoryType().equals("subCategory")){
            intent.putExtra("category_child_id",catagoryListBean.getCategoryId());
            intent.putExtra("category_child_name",catagoryListBean.getCategoryName());
        }
        intent.putExtra("isIA",((MusicAlbumMoreActivity)getActivity()).isIA);
        startActivity(intent);
    }
    /**
     * lp is the window's current attributes object; the new alpha and the dim-behind flag take
     * effect once setAttributes passes it back.
     */
    private void darkenBackground(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Wraps each name in a CdListBean that holds only the name, so the category chooser can list
     * plain strings. Choosing one runs a search for that name and closes the pop-up.
     */
    private void showSearchPop(String[] strings) {
        List<AlbumDetailBean.CdListBean> data = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            AlbumDetailBean.CdListBean bean = new AlbumDetailBean.CdListBean();
            bean.setCategoryName(strings[i]);
            data.add(bean);
        }
        MusicAlbumCatageryPop pop = new MusicAlbumCatageryPop(getActivity(), data);
        pop.setMoreListener(new MusicAlbumCatageryPop.MusicMoreListener() {
            @Override
            public void onClick(AlbumDetailBean.CdListBean category) {
                jumpToSearch(category.getCategoryName());
                pop.dismiss();
            }
        });
        // The dismiss listener restores normal alpha however the pop-up is closed, so it is
        // registered before the window is greyed and shown.
        pop.setOnDismissListener(() -> darkenBackground(Constants.WINDOWS_BG_ALPHA_NORMAL));
        darkenBackground(Constants.WINDOWS_BG_ALPHA_GRAY);
        pop.show();
    }

    /**
     * Passes the album's own category beans, so a choice keeps the id and type that jumpToCatagory
     * needs; dimming works as in showSearchPop.
     */
    private void showCatagoryPOP(List<AlbumDetailBean.CdListBean> categories) {
        // Serialises the whole list to JSON with Gson for the log on every call.
        LogUtils.i("message","--------->>>strings()=="+new Gson().toJson(categories));
        MusicAlbumCatageryPop pop = new MusicAlbumCatageryPop(getActivity(), categories);
        pop.setMoreListener(new MusicAlbumCatageryPop.MusicMoreListener() {
            @Override
            public void onClick(AlbumDetailBean.CdListBean category) {
                jumpToCatagory(category, category.getCategoryId());
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(() -> darkenBackground(Constants.WINDOWS_BG_ALPHA_NORMAL));
        darkenBackground(Constants.WINDOWS_BG_ALPHA_GRAY);
        pop.show();
    }
}
