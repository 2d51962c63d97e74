/*
 * Shows a one-time user agreement and then a fixed chain of permission and SDK notice dialogs
 * before handing off to Launcher. A boolean in the NB_FIRST_START preferences picks the path: when
 * it is still true, a WebView shows the agreement and the agree button starts the chain; otherwise
 * the activity starts Launcher at once and finishes. The chain runs storage, then location, then
 * camera, then onUmengDialog, and each dialog opens the next whether the user confirms or cancels.
 * Only confirming in onUmengDialog stores the USE_UMENG_SDK flag, and both of its buttons post
 * LanuncherEveBus and start Launcher.
 */
package net.cydaren.iyd.views.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import net.cydaren.iyd.Launcher;
import net.cydaren.iyd.MyApplication;
import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.LanuncherEveBus;

/**
 * Silences the lint check that flags activities used as custom splash screens.
 */
@SuppressLint("CustomSplashScreen")
public class AgreementActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // Registers this activity with the application object, whose exit() is what the refuse
        // button calls later.
        MyApplication.getInstance().addActivity(this);
        // Must run after setContentView, because isFirstStart looks up views from the inflated
        // layout.
        isFirstStart();
    }

    /**
     * 判断是否为第一次使用，若第一次，则显示用户协议；若不是，则直接跳转到{@link Launcher}
     */
    public void isFirstStart() {
        // A missing FIRST_START key reads as true, so a fresh install or cleared data shows the
        // agreement again.
        final SharedPreferences firstStartSettings = getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE);
        // Boxed Boolean from a primitive getter, so it is never null here.
        Boolean firststart = firstStartSettings.getBoolean("FIRST_START", true);
        if (firststart) {
            TextView agree = findViewById(R.id.but_ok);
            TextView refuse = findViewById(R.id.but_return);
            TextView goback = findViewById(R.id.tv_left_back);
            WebView webView = findViewById(R.id.privacy);
            // With a WebViewClient set, links load inside this WebView and not in an external
            // browser, so the page history that goback walks builds up here.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl("https://privacy-api.example/view/xieyipopup");
            // Steps back one page in the WebView only; on the first page canGoBack is false and
            // the click does nothing.
            goback.setOnClickListener(view -> {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            });
            agree.setOnClickListener(view -> {
                // The flag is cleared before the dialog chain starts, so if the process dies
                // mid-chain the next launch takes the else branch and goes straight to Launcher
                // without the remaining dialogs.
                firstStartSettings.edit().putBoolean("FIRST_START", false).apply();
                onClickExternalStorageDialog();
            });
            // Refusing never clears FIRST_START, so the agreement shows again on the next start.
            refuse.setOnClickListener(view -> {
                MyApplication.getInstance().exit();
            });
        } else {
            // Returning users skip the layout's buttons entirely; nothing is wired up and the
            // activity finishes right after starting Launcher.
            Intent intent = new Intent(this, Launcher.class);
            // Starting through the base Context, which is not an Activity, is what requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getBaseContext().startActivity(intent);
            finish();
        }
    }

    /**
     * 读取内存卡的权限说明
     */
    public void onClickExternalStorageDialog() {
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(this);
        customizeDialog.setIcon(null);
        customizeDialog.setTitle("读取写入存储--权限申请说明");
        customizeDialog.setMessage("用于保存从赛事相册中下载的照片，以及为了设置头像和相册启动页、添加人脸搜索、上传时刻照片以及摄影师进行实名认证而读取相册。");
        customizeDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // requestPermissions returns at once and the system prompt is shown
                        // asynchronously, so the location notice is opened right away rather than
                        // after the user answers. Each request in this class uses the same request
                        // code 124.
                        ActivityCompat.requestPermissions(AgreementActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 124);
                        onClickFineLocaationDialog();
                    }
                });
        customizeDialog.setNegativeButton(
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only shows a toast and moves on; no permission is requested on
                        // this path.
                        Toast.makeText(AgreementActivity.this, "已取消照片存储功能", Toast.LENGTH_SHORT).show();
                        onClickFineLocaationDialog();
                    }
                }
        ).show();
    }


    /**
     * 定位功能权限说明
     */
    public void onClickFineLocaationDialog() {
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(this);
        customizeDialog.setIcon(null);
        customizeDialog.setTitle("位置--权限申请说明");
        customizeDialog.setMessage("创建时刻相册时，通过获取的位置信息以设置所拍摄活动的地点");
        customizeDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same pattern as the storage step: request location, then chain straight
                        // to the camera notice.
                        ActivityCompat.requestPermissions(AgreementActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 124);
                        onCameraDialog();
                    }
                });
        customizeDialog.setNegativeButton(
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chain continues to the camera notice on cancel too, so every step is
                        // always reached once agree is tapped.
                        Toast.makeText(AgreementActivity.this, "已取消定位功能", Toast.LENGTH_SHORT).show();
                        onCameraDialog();
                    }
                }
        ).show();

    }


    /**
     * 拍摄时刻相册功能说明
     */
    public void onCameraDialog() {
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(this);
        customizeDialog.setIcon(null);
        customizeDialog.setTitle("读取写入相册--权限申请说明");
        customizeDialog.setMessage("用于保存从赛事相册中下载的照片，以及为了设置头像图片、添加人脸搜索和将相册中的照片发布到时刻中读取相册。");
        customizeDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Requests only CAMERA, even though the notice text talks about the photo
                        // album.
                        ActivityCompat.requestPermissions(AgreementActivity.this, new String[]{Manifest.permission.CAMERA}, 124);
                        onUmengDialog();
                    }
                });
        customizeDialog.setNegativeButton(
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(AgreementActivity.this, "已消对相机的使用", Toast.LENGTH_SHORT).show();
                        onUmengDialog();
                    }
                }
        ).show();

    }

    /**
     * Last link of the chain; both buttons end the flow by posting the event, starting Launcher
     * and finishing this activity.
     */
    public void onUmengDialog() {
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(this);
        customizeDialog.setIcon(null);
        customizeDialog.setTitle("第三方友盟SDK使用声明");
        customizeDialog.setMessage("友盟+SDK需要收集您的设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/IP地址/GUID、SIM 卡 IMSI 信息）以提供统计分析服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力。");
        customizeDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Issues the same CAMERA request again before leaving for Launcher.
                        ActivityCompat.requestPermissions(AgreementActivity.this, new String[]{Manifest.permission.CAMERA}, 124);
                        // Posted on the default bus before Launcher is started, so only
                        // subscribers already registered at this moment receive it.
                        EventBus.getDefault().post(new LanuncherEveBus());
                        Intent intent = new Intent(AgreementActivity.this, Launcher.class);
                        SharedPreferences umengSettings = getSharedPreferences("USE_UMENG_SDK", Context.MODE_PRIVATE);
                        // Written only on confirm; cancel leaves the key unset, which on a first
                        // run means absent.
                        umengSettings.edit().putBoolean("USE_UMENG_SDK", true).apply();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getBaseContext().startActivity(intent);
                        // Finishing removes this activity from the back stack, so back from
                        // Launcher does not return to the agreement.
                        finish();
                    }
                });
        customizeDialog.setNegativeButton(
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(AgreementActivity.this, "已取消对友盟的使用", Toast.LENGTH_SHORT).show();
                        // Same exit as the confirm path minus the preference write, so later code
                        // sees the same event and Launcher start either way.
                        EventBus.getDefault().post(new LanuncherEveBus());
                        Intent intent = new Intent(AgreementActivity.this, Launcher.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getBaseContext().startActivity(intent);
                        finish();
                    }
                }
        ).show();

    }

    /**
     * Mirrors onUmengDialog step for step, with the same title, message, CAMERA request,
     * preference write and launch on confirm, and the same toast and launch on cancel.
     */
    public void onQQADDialog() {
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(this);
        customizeDialog.setIcon(null);
        customizeDialog.setTitle("第三方友盟SDK使用声明");
        customizeDialog.setMessage("友盟+SDK需要收集您的设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/IP地址/GUID、SIM 卡 IMSI 信息）以提供统计分析服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力。");
        customizeDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(AgreementActivity.this, new String[]{Manifest.permission.CAMERA}, 124);
                        EventBus.getDefault().post(new LanuncherEveBus());
                        Intent intent = new Intent(AgreementActivity.this, Launcher.class);
                        SharedPreferences umengSettings = getSharedPreferences("USE_UMENG_SDK", Context.MODE_PRIVATE);
                        umengSettings.edit().putBoolean("USE_UMENG_SDK", true).apply();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getBaseContext().startActivity(intent);
                        finish();
                    }
                });
        customizeDialog.setNegativeButton(
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(AgreementActivity.this, "已取消对友盟的使用", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new LanuncherEveBus());
                        Intent intent = new Intent(AgreementActivity.this, Launcher.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getBaseContext().startActivity(intent);
                        finish();
                    }
                }
        ).show();

    }


    /**
     * Back is swallowed for the whole lifetime of this activity, so the user can leave the
     * agreement screen only through agree, refuse or the dialogs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /** 截获后退键*/
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the key event as consumed, so the default back handling that
            // would finish the activity never runs.
            return true;
        }
        // All other keys keep their normal behaviour.
        return super.onKeyDown(keyCode, event);
    }


}
