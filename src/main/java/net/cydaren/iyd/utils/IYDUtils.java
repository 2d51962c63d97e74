package net.cydaren.iyd.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import net.cydaren.iyd.R;

public class IYDUtils {

    public static void rotateView(View view , Context context) {
        Animation rotate = AnimationUtils.loadAnimation(context , R.anim.rotate_circle);
        LinearInterpolator lir = new LinearInterpolator();
        // A linear interpolator keeps the rotation at a constant speed. It replaces any
        // interpolator that comes from the animation resource.
        rotate.setInterpolator(lir);
        view.startAnimation(rotate);
    }

    public static String generatePicName() {
        // The name is "iyd", then the value of DateUtil.getNowMediaType(), then ".png". Two names
        // are distinct only when that value differs.
        return "iyd" + DateUtil.getNowMediaType() + ".png";
    }


}
