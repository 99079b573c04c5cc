package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.model.BundleMemberModel;
import com.sylara.zq.post.BundleMemberPost;
import com.sylara.zq.post.GetAccessTokenPost;
import com.sylara.zq.postmodel.BundleMemberPostModel;
import com.sylara.zq.postmodel.GetAccessTokenPostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.base.BaseModle;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * <p/>
 * 描述:
 * 淘宝渠道授权 / 网页. The extra "next" is either a page url, which is simply shown, or what the
 * caller continues with after the authorisation ("topay", "toshare", "normal"). In the second case
 * the Taobao OAuth page is loaded; its redirect to server_url + "/taobao/callback" carries the
 * code, which "/turn/token" turns into an access token, and "/member/getSellerItem" then binds the
 * member and answers the relation id. The relation id is stored as rid and the screen closes with
 * result 1 and the same "next".
 */
public class WebActivity extends BaseActivity {

    private WebView web_wv;
    private String next;
    /**
     * Where the OAuth page sends the code back to; null when a plain page is shown.
     */
    private String redirectUri;
    /**
     * The redirect is handled once, whichever WebViewClient callback sees it first.
     */
    private boolean isAuthBack;

    /** 绑定会员, 获取relation_id **/
    private BundleMemberPost bundleMemberPost = new BundleMemberPost(this, new HttpDataCallBack<BundleMemberModel>() {
        @Override
        public void onSuccess(BundleMemberModel model, String msg, String type) {
            // Without a relation_id nothing is stored, and no result is set.
            if (model.data == null || TexUtils.isEmpty(model.data.relation_id)) {
                UtilToast.show("授权失败");
                finish();
                return;
            }
            MyAppLication.preferences.setRid(model.data.relation_id);
            UtilToast.show(msg);
            // The caller reads result code 1 and continues with the same "next" it passed in.
            setResult(1, new Intent().putExtra("next", next));
            finish();
        }

        @Override
        public void error(String msg, String code, String type) {
            UtilToast.show(msg);
            finish();
        }
    });

    /** 授权码换取access_token (returned in msg) **/
    private GetAccessTokenPost getAccessTokenPost = new GetAccessTokenPost(this, new HttpDataCallBack<BaseModle>() {
        @Override
        public void onSuccess(BaseModle model, String msg, String type) {
            // The access token comes back in the message field. If it is empty, the flow ends as a
            // failure.
            if (TexUtils.isEmpty(model.getMsg())) {
                UtilToast.show("授权失败");
                finish();
                return;
            }
            // The post model is created on first use and then reused, with only access_token
            // overwritten.
            if (bundleMemberPost.postModel == null) {
                bundleMemberPost.postModel = new BundleMemberPostModel();
            }
            bundleMemberPost.postModel.access_token = model.getMsg();
            bundleMemberPost.excute();
        }

        @Override
        public void error(String msg, String code, String type) {
            UtilToast.show(msg);
            finish();
        }
    });

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web_layout;
    }

    @Override
    protected void initView() {
        initBaseTitle();
        setBaseTitleColor();
        setTitleTextColor(R.color.white);
        web_wv = findViewById(R.id.web_wv);
        WebSettings settings = web_wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        next = getIntent().getStringExtra("next");
        boolean isPage = next != null && (next.startsWith("http://") || next.startsWith("https://"));

        web_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // On API 24+ the request variant calls this one.
                if (checkAuthBack(url)) {
                    return true;
                }
                // Web links load inside this WebView. Returning false lets it continue.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // App links in the page (taobao://, tbopen://...) go to the app if one is there.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Other schemes are never handed to the WebView, even when no app takes them and
                // startActivity throws.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Some redirects only show up here.
                if (checkAuthBack(url)) {
                    // The callback url is only read for its code, so loading it in the view is
                    // stopped.
                    view.stopLoading();
                    return;
                }
                super.onPageStarted(view, url, favicon);
            }
        });

        if (isPage) {
            // The title starts empty and is replaced by the page's own title once it arrives.
            setTitleTex("");
            web_wv.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    setTitleTex(title == null ? "" : title);
                }
            });
            web_wv.loadUrl(next);
        } else {
            setTitleTex("淘宝授权");
            redirectUri = getString(R.string.server_url) + "/taobao/callback";
            try {
                // The redirect is URL-encoded and joined with "&", so taobao_oauth_url must
                // already carry a query string.
                web_wv.loadUrl(getString(R.string.taobao_oauth_url) + "&redirect_uri=" + URLEncoder.encode(redirectUri, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When url is the OAuth redirect, reads its code and starts the token exchange.
     *
     * @return true when url was the redirect
     */
    private boolean checkAuthBack(String url) {
        // In page mode redirectUri is null, so nothing is intercepted. startsWith lets the query
        // string ("?code=...") follow the callback path.
        if (redirectUri == null || url == null || !url.startsWith(redirectUri)) {
            return false;
        }
        // shouldOverrideUrlLoading and onPageStarted can both report the same redirect. This flag
        // makes sure the code exchange starts only once, and later sightings are still swallowed.
        if (isAuthBack) {
            return true;
        }
        isAuthBack = true;
        String code = Uri.parse(url).getQueryParameter("code");
        if (TexUtils.isEmpty(code)) {
            // Refused or failed on the Taobao side (error=... instead of code).
            UtilToast.show("授权取消");
            finish();
            return true;
        }
        // Created on first use. Only code is set on it.
        if (getAccessTokenPost.postModel == null) {
            getAccessTokenPost.postModel = new GetAccessTokenPostModel();
        }
        getAccessTokenPost.postModel.code = code;
        getAccessTokenPost.excute();
        return true;
    }

    @Override
    protected void onDestroy() {
        if (web_wv != null) {
            web_wv.stopLoading();
            if (web_wv.getParent() instanceof ViewGroup) {
                ((ViewGroup) web_wv.getParent()).removeView(web_wv);
            }
            web_wv.destroy();
        }
        super.onDestroy();
    }
}
