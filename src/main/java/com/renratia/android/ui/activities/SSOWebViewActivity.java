/*
 * Hosts a single sign-on login page in a WebView and returns the login result to the caller.
 * onCreate reads the start URL from the "ssoUrl" extra, then installs a WebViewClient that keeps
 * every navigation inside the view and shows a progress dialog while each page loads. When a page
 * whose URL contains "/saml/consume" starts, the view is hidden. When that page finishes, the text
 * of its first pre element is read through JavaScript, decoded, and handed back under the
 * "ssoAuthModel" extra with RESULT_OK before the activity closes. The dialog field lives in the
 * client and is shared by its page callbacks.
 */
package com.renratia.android.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.renratia.android.R;
import com.renratia.android.utils.CustomActionBarUtil;
import com.renratia.android.utils.PWLogUtil;
import com.renratia.android.utils.PWViewUtil;
import com.renratia.android.utils.PWWebViewUtil;
import com.renratia.android.utils.StringUtil;

/**
 * In order to know when we have logged in successfully, we listen for request to our SSO consume
 * url. After that, we could extract the common user data from the response.
 */
public class SSOWebViewActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.sso_webview)
    protected WebView mSSOWebView;

    private String mSSOUrl;

    /**
     * Receives the decoded text read from a finished consume page.
     */
    private interface IGetInnerJSONCallback {
        void onInnerJSONReceived(String jsonData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_login_sso);

        initializeToolbar();
        // Must run before initializeWebView, which loads the URL stored here.
        initializeData();
        initializeWebView();
    }

    @Override
    public boolean automaticallyInitializeSession() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sso_webview;
    }

    private void initializeToolbar() {
        CustomActionBarUtil.Builder builder = new CustomActionBarUtil.Builder();
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK);
        builder.buildToolbar(this, mToolbar);
    }

    private void initializeData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("ssoUrl")) {
            mSSOUrl = bundle.getString("ssoUrl");
        }
    }

    private void initializeWebView() {
        mSSOWebView.getSettings().setJavaScriptEnabled(true);
        mSSOWebView.setWebViewClient(new WebViewClient() {
            // Shared by onPageStarted and onPageFinished; it is null whenever no dialog is
            // showing.
            ProgressDialog progressDialog;
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps every redirect of the
                // login flow inside this WebView rather than passing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (url.contains("/saml/consume")) {
                    // Hides the consume page so its raw response text is not shown while the
                    // result is extracted.
                    PWViewUtil.setVisibility(mSSOWebView, false);
                    showProgressDialog(view, view.getResources().getString(R.string.login_activity_signing_in));
                } else {
                    showProgressDialog(view, view.getResources().getString(R.string.loading));
                }

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                PWLogUtil.log(PWLogUtil.LogLevel.Debug, "SSOWebView url: " + url);
                // Only the consume page carries the result; any other finished page just ends its
                // loading dialog.
                if (url.contains("/saml/consume")) {
                    fetchAndProcessInnerJSON(new IGetInnerJSONCallback() {
                        @Override
                        public void onInnerJSONReceived(String json) {
                            PWLogUtil.log(PWLogUtil.LogLevel.Debug, "SSO Consume JSON received");
                            dismissProgressDialog();
                            saveAndFinish(json);
                        }
                    });
                } else {
                    dismissProgressDialog();
                }
            }

            private void showProgressDialog(WebView view, String text) {
                // A dialog that is already showing keeps its first message, so a second page start
                // before dismissal does not replace the text.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(view.getContext());
                    progressDialog.setMessage(text);
                    progressDialog.show();
                }
            }

            private void dismissProgressDialog() {
                // Exceptions from dismiss are printed and swallowed so the caller's next step,
                // such as saveAndFinish, still runs.
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Without a usable ssoUrl extra nothing is loaded and the view stays empty.
        if (!StringUtil.INSTANCE.isBlank(mSSOUrl)) {
            mSSOWebView.loadUrl(mSSOUrl);
        }
    }

    private void fetchAndProcessInnerJSON(final IGetInnerJSONCallback callback) {
        // The script returns the innerHTML of the first pre element, so the consume page must
        // contain one. evaluateJavascript hands the value back JSON-encoded, and it is passed
        // through decodeHTML before reaching the callback.
        mSSOWebView.evaluateJavascript("(function(){return document.getElementsByTagName('pre')[0].innerHTML})()",
            s -> callback.onInnerJSONReceived(PWWebViewUtil.decodeHTML(s)));
    }

    private void saveAndFinish(final String ssoAuthModelJson) {
        // The caller reads the JSON under the "ssoAuthModel" key from this result intent when
        // RESULT_OK arrives.
        Intent intent = new Intent();
        intent.putExtra("ssoAuthModel", ssoAuthModelJson);
        setResult(RESULT_OK, intent);
        finish();
    }
}
