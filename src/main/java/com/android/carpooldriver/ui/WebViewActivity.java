/*
 * Shows a titled web page screen with a configured WebView. initData sets up the WebView and its
 * clients first, then reads the "TITLE" extra into the header. For one specific title it asks the
 * presenter for content and renders the returned HTML; any other title leaves the view empty.
 * MyWebViewClient cancels loads that hit SSL errors, sets the document language after each page
 * finishes and strips a trailing header on matching URLs. onDestroy hands the WebView to
 * BusinessUtils for cleanup.
 */
package com.android.carpooldriver.ui;

import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.carpooldriver.R;
import com.android.carpooldriver.base.BasePresenterActivity;
import com.android.carpooldriver.bean.CommonConfigMainBean;
import com.android.carpooldriver.callback.ClickCallBack;
import com.android.carpooldriver.databinding.ActivityWebViewBinding;
import com.android.carpooldriver.mvp.AllPresenter;
import com.android.carpooldriver.utils.BusinessUtils;
import com.android.carpooldriver.utils.ToastShowUtil;

public class WebViewActivity extends BasePresenterActivity<AllPresenter> {
    /**
     * Assigned only in setContentView, so that must run before initData or every binding access
     * throws.
     */
    private ActivityWebViewBinding binding;
    /**
     * Holds the "TITLE" extra, which is null when the starter passed none.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getmImmersionBar()
                .reset()
                .statusBarColor(R.color.transparent)//透明状态栏
                .statusBarDarkFont(true, 0.2f)//状态栏深色字体
                .init();
    }

    @Override
    protected void setContentView() {
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        // WebView settings and clients are applied before initIntent, so content loaded by
        // getContent already uses them.
        initWebview();
        initIntent();

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initIntent() {
        //标题
        title = getIntent().getStringExtra("TITLE");
        binding.tvTitle.setText(title);

        // The guard matters because a switch on a null String throws NullPointerException. A
        // missing or empty title skips loading entirely.
        if(!BusinessUtils.isEmpty(title)){
            switch (title){
                // This is the same literal PersonalCenterActivity puts in the extra, so both must
                // stay identical for the content to load.
                case "\u9690\u79c1\u534f\u8bae":
                    getContent();
                    break;
            }
        }
    }

    private void initWebview() {
        // 允许WebView使用Cookies
        android.webkit.CookieManager.getInstance().setAcceptCookie(true);
        // Passing true also removes cached files on disk, not only the in-memory cache.
        binding.wvContent.clearCache(true);
        WebSettings webSettings = binding.wvContent.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许https页面加载http资源
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 字体缩放比例200%
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Text zoom is a percentage where 100 is normal, so 200 renders text at twice its
            // default size.
            webSettings.setTextZoom(200);
        }

        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 使用内置缩放机制
        webSettings.setBuiltInZoomControls(true);
        // 支持viewport
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 不显示缩放按钮
        webSettings.setDisplayZoomControls(false);

        // 支持js脚本
        webSettings.setJavaScriptEnabled(true);
        // 支持通过javascript打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持localstorage
        webSettings.setDomStorageEnabled(true);
        // 关闭webview的缓存
        webSettings.setAppCacheEnabled(false);
        // 文件访问
        webSettings.setAllowFileAccess(true);

        // 是否阻止网络图片
        webSettings.setBlockNetworkImage(false);

        // 关闭越界滚动效果
        binding.wvContent.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 安卓版本大于5.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            // 允许第三方Cookie
            cookieManager.setAcceptThirdPartyCookies(binding.wvContent, true);
        }

        // 调试版本开启WebView远程调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging follows the build flag: (flags & FLAG_DEBUGGABLE) is non-zero only
            // for debuggable builds, so release builds get false.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 禁止file协议页面访问其他文件及任意来源
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // The Chrome client and view client are attached only after every setting above is in
        // place.
        binding.wvContent.setWebChromeClient(new MyWebChromeClient());
        binding.wvContent.setWebViewClient(new MyWebViewClient());
    }

    //获取内容
    private void getContent() {
        // In the callback, flag 1 carries a CommonConfigMainBean and flag 2 carries an error
        // message string. Any other value is ignored.
        mPresenter.contentSet("2", true, new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {
                // Only flag 1 (a CommonConfigMainBean) and flag 2 (a String) are handled. A wrong
                // payload type for either would throw ClassCastException.
                switch (flag){
                    case 1://成功
                        CommonConfigMainBean mainBean= (CommonConfigMainBean) object;
                        // A null base URL makes the page's origin about:blank, so relative links
                        // and resources in the HTML do not resolve against any server.
                        binding.wvContent.loadDataWithBaseURL(null, BusinessUtils.setNormalTxt(mainBean.getData().getContent()), "text/html", "UTF-8", null);
                        break;
                    case 2://失败
                        String info= (String) object;
                        ToastShowUtil.showToastCenter(WebViewActivity.this,info);
                        break;
                }

            }
        });
    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Cancelling without ever calling proceed() means a page with any certificate error is
         * never shown.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时取消加载
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The default returns false, so the WebView itself navigates to every link instead of
            // handing it to another app.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 设置页面语言（页面加载完成后才有文档）
            view.evaluateJavascript("javascript:document.documentElement.lang='en';", null);
            Log.i("WebView","\u652f\u4ed8\u8fd4\u56de\u7684url\uff1a"+ url);
            // 隐藏页面最后一个header
            if (url.endsWith("zlH5R") || url.endsWith("zlH5W") || url.contains("zlH5") || url.contains("rightDesc")) {
                // The function is defined by one javascript: load and invoked by the next.
                // Defining it first is required, and the script assumes the page has at least one
                // header element.
                view.loadUrl("javascript:function hideOther() {" +
                        "var headers = document.getElementsByTagName('header');" +
                        "var lastHeader = headers[headers.length-1];" +
                        "lastHeader.remove();" +
                        "}");
                view.loadUrl("javascript:hideOther();");
            }
        }


    }

    /**
     * Both overrides only delegate, so page title and progress updates are not shown in this
     * screen.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs after super.onDestroy, while binding still references the WebView.
        BusinessUtils.clearWebView(binding.wvContent);
    }

    /**
     * Left empty because all setup happens in the no-argument initData.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
