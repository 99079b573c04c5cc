package com.sylara.zq.ui.activity;

import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.util.TexUtils;

/**
 * <p/>
 * 描述:
 * 网页展示 (用户协议, 隐私政策...): the title comes from the extra "title" and the page from the
 * extra "web_url". An empty url leaves the page blank.
 */
public class ShowWebActivity extends BaseActivity {

    private WebView show_web_wv;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_show_web_layout;
    }

    @Override
    protected void initView() {
        initBaseTitle();
        setBaseTitleColor();
        setTitleTextColor(R.color.white);
        String title = getIntent().getStringExtra("title");
        // A missing title shows as empty rather than "null".
        setTitleTex(title == null ? "" : title);

        show_web_wv = findViewById(R.id.show_web_wv);
        WebSettings settings = show_web_wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links stay inside this page instead of opening a browser.
        show_web_wv.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("web_url");
        // Only a non-empty url is loaded. Otherwise the WebView stays blank.
        if (!TexUtils.isEmpty(url)) {
            show_web_wv.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initView ran. The WebView leaves its parent
        // before destroy(), which the platform expects to be called on a detached view.
        if (show_web_wv != null) {
            show_web_wv.stopLoading();
            if (show_web_wv.getParent() instanceof ViewGroup) {
                ((ViewGroup) show_web_wv.getParent()).removeView(show_web_wv);
            }
            show_web_wv.destroy();
        }
        super.onDestroy();
    }
}
