/*
 * Keeps one app-wide play queue: a list of track beans, an index into that list, and a play mode.
 * Replace methods such as addList, init, initFree, initLocal and replaceFrom... rebuild the list.
 * The add methods skip music ids that are already queued, and the local variants build beans from
 * download records and then delegate. getNextMusic and getPreviousMusic move currentId according
 * to play_mode, while the peek methods compute a neighbour without moving it. Most list changes
 * end by passing mList to Database.insertPlayList, and only instance creation is synchronized.
 */
package com.lorvonor.logic;

import com.lorvonor.AppConfig;
import com.lorvonor.service.MusicService;
import com.dallavo.R;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.models.db.bean.TrackDownloadInfo;
import com.dallavo.universal.bean.AlbumDetailBean;
import com.dallavo.universal.bean.BaseMusicBean;
import com.dallavo.universal.bean.FreeTrailBean;
import com.dallavo.universal.bean.HomeBean;
import com.dallavo.universal.entity.MusicDetailEntity;
import com.dallavo.universal.entity.MusicHistoryEntity;
import com.dallavo.universal.utils.Database;
import com.dallavo.utils.LogUtils;
import com.dallavo.views.HiResToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class PlayListSingleton {

    //单曲循环
    private static final int MODE_SINGLE_PLAY = 1;
    //列表循环
    private static final int MODE_SEQUENCE_PLAY=2;
    //随机播放
    private static final int MODE_RANDOM_PLAY=3;
    //顺序播放
    private static final int MODE_SEQUENCE_ONCE_PLAY=4;

    /**
     * Starts in play-once-in-order mode; cyclePlayMode rotates single, sequence, random, once,
     * then back to single.
     */
    private int play_mode=MODE_SEQUENCE_ONCE_PLAY;

    /**
     * volatile so the double-checked locking in newInstance never hands another thread a reference
     * before the constructor has finished.
     */
    private volatile static PlayListSingleton instance;
    private List<AlbumDetailBean.CdListBean.MusiclistBean> mList = new ArrayList<>();
    /**
     * Shuffled copy of mList, rebuilt by setRandomList whenever a mode icon is requested in random
     * mode, and emptied by clearAllDate.
     */
    private List<AlbumDetailBean.CdListBean.MusiclistBean> randomList=new ArrayList<>();
    /**
     * Position in mList, not a music id; a negative value means nothing is selected, and
     * getCurrentMusicDetail treats any value outside the list as no track.
     */
    private int currentId = 0;

    private PlayListSingleton() {
    }

    /**
     * A negative argument is stored as is, while a non-negative one is treated as a music id and
     * turned into the index of its last match. For ids [7,9], setCurrentId(9) gives 1, and an id
     * that is not queued leaves currentId unchanged.
     */
    public void setCurrentId(int id) {
        if (id < 0) {
            currentId = id;
        } else {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getMusicId() == id)
                    currentId = i;
            }
        }
    }

    /**
     * Empties both lists, resets the index and persists the empty queue, so the stored queue is
     * cleared as well.
     */
    public void clearAllDate() {
        mList.clear();
        randomList.clear();
        currentId = 0;
        insertDataToDatabase();
    }

    /**
     * Returns null for a negative index, or for one at or past the end, which can happen after a
     * replace that keeps a stale index.
     */
    public AlbumDetailBean.CdListBean.MusiclistBean getCurrentMusicDetail() {
        if (currentId < 0 || mList == null) {
            return null;
        }
        if (currentId < mList.size()) {
            return mList.get(currentId);
        }
        return null;
    }

    public int getListSize() {
        return mList.size();
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building an instance.
     */
    public static PlayListSingleton newInstance() {
        if (instance == null) {
            synchronized (PlayListSingleton.class) {
                if (instance == null) {
                    instance = new PlayListSingleton();
                }
            }
        }
        return instance;
    }

    /**
     * 添加一个到播放列表末尾
     *
     * @param musiclistBean 对象
     */
    public void add(AlbumDetailBean.CdListBean.MusiclistBean musiclistBean) {
        int num = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (musiclistBean.getMusicId() != (mList.get(i).getMusicId())) {
                num++;
            }
        }
        if (num == mList.size()) {
            mList.add(musiclistBean);
            HiResToast.showShortToast(AppConfig.instance.getApplicationContext(), "添加成功");
        } else {
            HiResToast.showShortToast(AppConfig.instance.getApplicationContext(), "歌曲已存在");
        }
        //添加到数据库
        insertDataToDatabase();
    }

    /**
     * 添加一个集合到播放列表
     *
     * @param list 对象集合
     */
    public void addList(List<AlbumDetailBean.CdListBean.MusiclistBean> list) {
        if (list.size() > 0) {
            currentId = 0;
            mList.clear();
            mList.addAll(list);
            insertDataToDatabase();
        }
    }

    /**
     * Replaces the queue with one bean built from the argument; composer is filled from the
     * artist, and the fields the source lacks get empty values or zero.
     */
    public void addOne(BaseMusicBean baseMusicBean) {
        currentId = 0;
        if (mList.size() > 0)
            mList.clear();
        AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = new AlbumDetailBean.CdListBean.MusiclistBean();
        musiclistBean.setComposer(baseMusicBean.getArtist());
        musiclistBean.setArtist(baseMusicBean.getArtist());
        musiclistBean.setMusicId(baseMusicBean.getMusicId());
        musiclistBean.setMusicName(baseMusicBean.getName());
        musiclistBean.setDuration("");
        musiclistBean.setPromotion("");
        musiclistBean.setSize(0);
        musiclistBean.setBitrate(baseMusicBean.getBitRate());
        musiclistBean.setFormat("");
        musiclistBean.setFreeTrail(false);
        musiclistBean.setProperty(baseMusicBean.getProperty());
        mList.add(musiclistBean);
        insertDataToDatabase();
    }

    /**
     * Each candidate is checked against mList, including beans appended earlier in this call, so
     * an id repeated in the input is queued once. One toast sums up the call: "added" if at least
     * one bean went in, otherwise "exists". An empty input therefore also shows "exists".
     */
    public void add2List(List<AlbumDetailBean.CdListBean.MusiclistBean> musiclistBeans) {
        int num;
        int addedCount=0;
        for (int j = 0; j < musiclistBeans.size(); j++) {
            num = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (musiclistBeans.get(j).getMusicId() != (mList.get(i).getMusicId())) {
                    num++;
                }
            }
            if (num == mList.size()){
                addedCount=addedCount+1;
                mList.add(musiclistBeans.get(j));
            }

            // Persists after every candidate, and once more after the loop, so the stored queue
            // follows each step.
            insertDataToDatabase();
        }
        if (addedCount>0)
        HiResToast.showShortToast(AppConfig.instance.getApplicationContext(), "添加成功");
        else
        HiResToast.showShortToast(AppConfig.instance.getApplicationContext(), "歌曲已存在");
        insertDataToDatabase();
    }

    /**
     * Rebuilds the queue from stored detail entities, carrying over path and local flag. currentId
     * is not reset, so it may point past the new end until it is set again.
     */
    public void init(List<MusicDetailEntity> musicDetailEntities) {
        if (mList.size() > 0) {
            mList.clear();
        }
        for (MusicDetailEntity musicDetailEntity : musicDetailEntities) {
            AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = new AlbumDetailBean.CdListBean.MusiclistBean();
            musiclistBean.setComposer(musicDetailEntity.getComposer());
            musiclistBean.setArtist(musicDetailEntity.getPlayer());
            musiclistBean.setMusicId(musicDetailEntity.getMusicId());
            musiclistBean.setMusicName(musicDetailEntity.getMusicName());
            musiclistBean.setDuration("");
            musiclistBean.setPromotion("");
            musiclistBean.setSize(0);
            musiclistBean.setBitrate(musicDetailEntity.getBitrate());
            musiclistBean.setFormat("");
            musiclistBean.setFreeTrail(musicDetailEntity.isFreeTrail());
            musiclistBean.setProperty(musicDetailEntity.getProperty());
            musiclistBean.setPath(musicDetailEntity.getPath());
            musiclistBean.setLocal(musicDetailEntity.isLocal());
            mList.add(musiclistBean);
        }
        insertDataToDatabase();
    }

    /**
     * 免费试听集合
     */
    public void initFree(FreeTrailBean freeTrailBean) {
        if (mList.size() > 0) {
            mList.clear();
        }
        for (FreeTrailBean.ItemBean musicDetailEntity : freeTrailBean.getItems()) {
            AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = new AlbumDetailBean.CdListBean.MusiclistBean();
            musiclistBean.setComposer(musicDetailEntity.getRights());
            musiclistBean.setArtist(musicDetailEntity.getArtist());
            musiclistBean.setMusicId(musicDetailEntity.getMusicId());
            musiclistBean.setMusicName(musicDetailEntity.getName());
            musiclistBean.setDuration(musicDetailEntity.getDuration());
            musiclistBean.setPromotion("");
            musiclistBean.setSize(0);
            musiclistBean.setBitrate(musicDetailEntity.getBitrate());
            musiclistBean.setFormat("");
            musiclistBean.setFreeTrail(true);
            musiclistBean.setProperty(musicDetailEntity.getProperty());
            mList.add(musiclistBean);
        }
        insertDataToDatabase();
    }

    /**
     * Replaces the queue with one downloaded track; the Long id is narrowed with intValue, so ids
     * beyond the int range wrap, and the file path comes from the download manager.
     */
    public void initOneLocal(TrackDownloadInfo trackDownloadInfo) {
        currentId = 0;
        if (mList.size() > 0)
            mList.clear();
        AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = new AlbumDetailBean.CdListBean.MusiclistBean();
        musiclistBean.setComposer("");
        musiclistBean.setArtist("");
        musiclistBean.setMusicId(trackDownloadInfo.getTrack().getId().intValue());
        musiclistBean.setMusicName(trackDownloadInfo.getTrack().getName());
        musiclistBean.setDuration("");
        musiclistBean.setPromotion("");
        musiclistBean.setSize(0);
        musiclistBean.setBitrate("");
        musiclistBean.setFormat("");
        musiclistBean.setFreeTrail(false);
        musiclistBean.setLocal(true);
        musiclistBean.setPath(HiresDownloadManager.getInstance().getDownloadCompleteFileAddr(trackDownloadInfo));
        mList.add(musiclistBean);
        insertDataToDatabase();
    }

    /**
     * Same single-track replacement as the TrackDownloadInfo overload, reading id and name
     * straight from the download record.
     */
    public void initOneLocal(HiresDownloadDataInfo hiresDownloadDataInfo) {
        currentId = 0;
        if (mList.size() > 0)
            mList.clear();
        AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = new AlbumDetailBean.CdListBean.MusiclistBean();
        musiclistBean.setComposer("");
        musiclistBean.setArtist("");
        musiclistBean.setMusicId(hiresDownloadDataInfo.getTrackId().intValue());
        musiclistBean.setMusicName(hiresDownloadDataInfo.getName());
        musiclistBean.setDuration("");
        musiclistBean.setPromotion("");
        musiclistBean.setSize(0);
        musiclistBean.setBitrate("");
        musiclistBean.setFormat("");
        musiclistBean.setFreeTrail(false);
        musiclistBean.setLocal(true);
        musiclistBean.setPath(HiresDownloadManager.getInstance().getDownloadCompleteFileAddr(hiresDownloadDataInfo));
        mList.add(musiclistBean);
        insertDataToDatabase();
    }

    /**
     * Replaces the whole queue with the downloaded tracks and starts from index 0; no duplicate
     * check is made here.
     */
    public void initLocal(List<HiresDownloadDataInfo> hiresDownloadDataInfoList) {
        currentId = 0;
        if (mList.size() > 0) {
            mList.clear();
        }
        for (HiresDownloadDataInfo hiresDownloadDataInfo : hiresDownloadDataInfoList) {
            AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = new AlbumDetailBean.CdListBean.MusiclistBean();
            musiclistBean.setComposer("");
            musiclistBean.setArtist("");
            musiclistBean.setMusicId(hiresDownloadDataInfo.getTrackId().intValue());
            musiclistBean.setMusicName(hiresDownloadDataInfo.getName());
            musiclistBean.setDuration("");
            musiclistBean.setPromotion("");
            musiclistBean.setSize(0);
            musiclistBean.setBitrate("");
            musiclistBean.setFormat("");
            musiclistBean.setFreeTrail(false);
            musiclistBean.setLocal(true);
            musiclistBean.setPath(HiresDownloadManager.getInstance().getDownloadCompleteFileAddr(hiresDownloadDataInfo));
            mList.add(musiclistBean);
        }
        insertDataToDatabase();
    }

    /**
     * Builds a local bean and hands it to add, so duplicate rejection, the toast and persistence
     * all come from there.
     */
    public void addOneLocal(HiresDownloadDataInfo hiresDownloadDataInfo) {
        AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = new AlbumDetailBean.CdListBean.MusiclistBean();
        musiclistBean.setComposer("");
        musiclistBean.setArtist("");
        musiclistBean.setMusicId(hiresDownloadDataInfo.getTrackId().intValue());
        musiclistBean.setMusicName(hiresDownloadDataInfo.getName());
        musiclistBean.setDuration("");
        musiclistBean.setPromotion("");
        musiclistBean.setSize(0);
        musiclistBean.setBitrate("");
        musiclistBean.setFormat("");
        musiclistBean.setFreeTrail(false);
        musiclistBean.setLocal(true);
        musiclistBean.setPath(HiresDownloadManager.getInstance().getDownloadCompleteFileAddr(hiresDownloadDataInfo));
        add(musiclistBean);
    }

    /**
     * Converts every record first and then passes them as one batch to add2List, so the user sees
     * a single toast for the whole batch.
     */
    public void addListLocal(List<HiresDownloadDataInfo> hiresDownloadDataInfoList) {
        List<AlbumDetailBean.CdListBean.MusiclistBean> musiclistBeanList=new ArrayList<>();
        for (HiresDownloadDataInfo hiresDownloadDataInfo : hiresDownloadDataInfoList) {
            AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = new AlbumDetailBean.CdListBean.MusiclistBean();
            musiclistBean.setComposer("");
            musiclistBean.setArtist("");
            musiclistBean.setMusicId(hiresDownloadDataInfo.getTrackId().intValue());
            musiclistBean.setMusicName(hiresDownloadDataInfo.getName());
            musiclistBean.setDuration("");
            musiclistBean.setPromotion("");
            musiclistBean.setSize(0);
            musiclistBean.setBitrate("");
            musiclistBean.setFormat("");
            musiclistBean.setFreeTrail(false);
            musiclistBean.setLocal(true);
            musiclistBean.setPath(HiresDownloadManager.getInstance().getDownloadCompleteFileAddr(hiresDownloadDataInfo));
            musiclistBeanList.add(musiclistBean);
        }
        add2List( musiclistBeanList);
    }

    /**
     * 添加到原音乐的下一条
     *
     * @param musiclistBean 对象
     */
    public void addToNext(AlbumDetailBean.CdListBean.MusiclistBean musiclistBean) {
        int num = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (musiclistBean.getMusicId() != (mList.get(i).getMusicId())) {
                num++;
            }
        }
        if (num == mList.size()) {
            if (currentId >= mList.size()) {
                mList.add(currentId, musiclistBean);
            } else {
                mList.add(currentId + 1, musiclistBean);
            }
        } else {
            // The currentId < 0 test comes first so that get is never called with a negative
            // index.
            if (currentId < 0 || musiclistBean.getMusicId() != mList.get(currentId).getMusicId()) {
                deleteMusicByMusicId(musiclistBean.getMusicId());
                mList.add(currentId + 1, musiclistBean);
            }
        }
        insertDataToDatabase();
    }

    /**
     * Wraps a download record as a local bean and queues it through addToNext.
     */
    public void addToNextLocal(HiresDownloadDataInfo hiresDownloadDataInfo) {
        AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = new AlbumDetailBean.CdListBean.MusiclistBean();
        musiclistBean.setComposer("");
        musiclistBean.setArtist("");
        musiclistBean.setMusicId(hiresDownloadDataInfo.getTrackId().intValue());
        musiclistBean.setMusicName(hiresDownloadDataInfo.getName());
        musiclistBean.setDuration("");
        musiclistBean.setPromotion("");
        musiclistBean.setSize(0);
        musiclistBean.setBitrate("");
        musiclistBean.setFormat("");
        musiclistBean.setFreeTrail(false);
        musiclistBean.setLocal(true);
        musiclistBean.setPath(HiresDownloadManager.getInstance().getDownloadCompleteFileAddr(hiresDownloadDataInfo));
        addToNext(musiclistBean);
    }



    /**
     * 获取整个歌曲集合
     */
    public List<AlbumDetailBean.CdListBean.MusiclistBean> getAllList() {
        return mList;
    }

    /**
     * 修改播放模式
     */
    public int cyclePlayMode() {
     if(play_mode== MODE_SINGLE_PLAY){
         play_mode=MODE_SEQUENCE_PLAY;
     }else if(play_mode==MODE_SEQUENCE_PLAY){
         play_mode=MODE_RANDOM_PLAY;
     }else if(play_mode==MODE_RANDOM_PLAY){
         play_mode=MODE_SEQUENCE_ONCE_PLAY;
     }else if(play_mode==MODE_SEQUENCE_ONCE_PLAY){
         play_mode=MODE_SINGLE_PLAY;
     }
     return getPlayModeIcon();

    }

    /**
     * Same cycle as cyclePlayMode, returning the icon from the alternate set.
     */
    public int cyclePlayModeGold() {

        if(play_mode== MODE_SINGLE_PLAY){
            play_mode=MODE_SEQUENCE_PLAY;
        }else if(play_mode==MODE_SEQUENCE_PLAY){
            play_mode=MODE_RANDOM_PLAY;
        }else if(play_mode==MODE_RANDOM_PLAY){
            play_mode=MODE_SEQUENCE_ONCE_PLAY;
        }else if(play_mode==MODE_SEQUENCE_ONCE_PLAY){
            play_mode=MODE_SINGLE_PLAY;
        }
        return getPlayModeGoldIcon();

    }

    /**
     * 获取播放模式文本
     */
    public String getPlayModeText()
    {
        // Stays empty if play_mode holds a value that none of the four constants match.
        String playstr="";
        switch (play_mode){

            case MODE_SINGLE_PLAY:
                playstr="单曲循环";
                break;
            case MODE_SEQUENCE_PLAY:
                playstr="列表循环";
                break;
            case MODE_RANDOM_PLAY:
                playstr="随机播放";


                break;
            case MODE_SEQUENCE_ONCE_PLAY:
                playstr="顺序播放";
                break;
        }
        return playstr;
    }

    /**
     * Returns 0 for an unrecognised mode; calling it in random mode also rebuilds randomList each
     * time.
     */
    public int getPlayModeIcon() {
        switch (play_mode){

            //单曲循环
            case MODE_SINGLE_PLAY:
                return R.mipmap.icn_music_repeat;

            case MODE_SEQUENCE_PLAY: //列表循环
                return R.mipmap.icn_music_circulation;
            case MODE_RANDOM_PLAY:
                // Returning the random icon also refills randomList from mList and shuffles it.
                setRandomList();
                return R.mipmap.icn_music_insequence;
            case MODE_SEQUENCE_ONCE_PLAY:
                return R.mipmap.icn_music_playonce;
        }
        return 0;

    }

    /**
     * Uses the alternate icon set but the same mode mapping as getPlayModeIcon, and reshuffles
     * randomList in random mode as well.
     */
    public int getPlayModeGoldIcon() {
        switch (play_mode){

            //单曲循环
            case MODE_SINGLE_PLAY:
                return R.mipmap.icn_music_repeat2;

            case MODE_SEQUENCE_PLAY: //列表循环
                return R.mipmap.icn_music_circulation2;
            case MODE_RANDOM_PLAY:
                setRandomList();
                return R.mipmap.icn_music_insequence2;
            case MODE_SEQUENCE_ONCE_PLAY:
                return R.mipmap.icn_music_playonce2;
        }
        return 0;

    }

    /**
     * Takes a fresh snapshot of mList each call, so beans added later only appear after the next
     * shuffle.
     */
    private void setRandomList(){
        randomList.clear();
        randomList.addAll(mList);
        Collections.shuffle(randomList);

    }

    /**
     * Returns -1 for a position at or past the end; a negative position goes on to List.get and
     * throws IndexOutOfBoundsException.
     */
    public int getMusicId(int position){
        if (position<mList.size()){
            return mList.get(position).getMusicId();
        }
        return -1;
    }

    /**
     * 获取下一首
     */
    public AlbumDetailBean.CdListBean.MusiclistBean getNextMusic(boolean isEndToPlay) {
        LogUtils.i("getNextMusic","Playmode="+ play_mode+"   currentId="+currentId);
        switch (play_mode){

            //单曲循环
            case MODE_SINGLE_PLAY:
                if (isEndToPlay){
                    // Empty statement: on natural end in single loop the index stays, so the same
                    // track is returned.
                    ;
                }else {
                    currentId++;
                    if (currentId==mList.size()){
                        currentId = 0;
                    }
                }
                break;
            case MODE_SEQUENCE_PLAY: //列表循环
                currentId++;
                if (currentId >= mList.size()) {
                    currentId = 0;
                }
                break;
            case MODE_RANDOM_PLAY:
                if (mList.size() > 0) {
                    Random random=new Random();
                    currentId =  random.nextInt(mList.size());
                }
                break;
            case MODE_SEQUENCE_ONCE_PLAY:
                currentId++;
                if (currentId >= mList.size()) {
                    if (isEndToPlay) {
                        --currentId;
                        return null;
                    } else {
                        currentId = 0;
                    }
                }
                break;

            default:
                break;
        }

        // Guards an empty list and any out-of-range index, such as a negative currentId that
        // single loop only increments by one.
        if (mList.size() != 0 && (currentId >= 0 && currentId < mList.size())) {
            return mList.get(currentId);
        }
        return null;
    }

    /**
     * When the deleted track is the one playing, the entry now sitting at its old index, the one
     * that followed it, is chosen, or the first if the last was removed, and MusicService is told
     * to play it. Otherwise currentId drops by one when the removed entry was before it: [a,b,c]
     * with currentId 2, deleting a gives currentId 1, still c. Only the first match is removed.
     */
    public void deleteLocalMusic(HiresDownloadDataInfo hiresDownloadDataInfo) {
        if(CurrentMusicBean.getInstance().getMusicDetailBean()!=null && CurrentMusicBean.getInstance().getMusicDetailBean().getMusicId()== hiresDownloadDataInfo.getTrackId().longValue()) {
            AlbumDetailBean.CdListBean.MusiclistBean nextMusic=null;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getMusicId() == hiresDownloadDataInfo.getTrackId().longValue()) {
                    mList.remove(mList.get(i));
                    if (i!=mList.size()){
                        nextMusic=mList.get(i);
                    }else {
                        if (mList.size()>0)
                            nextMusic=mList.get(0);
                        else
                            nextMusic=null;
                    }
                    break;
                }
            }
            if (nextMusic!=null)
            MusicService.nextOrPreviousPlay(AppConfig.instance,nextMusic);
        }else {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getMusicId() == hiresDownloadDataInfo.getTrackId().longValue()) {
                    mList.remove(mList.get(i));
                    if (i < currentId) {
                        currentId--;
                    }
                    break;
                }
            }
        }
        insertDataToDatabase();
    }

    /**
     * 获取离开不会跳转的下一首
     */
    public AlbumDetailBean.CdListBean.MusiclistBean getNextMusicBean(boolean isEndToPlay) {
        int a = currentId;
        switch (play_mode){

            case MODE_SINGLE_PLAY:
                if (!isEndToPlay) {
                    a++;
                    if (a == mList.size()) {
                        a = 0;
                    }
                }
                break;
            case MODE_SEQUENCE_PLAY:
                a++;
                if (a >= mList.size()) {
                    a = 0;
                }
                break;
            case MODE_RANDOM_PLAY:
                if (mList.size() > 0) {
                    Random random=new Random();
                    a=  random.nextInt(mList.size());
                }
                break;
            case MODE_SEQUENCE_ONCE_PLAY:
                a++;
                if (a >= mList.size()) {
                    if (isEndToPlay) {
                        // Play-once returns null at the end; there is no step back here because
                        // currentId was never changed.
                        return null;
                    } else {
                        a = 0;
                    }
                }
                break;

        }

        if (mList.size() != 0 && (a >= 0 && a < mList.size())) {
            return mList.get(a);
        }
        return null;
    }


    /**
     * Locates the id by its last match; an unknown id leaves a at 0, so the result is counted from
     * the head. Unlike getNextMusic, play-once returns null past the end on every call. For ids
     * [4,6,8] and id 8, sequence wraps to 4 and play-once returns null. currentId is untouched.
     */
    public AlbumDetailBean.CdListBean.MusiclistBean getNextMusicFromLastMusicId(int id) {
        int a = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getMusicId() == id)
                a = i;
        }
        switch (play_mode){

            case MODE_SINGLE_PLAY:
               //单曲循环，仍返回这一首
                break;
            case MODE_SEQUENCE_PLAY:
                a++;
                if (a >= mList.size()) {
                    a = 0;
                }
                break;
            case MODE_RANDOM_PLAY:
                if(mList.size()>0) {
                    Random random = new Random();
                    a = random.nextInt(mList.size());
                }
                break;
            case MODE_SEQUENCE_ONCE_PLAY:
                a++;
                if (a >= mList.size()) {
                    return null;
                }
                break;

    }

        if (mList.size() != 0 && (a >= 0 && a < mList.size())) {
            return mList.get(a);
        }
        return null;
    }

    /**
     * Returns the first bean with this id, or null when none is queued.
     */
    public AlbumDetailBean.CdListBean.MusiclistBean getMusicDetailByMusicId(int id) {
        for (AlbumDetailBean.CdListBean.MusiclistBean musiclistBean : mList) {
            if (musiclistBean.getMusicId() == id) {
                return musiclistBean;
            }
        }
        return null;
    }

    /**
     * 获取上一首
     */
    public AlbumDetailBean.CdListBean.MusiclistBean getPreviousMusic() {
        switch (play_mode){

            //单曲循环
            case MODE_SINGLE_PLAY:
                currentId--;
                if (currentId < 0) {
                    currentId = mList.size() - 1;
                }
                break;
            case MODE_SEQUENCE_PLAY:
                currentId--;
                if (currentId < 0) {
                    currentId = mList.size() - 1;
                }
                break;
            case MODE_RANDOM_PLAY:
                if (mList.size() > 0) {
                    Random random=new Random();
                    currentId = random.nextInt(mList.size());
                }
                break;
            case MODE_SEQUENCE_ONCE_PLAY:
                currentId--;
                if (currentId < 0) {
                    currentId = mList.size() - 1;
                }
                break;

        }

        if (mList.size() != 0 && (currentId >= 0 && currentId < mList.size())) {
            return mList.get(currentId);
        }
        return null;
    }

    /**
     * Removes every bean with this id; i-- re-checks the slot that the removal shifted left.
     * currentId drops when the removal is at or before it, so removing the current track leaves
     * the index on the previous entry and the next sequential step lands on its follower. For
     * [1,2,3] with currentId 1, deleting 2 gives [1,3] and currentId 0.
     */
    public void deleteMusicByMusicId(int musicId) {
        for (int i = 0; i < mList.size(); i++) {
            if (musicId == mList.get(i).getMusicId()) {
                mList.remove(i);
                if (i <= currentId) {
                    currentId--;
                }
                i--;
            }
        }
        insertDataToDatabase();
    }

    /**
     * Flattens the discs in order and persists after each disc, so an empty disc list clears the
     * queue without persisting it. currentId goes to the last match of id; an id that is not found
     * keeps the old index.
     */
    public void replaceFromAlbum(List<AlbumDetailBean.CdListBean> cdListBeans, int id) {
        mList.clear();
        for (AlbumDetailBean.CdListBean cdListBean : cdListBeans) {
            mList.addAll(cdListBean.getMusiclist());
            insertDataToDatabase();
        }
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getMusicId() == id) {
                currentId = i;
            }
        }
    }

    /**
     * Updates format and bitrate in place on every bean with this id; the change is not persisted
     * by this method.
     */
    public void changeBitrate(int id,String bitrate,String fomat){
        for (AlbumDetailBean.CdListBean.MusiclistBean musiclistBean : mList) {
            if (musiclistBean.getMusicId() == id) {
                musiclistBean.setFormat(fomat);
                musiclistBean.setBitrate(bitrate);
            }
        }
    }

    /**
     * The beans carry only id and title, and this replacement is not written to the database.
     */
    public void replaceFromDanquribang(List<HomeBean.MusicItemBean> musicItemBeans, int id) {
        mList.clear();
        for (HomeBean.MusicItemBean musicItemBean : musicItemBeans) {
            AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = new AlbumDetailBean.CdListBean.MusiclistBean();
            musiclistBean.setMusicId(musicItemBean.getMusicId());
            musiclistBean.setMusicName(musicItemBean.getTitle());
            mList.add(musiclistBean);
        }
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getMusicId() == id) {
                currentId = i;
            }
        }
    }

    /**
     * Each bean is built by the MusiclistBean constructor from a history entry, and the queue is
     * persisted per entry. An empty history clears the list without persisting it, and an unknown
     * musicId keeps the old index.
     */
    public void replaceFromPlayHistory(List<MusicHistoryEntity> musicHistoryEntities, int musicId){
        mList.clear();
        for (MusicHistoryEntity musicHistoryEntity : musicHistoryEntities) {
            AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = new AlbumDetailBean.CdListBean.MusiclistBean(musicHistoryEntity);
            mList.add(musiclistBean);
            insertDataToDatabase();
        }
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getMusicId() == musicId) {
                currentId = i;
            }
        }
    }

    /**
     * 将播放列表存到数据库
     */
    private void insertDataToDatabase() {
        Database.insertPlayList(mList);
    }



}
