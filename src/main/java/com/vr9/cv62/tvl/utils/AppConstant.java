/*
 * Holds app-wide constants and a few mutable static flags: product and channel settings, service
 * endpoints, directories on external storage, and drawing parameters. Every path is computed once
 * when the class initializes, so the state of external storage at that moment fixes the values.
 */
package com.vr9.cv62.tvl.utils;

import android.graphics.Color;
import android.os.Environment;

import java.io.File;

public class AppConstant {
    /**********************产品参数配置-start**********************/
    public static final String CP_ID = "YOUR_CP_ID";      //产品ID
    public static final String CH_ID = "sudoku"; //渠道号
    public static final String bfyH5Url = "https://h5.sample.example/"; //h5地址
    public static final String Service_DOMAIN = "https://api.sample.example/";  //服务器地址
    /**********************产品参数配置-end**********************/

    public static final String PUSHMSG = "pushmsg";

    //缓存根目录
    private static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "expresscarpooling";
    //文件缓存目录
    public static final String NET_DATA_PATH = SDCARD_PATH + File.separator + "net_cache";

    /**
     * IMAGESAVE sits under the app's root folder, while IMAGESAVE2 sits directly under the storage
     * root.
     */
    public static final String IMAGESAVE = SDCARD_PATH + File.separator + "image";

    public static final String IMAGESAVE2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/service";

    //更新文件目录
    public static final String UPDATE_FILE_PATH = SDCARD_PATH + File.separator + "update" + File.separator +
            "apk";

    /**
     * Falls back to a fixed path when external storage is not mounted; this check runs only once.
     */
    public static final String SAVE_PIC_PATH = Environment.getExternalStorageState()
            .equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment
            .getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";//保存到SD卡

    public static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/Pictures/";

    public static String[] THREE_YEARS_OLD_TITLE = new String[]{"一起去植物园", "一起去动物园"};

    public static boolean isAdShow = true;  //广告开关

    public static String PAY_COMEBACK = "com.fisd6.rdq.jmnqa.weixinpay";

    public static final int RED = 255;
    public static final int GREEN = 255;
    public static final int BLUE = 255;
    public static final int ALPHA = 255;
    /**
     * An opaque light grey built from ALPHA and fixed components of 200.
     */
    public static final int COLOR = Color.argb(ALPHA, 200, 200, 200);

    public static final int LUMP_COUNT = 75;
    public static final long FPS = 300L;

    public static boolean isFFT = true;

    /**
     * Fixed at class initialization from isFFT (3 when true), so changing isFFT later leaves it
     * unchanged.
     */
    public static final int LAGER_OFFSET = isFFT ? 3 : 0;


}
