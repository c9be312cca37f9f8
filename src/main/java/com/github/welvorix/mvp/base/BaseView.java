/*
 * Two callbacks a view provides for showing and hiding a loading state.
 */
package com.github.welvorix.mvp.base;

 public interface BaseView {
     /**
      * 显示加载
      */
     void showLoading();

     /**
      * 隐藏加载
      */
     void hideShowing();

}
