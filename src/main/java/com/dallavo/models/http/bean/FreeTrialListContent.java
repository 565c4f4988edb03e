/*
 * Gson response body holding the tracks offered for free listening, as Track objects with boxed
 * fields.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.Track;
import com.google.gson.annotations.Expose;
import java.util.List;

/** 免费试听 */
public class FreeTrialListContent {
    @Expose
    private List<Track> tracks;

    public List<Track> getTracks() {
        return tracks;
    }
}
