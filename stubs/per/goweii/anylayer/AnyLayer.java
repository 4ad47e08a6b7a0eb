/*
 * Stand-in for the AnyLayer dialog library (not served by any registry here): a layer over the
 * activity's window. show() inflates the content view, runs the binder, wires the click
 * listeners and adds the layer to the decor view; dismiss() removes it again.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AnyLayer {
    private final Activity activity;
    private int layoutId;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private int gravity = Gravity.CENTER;
    private LayerManager.IAnim contentAnim;
    private LayerManager.IDataBinder dataBinder;
    private LayerManager.OnLayerDismissListener dismissListener;
    private final SparseArray<LayerManager.OnLayerClickListener> clickListeners = new SparseArray<>();
    private final SparseArray<Boolean> dismissOnClick = new SparseArray<>();
    private FrameLayout container;
    private View content;

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    public static AnyLayer with(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return new AnyLayer((Activity) context);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    /**
     * The percent is ignored in this stub, so nothing is blurred, unlike AnyLayer, which blurs the
     * background behind the layer by this amount.
     */
    public AnyLayer backgroundBlurPercent(float percent) {
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * The duration is ignored in this stub, unlike AnyLayer, which uses it for its default content
     * animations.
     */
    public AnyLayer defaultContentAnimDuration(long duration) {
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        contentAnim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        dataBinder = binder;
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clickListeners.put(viewId, listener);
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        dismissOnClick.put(viewId, true);
        return onClick(viewId, listener);
    }

    public AnyLayer onClickToDismiss(int viewId, int... viewIds) {
        dismissOnClick.put(viewId, true);
        for (int id : viewIds) {
            dismissOnClick.put(id, true);
        }
        return this;
    }

    public <V extends View> V getView(int viewId) {
        return content == null ? null : (V) content.findViewById(viewId);
    }

    public boolean isShow() {
        return container != null && container.getParent() != null;
    }

    public void show() {
        if (isShow()) {
            return;
        }
        container = new FrameLayout(activity);
        container.setBackgroundColor(backgroundColor);
        container.setClickable(true);
        container.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (cancelableOnClickKeyBack && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        });
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(content.getLayoutParams());
        params.gravity = gravity;
        content.setClickable(true);
        container.addView(content, params);
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        for (int i = 0; i < dismissOnClick.size(); i++) {
            wire(dismissOnClick.keyAt(i));
        }
        for (int i = 0; i < clickListeners.size(); i++) {
            wire(clickListeners.keyAt(i));
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestFocus();
        if (contentAnim != null) {
            Animator in = contentAnim.inAnim(content);
            if (in != null) {
                in.start();
            }
        }
    }

    private void wire(int viewId) {
        View view = content.findViewById(viewId);
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            if (dismissOnClick.get(viewId, false)) {
                dismiss();
            }
            LayerManager.OnLayerClickListener listener = clickListeners.get(viewId);
            if (listener != null) {
                listener.onClick(this, v);
            }
        });
    }

    /**
     * Removes the layer at once without running the content's outAnim, unlike AnyLayer, which
     * plays the out animation before removing the layer.
     */
    public void dismiss() {
        if (!isShow()) {
            return;
        }
        if (dismissListener != null) {
            dismissListener.onDismissing(this);
        }
        ((ViewGroup) container.getParent()).removeView(container);
        if (dismissListener != null) {
            dismissListener.onDismissed(this);
        }
    }
}
