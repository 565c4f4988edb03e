/*
 * Describes a track's segmented playback: base and DASH links, segment names, format and sample
 * details, and the segment size and count. Every field is read-only.
 */
package com.dallavo.universal.bean;

import java.util.List;

/** 分段播放信息 */
public class SegmentBean extends BaseBean {
    private int musicId;
    private String baseUrl;
    private String dashUrl;
    /**
     * names holds the segment file names as strings, and nothing here checks that its size matches
     * segments.
     */
    private List<String> names;
    private String format;
    private String property;
    private int sampleBit;
    /**
     * sampleRate, frameSize and segmentSize are doubles, while sampleBit, samples and segments are
     * ints, each kept as delivered.
     */
    private double sampleRate;
    private int samples;
    private double frameSize;
    private double segmentSize;
    private int segments;

    public int getMusicId() {
        return musicId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getDashUrl() {
        return dashUrl;
    }

    public List<String> getNames() {
        return names;
    }

    public String getFormat() {
        return format;
    }

    public String getProperty() {
        return property;
    }

    public int getSampleBit() {
        return sampleBit;
    }

    public double getSampleRate() {
        return sampleRate;
    }

    public int getSamples() {
        return samples;
    }

    public double getFrameSize() {
        return frameSize;
    }

    public double getSegmentSize() {
        return segmentSize;
    }

    public int getSegments() {
        return segments;
    }
}
