/*
 * Connects RootActivity to its layout. The constructor finds three required buttons by id, stores
 * them in the activity's fields and gives each a debounced click listener that forwards to the
 * matching click method. It keeps the views so that unbind can later remove the listeners and
 * clear the fields. Binding is one-shot: unbind must come after construction, and only once.
 */
package com.prirozo.musicboard.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirozo.musicboard.R;

public class RootActivity_ViewBinding implements Unbinder {
  private RootActivity target;

  private View rootUserView;

  private View rootWaveView;

  private View rootMainView;

  @UiThread
  public RootActivity_ViewBinding(RootActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RootActivity_ViewBinding(final RootActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.root_user, "field 'root_user' and method 'clickUser'");
    target.root_user = Utils.castView(view, R.id.root_user, "field 'root_user'", Button.class);
    rootUserView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUser(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_wave, "field 'root_wave' and method 'clickWave'");
    target.root_wave = Utils.castView(view, R.id.root_wave, "field 'root_wave'", Button.class);
    rootWaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_main, "field 'root_main' and method 'clickMain'");
    target.root_main = Utils.castView(view, R.id.root_main, "field 'root_main'", Button.class);
    rootMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMain(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RootActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_user = null;
    target.root_wave = null;
    target.root_main = null;

    // The listeners are removed so the views stop calling into the activity.
    rootUserView.setOnClickListener(null);
    rootUserView = null;
    rootWaveView.setOnClickListener(null);
    rootWaveView = null;
    rootMainView.setOnClickListener(null);
    rootMainView = null;
  }
}
