/*
 * Shows the shopping cart as two RecyclerView lists, albums and tracks, fetched from the server in
 * initCartlist, saved locally as CartGoods rows, and then all selected. Every change to the check
 * state ends in updateSelectCount, whether it comes from an adapter callback, a select-all toggle,
 * a load or a delete. That method rebuilds selectAlbumList and selectTrackList, the counts, the
 * rounded total, the select-all boxes and the empty-cart view. deleteGoods and settlementBtn read
 * those two selection lists, so they rely on updateSelectCount having run after the last check
 * change. Load failures swap in a ConnectionFailureFragment whose onRefresh callback removes it
 * and reloads, while setBtnAndMenuEnable keeps the buttons and delete menu in step with that
 * state.
 */
package com.dallavo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonor.utils.StatusBarUtil;
import com.dallavo.R;
import com.dallavo.activities.base.BaseMusicActivity;
import com.dallavo.fragments.ConnectionFailureFragment;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.CartGoods;
import com.dallavo.models.db.bean.PostCartGoods;
import com.dallavo.models.db.bean.Track;
import com.dallavo.models.http.bean.CartContent;
import com.dallavo.models.http.bean.PVLog;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.Constants;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.AdapterDataChangeListener;
import com.dallavo.views.HiResToast;
import com.dallavo.views.WaitingProgressDialog;
import com.dallavo.views.adapters.GoodAlbumListAdapter;
import com.dallavo.views.adapters.GoodTrackListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends BaseMusicActivity implements ConnectionFailureFragment.RefreshPageListener {
    /**
     * Keys under which settlementBtn puts the selected track and album lists into the intent for
     * CartOrderActivity.
     */
    public static String EXTRA_SELECTED_TRACK_LIST_KEY = "EXTRA_SELECTED_TRACK_LIST_KEY";
    public static String EXTRA_SELECTED_ALBUM_LIST_KEY = "EXTRA_SELECTED_ALBUM_LIST_KEY";
    public static String ACTIVITY_TYPE_CART = "ACTIVITY_TYPE_CART";//用于判断，在什么页面使用Item。显示不同的内容
    public static String ACTIVITY_TYPE_ORDER = "ACTIVITY_TYPE_ORDER";
    /**
     * The bound view fields are package-private so that CartActivity_ViewBinding, in the same
     * package, can assign them directly.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.goods_album_list)
    RecyclerView goodsAlbumListRecycler;

    @BindView(R.id.goods_track_list)
    RecyclerView goodsTrackListRecycler;
    @BindView(R.id.cart_detail_scroll)
    ScrollView cartDetailScrollView;

    @BindView(R.id.goods_album_select_count)
    TextView goodsAlbumSelectCount;

    @BindView(R.id.goods_track_select_count)
    TextView goodsTrackSelectCount;

    @BindView(R.id.goods_cal_price)
    TextView goodsCalPrice;

    /**
     * Both adapters are built in onCreate over goodsAlbumList and goodsTrackList, and every change
     * to those lists in this class is followed by notifyDataSetChanged on the matching adapter.
     */
    private GoodAlbumListAdapter mGoodAlbumListAdapter;
    private GoodTrackListAdapter mGoodTrackListAdapter;

    private List<Album> goodsAlbumList = new ArrayList<>();
    private List<Track> goodsTrackList = new ArrayList<>();

    /**
     * Checked items as of the last updateSelectCount call; that method clears and refills them,
     * and deleteGoods and settlementBtn read them.
     */
    ArrayList<Track> selectTrackList = new ArrayList<Track>();
    ArrayList<Album> selectAlbumList = new ArrayList<Album>();

    private DataRequestManager mDataRequestManager;
    private ConnectionFailureFragment mConnectionFailureFragment;
    private WaitingProgressDialog mWaitingProgressDialog;
    /**
     * Read by onCreateOptionsMenu to decide whether the delete item is visible;
     * setBtnAndMenuEnable changes it and invalidates the menu.
     */
    private boolean mShowDeleteBtn = true;

    /**
     * The adapters call these listeners when their data changes, so the counts, total and
     * select-all boxes are recomputed from the items' check flags.
     */
    AdapterDataChangeListener goodAlbumDataChangeListener = new AdapterDataChangeListener() {
        @Override
        public void onListDataChangelistner(int listSize) {
            updateSelectCount();
            //如果所有track和album都选中，selectall_check设定为选中。
        }
    };

    AdapterDataChangeListener goodTrackDataChangeListener = new AdapterDataChangeListener() {
        @Override
        public void onListDataChangelistner(int listSize) {
            updateSelectCount();
            //如果所有track和album都选中，selectall_check设定为选中。
        }
    };

    /**
     * Opens the album's detail page with its id under "album_id"; position indexes goodsAlbumList
     * directly, so the adapter's positions must match that list's order.
     */
    AdapterView.OnItemClickListener goodAlbumItemClickListner = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
            intent.putExtra("album_id", goodsAlbumList.get(position).getId());
            startActivity(intent);
        }
    };

    /**
     * A track click opens the detail page of the album the track belongs to; the album id is
     * turned into a string and parsed back as a long, so a non-numeric value would throw
     * NumberFormatException.
     */
    AdapterView.OnItemClickListener goodTrackItemClickListner = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
            intent.putExtra("album_id", Long.parseLong(goodsTrackList.get(position).getAlbumId()+""));
            startActivity(intent);
        }
    };
    /**
     * Null until onCreateOptionsMenu runs, which is why setDeleteBtnEnabled checks for null.
     */
    MenuItem mDeleteMenuItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_main);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        // Binding has to come before any use of the bound toolbar, RecyclerViews and text views
        // below.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
        mDataRequestManager = new DataRequestManager(this);
        mConnectionFailureFragment = new ConnectionFailureFragment();
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        goodsAlbumListRecycler.setLayoutManager(new LinearLayoutManager(this));
        mGoodAlbumListAdapter = new GoodAlbumListAdapter(this, goodsAlbumList, ACTIVITY_TYPE_CART);
        goodsAlbumListRecycler.setAdapter(mGoodAlbumListAdapter);

        goodsTrackListRecycler.setLayoutManager(new LinearLayoutManager(this));
        mGoodTrackListAdapter = new GoodTrackListAdapter(this, goodsTrackList, ACTIVITY_TYPE_CART);
        goodsTrackListRecycler.setAdapter(mGoodTrackListAdapter);

        mGoodTrackListAdapter.setDataChangeListener(goodTrackDataChangeListener);
        mGoodAlbumListAdapter.setDataChangeListener(goodAlbumDataChangeListener);

        mGoodTrackListAdapter.setOnItemClickListener(goodTrackItemClickListner);
        mGoodAlbumListAdapter.setOnItemClickListener(goodAlbumItemClickListner);
        // Starts the server load; the lists are filled only in its callback.
        initCartlist();
        sendPvLog();
    }

    /**
     * Reloads the cart list when the activity is reopened with a new intent.
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both lists are emptied first because initCartlist appends to them. updateSelectCount on
        // the empty lists then shows the empty-cart view, disables delete and unchecks the
        // select-all box, which matters because the load ends in selectAllGoods, and that method
        // flips the box.
        clearCartListDate();
        updateSelectCount();
        cartDetailScrollView.setVisibility(View.GONE);
        // A failure fragment left over from an earlier load is removed and the controls are
        // re-enabled before reloading.
        getFragmentManager().beginTransaction().remove(mConnectionFailureFragment).commitAllowingStateLoss();
        setBtnAndMenuEnable(true);
        initCartlist();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDataRequestManager != null) {
            // Cancels the cart requests of mDataRequestManager when the screen goes away.
            mDataRequestManager.cancelJsonHRMRequest();
        }
    }

    /**
     * Hook from BaseMusicActivity that stamps this screen's page name on the page-view log record
     * passed in.
     */
    @Override
    protected PVLog setSpecialLogInfo(PVLog in){
        in.setPageName(getString(R.string.activity_cart_name));
        return in;
    }
    //获得购物车列表，从服务器，更新

    public void initCartlist() {
        // The dialog is cancelled on each of the three callback paths.
        mWaitingProgressDialog.showProgressDialog();
        mDataRequestManager.getCartList(PostCartGoods.preparePostCartGoods(CartActivity.this), new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<CartContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<CartContent> response) {
                // A response without content is handled the same way as a network failure.
                if (response.getContent() != null) {
                    cartDetailScrollView.setVisibility(View.VISIBLE);
                    // Items are appended rather than replacing what is there, so callers clear the
                    // lists before a reload, as onNewIntent does.
                    goodsAlbumList.addAll(response.getContent().getGoods().getAlbums());
                    goodsTrackList.addAll(response.getContent().getGoods().getTracks());
                    mGoodAlbumListAdapter.notifyDataSetChanged();
                    mGoodTrackListAdapter.notifyDataSetChanged();
                    // Each album and track is also saved as a local CartGoods row.
                    for (Album a : response.getContent().getGoods().getAlbums()) {
                        CartGoods cg = CartGoods.converAlbumToCartGood(a);
                        cg.save();
                    }
                    for (Track t : response.getContent().getGoods().getTracks()) {
                        CartGoods cg = CartGoods.converTrackToCartGood(t);
                        cg.save();
                    }
                    // Flips the select-all box and applies its new state to every item; after
                    // onNewIntent the box is unchecked at this point, so the whole cart ends up
                    // selected.
                    selectAllGoods();

                } else {
                    showGetInfoError();
                }
                mWaitingProgressDialog.cancel();
            }

            @Override
            public void onFailure(Throwable error, int statusCode, String errorMessage) {
                mWaitingProgressDialog.cancel();
                showGetInfoError();
            }

            @Override
            public void onError(String errorMessage) {
                mWaitingProgressDialog.cancel();
                showGetInfoError();
            }
        });

    }

    /*三种情况需要caunt 更新，leidelisner *
     *数据初始化时，需要获得列表，然后更新总价格
     *当取消或选中track时，需要更新是否选中以及总价格
     *当没有数据时，显示为空。所以当数据为空时，也需要调用
     *
     * */

    public void updateSelectCount() {
        // The selection is rebuilt from scratch on each call, so the result depends only on the
        // current check flags of goodsTrackList and goodsAlbumList.
        selectTrackList.clear();
        selectAlbumList.clear();
        double selectAlbumPrice = 0.0d;
        double selectTrackPrice = 0.0d;
        int selectTrackNum = 0;
        int selectAlbumNum = 0;
        for (Track track : goodsTrackList) {
            if (track.isChecked()) {
                // The counter counts every checked entry, while selectTrackList skips an entry
                // already present by equals, so the number shown can exceed the list's size when
                // the cart holds equal tracks.
                selectTrackNum++;
                selectTrackPrice = selectTrackPrice + track.getPrice();
                //同一张只添加一次
                if (!selectTrackList.contains(track))
                    selectTrackList.add(track);
            }
        }
        for (Album album : goodsAlbumList) {
            if (album.isChecked()) {
                selectAlbumNum++;
                // Albums add their discount price, tracks their plain price.
                selectAlbumPrice = selectAlbumPrice + album.getDiscountPrice();
                if (!selectAlbumList.contains(album)) {
                    selectAlbumList.add(album);
                }
            }
        }
        int totalProductNum = 0;
        // Example: with 2 albums and 3 tracks, all 5 checked sets the overall box to checked; 4
        // checked, or an empty cart, leaves it unchecked.
        totalProductNum = goodsTrackList.size() + goodsAlbumList.size();
        //如果所有选中item 数等于列表总item数，那么就绫选中，否则就设为未选中
        if (totalProductNum == 0 || totalProductNum != selectTrackNum + selectAlbumNum) {
            ((CheckBox) findViewById(R.id.selectall_check)).setChecked(false);
        } else {
            ((CheckBox) findViewById(R.id.selectall_check)).setChecked(true);
        }
        // Each section header and divider is hidden when its list is empty.
        findViewById(R.id.select_all_album).setVisibility(goodsAlbumList.size() == 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.album_div).setVisibility(goodsAlbumList.size() == 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.select_all_track).setVisibility(goodsTrackList.size() == 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.track_div).setVisibility(goodsTrackList.size() == 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.track_bg_div).setVisibility(goodsTrackList.size() == 0 ? View.GONE : View.VISIBLE);

        //专辑全选框,只有在满足所有条件的情况下才能设定为可选，否则,　即使用户点到了，也无法反选。
        if (selectAlbumNum != 0 && selectAlbumNum == goodsAlbumList.size()) {
            ((CheckBox) findViewById(R.id.select_all_album_ck)).setChecked(true);
        } else {
            ((CheckBox) findViewById(R.id.select_all_album_ck)).setChecked(false);
        }
        //单品全选框
        if (selectTrackNum != 0 && selectTrackNum == goodsTrackList.size()) {
            ((CheckBox) findViewById(R.id.select_all_track_ck)).setChecked(true);
        } else {
            ((CheckBox) findViewById(R.id.select_all_track_ck)).setChecked(false);
        }

        goodsAlbumSelectCount.setText(selectAlbumNum + "");
        goodsTrackSelectCount.setText(selectTrackNum + "");
        double goodsTotalPrice = selectTrackPrice + selectAlbumPrice;
        // Rounds to two decimals and shows the float as is after the escaped symbol. For example,
        // 3.999 becomes 399.9, rounds to 400 and is shown as 4.0 with a single decimal.
        float roundedTotalPrice = Math.round(goodsTotalPrice * 100.0) / 100.0F;
        goodsCalPrice.setText("\uffe5" + roundedTotalPrice);

        //如果是空购物车,显示出购物车为空
        if (goodsAlbumList.size() == 0 && goodsTrackList.size() == 0) {
            findViewById(R.id.cart_main_null_toast_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.cart_detail_scroll).setVisibility(View.GONE);
        } else {
            findViewById(R.id.cart_main_null_toast_ll).setVisibility(View.GONE);
            findViewById(R.id.cart_detail_scroll).setVisibility(View.VISIBLE);
        }
        // With nothing selected the delete menu item is disabled.
        if (selectAlbumNum + selectTrackNum == 0) {
            setDeleteBtnEnabled(false);
        } else {
            setDeleteBtnEnabled(true);
        }
    }

    /**
     * Empties both lists and refreshes their adapters; used before a reload because initCartlist
     * appends.
     */
    public void clearCartListDate() {
        if (goodsAlbumList != null) {
            goodsAlbumList.clear();
            mGoodAlbumListAdapter.notifyDataSetChanged();
        }
        if (goodsTrackList != null) {
            goodsTrackList.clear();
            mGoodTrackListAdapter.notifyDataSetChanged();
        }
    }

    //用户点击check框
    @OnClick(R.id.selectall_check_ll)
    public void selectAllGoods() {
        //判断是否已经选中，如果选中，取消全选
        //状态改变为，选中取消，未选中选中

        CheckBox ck = (CheckBox) findViewById(R.id.selectall_check);
        // The click toggles the box itself and then pushes the new state to every album and track.
        // updateSelectCount then recomputes the same box from the items, which for an empty cart
        // sets it back to unchecked.
        if (ck != null) {
            ck.setChecked(!ck.isChecked());
            if (ck.isChecked()) {
                for (Track t : goodsTrackList) t.setIsChecked(true);
                for (Album a : goodsAlbumList) a.setIsChecked(true);
            } else {
                for (Track t : goodsTrackList) t.setIsChecked(false);
                for (Album a : goodsAlbumList) a.setIsChecked(false);
            }
        }
        //回调，更新提示框显示，　更新购物车个数，更新价钱
        updateSelectCount();
        mGoodAlbumListAdapter.notifyDataSetChanged();
        mGoodTrackListAdapter.notifyDataSetChanged();
    }

    /**
     * view is the clicked album header; its check box is flipped and copied to every album, and
     * updateSelectCount afterwards keeps it checked only when at least one album exists and all
     * are checked.
     */
    @OnClick(R.id.select_all_album)
    public void selectAllAlbum(View view) {
        //更新状态
        CheckBox cbA = (CheckBox) view.findViewById(R.id.select_all_album_ck);
        cbA.setChecked(!cbA.isChecked());
        if (cbA.isChecked()) {
            for (Album a : goodsAlbumList) a.setIsChecked(true);
        } else {
            for (Album a : goodsAlbumList) a.setIsChecked(false);
        }
        updateSelectCount();
        mGoodAlbumListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.select_all_track)
    public void selectAllTrack(View view) {
        // Same toggle as selectAllAlbum, applied to the track section.
        CheckBox cbT = (CheckBox) view.findViewById(R.id.select_all_track_ck);
        cbT.setChecked(!cbT.isChecked());
        //状态改变,　向下传值。
        if (cbT.isChecked()) {
            for (Track t : goodsTrackList) t.setIsChecked(true);
        } else {
            for (Track t : goodsTrackList) t.setIsChecked(false);
        }
        updateSelectCount();
        mGoodTrackListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cart_menu, menu);
        mDeleteMenuItem = menu.findItem(R.id.action_delete);
        // Visibility follows mShowDeleteBtn, which is false while the load-failure view is shown.
        if (mShowDeleteBtn) {
            mDeleteMenuItem.setVisible(true);
        } else {
            mDeleteMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Up navigation finishes the screen and still falls through to the superclass call,
            // while delete consumes the event.
            case android.R.id.home:
                finish();
                break;
            case R.id.action_delete:
                deleteGoods();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes the current selection from the displayed lists and the local store, then, for a
     * logged-in user, posts the same goods for deletion on the server.
     */
    public void deleteGoods() {
        PostCartGoods pGc = new PostCartGoods();
        List<CartGoods> delGoodList = new ArrayList<>();
        pGc.setGoods(delGoodList);

        goodsTrackList.listIterator();
        // Each selected item is removed from the shown list by equals, converted to CartGoods,
        // deleted locally when the converted record has an id, and collected for the request.
        for (Track st : selectTrackList) {
            goodsTrackList.remove(st);
            CartGoods cg = CartGoods.converTrackToCartGood(st);
            //数据库删除本地数据
            if (cg.getId() != null) {
                cg.delete();
            }
            delGoodList.add(cg);
        }
        for (Album sa : selectAlbumList) {
            goodsAlbumList.remove(sa);
            CartGoods cg = CartGoods.converAlbumToCartGood(sa);
            //数据库删除本地数据
            if (cg.getId() != null) {
                cg.delete();
            }
            delGoodList.add(cg);
        }
        // Recomputes with the removed items gone, which empties the selection lists and disables
        // the delete item.
        updateSelectCount();
        mGoodAlbumListAdapter.notifyDataSetChanged();
        mGoodTrackListAdapter.notifyDataSetChanged();
        //提交到网络
        if (!LocalPreferences.getInstance(CartActivity.this).getLoginFlag()) {
            return;
        }
        // The request carries the logged-in user's id from LocalPreferences.
        pGc.setSonySelectId(LocalPreferences.getInstance(this).getUser().getSonySelectId());
        //post Delete;
        mWaitingProgressDialog.showProgressDialog();
        mDataRequestManager.deleteCartList(pGc, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<Object>>() {
            @Override
            public void onSuccess(BaseHttpResponse<Object> response) {
                mWaitingProgressDialog.cancel();
                // Only result code "1" counts as success and any other code shows the failure
                // toast; the items stay removed from the screen either way.
                if (response.getResult().getCode().equals("1")) {
                    Toast.makeText(CartActivity.this, R.string.activity_cart_delete_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CartActivity.this, R.string.activity_cart_delete_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable error, int statusCode, String errorMessage) {
                mWaitingProgressDialog.cancel();
                // Transport failures get a message chosen by connectivity in showErrorToast.
                showErrorToast();
            }

            @Override
            public void onError(String errorMessage) {
                mWaitingProgressDialog.cancel();
                showErrorToast();
            }
        });
    }

    //Holder for data transfer,pass arraylist to next pager
    @OnClick(R.id.settlement_btn)
    public void settlementBtn(View v) {
        //登录要检查是否已经登录

        if (!LocalPreferences.getInstance(CartActivity.this).getLoginFlag()) {
            // When not logged in, the login platform list opens instead of the checkout.
            Intent it = new Intent(getApplicationContext(), LoginPlatformListActivity.class);
            it.putExtra("login_start_for", Constants.LOGIN_START_FOR_LOGIN);
            startActivity(it);
        } else if (selectAlbumList.size() == 0 && selectTrackList.size() == 0) {
            // With nothing selected, only a toast is shown.
            Toast.makeText(this, R.string.activity_cart_empty, Toast.LENGTH_SHORT).show();

        } else {
            // Passes both selection lists to CartOrderActivity and finishes the cart, so going
            // back from the order screen does not return here.
            Intent it = new Intent(getApplicationContext(), CartOrderActivity.class);
            it.putExtra(EXTRA_SELECTED_TRACK_LIST_KEY, selectTrackList);
            it.putExtra(EXTRA_SELECTED_ALBUM_LIST_KEY, selectAlbumList);
            startActivity(it);
            finish();
        }
    }

    private void showGetInfoError() {
        // Returns early if the fragment is already shown, so repeated failures add it only once.
        if (mConnectionFailureFragment.isAdded()) return;
        cartDetailScrollView.setVisibility(View.GONE);
        setBtnAndMenuEnable(false);
        // failure_status is 2 when a connection is available and 1 otherwise.
        int loadType = UtilsFunction.isConnectionAvailable(this) ? 2 : 1;
        Bundle bundle = new Bundle();
        bundle.putInt("failure_status", loadType);
        mConnectionFailureFragment.setArguments(bundle);
        // Replaces whatever is in cart_main_container with the failure view.
        getFragmentManager().beginTransaction()
                .replace(R.id.cart_main_container, mConnectionFailureFragment).commitAllowingStateLoss();
    }

    private void showErrorToast() {
        // Chooses between the delete-failed and connection-failed messages.
        if (UtilsFunction.isConnectionAvailable(this)) {
            HiResToast.showToast(this, getString(R.string.activity_cart_delete_failed), Toast.LENGTH_SHORT);
        } else {
            HiResToast.showToast(this, getString(R.string.connection_falied_text), Toast.LENGTH_SHORT);
        }
    }

    //设定提交按钮的显示
    private void setBtnAndMenuEnable(boolean isEnable) {
        findViewById(R.id.settlement_btn).setEnabled(isEnable);
        findViewById(R.id.selectall_check_ll).setEnabled(isEnable);
        mShowDeleteBtn = isEnable;
        // Makes onCreateOptionsMenu run again so the delete item picks up the new mShowDeleteBtn.
        invalidateOptionsMenu();
    }

    @Override
    public void onRefresh() {
        // Called by the failure fragment's retry: it removes the fragment, re-enables the controls
        // and reloads.
        getFragmentManager().beginTransaction().remove(mConnectionFailureFragment).commitAllowingStateLoss();
        setBtnAndMenuEnable(true);
        initCartlist();
    }

    private void setDeleteBtnEnabled(boolean isEnable) {
        // Unlike setBtnAndMenuEnable, this leaves visibility alone and only enables or disables
        // the existing menu item.
        if (mDeleteMenuItem != null) {
            mDeleteMenuItem.setEnabled(isEnable);
        }
    }

}
