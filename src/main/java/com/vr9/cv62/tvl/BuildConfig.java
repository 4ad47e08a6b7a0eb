package com.vr9.cv62.tvl;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vtmi.gbpr8.h4l6n";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.10300.3";
  public static final String appid = "YOUR_APP_ID";
  public static final String secretkey = "YOUR_SECRET_KEY";
  public static final String[] relyVersion = new String[]{
    "    implementation fileTree(dir: 'libs', include: ['*.jar','*.aar'])",
    "    implementation 'androidx.appcompat:appcompat:1.1.0'",
    "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
    "    implementation 'androidx.legacy:legacy-support-v4:1.0.0'",
    "    implementation 'org.litepal.android:core:2.0.0'",
    "    implementation 'androidx.multidex:multidex:2.0.1'",
    "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
    "//    implementation 'com.qq.mta:mta:3.4.2'",
    "//    implementation 'com.tencent.mid:mid:3.73-release'",
    "//    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:1.2.3'",
    "//    implementation 'com.gitee.dvoyages:Android_BafenyiPay_cn:1.4.5'",
    "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:2.7.7'",
    "    implementation 'com.gitee.dvoyages:Android_BafenyiPay_cn:2.0.3'",
    "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:2.7.0'",
    "    implementation 'com.google.android.gms:play-services-analytics:17.0.0'",
    "//    implementation 'com.blankj:utilcodex:1.25.0'",
    "    implementation 'com.jakewharton:butterknife:10.1.0'",
    "    implementation 'com.trello:rxlifecycle-components:0.6.1'",
    "    implementation 'com.github.bumptech.glide:glide:3.7.0'",
    "    implementation 'com.ms:Banner-androidx:2.3.17'",
    "    implementation 'com.daimajia.easing:library:2.0@aar'",
    "    implementation 'com.daimajia.androidanimations:library:2.3@aar'",
    "    implementation 'com.github.zj565061763:switchbutton:1.3.0-rc1'",
    "    implementation 'com.alibaba:fastjson:1.2.56'",
    "    implementation 'com.github.goweii:AnyLayer:2.5.0'",
    "    implementation 'com.tencent.bugly:crashreport:3.1.0'",
    "    implementation 'com.tencent.bugly:nativecrashreport:3.7.1'",
    "    implementation 'com.xw.repo:bubbleseekbar:3.20-lite'",
    "    implementation 'com.github.open-android:WheelPicker:v1.0.0'",
    "    implementation 'com.sothree.slidinguppanel:library:3.4.0'",
    "    implementation 'com.github.guohaiyang1992:WaveView:0.2'",
    "    implementation 'com.carlos.voiceline:mylibrary:1.0.6'",
    "    implementation 'me.grantland:autofittextview:0.2.+'",
    "        if(line.contains('implementation')){"
  };
}
