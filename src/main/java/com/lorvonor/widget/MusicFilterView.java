/*
 * A filter panel loads filter options over HTTP, shows them as two-column selectable grids for
 * grade, category, format, bitrate and brand plus a full brand list, and builds a SearchFilterBody
 * when confirmed. Construction inflates and binds the layout, creates filterBody, builds the
 * adapters and starts getFilterData. A successful fetch stores the SearchFilterBean, resets it and
 * then fetches the full brand list into it through replaceAllCorporation. The adapters start empty
 * and get data only when showDrawerLayout runs. Taps toggle selection state in searchFilter, and
 * the sure button copies that state into filterBody before calling OnSureClickListener.
 */
package com.lorvonor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvonor.adapter.CorporationAdapter;
import com.lorvonor.adapter.SearchFilterAdapter;
import com.dallavo.R;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.SearchFilterBean;
import com.dallavo.universal.bean.SearchFilterBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;

import java.util.List;

/**
 * 筛选view
 */
public class MusicFilterView extends LinearLayout {


    @BindView(R.id.rv_vip_type)
    RecyclerView rvVipType;
    @BindView(R.id.rv_music_type)
    RecyclerView rvMusicType;
    @BindView(R.id.rv_format)
    RecyclerView rvFormat;
    @BindView(R.id.rv_bitrate)
    RecyclerView rvBitrate;
    @BindView(R.id.rv_fac)
    RecyclerView rvFac;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Main panel holding the filter sections. It is swapped with llBrandAll to show the full brand
     * list.
     */
    @BindView(R.id.ll_filter_all)
    LinearLayout llFilterAll;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_brand_all)
    RecyclerView rvBrandAll;
    @BindView(R.id.ll_brand_all)
    LinearLayout llBrandAll;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.ll_music_type)
    LinearLayout llMusicType;
    @BindView(R.id.ll_music_format)
    LinearLayout llMusicFormat;
    @BindView(R.id.ll_bitrate)
    LinearLayout llBitrate;
    @BindView(R.id.ll_factory)
    LinearLayout llFactory;


    /**
     * Created once in init and returned by getFilterBody. The sure button refills this same
     * instance, so callers can keep the reference.
     */
    SearchFilterBody filterBody;


    /**
     * Null until setSearchFilter is called or a fetch succeeds. reset, setRequestBody and
     * showDrawerLayout return early or skip work while it is null, and every grid click handler
     * calls into it.
     */
    SearchFilterBean searchFilter;
    /**
     * brand fills the brand grid in the main panel, and allBrand fills the full-brand panel. Both
     * toggle their items through searchFilter.resetbrand by position.
     */
    CorporationAdapter allBrand;
    CorporationAdapter brand;
    SearchFilterAdapter musicTypeAdapter;
    SearchFilterAdapter searchFilterAdapter;
    SearchFilterAdapter format;
    SearchFilterAdapter bitrate;
    /**
     * Chooses the ia endpoints and is passed to every adapter's constructor. It is false until
     * setIsIa is called.
     */
    private boolean isIa;

    /**
     * 设置是否是ia的筛选
     */
    public void setIsIa(boolean is) {
        // The adapters are rebuilt because isIa goes into their constructors. Until
        // showDrawerLayout runs again, the new adapters show nothing.
        isIa = is;
        initFilterMenu();
        // Fetches again so searchFilter is replaced with data from the endpoint that matches the
        // new flag.
        getFilterData();
    }

    public MusicFilterView(Context context) {
        this(context, null);
    }

    public MusicFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The one- and two-argument constructors both end here, so init runs once per instance.
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private Context mContext;

    private void init(Context context) {
        mContext = context;
        // Inflated without a parent and then added as this view's child, so the bound fields point
        // into that child.
        View view = LayoutInflater.from(mContext).inflate(R.layout._search_filter_pop, null);
        ButterKnife.bind(this, view);

        addView(view);
        filterBody = new SearchFilterBody();
        initFilterMenu();
        // searchFilter has no initial value, so this fetch always runs during construction.
        if (null == searchFilter) {  // 筛选数据为空才取数据
            getFilterData();
        }
    }

    /**
     * 获取筛选数据
     */
    private void getFilterData() {
        RequestBody body = new RequestBody();
        if (isIa) {
            // The ia request carries property 360RA. The other request sends the body with nothing
            // added.
            body.put("property", "360RA");
            HttpClient.getIaFilterData(body, new Callback<SearchFilterBean>() {
                @Override
                public void onSuccess(SearchFilterBean searchFilter) {
                    MusicFilterView.this.searchFilter = searchFilter;
                    // The fresh bean is reset before anything reads it, and only then is the full
                    // brand list requested into it.
                    MusicFilterView.this.searchFilter.reset();
                    getAllCorporation();
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable responeThrowable) {
                    // The error goes to the base Callback handling, and searchFilter is left as it
                    // was.
                    super.onError(responeThrowable);
                }
            });

        } else {
            HttpClient.getFilterData(body, new Callback<SearchFilterBean>() {
                @Override
                public void onSuccess(SearchFilterBean searchFilter) {
                    // A non-ia response that arrives after setIsIa(true) is dropped, so it cannot
                    // overwrite the ia data.
                    if (isIa) return;
                    MusicFilterView.this.searchFilter = searchFilter;
                    MusicFilterView.this.searchFilter.reset();
                    getAllCorporation();
                }

            });
        }

    }

    /**
     * 获取所有的厂商
     */
    private void getAllCorporation() {
        // Runs only after a fetch has set searchFilter. A response without a brand list changes
        // nothing.
        if (isIa) {
            HttpClient.getIaMoreCorporationData(new Callback<SearchFilterBean>() {
                @Override
                public void onSuccess(SearchFilterBean searchFilterBean) {
                    if (searchFilterBean.getBrand() != null) {
                        replaceAllCorporation(searchFilterBean.getBrand());
                    }
                }
            });
        } else {
            HttpClient.getMoreCorporationData(new Callback<SearchFilterBean>() {
                @Override
                public void onSuccess(SearchFilterBean searchFilterBean) {
                    if (searchFilterBean.getBrand() != null) {
                        replaceAllCorporation(searchFilterBean.getBrand());
                    }
                }
            });
        }

    }

    /**
     * 设置要显示的item
     */
    public void setShowItem(boolean isGrade, boolean isCategory, boolean isFormat, boolean isBitrate, boolean isBrand) {
        // Each flag shows or hides one section. Hidden sections use GONE, so they take no space.
        setShowVipType(isGrade);
        setShowMusicType(isCategory);
        setShowMusicFormat(isFormat);
        setShowBitrate(isBitrate);
        setShowFactory(isBrand);

    }

    /**
     * 设置显示vip标签
     */
    public void setShowVipType(boolean isShow) {

        llVip.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置显示音乐类型
     */
    public void setShowMusicType(boolean isShow) {

        llMusicType.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置显示格式
     */
    public void setShowMusicFormat(boolean isShow) {

        llMusicFormat.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置显示bps
     */
    public void setShowBitrate(boolean isShow) {

        llBitrate.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置显示厂商
     */
    public void setShowFactory(boolean isShow) {

        llFactory.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    public void setSearchFilter(SearchFilterBean filter) {
        // The bean is used as given and reset at once, so filter must not be null.
        this.searchFilter = filter;
        this.searchFilter.reset();
    }

    public void replaceAllCorporation(List<SearchFilterBean.FilterBean> all) {
        // Ignored while searchFilter is null or when all is null. Otherwise the brands are
        // replaced through replaceAllbrand.
        if (searchFilter != null && all != null)
            searchFilter.replaceAllbrand(all);
    }

    public SearchFilterBody getFilterBody() {

        // Returns the same instance on every call. Its contents change only on reset or on a sure
        // tap.
        return filterBody;
    }

    public SearchFilterBean getSearchFilter() {

        return searchFilter;
    }

    /**
     * 设置body数据
     */
    private void setRequestBody() {
        // Without filter data, filterBody keeps its previous contents. Otherwise it is cleared
        // first and then passed to searchFilter.resetFilter.
        if (searchFilter == null) return;
        filterBody.reset();
        searchFilter.resetFilter(filterBody);
    }


    public void reset() {
        // Clears the selections in searchFilter and in the request body, then redraws all six
        // lists so they show the cleared state.
        if (searchFilter == null) return;
        searchFilter.reset();
        filterBody.reset();

        // 更新界面
        allBrand.notifyDataSetChanged();
        format.notifyDataSetChanged();
        brand.notifyDataSetChanged();
        bitrate.notifyDataSetChanged();
        musicTypeAdapter.notifyDataSetChanged();
        searchFilterAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.btn_reset, R.id.btn_sure,  R.id.tv_show_all_brand,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                reset();
                break;
            case R.id.btn_sure:
                // filterBody is filled before the listener runs, so doSureAction can read it
                // through getFilterBody.
                setRequestBody();
                if (onSureClickListener != null) {
                    onSureClickListener.doSureAction();
                }
                break;
            case R.id.tv_show_all_brand:
                showAllBrand();
                break;
            case R.id.iv_back:
                // Taps in the full brand list go through the same resetbrand call, so the main
                // brand grid is redrawn before it is shown again.
                brand.notifyDataSetChanged();
                llBrandAll.setVisibility(GONE);
                llFilterAll.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Called after a sure tap, once filterBody has been rebuilt.
     */
    public interface OnSureClickListener {
        void doSureAction();
    }

    private OnSureClickListener onSureClickListener;

    public void setOnSureClickListener(OnSureClickListener mListener) {
        onSureClickListener = mListener;
    }

    // 所有品牌filter
    public void showAllBrand() {
        // Redrawn before it is shown, so it reflects taps made in the main brand grid.
        allBrand.notifyDataSetChanged();
        llFilterAll.setVisibility(GONE);
        llBrandAll.setVisibility(VISIBLE);
    }

    /**
     * Always switches back to the main panel, then pushes each non-null list from searchFilter
     * into its adapter. Both brand adapters receive the same brand list. With no filter data, only
     * the panel switch happens.
     */
    public void showDrawerLayout() {
        llBrandAll.setVisibility(GONE);
        llFilterAll.setVisibility(VISIBLE);
        if (null != searchFilter) {
            if (searchFilter.getGrade() != null) {
                searchFilterAdapter.replaceData(searchFilter.getGrade());
            }
            if (searchFilter.getCategory() != null) {
                musicTypeAdapter.replaceData(searchFilter.getCategory());
            }
            if (searchFilter.getBitRate() != null) {
                bitrate.replaceData(searchFilter.getBitRate());
            }
            if (searchFilter.getBrand() != null) {
                brand.replaceData(searchFilter.getBrand());
            }
            if (searchFilter.getFormat() != null) {
                format.replaceData(searchFilter.getFormat());
            }
            if (searchFilter.getBrand() != null) {
                allBrand.replaceData(searchFilter.getBrand());
            }
        }
    }

    /**
     * 初始化筛选的menu
     */
    private void initFilterMenu() {
        // Every grid uses two columns. A tap passes the inverse of the tapped row's isSelect, plus
        // its position, to searchFilter and then redraws that grid.
        searchFilterAdapter = new SearchFilterAdapter(null,isIa);
        rvVipType.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvVipType.setAdapter(searchFilterAdapter);
        searchFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                searchFilter.resetGrade(!searchFilterAdapter.getItem(position).isSelect(), position);
                searchFilterAdapter.notifyDataSetChanged();
            }
        });

        musicTypeAdapter = new SearchFilterAdapter(null,isIa);
        rvMusicType.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvMusicType.setAdapter(musicTypeAdapter);
        musicTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                searchFilter.resetCategory(!musicTypeAdapter.getItem(position).isSelect(), position);
                musicTypeAdapter.notifyDataSetChanged();
            }
        });

        bitrate = new SearchFilterAdapter(null,isIa);
        rvBitrate.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvBitrate.setAdapter(bitrate);
        bitrate.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                searchFilter.resetBitRate(!bitrate.getItem(position).isSelect(), position);
                bitrate.notifyDataSetChanged();
            }
        });

        brand = new CorporationAdapter(null,isIa);
        rvFac.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvFac.setAdapter(brand);
        brand.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                searchFilter.resetbrand(!brand.getItem(position).isSelect(), position);
                brand.notifyDataSetChanged();
            }
        });

        format = new SearchFilterAdapter(null,isIa);
        rvFormat.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvFormat.setAdapter(format);
        format.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                searchFilter.resetFormat(!format.getItem(position).isSelect(), position);
                format.notifyDataSetChanged();
            }
        });

        // The full-brand panel uses the same brand toggle as rvFac, with its own position indexes.
        allBrand = new CorporationAdapter(null,isIa);
        allBrand.setShowAll(true);
        rvBrandAll.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvBrandAll.setAdapter(allBrand);
        allBrand.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                searchFilter.resetbrand(!allBrand.getItem(position).isSelect(), position);
                allBrand.notifyDataSetChanged();
            }
        });
    }
}
