package com.telrovik.media;

/**
 * 视频预览时的背景音乐播放器（系统 MediaPlayer）。
 */
public class MediaPlayer extends android.media.MediaPlayer {
}
