/*
 * Groups small UI and file helpers. They start and stop a rotation animation on a view, build an
 * image file name and its path under the public DCIM directory, and construct the bottom dialog
 * for choosing between camera and gallery. rotateView and clearAnimation work as a pair on the
 * same view.
 */
package net.cydaren.iyd.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import net.cydaren.iyd.R;

public class IYDUtils {

    public static void rotateView(View view , Context context) {
        // The loaded animation gets a LinearInterpolator so the view turns at a constant speed.
        Animation rotate = AnimationUtils.loadAnimation(context , R.anim.rotate_circle);
        LinearInterpolator lir = new LinearInterpolator();
        rotate.setInterpolator(lir);
        view.startAnimation(rotate);
    }

    /**
     * 停止 rotateView 开始的旋转
     */
    public static void clearAnimation(View view) {
        view.clearAnimation();
    }

    public static String generatePicName() {
        // The middle part comes from DateUtil.getNowMediaType, so names differ only as far as that
        // value changes between calls.
        return "iyd" + DateUtil.getNowMediaType() + ".png";
    }

    /**
     * 相册目录(DCIM)下 fileName 的完整路径，拍照与选图后的图片都存在这里
     */
    public static String getDCIMImgPath(String fileName) {
        // No file is created here; only the path string is built.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName).getPath();
    }

    /**
     * 选择图片来源的底部对话框：标题、拍照(R.id.changeImg_fromCamera)、从相册选择
     * (R.id.changeImg_fromGallery)。点击交给 clickListener，按键交给 keyListener，由调用方关闭。
     */
    public static Dialog getChoosePhotoDialog(View.OnClickListener clickListener, String title, Activity activity,
                                              DialogInterface.OnKeyListener keyListener) {
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        panel.addView(tvTitle);
        Button btnFromCamera = new Button(activity);
        // The fixed ids let one clickListener tell the two buttons apart through View.getId.
        btnFromCamera.setId(R.id.changeImg_fromCamera);
        btnFromCamera.setText("拍照");
        btnFromCamera.setOnClickListener(clickListener);
        panel.addView(btnFromCamera);
        Button btnFromGallery = new Button(activity);
        btnFromGallery.setId(R.id.changeImg_fromGallery);
        btnFromGallery.setText("从相册中选择");
        btnFromGallery.setOnClickListener(clickListener);
        panel.addView(btnFromGallery);
        Dialog dialog = new Dialog(activity, R.style.CustomDialog_Theme);
        dialog.setContentView(panel);
        dialog.setOnKeyListener(keyListener);
        // Bottom gravity places the dialog window against the bottom edge of the screen; the
        // caller must still show it.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }


}
