/*
 * Singleton helper the game calls for app-level queries and outside links. It reports whether a
 * package is installed, encodes the app's own icon as PNG bytes, and opens the privacy and user
 * agreement pages with a VIEW intent. The icon path reads
 * ActivityLifecycleHandler.currentActivity. The link methods instead take ActivityBridge's
 * activity and post the jump to its UI thread.
 */
package com.drabelix.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import com.drabelix.ActivityLifecycleHandler;
import com.blankj.utilcode.util.AppUtils;

import java.io.ByteArrayOutputStream;

import unnamed.ActivityBridge;
import unnamed.BridgeTag;
import unnamed.LogProvider;

public class AnswerGameBridge {

    private static AnswerGameBridge bridge;

    public AnswerGameBridge(){

    }

    /**
     * Created on the first call and the same instance is returned after that.
     */
    public static AnswerGameBridge getInstance() {
        if(bridge == null) {
            bridge = new AnswerGameBridge();
        }
        return bridge;
    }

    public void doAction(String jsonString) {

    }

    /**
     * Only the query name IsInstallPkg is handled, and the third argument is then the package name
     * to check; any other name, including null or empty, returns false.
     */
    public boolean Is(String queryName, int typeInt, String packageName) {
        if (queryName != null && !queryName.equals("") && queryName.equals("IsInstallPkg")) {
            return checkInstalled(packageName);
        }
        return false;
    }

    /**
     * 获取App图标
     *
     * @return 字节流的图片
     */

    public byte[] getAppIcon() {
        Drawable drawable = null;
        try {
            // currentActivity is null when no launcher activity is live; the resulting
            // NullPointerException is caught and the method returns null.
            Activity context = ActivityLifecycleHandler.currentActivity;
            PackageManager pm = context.getPackageManager();
            String pkName = context.getPackageName();
            drawable = pm.getPackageInfo(
                    pkName, 0).applicationInfo.loadIcon(pm);
            return bitmapToByte(drawableToBitmap(drawable));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * drawable转Bitmap
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size; a drawable with no intrinsic size
        // reports -1, createBitmap then throws, and getAppIcon catches this and returns null.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before drawing, since a drawable's default bounds are empty and
        // nothing would be drawn onto the canvas.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Bitmap转Byte
     *
     * @param bitmap Bitmap位图
     * @return 图片的字节流
     */
    public byte[] bitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 检查应用是否安装
     *
     * @param packageName 包名
     * @return true:已安装app, false: 未安装app
     */
    public boolean checkInstalled(String packageName) {
        boolean isInstalled = AppUtils.isAppInstalled(packageName);
        LogProvider.INSTANCE.get(BridgeTag.class).log("包名：" + packageName + "，是否安装：" + isInstalled);
        return isInstalled;
    }

    /**
     * 跳转到指定的url
     *
     * @param activity 当前主activity
     * @param url      跳转url
     */
    public void jump2Url(Context activity, String url) {
        try {
            Log.d("jump2Url", url);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            // NEW_TASK lets this start from any Context, not only an Activity; if no app handles
            // the URI, the exception is swallowed and nothing opens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 跳转到隐私协议
     */
    public void jumpToPrivacy() {
        // Returns without doing anything when the bridge has no activity; otherwise the jump runs
        // on that activity's UI thread.
        final Activity activity = ActivityBridge.INSTANCE.getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            String url = "https://app-legal.example/lea.html";
            Log.d("隐私协议", url);
            jump2Url(activity, url);
        });
    }

    /**
     * 跳转到用户协议
     */
    public void jumpToTeams() {
        final Activity activity = ActivityBridge.INSTANCE.getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            String url = "https://app-legal.example/bake.html";
            Log.d("用户协议", url);
            jump2Url(activity, url);
        });
    }

    /**
     * 跳转
     */
    public void jump(String code) {

    }

    public String getString(String method, int stringType, String param) {
        if (method != null) {
            method.equals("");
        }
        return "";
    }

}
