/*
 * A vertical layout that shows a promo page in a WebView under a coloured header with a close
 * button and a title. When the promo text matches a decoded value, the header also holds a reward
 * area with a progress bar and a timer label. Links the page tries to open are sorted by decoded
 * prefixes: some become intents started from the layout's context, some go to AppHelper, and each
 * handled link marks the native ad ready in AdManager. A CountDownTimer of delaySeconds fills the
 * progress bar every 50 ms, and when it ends the reward area accepts clicks. Close, reward click
 * and countdown end reach the caller through H5Listener.
 */
package com.britelix.inmobi.sdk.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.URLUtil;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adsdk.AdManager;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import app.promo.PromoData;
import app.track2.AppHelper;

import com.android.game.R;

import StringDecoder.StringDecoder;

public class InmobiLinearLayout extends LinearLayout {
    /**
     * Set only by the two-argument constructor. The one-argument constructor builds no views and
     * leaves this null, so refresh and startCountdown need the two-argument constructor.
     */
    private PromoData adData;
    private WebView webView;
    private TextView timerText;
    private ProgressBar progressBar;
    private CountDownTimer timer;
    /**
     * Gate for the reward click: false until the countdown finishes, and set back to false by
     * refresh.
     */
    private boolean ready = false;
    public H5Listener h5Listener;

    public InmobiLinearLayout(Context context) {
        super(context);
    }

    private void dispatchCountdownFinished() {
        if (h5Listener != null) {
            h5Listener.onCountdownFinished();
        }
    }

    public InmobiLinearLayout(Context context, PromoData adData) {
        super(context);
        this.adData = adData;
        // adData must be set before initView, because the header and the page URL both read it.
        initView(context);
    }

    private int dp(Context context, int dp) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // The header is added first so that it sits above the WebView; the WebView then fills the
        // remaining height.
        createHeader(context);

        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        webView = new WebView(context);
        addView(webView, webViewParams);

        webView.setWebViewClient(new WebViewClient() {
            // Only the request overload is overridden, so links that reach the string overload
            // take the default path.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean handled = false;
                try {
                    String redirectUrl = request.getUrl().toString();
                    // First branch: a URL with a decoded prefix becomes an intent that leaves the
                    // WebView.
                    if (!TextUtils.isEmpty(redirectUrl) && redirectUrl.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                        Intent intent = null;
                        // A second decoded prefix means the URL is parsed as an intent URI.
                        // Otherwise the URL becomes the data of an intent with a decoded action.
                        if (redirectUrl.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                                intent = Intent.parseUri(redirectUrl, Intent.URI_INTENT_SCHEME);
                            } else {
                                intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(redirectUrl));
                            }
                        if (intent != null) {
                            // When AppHelper reports a preferred package, the intent is bound to
                            // that package.
                            if (AppHelper.hasPreferredPackage()) {
                                intent.setPackage(AppHelper.getPreferredPackage(getContext()));
                            }
                            intent.addCategory(StringDecoder.decode(new byte[]{}, ""));
                            // Clearing the component and the selector stops the parsed URI from
                            // naming a target class, so only the action, data, category and
                            // package choose the target.
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // setFlags replaces any flags taken from the parsed URI. NEW_TASK lets
                            // the intent start from a context that is not an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // startActivity throws when no activity matches; the catch below then
                        // chooses the return value.
                        getContext().startActivity(intent);
                        handled = true;
                    } else {
                        // Second branch: any of three decoded prefixes leads to a plain intent
                        // with a decoded action and the URL as its data.
                        if ((!TextUtils.isEmpty(redirectUrl) && redirectUrl.startsWith(StringDecoder.decode(new byte[]{}, "")))
                                ||
                                (redirectUrl.startsWith(StringDecoder.decode(new byte[]{}, "")))
                                ||
                                (redirectUrl.startsWith(StringDecoder.decode(new byte[]{}, "")))) {
                            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
                            intent.setData(Uri.parse(redirectUrl));
                            context.startActivity(intent);
                            handled = true;
                        } else if (!TextUtils.isEmpty(redirectUrl) && AppHelper.handleUri(request.getUrl(), getContext())) {
                            handled = true;
                        } else if (!TextUtils.isEmpty(redirectUrl) && redirectUrl.contains(StringDecoder.decode(new byte[]{}, ""))) {
                            if (AppHelper.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, ""))) {
                                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(redirectUrl));
                                intent.setPackage(StringDecoder.decode(new byte[]{}, ""));
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(redirectUrl));
                                context.startActivity(intent);
                            }
                            handled = true;
                        }
                    }
                    if (handled) {
                        // Each handled link sets AdManager's native-ready flag before the WebView
                        // is told not to load it.
                        AdManager.getInstance().setNativeReady(true);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return !URLUtil.isNetworkUrl(request.getUrl().toString()); // no app for it: keep a non-web link out of the page
                }
                // Links that no branch handled go to the default, which lets the WebView load them
                // itself.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on for the promo page loaded from adData.url.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.loadUrl(adData.url);

        // The back key first walks back through the WebView history. Only when no earlier page is
        // left does it report close, and returning false then passes the key event on to other
        // handlers.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        notifyClose();
                        return false;
                    }
                }
                return false;
            }
        });
    }

    private void notifyClose() {
        if (h5Listener != null) {
            h5Listener.onCloseClick();
        }
    }

    private void createHeader(Context context) {
        LinearLayout.LayoutParams headerContainerParams;
        // The header is 153 dp tall when the promo text matches the decoded value, which leaves
        // room for the reward area placed 60 dp from the top. Otherwise it is 63 dp, enough for
        // the close button and title.
        if (TextUtils.equals(adData.text, StringDecoder.decode(new byte[]{}, ""))) {
            headerContainerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dp(context, 153)
            );
        } else {
            headerContainerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dp(context, 63)
            );
        }

        RelativeLayout headerContainer = new RelativeLayout(context);
        // The background colour comes from a decoded string, with a dark purple constant as the
        // fallback.
        headerContainer.setBackgroundColor(HiddenColor.parse(StringDecoder.decode(new byte[]{}, ""), 0xFF4A148C));
        addView(headerContainer, headerContainerParams);

        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        closeLayoutParams.leftMargin = dp(context, 10);
        closeLayoutParams.topMargin = dp(context, 10);

        ImageView closeImageView = new ImageView(context);
        closeImageView.setImageResource(R.drawable.cmcebp);

        closeImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClose();
            }
        });

        headerContainer.addView(closeImageView, closeLayoutParams);

        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleLayoutParams.topMargin = dp(context, 15);
        TextView titleTv = new TextView(context);
        titleTv.setText(StringDecoder.decode(new byte[]{}, ""));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleTv.setTextColor(Color.WHITE);
        titleTv.setGravity(Gravity.CENTER);
        headerContainer.addView(titleTv, titleLayoutParams);

        // This is the same text test as the height choice. Any other text stops after the title,
        // so progressBar and timerText stay null, and the null checks later depend on that.
        if (!TextUtils.equals(adData.text, StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }

        RelativeLayout.LayoutParams countdownParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        countdownParams.topMargin = dp(context, 60);

        ConstraintLayout countdownLayout = new ConstraintLayout(context);
        headerContainer.addView(countdownLayout, countdownParams);

        countdownLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the countdown ends are ignored.
                if (ready) {
                    notifyRewardClick();
                }
            }
        });

        ConstraintLayout.LayoutParams rewardImageParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        rewardImageParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        rewardImageParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        rewardImageParams.rightMargin = dp(context, 10);
        ImageView rewardImage = new ImageView(context);
        // Generated ids let the progress bar and the timer label attach their constraints to the
        // image and to the bar.
        rewardImage.setId(View.generateViewId());
        rewardImage.setImageResource(R.drawable.fjm9pz6td);
        countdownLayout.addView(rewardImage, rewardImageParams);

        // A width of 0 with both left and right constraints stretches the bar from 40 dp inside
        // the left edge to 10 dp short of the reward image.
        ConstraintLayout.LayoutParams progressParams = new ConstraintLayout.LayoutParams(
                0,
                dp(context, 15)
        );
        progressParams.leftMargin = dp(context, 40);
        progressParams.rightMargin = dp(context, 10);
        progressParams.topToTop = rewardImage.getId();
        progressParams.bottomToBottom = rewardImage.getId();
        progressParams.rightToLeft = rewardImage.getId();
        progressParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setId(View.generateViewId());
        // The maximum is in milliseconds to match the elapsed time set on each tick; for example,
        // 15 seconds gives 15000. With delaySeconds at 0 or below, the default maximum stays and
        // no countdown runs.
        if (adData.delaySeconds > 0) {
            progressBar.setMax((int) (adData.delaySeconds * 1000));
        }
        progressBar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.gpyurnvq, null));
        countdownLayout.addView(progressBar, progressParams);

        ConstraintLayout.LayoutParams timerParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        timerParams.leftToLeft = progressBar.getId();
        timerParams.rightToRight = progressBar.getId();
        timerParams.topToBottom = progressBar.getId();
        timerParams.topMargin = dp(context, 10);
        timerText = new TextView(context);
        timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timerText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        timerText.setTextColor(Color.WHITE);
        // The label is the delay in seconds between two decoded strings.
        timerText.setText(StringDecoder.decode(new byte[]{}, "") + adData.delaySeconds + StringDecoder.decode(new byte[]{}, ""));
        countdownLayout.addView(timerText, timerParams);
    }

    private void notifyRewardClick() {
        if (h5Listener != null) {
            h5Listener.onRewardClick();
        }
    }

    public void refresh() {
        ready = false;
        // Stopping any running timer before starting a new one keeps only one timer updating the
        // bar.
        cancelCountdown();
        if (timerText != null) {
            timerText.setText(StringDecoder.decode(new byte[]{}, "") + adData.delaySeconds + StringDecoder.decode(new byte[]{}, ""));
        }
        startCountdown();
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void startCountdown() {
        if (adData.delaySeconds > 0 && TextUtils.equals(adData.text, StringDecoder.decode(new byte[]{}, ""))) {
            // Ticks every 50 ms. The start condition uses the same text test as the header, so the
            // timer runs only when the progress bar exists.
            timer = new CountDownTimer(adData.delaySeconds * 1000, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Elapsed time is the total minus the time left; for example, with 10 seconds
                    // and 7400 ms left, the progress becomes 2600.
                    long elapsed = adData.delaySeconds * 1000 - millisUntilFinished;
                    if (progressBar != null) {
                        progressBar.setProgress((int) elapsed);
                    }
                }

                @Override
                public void onFinish() {
                    if (timerText != null) {
                        timerText.setText(StringDecoder.decode(new byte[]{}, ""));
                    }

                    if (progressBar != null) {
                        // The last tick can fall short of the end, so the bar is filled to its
                        // maximum here.
                        progressBar.setProgress(progressBar.getMax());
                    }
                    // The gate opens before the listener is told, so a reward click that the
                    // listener triggers is already accepted.
                    ready = true;
                    dispatchCountdownFinished();
                }
            };
            // startCountdown does not cancel an earlier timer itself; refresh does that before
            // calling it.
            timer.start();
        }
    }

    public void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setH5Listener(H5Listener listener) {
        this.h5Listener = listener;
    }

    /**
     * Callbacks to the host. Close comes from the button, or from the back key when no earlier
     * page is left. Reward comes from a click after the countdown ends. The last callback marks
     * the end of the countdown.
     */
    public interface H5Listener {
        void onCloseClick();
        void onRewardClick();
        void onCountdownFinished();
    }
}
