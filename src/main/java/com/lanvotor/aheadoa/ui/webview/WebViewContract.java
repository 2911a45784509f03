/*
 * Empty MVP contract holder: Model, View and presenter declare no methods.
 */
package com.lanvotor.aheadoa.ui.webview;

/**
 * WebActivity的MVP类
 */
public class WebViewContract {

  interface Model {

  }

  interface View {


  }

  public interface presenter {

  }

}
