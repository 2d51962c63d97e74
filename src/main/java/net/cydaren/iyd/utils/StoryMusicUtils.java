/*
 * Copies bundled MP3 assets into the app's external cache directory so they can be used by file
 * path. getStoryMusic copies seven tracks and returns their paths in order, and initDefalutMusic
 * copies the first track and saves it as the default with its label. getMusicName returns eight
 * labels with one leading entry, so label i+1 goes with track i, as label 1 does for audio_01.mp3.
 */
package net.cydaren.iyd.utils;

import android.app.Activity;
import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.response.model.MusicInfo;
import net.cydaren.iyd.response.model.VideoEditHelper;

public class StoryMusicUtils {
    public static void initDefalutMusic(Context context){
        String DefaultMusic = CopyAssets(context,"audio_01.mp3");
        MusicInfo musicInfo = new MusicInfo(DefaultMusic,"明朗");
        VideoEditHelper.saveDefaultMusicInfo(musicInfo,context);
    }
    public static ArrayList<String> getStoryMusic(Activity activity){
        ArrayList<String> musciPath = new ArrayList<>();
        ArrayList<String> musicName = new ArrayList<>();
        musicName.add("audio_01.mp3");
        musicName.add("audio_02.mp3");
        musicName.add("audio_03.mp3");
        musicName.add("audio_04.mp3");
        musicName.add("audio_05.mp3");
        musicName.add("audio_06.mp3");
        musicName.add("audio_07.mp3");
        // Every call copies all seven files again, overwriting earlier copies.
        for (int i = 0;i<musicName.size();i++){
            String path = CopyAssets(activity,musicName.get(i));
            musciPath.add(path);
        }
        return musciPath;
    }
    public static String CopyAssets(Context context,String musicName) {
        String mAudioPath ="";
        try {
            // Any IOException, including a failing open, makes this return an empty string instead
            // of a path.
            mAudioPath = context.getExternalCacheDir()+"/"+musicName;
            InputStream is = context.getResources().getAssets().open(musicName);
            OutputStream os = new FileOutputStream(mAudioPath);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, so each pass writes one chunk of up to
            // 1024 bytes.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            is.close();
            os.close();
            return mAudioPath;
        } catch (IOException e) {
            e.printStackTrace();
            mAudioPath = "";
        }
    return mAudioPath;
    }

    public static List<String> getMusicName(){
        List<String> musicNames = new ArrayList<String>();
        musicNames.add("无");
        musicNames.add("明朗");
        musicNames.add("悠闲");
        musicNames.add("激流");
        musicNames.add("复古");
        musicNames.add("乐活");
        musicNames.add("节日");
        musicNames.add("舞动");
        return musicNames;
    }
}
