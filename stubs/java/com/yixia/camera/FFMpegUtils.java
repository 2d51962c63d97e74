/*
 * Part of the stand-in for the Yixia VCamera SDK (com.yixia.camera, not served). It has no FFmpeg:
 * import copies a part's file, transcoding joins the parts' bytes and a thumbnail is a one-colour
 * picture, so its output is not a playable video.
 */
package com.yixia.camera;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.yixia.camera.model.MediaObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * FFmpeg operations, done on the files' bytes: nothing is encoded.
 */
public final class FFMpegUtils {

    private FFMpegUtils() {
    }

    /** Writes a one-colour picture of size "WxH" at outputPath. */
    public static boolean captureThumbnails(String videoPath, String outputPath, String size) {
        String[] wh = size == null ? new String[0] : size.toLowerCase().split("x");
        if (wh.length != 2) {
            return false;
        }
        try {
            int width = Math.max(1, Integer.parseInt(wh[0].trim()));
            int height = Math.max(1, Integer.parseInt(wh[1].trim()));
            Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.DKGRAY);
            File out = new File(outputPath);
            out.getParentFile().mkdirs();
            try (OutputStream stream = new FileOutputStream(out)) {
                return picture.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
        } catch (NumberFormatException | IOException e) {
            return false;
        }
    }

    /** Puts the part's source file in the object's output folder as that part. */
    public static boolean importVideo(MediaObject.MediaPart part, int targetWidth, int videoWidth, int videoHeight,
                                      int cropX, int cropY, boolean hasAudio) {
        // The size, crop and audio arguments are ignored and the file is copied unchanged, where
        // VCamera runs it through FFmpeg.
        try {
            File target = new File(part.getPartPath());
            target.getParentFile().mkdirs();
            Files.copy(new File(part.getMediaPath()).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes outputPath from the imported parts, in order, one after another. */
    public static boolean videoTranscoding(MediaObject mediaObject, String outputPath, int targetWidth,
                                           boolean isFilter) {
        if (mediaObject.getMedaParts().isEmpty()) {
            return false;
        }
        File out = new File(outputPath);
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            for (MediaObject.MediaPart part : mediaObject.getMedaParts()) {
                Files.copy(new File(part.getPartPath()).toPath(), stream);
            }
            return true;
        } catch (IOException e) {
            out.delete();
            return false;
        }
    }
}
