// Replacement of StarrySky's SongInfo (com.lzx.starrysky.provider) for running here: one audio track, its id, name, cover, address and duration.
package com.lzx.starrysky.provider;

public class SongInfo {

    private String songId = "";
    private String songName = "";
    private String songCover = "";
    private String songUrl = "";
    private long duration;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongCover() {
        return songCover;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    /** The length in milliseconds; known once the track has been prepared, 0 before. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
