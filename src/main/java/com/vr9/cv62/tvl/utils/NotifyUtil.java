/*
 * Shows modal AnyLayer dialogs: two privacy and agreement notices and two permission explanations.
 * It also closes them. Each dialog forwards its two buttons to the onKnow and onRefused methods of
 * DialogClickInterface without dismissing itself. Touching outside or pressing back cannot close
 * it, so the caller must close it with the close methods. noticeAnyLayer holds the last layer
 * bound by the first notice and both permission dialogs, so closeNoticeDialog closes whichever of
 * those bound last. In the first notice, the agreement and privacy titles are clickable spans that
 * open pages only from SplashActivity.
 */
package com.vr9.cv62.tvl.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SplashActivity;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class NotifyUtil {

    /**
     * Assigned in the bindData callbacks of three dialogs; the second notice uses its own field.
     */
    private static AnyLayer noticeAnyLayer;

    private static AnyLayer noticeTwoAnyLayer;


    //关闭通知弹窗
    public static void closeNoticeDialog() {
        // The null and isShow checks make this harmless when nothing was shown or the dialog is
        // already gone.
        if (null != noticeAnyLayer && noticeAnyLayer.isShow()) {
            noticeAnyLayer.dismiss();
        }
    }

    //关闭通知弹窗2
    public static void closeNoticeTwoDialog() {
        if (null != noticeTwoAnyLayer && noticeTwoAnyLayer.isShow()) {
            noticeTwoAnyLayer.dismiss();
        }
    }


    //用户隐私政策通知
    public static void showNoticeDialog(final Context context, final DialogClickInterface dialogClickInterface) {

        AnyLayer.with(context)
                .contentView(R.layout.dialog_tips)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.dialog_bg))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .onClick(R.id.btn_know, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        dialogClickInterface.onKnow();
                    }
                }).onClick(R.id.btn_not_now, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View v) {
                dialogClickInterface.onRefused();
            }
        }).bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
                // Stored so that closeNoticeDialog can dismiss this dialog later.
                noticeAnyLayer = anyLayer;
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append("为保证正常使用，需要获取部分权限 并同意相关");
                // Positions 1 and 2 choose the agreement page and the privacy page in
                // SpannableClickable.onClick.
                style.append(setClickableSpan(context, "《用户协议》", 1));
                style.append("和");
                style.append(setClickableSpan(context, "《隐私政策》", 2));
                style.append("。请您仔细阅读并充分理解相关条款，方便您了解自己的权利。");
                TextView textView = anyLayer.getView(R.id.tvContent);

                // 需要setMovementMethod，否则点击事件不管用
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // 去掉点击后的高亮背景
                textView.setHighlightColor(Color.TRANSPARENT);
                textView.setText(style);

            }
        })
                .show();

    }


    //用户隐私政策通知2
    public static void showNoticeDialog2(final Context context, final DialogClickInterface dialogClickInterface) {

        // Unlike the first notice, this one appends the agreement and privacy titles as plain
        // text, with no links.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_tips_two)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.dialog_bg))
                .onClick(R.id.btn_know, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        dialogClickInterface.onKnow();
                    }
                }).onClick(R.id.btn_not_now, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View v) {
                dialogClickInterface.onRefused();
            }
        }).bindData(noticeTwoAnyLayer -> {
            // Qualified with the class name because the lambda parameter shadows the static field.
            NotifyUtil.noticeTwoAnyLayer = noticeTwoAnyLayer;

            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append("我们非常重视对您个人信息的保护，承诺严格按照");
            style.append("《用户协议》");
            style.append("和");
            style.append("《隐私政策》");
            style.append("保护及处理您的信息。如果您不同意该政策，很遗憾，我们将无法为您提供服务。");
            TextView textView = noticeTwoAnyLayer.getView(R.id.tvContent);
            // 需要setMovementMethod，否则点击事件不管用
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // 去掉点击后的高亮背景
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setText(style);
        }).show();

    }


    //开屏动态授权
    public static void setSplashPermission(final Context context, DialogClickInterface dialogClickInterface) {

        // Shows the layout text unchanged and only records the layer for closeNoticeDialog.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_splash_permission)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.dialog_bg))
                .onClick(R.id.btn_know, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        dialogClickInterface.onKnow();
                    }
                }).onClick(R.id.btn_not_now, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View v) {
                dialogClickInterface.onRefused();
            }
        }).bindData(anyLayer -> noticeAnyLayer = anyLayer)
                .show();
    }

    //首页动态授权，permissionType为1时显示相机权限说明
    public static void setHomePermission(final Context context, final int permissionType, final DialogClickInterface dialogClickInterface) {

        // Reuses the splash permission layout. permissionType 1 replaces the text with the camera
        // permission note about the flashlight, and any other value keeps the layout's own text.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_splash_permission)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.dialog_bg))
                .onClick(R.id.btn_know, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        dialogClickInterface.onKnow();
                    }
                }).onClick(R.id.btn_not_now, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View v) {
                dialogClickInterface.onRefused();
            }
        }).bindData(anyLayer -> {
            noticeAnyLayer = anyLayer;
            TextView textView = anyLayer.getView(R.id.tvContent);
            if (permissionType == 1) {
                textView.setText("相机权限：用于打开手机闪光灯");
            }
        })
                .show();
    }


    //生成可点击的协议文字
    private static SpannableString setClickableSpan(Context context, String strResult, int position) {

        // The span covers the whole title, so any tap on it counts.
        SpannableString msp = new SpannableString(strResult);
        SpannableClickable clickableSpanStart = new SpannableClickable(context,
                ContextCompat.getColor(context, R.color.btn_border), position);
        msp.setSpan(clickableSpanStart, 0,
                msp.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;

    }

    //协议文字点击回调
    private static class SpannableClickable extends ClickableSpan {
        private int textColor;
        private Context context;
        private int position;
        /**
         * Time of the last accepted click; it starts at 0, so the first click always passes.
         */
        private long currentTime;

        //传递过来的颜色值
        SpannableClickable(Context context, int color, int position) {
            this.context = context;
            this.textColor = color;
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            // Clicks within 500 ms of the last accepted one are ignored. For example, with clicks
            // at 1000, 1300 and 1600 ms, the click at 1300 is dropped and the one at 1600 passes.
            // An ignored click does not reset the timer.
            if (System.currentTimeMillis() - currentTime < 500)
                return;
            currentTime = System.currentTimeMillis();
            // For any other context, a click does nothing.
            if (context instanceof SplashActivity) {
                if (position == 1) {
                    BFYMethod.openUrl((SplashActivity) context, UrlType.UrlTypeUserAgreement);
                } else {
                    BFYMethod.openUrl((SplashActivity) context, UrlType.UrlTypePrivacy);
                }
            }
        }

        //设置文字颜色并保留下划线
        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link styling; the lines after it override the colour and
            // keep the underline.
            super.updateDrawState(ds);
            ds.setColor(textColor);
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }


}
