/*
 * Holds one audio-format record for a track, a rate string and a format string keyed by an integer
 * musicId, which ObjectBox stores through MusicFormatEntityCursor using the property ids declared
 * in MusicFormatEntity_.
 */
package com.dallavo.universal.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class MusicFormatEntity {

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getMusicId() {
        return musicId;
    }

    public String getRate() {
        return rate;
    }

    public String getFormat() {
        return format;
    }

    /**
     * Neither constructor sets this, so it stays 0; put treats 0 as a new object and writes the
     * assigned id back here.
     */
    @Id
    public long id;
    public int musicId;
    public String rate;
    public String format;

    public MusicFormatEntity(int musicId, String rate, String format) {
        this.musicId = musicId;
        this.format = format;
        this.rate = rate;
    }

    public MusicFormatEntity() {
    }
}
