/*
 * Stores shopping-cart entries in the local database through Sugar ORM, each row being an album
 * (type "A") or a track (type "T"). The two convert methods find the row matching an album or
 * track, delete any duplicates after the first and return it, or build a new entry when none
 * exists. Neither convert method calls save(), so a new entry only persists once the caller saves
 * it. deleteCartGoods removes every row sharing an entry's keys, and checkCartGoodsCountLimit
 * compares the stored row count against a cap, showing a toast when an addition would pass it.
 */
package com.dallavo.models.db.bean;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.annotations.Expose;
import com.dallavo.R;
import com.dallavo.utils.Constants;
import com.dallavo.utils.LogUtils;
import com.dallavo.views.HiResToast;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.List;

@Table
public class CartGoods extends SugarRecord{
    private static final String TAG = "CartGoods";

    /**
     * Album entries keep this default of "0", so the track_id column carries a real track id only
     * on type "T" rows.
     */
    @Expose
    private String trackId = "0";
    @Expose
    private String albumId;
    /**
     * Only "A" and "T" are written in the shown code; deleteCartGoods treats any value other than
     * "A" as a track.
     */
    @Expose
    private String type;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 将数据库中已经存在的 album 转换为购物车中的商品
     * @param album  需要被转换的 album
     * @return  已经存在的 album 购物车商品信息  或者 新生成的 album 购物车商品信息
     */
    public static CartGoods converAlbumToCartGood(Album album){
        // Sugar maps albumId to the album_id column. For example, an album with id 42 matches rows
        // where album_id is "42" and type is 'A'; track rows of that album are not matched.
        List<CartGoods> cartGoodses = CartGoods.find(CartGoods.class, "album_id = ? and type='A'",
                album.getId().toString());
        // No match: a fresh entry with no database id is returned, unsaved.
        if(cartGoodses == null || cartGoodses.size() == 0){
            CartGoods cartGoods = new CartGoods();
            cartGoods.setAlbumId(album.getId().toString());
            cartGoods.setType("A");
            return cartGoods;
        }else {
            // Only the first row the query returned is kept. For example, three matches delete
            // indices 1 and 2 and return index 0.
            if(cartGoodses.size() > 1){
                for(int i=1; i< cartGoodses.size(); i++){
                    CartGoods.delete(cartGoodses.get(i));
                }
            }
            return cartGoodses.get(0);
        }
    }

    /**
     * 将数据库中已经存在的 track 转换为购物车中的商品
     * @param track  需要被转换的 track
     * @return  已经存在的 track 购物车商品信息  或者 新生成的 track 购物车商品信息
     */
    public static CartGoods converTrackToCartGood(Track track){
        // A track is keyed by both its id and its album id, so the same track id under another
        // album is a separate entry.
        List<CartGoods> cartGoodses = CartGoods.find(CartGoods.class, "track_id = ? and type='T' and album_id = ?",
                track.getId().toString(), track.getAlbumId().toString());
        if(cartGoodses == null || cartGoodses.size() == 0){
            CartGoods cartGoods = new CartGoods();
            cartGoods.setTrackId(track.getId().toString());
            cartGoods.setAlbumId(track.getAlbumId().toString());
            cartGoods.setType("T");
            return cartGoods;
        }else {
            if(cartGoodses.size() > 1){
                for(int i=1; i< cartGoodses.size(); i++){
                    CartGoods.delete(cartGoodses.get(i));
                }
            }
            return cartGoodses.get(0);
        }
    }

    /**
     * 从数据库中删除 cartGoods
     * @param cartGoods 需要被删除的 商品信息
     */
    public static void deleteCartGoods(CartGoods cartGoods){
        // Null input is ignored. Deletion goes by key rather than by the entry's own id, so every
        // matching row is removed, duplicates included, even when the passed entry was never
        // saved.
        if(cartGoods == null){
            return;
        }
        // Only "A" selects the album query; any other type, including null, falls to the track
        // branch.
        if("A".equals(cartGoods.getType())){
            List<CartGoods> cartGoodses = CartGoods.find(CartGoods.class, "album_id = ? and type='A'",
                    cartGoods.getAlbumId().toString());
            if(cartGoodses == null){
                return;
            }
            for (int i = 0; i < cartGoodses.size(); i++) {
                CartGoods cartGood = cartGoodses.get(i);
                // Each delete result is only logged; a failed delete neither stops the loop nor
                // changes the outcome.
                boolean deleteSuccess = cartGood.delete();
                LogUtils.d(TAG, "CartGoods Id is : "+cartGood.getId() + " , delete success : "+deleteSuccess);
            }
        }else{
            List<CartGoods> cartGoodses = CartGoods.find(CartGoods.class, "track_id = ? and type='T' and album_id = ?",
                    cartGoods.getTrackId().toString(), cartGoods.getAlbumId().toString());
            if(cartGoodses == null){
                return;
            }
            for (int i = 0; i < cartGoodses.size(); i++) {
                CartGoods cartGood = cartGoodses.get(i);
                boolean deleteSuccess = cartGood.delete();
                LogUtils.d(TAG, "CartGoods Id is : "+cartGood.getId() + " , delete success : "+deleteSuccess);
            }
        }
    }

    /**
     * 检查购物车商品中的数量是否超过 正常范围。
     */
    public static boolean checkCartGoodsCountLimit(Context context, int limit){
        // The count covers album and track rows alike.
        int cartGoodsAmount = (int)CartGoods.count(CartGoods.class);
        // limit is the number of entries about to be added. If the cap were 100, then 98 rows with
        // limit 3 gives 101 > 100, so a toast is shown and false returned; limit 2 gives exactly
        // 100 and passes.
        if(cartGoodsAmount + limit > Constants.CART_GOODS_COUNT_LIMIT){
            HiResToast.showToast(context,context.getString(R.string.cart_count_limit), Toast.LENGTH_SHORT);
            return false;
        }else{
            return true;
        }
    }
}
