/*
 * Binds FirstActivity's tv_start field to the view with that id, cast to Button, and sends that
 * view's clicks to onViewClicked. Unbind clears the field and the listener, and it may be called
 * only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstActivity_ViewBinding implements Unbinder {
  private FirstActivity target;

  private View tvStartView;

  public FirstActivity_ViewBinding(FirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstActivity_ViewBinding(final FirstActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onViewClicked'");
    // castView throws if the found view is not a Button, and its message names tv_start.
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", Button.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // This local copy lets the field be cleared first while the old activity is still reachable,
    // so its tv_start can be set to null.
    FirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start = null;

    // Removing the listener stops later clicks from calling the activity after unbind.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}
