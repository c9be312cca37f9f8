/*
 * A click listener that holds a Thread_Fragment and four views, and on each click passes them,
 * plus the clicked view, to the fragment's lambdaIniSyncThreadFile.
 */
package com.github.welvorix.ui.thread;

import android.view.View;
import android.widget.TextView;

public final class _$$Lambda$Thread_Fragment$R4o7AA_4alLYr4LhaqbCC6eskjU implements View.OnClickListener {
  public final Thread_Fragment fragment;

  public final TextView f$1;

  public final TextView f$2;

  public final View f$3;

  public final View f$4;

  public _$$Lambda$Thread_Fragment$R4o7AA_4alLYr4LhaqbCC6eskjU(Thread_Fragment f0, TextView f1,
      TextView f2, View f3, View f4) {
    this.fragment = f0;
    this.f$1 = f1;
    this.f$2 = f2;
    this.f$3 = f3;
    this.f$4 = f4;
  }

  @Override
  public final void onClick(View right) {
    // The argument order is fixed: the two TextViews, then the two Views, with the clicked view
    // last.
    fragment.lambdaIniSyncThreadFile(f$1, f$2, f$3, f$4, right);
  }
}
