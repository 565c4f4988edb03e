/*
 * Carries one playback message between the service and its clients over binder: a command or
 * status code in state, a position in progress, a total in totalProgress, and the track's path and
 * musicId. The Parcel constructor and writeToParcel fix the wire order, and CREATOR rebuilds the
 * beans that arrive through IOnMusicPlayChangeListerner and the controller.
 */
package com.dallavo;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicBean implements Parcelable {

    public void setTotalProgress(double totalProgress) {
        this.totalProgress = totalProgress;
    }

    public double getTotalProgress() {
        return totalProgress;
    }

    /**
     * Fields are package-private, so DsdService reads them directly. Any field the chosen
     * constructor does not set stays 0 or null.
     */
    double totalProgress;
    int state;
    double progress;
    String path;
    int musicId;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public MusicBean(String path, int musicId, int state) {
        this.path = path;
        this.musicId = musicId;
        this.state = state;
    }

    public MusicBean(int state) {
        this.state = state;
    }

    /**
     * Chosen over the (double, double) form when the first argument is an int. Example: new
     * MusicBean(3, 12.5) gives state 3 and progress 12.5.
     */
    public MusicBean( int state,double progress) {
        this.state = state;
        this.progress = progress;

    }

    /**
     * Leaves state at 0, so the service's progress updates arrive with state 0. Example: new
     * MusicBean(0.0, 240000) gives progress 0 and total 240000.
     */
    public MusicBean( double progress ,double totalProgress) {
        this.totalProgress = totalProgress;
        this.progress = progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public double getProgress() {
        return progress;
    }

    public String getPath() {
        return path;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }


    public static final Parcelable.Creator<MusicBean> CREATOR = new Parcelable.Creator<MusicBean>() {
        @Override
        public MusicBean createFromParcel(Parcel in) {
            return new MusicBean(in);
        }

        @Override
        public MusicBean[] newArray(int size) {
            return new MusicBean[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes: path, musicId, state, progress, totalProgress.
     * Changing one side alone garbles every field after the change.
     */
    protected MusicBean(Parcel in) {
        path = in.readString();
        musicId = in.readInt();
        state = in.readInt();
        progress = in.readDouble();
        totalProgress = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(musicId);
        dest.writeInt(state);
        dest.writeDouble(progress);
        dest.writeDouble(totalProgress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        this.state = in.readInt();
        this.musicId = in.readInt();
        this.progress = in.readDouble();
        this.path = in.readString();
        this.totalProgress = in.readDouble();

    }
}
