/*
 * Stand-in for the AnyLayer dialog library's callbacks (not served by any registry here).
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public final class LayerManager {
    public interface IAnim {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    /** Accepted wherever an OnLayerClickListener is. */
    public interface IViewClickListener extends OnLayerClickListener {
    }

    public interface OnLayerDismissListener {
        void onDismissing(AnyLayer anyLayer);

        void onDismissed(AnyLayer anyLayer);
    }
}
