package com.dalnovel.phone.yl.ui.settings;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Links Recoard_PlayActivity's web view, back image, seek bar, title, times and play image.
 */
public class Recoard_PlayActivity_ViewBinding implements Unbinder {
  private Recoard_PlayActivity target;

  public Recoard_PlayActivity_ViewBinding(Recoard_PlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Recoard_PlayActivity_ViewBinding(Recoard_PlayActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.music_cur = Utils.findRequiredViewAsType(source, R.id.music_cur, "field 'music_cur'", TextView.class);
    target.music_length = Utils.findRequiredViewAsType(source, R.id.music_length, "field 'music_length'", TextView.class);
    target.music_file = Utils.findRequiredViewAsType(source, R.id.music_file, "field 'music_file'", ImageView.class);
  }

  @Override
  public void unbind() {
    Recoard_PlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.gather_back = null;
    target.seekBar = null;
    target.text_title = null;
    target.music_cur = null;
    target.music_length = null;
    target.music_file = null;
  }
}
