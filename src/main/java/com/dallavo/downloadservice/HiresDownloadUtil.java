/*
 * Turns the app's media beans (tracks, videos, images, PDFs) into the download record type, and
 * into the task-name strings that key download tasks. converObjectToHiresDownloadDataInfoNotSave
 * builds a record that is not stored. convertObjectToHiresDownloadFormDB takes that record's task
 * name and uses it to fetch the stored record. getTaskNameFromObject gives the key that download
 * listeners compare against. Purchased and free tracks can first be wrapped in TrackDownloadInfo,
 * and that wrapper's fields are concatenated into the task name.
 */
package com.dallavo.downloadservice;

import com.download.lb.core.DownloadManager;
import com.dallavo.R;
import com.dallavo.models.db.bean.Image;
import com.dallavo.models.db.bean.Pdf;
import com.dallavo.models.db.bean.Track;
import com.dallavo.models.db.bean.TrackDownloadInfo;
import com.dallavo.models.db.bean.Video;
import com.dallavo.utils.LogUtils;

public class HiresDownloadUtil {

    private static final String TAG = "HiresDownloadUtil";

    /**
     * Builds a record that is not stored, filling type label, display name, URL and task name for
     * each media type. The type label is a localized string read through the download manager's
     * configured context. A String sets only the task name, an existing record is returned
     * unchanged, and null or any other type gives an empty record.
     */
    public static HiresDownloadDataInfo converObjectToHiresDownloadDataInfoNotSave(Object object) {
        HiresDownloadDataInfo hiresDownloadDataInfo = new HiresDownloadDataInfo();
        String typename;
        String name;
        String url;

        if (object instanceof Track) {
            Track item = (Track) object;

            // Task name is name, two underscores, then id; a track named "Song" with id 12 gives
            // "Song__12".
            String taskName = item.getName() + "__" + item.getId();

            hiresDownloadDataInfo = new HiresDownloadDataInfo();
            // The context comes from the DownloadManager singleton's configuration, so that
            // manager must be configured before any media bean is converted.
            typename = DownloadManager.getInstance().getConfiguration().context.getString(R.string.activity_download_track_type);
            name = item.getName();
            url = item.getDownloadUrl();
            hiresDownloadDataInfo.setTypeName(typename);
            hiresDownloadDataInfo.setName(name);
            hiresDownloadDataInfo.setDownLoadURl(url);
            hiresDownloadDataInfo.setTaskName(taskName);

        } else if (object instanceof Video) {

            Video item = (Video) object;

            String taskName = item.getTitle() + "__" + item.getId();

            typename = DownloadManager.getInstance().getConfiguration().context.getString(R.string.activity_download_video_type);
            name = item.getTitle();
            url = item.getUrl();
            hiresDownloadDataInfo.setTypeName(typename);
            hiresDownloadDataInfo.setName(name);
            hiresDownloadDataInfo.setDownLoadURl(url);
            hiresDownloadDataInfo.setTaskName(taskName);

        } else if (object instanceof Image) {

            Image item = (Image) object;

            String taskName = item.getTitle() + "__" + item.getId();

            typename = DownloadManager.getInstance().getConfiguration().context.getString(R.string.activity_download_image_type);
            name = item.getTitle();
            url = item.getUrl();
            hiresDownloadDataInfo.setTypeName(typename);
            hiresDownloadDataInfo.setName(name);
            hiresDownloadDataInfo.setDownLoadURl(url);
            hiresDownloadDataInfo.setTaskName(taskName);

        } else if (object instanceof Pdf) {

            Pdf item = (Pdf) object;

            String taskName = item.getTitle() + "__" + item.getId();

            typename = DownloadManager.getInstance().getConfiguration().context.getString(R.string.activity_download_pdf_type);
            name = item.getTitle();
            url = item.getUrl();
            hiresDownloadDataInfo.setTypeName(typename);
            hiresDownloadDataInfo.setName(name);
            hiresDownloadDataInfo.setDownLoadURl(url);
            hiresDownloadDataInfo.setTaskName(taskName);

        } else if (object instanceof String) {

            // A plain string is taken as the task name; type, name and URL stay unset.
            hiresDownloadDataInfo.setTaskName((String) object);

        } else if (object instanceof HiresDownloadDataInfo) {
            hiresDownloadDataInfo = (HiresDownloadDataInfo) object;
            return hiresDownloadDataInfo;
        }

        return hiresDownloadDataInfo;
    }

    /**
     * Returns the stored record whose task name equals the one the conversion above produces for
     * the object, or null when no stored record has that name.
     */
    public static HiresDownloadDataInfo convertObjectToHiresDownloadFormDB(Object object) {
        HiresDownloadDataInfo hiresDownloadDataInfo = converObjectToHiresDownloadDataInfoNotSave(object);
        String taskName = hiresDownloadDataInfo.getTaskName();

        hiresDownloadDataInfo = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(taskName);
        if (hiresDownloadDataInfo == null) {
            return null;
        }

        return hiresDownloadDataInfo;
    }

    /**
     * Returns the key identifying an object's download task; null and unknown types give the empty
     * string.
     */
    public static String getTaskNameFromObject(Object object) {

        String taskName = "";
        HiresDownloadDataInfo hiresDownloadDataInfo = new HiresDownloadDataInfo();
        if (object instanceof Track) {
            try {
                // Example: id 12345 has 5 digits, so the name is 5 + 7 = 12, a hyphen, 12345 + 97
                // = 12442, then 5, giving "12-124425". This matches createTaskNameForTrack.
                taskName = ((Track) object).getId().toString().length() + 7 + "-" + (((Track) object).getId() + 97) + "" + ((Track) object).getId().toString().length();
            } catch (Exception ex) {
                // If building the derived name throws, the bare id is appended to the empty name
                // instead.
                taskName += "" + ((Track) object).getId();
            }
        } else if (object instanceof TrackDownloadInfo) {
            try {
                // Purchased tracks use the concatenated purchase fields; if that throws, the name
                // falls back to the bare track id.
                taskName = createTaskNameForTrackWithInfo(((TrackDownloadInfo) object));
            } catch (Exception ex) {
                taskName = "" + ((TrackDownloadInfo) object).getTrack().getId();
            }
            LogUtils.d(TAG, "get taskName from TrackWithPurchasedAlbumInfo, the taskName is : " + taskName);
        } else if (object instanceof Video) {
            Video item = (Video) object;
            taskName = item.getTitle() + "__" + item.getId();
        } else if (object instanceof Image) {
            Image item = (Image) object;
            taskName = item.getTitle() + "__" + item.getId();
        } else if (object instanceof Pdf) {
            Pdf item = (Pdf) object;
            taskName = item.getTitle() + "__" + item.getId();
        } else if (object instanceof String) {
            taskName = (String) object;
        } else if (object instanceof HiresDownloadDataInfo) {
            hiresDownloadDataInfo = (HiresDownloadDataInfo) object;
            taskName = hiresDownloadDataInfo.getTaskName();
        }
        return taskName;
    }

    public static TrackDownloadInfo transformTrackToTrackWithInfo(String goodType, String orderID, Long albumID, Track track) {
        return transformTrackToTrackWithInfo(goodType, orderID, albumID, track, null, null);
    }

    /**
     * A null goodType becomes "T" and a null orderID becomes the empty string, so neither appears
     * as "null" in the task name. albumID and the purchase fields are stored as given.
     */
    public static TrackDownloadInfo transformTrackToTrackWithInfo(String goodType, String orderID, Long albumID, Track track, String purchaseTime, String purchaseType) {
        TrackDownloadInfo trackDownloadInfo = new TrackDownloadInfo();
        trackDownloadInfo.setTrack(track);
        trackDownloadInfo.setGoodType(goodType == null ? "T" : goodType);
        trackDownloadInfo.setOrderID(orderID == null ? "" : orderID);
        trackDownloadInfo.setAlbumID(albumID);
        trackDownloadInfo.setPurchaseTime(purchaseTime);
        trackDownloadInfo.setPurchaseType(purchaseType);
        return trackDownloadInfo;
    }

    /**
     * Joins goodType, orderID, albumID and track id with no separator; "T", "", 55 and 9 give
     * "T559".
     */
    public static String createTaskNameForTrackWithInfo(TrackDownloadInfo trackDownloadInfo) {
        return String.format("%1$s%2$s%3$s%4$s", trackDownloadInfo.getGoodType(), trackDownloadInfo.getOrderID(), trackDownloadInfo.getAlbumID(), trackDownloadInfo.getTrack().getId());
    }

    /**
     * A free track gets goodType "T", an empty orderID and the track's own album id, so album 55
     * and id 9 name the task "T559".
     */
    public static TrackDownloadInfo transformFreeTrackToTrackWithInfo(Track track, String purchaseType) {
        return transformTrackToTrackWithInfo(null, null, Long.valueOf(track.getAlbumId().longValue()), track, null, purchaseType);
    }

    /**
     * Same derived form as the Track branch of getTaskNameFromObject, but without a fallback, so
     * any exception from the id propagates to the caller.
     */
    public static String createTaskNameForTrack(Track track) {
        int length = track.getId().toString().length();
        return String.format("%1$s%2$s%3$s%4$s", (length + 7), "-", (track.getId() + 97), length);
    }

}
