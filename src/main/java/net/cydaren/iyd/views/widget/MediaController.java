package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.view.View;

import com.pili.pldroid.player.widget.VideoView;

/**
 * 视频播放控制条（配合 PLDroid 的 VideoView）：系统的播放/暂停、进度条控制条，点视频时显示，几秒后自动收起；
 * setMediaPlayer 与 hide 即系统控制条的同名方法。
 * <p>
 * 第一个布尔参数为 true（本地文件）时带快进、快退按钮；第二个是调用方对网络视频的标记。
 * 封面图与播放按钮由调用方在开始播放时隐藏、结束时恢复，控制条不改动它们。
 */
public class MediaController extends android.widget.MediaController {

    public MediaController(Context context, boolean localFlag, boolean remoteFlag, View coverView, View playButton,
                           VideoView videoView) {
        super(context, localFlag);
    }
}
