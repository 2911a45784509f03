/*
 * Home screen built on the shared web activity. It starts push setup, loads the OA home page into
 * the inherited webView1, creates the permission helper, asks for permissions, then hands webView1
 * to the push-token fetcher. Later permission results and the resume and stop callbacks are all
 * passed to that same helper.
 */
package com.lanvotor.aheadoa.ui.home.view;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanvotor.aheadoa.bean.myWebActivity.view.MyWebActivity;
import com.lanvotor.aheadoa.ui.home.presenter.MyGetPush;
import com.lanvotor.aheadoa.ui.home.presenter.MyRequestPermissions;
import com.lanvotor.aheadoa.utiland.push.mypush.InitPush;

public class HomeActivity extends MyWebActivity {

  MyRequestPermissions myRequestPermissions;//申请权限


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    //初始化推送信息
    new InitPush().ActivityInitPush(this, this);

    //在线加载网页
    webView1.loadUrl("https://oa.example/oa/App/Home/Home");

    //初始化Presenter
    InitPresenter();

    //申请权限
    myRequestPermissions.requestMorePermissions(this);

    //获取推送token
    MyGetPush myGetPush = new MyGetPush();
    myGetPush.GetPushToken(webView1);

  }

  /**
   * 初始化Presenter
   */
  private void InitPresenter() {
    myRequestPermissions = new MyRequestPermissions();
  }

  /**
   * 申请权限回调
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    myRequestPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  /**
   * 页面恢复
   */
  @Override
  public void onResume() {
    // The helper is called before super.onResume, so its checks run before the base class resumes.
    myRequestPermissions.onResume(this);
    super.onResume();

  }

  /**
   * 页面停止
   */
  @Override
  protected void onStop() {
    myRequestPermissions.onStop(this);
    super.onStop();
  }
}
