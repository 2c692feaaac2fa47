/*
 * Builds a vertical rewarded-ad screen with a 50dp top bar, a WebView that fills the remaining
 * height and, in some layouts, a bottom bar. The layout mode passed to setConfig decides which bar
 * views exist. setConfig must run before notifyStart or reloadPage, because the constructors only
 * set the orientation and setConfig creates every child view. Close buttons, the back key and the
 * exit dialog all report through one internal RewardListener. That listener forwards shown, closed
 * and rewarded events to the outer listener, if one is set. The progress and countdown views get
 * the same internal listener and the check time, so their events reach the outer listener by the
 * same path.
 */
package com.britelix.inmobi.sdk.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.URLUtil;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.android.game.R;

import adsdk.AdManager;
import app.track2.AppHelper;
import app.track2.Tracker;
import drawable.DrawableBuilder;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import listener.RewardListener;
import StringDecoder.StringDecoder;

public class InteractVideoLinearLayout extends LinearLayout {

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Outer listener, which may stay null. Each forward in interactListener checks it at event
     * time, so events raised before setInteractVideoListener are dropped, and a listener set later
     * still receives the events that follow.
     */
    private RewardListener listener;
    // Layout variant chosen in setConfig (1, 2 or 3)
    private int layoutMode = 1;
    private String url = null;
    /**
     * Copied into whichever progress or countdown views exist when notifyStart runs. It stays 0
     * until setConfig stores a value.
     */
    private int checkTime = 0;
    private String title = null;
    /**
     * Which views exist depends on layoutMode. Mode 1 creates topProgressBar and a bottom
     * soundToggleImage. Mode 2 creates a top soundToggleImage, closeImage and bottomProgressBar.
     * Mode 3 creates countDownLayout and soundToggle. Any other mode leaves them all null.
     */
    private BottomProgressBarLayout bottomProgressBar;
    private TopProgressBarLayout topProgressBar;
    private WebView webView;
    private ImageView soundToggleImage;
    private CountDownLayout countDownLayout;
    private ImageView soundToggle;
    private ImageView closeImage;
    /**
     * Single forwarding point for every close, shown and rewarded event in this view. It is final
     * and created with the instance, so it is never null.
     */
    private final RewardListener interactListener = new RewardListener() {
        @Override
        public void onAdShown() {
            if (listener != null)
                listener.onAdShown();
        }

        @Override
        public void onAdClosed() {
            if (listener != null)
                listener.onAdClosed();
        }

        @Override
        public void onAdRewarded() {
            if (listener != null)
                listener.onAdRewarded();
        }
    };

    public InteractVideoLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * Must run after buildLayout and addBottomLayout, because it wires only the views the current
     * mode created. A null field simply means that control is absent, and nothing is attached for
     * it.
     */
    private void setListeners() {
        if (soundToggleImage != null) {
            soundToggleImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Drawable unmuted = ContextCompat.getDrawable(getContext(), R.drawable.yxo26iz);
                    // Each getDrawable call returns a new object, but drawables from the same
                    // resource share a ConstantState, so comparing states shows which icon is on
                    // screen. Mode 2 starts on the uhdu05ero icon, so the first tap shows yxo26iz
                    // and the next tap swaps back. Only the icon changes; no audio call is made
                    // here.
                    if (unmuted != null && unmuted.getConstantState() != null && unmuted.getConstantState().equals(soundToggleImage.getDrawable().getConstantState())) {
                        soundToggleImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.uhdu05ero));
                    } else {
                        soundToggleImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.yxo26iz));
                    }
                }
            });
        }

        if (this.soundToggle != null) {
            this.soundToggle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Drawable unmuted = ContextCompat.getDrawable(getContext(), R.drawable.be0ahbq1s7z);
                    // The same icon-swap rule as the other toggle, using the mode 3 pair. The icon
                    // starts as mpv7qwjmrf9kz, so the first tap shows be0ahbq1s7z.
                    if (unmuted != null && unmuted.getConstantState() != null && unmuted.getConstantState().equals(soundToggle.getDrawable().getConstantState())) {
                        soundToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mpv7qwjmrf9kz));
                    } else {
                        soundToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.be0ahbq1s7z));
                    }
                }
            });
        }

        if (topProgressBar != null) {
            topProgressBar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once the top bar reports it is finished, a tap closes and resets the bar.
                    // Before that, the tap only asks for confirmation through the exit dialog.
                    if (topProgressBar.getFinishState()) {
                        interactListener.onAdClosed();
                        topProgressBar.reset();
                    } else {
                        showExitDialog();
                    }
                }
            });
        }

        // Both views are created only in mode 2: closeImage in the top bar and bottomProgressBar
        // below the WebView. The close decision reads the bottom bar's finish state, and unlike
        // the other two close paths it does not reset anything.
        if (closeImage != null && bottomProgressBar != null) {
            closeImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bottomProgressBar.getFinishState()) {
                        interactListener.onAdClosed();
                    } else {
                        showExitDialog();
                    }
                }
            });
        }

        if (countDownLayout != null) {
            countDownLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same finished-or-confirm rule as the top bar, applied to the mode 3
                    // countdown. The countdown resets after a finished close.
                    if (countDownLayout.getFinishState()) {
                        interactListener.onAdClosed();
                        countDownLayout.reset();
                    } else {
                        showExitDialog();
                    }
                }
            });
        }
    }

    /**
     * Adds exactly one 50dp RelativeLayout as the first child for modes 1 to 3. Because it is
     * added before the WebView, it appears above the page. The title TextView built here is placed
     * in the bar only in modes 1 and 2, centred in a 240dp-wide slot; mode 3 builds its own title
     * view.
     */
    private void buildLayout(Context context) {

        RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(AppHelper.dpToPx(context, 240), ViewGroup.LayoutParams.WRAP_CONTENT);
        textparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        TextView titleText = new TextView(context);
        titleText.setText(title);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setMaxEms(35);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        titleText.setTextColor(HiddenColor.parse(StringDecoder.decode(new byte[]{}, ""), Color.WHITE));
        titleText.setGravity(Gravity.CENTER);

        RelativeLayout rl = new RelativeLayout(context);
        if (this.layoutMode == 1) {
            rl.setBackground(ContextCompat.getDrawable(context, R.drawable.uwx4aqgk));
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppHelper.dpToPx(context, 50));
            rl.setLayoutParams(params);
            addView(rl);

            rl.addView(titleText, textparams);

            RelativeLayout.LayoutParams lpCloseIcon = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Mode 1 puts the top progress bar at the bar's left edge and gives it the internal
            // listener. Its finish state then drives the close tap and the back key.
            topProgressBar = new TopProgressBarLayout(context);
            lpCloseIcon.addRule(RelativeLayout.CENTER_VERTICAL);
            lpCloseIcon.leftMargin = dpToPx(context, 6);
            rl.addView(topProgressBar, lpCloseIcon);
            topProgressBar.setInteractVideoListener(interactListener);
        } else if (this.layoutMode == 2) {
            rl.setBackground(ContextCompat.getDrawable(context, R.drawable.uwx4aqgk));
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppHelper.dpToPx(context, 50));
            rl.setLayoutParams(params);
            addView(rl);
            rl.addView(titleText, textparams);

            RelativeLayout.LayoutParams lpCloseIcon = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpCloseIcon.addRule(RelativeLayout.CENTER_VERTICAL);
            lpCloseIcon.addRule(RelativeLayout.ALIGN_PARENT_START);
            lpCloseIcon.leftMargin = dpToPx(context, 6);
            // Mode 2 puts the sound toggle at the start and the close icon at the right of the top
            // bar, with the title between them.
            soundToggleImage = new ImageView(context);
            soundToggleImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.uhdu05ero));
            rl.addView(soundToggleImage, lpCloseIcon);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.rightMargin = dpToPx(context, 6);
            closeImage = new ImageView(context);
            closeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ihrogpsec8));
            rl.addView(closeImage, lp);
        } else if (this.layoutMode == 3) {
            // Mode 3 builds two rounded pills. The left pill holds the countdown, a 1dp divider
            // and the sound toggle. The right pill is 200dp wide, aligned to the parent end, and
            // holds the title.
            LinearLayout llContainer = new LinearLayout(getContext());
            llContainer.setBackground(getShapeBackground());
            // The divider and the toggle use padding / 2 as their left margin. Integer division
            // rounds odd pixel counts down, so a 25px padding gives a 12px margin.
            int padding = AppHelper.dpToPx(getContext(), 12),
                    smallPadding = AppHelper.dpToPx(getContext(), 6);

            LinearLayout.LayoutParams lpImageViewLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            countDownLayout = new CountDownLayout(getContext());
            lpImageViewLayout.gravity = Gravity.CENTER_VERTICAL;
            llContainer.addView(countDownLayout, lpImageViewLayout);
            countDownLayout.setInteractVideoListener(interactListener);

            lpImageViewLayout = new LinearLayout.LayoutParams(AppHelper.dpToPx(getContext(), 1), ViewGroup.LayoutParams.MATCH_PARENT);
            lpImageViewLayout.gravity = Gravity.CENTER_VERTICAL;

            View divider = new View(getContext());
            divider.setBackgroundColor(HiddenColor.parse(StringDecoder.decode(new byte[]{}, ""), Color.LTGRAY));
            lpImageViewLayout.leftMargin = padding / 2;
            llContainer.addView(divider, lpImageViewLayout);

            lpImageViewLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lpImageViewLayout.gravity = Gravity.CENTER_VERTICAL;

            soundToggle = new ImageView(getContext());
            soundToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mpv7qwjmrf9kz));
            lpImageViewLayout.leftMargin = padding / 2;
            llContainer.addView(soundToggle, lpImageViewLayout);

            RelativeLayout.LayoutParams lpLinearLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpLinearLayout.leftMargin = padding;
            lpLinearLayout.topMargin = smallPadding;
            lpLinearLayout.bottomMargin = smallPadding;
            rl.addView(llContainer, lpLinearLayout);

            llContainer = new LinearLayout(getContext());
            // getShapeBackground is called again here so each pill gets its own drawable instead
            // of sharing one instance.
            llContainer.setBackground(getShapeBackground());
            LinearLayout.LayoutParams lpCountTextView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxEms(35);
            textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            textView.setText(title);
            textView.setTextColor(HiddenColor.parse(StringDecoder.decode(new byte[]{}, ""), Color.WHITE));
            // This size is in raw pixels, not sp, so its apparent size depends on screen density.
            // For example, 28px is about 14dp at density 2.0 and about 9dp at density 3.0.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28);
            llContainer.addView(textView, lpCountTextView);

            lpLinearLayout = new RelativeLayout.LayoutParams(AppHelper.dpToPx(getContext(), 200),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lpLinearLayout.rightMargin = padding;
            lpLinearLayout.topMargin = smallPadding;
            lpLinearLayout.bottomMargin = smallPadding;
            lpLinearLayout.addRule(RelativeLayout.ALIGN_PARENT_END);
            rl.addView(llContainer, lpLinearLayout);

            // Only mode 3 uses a solid colour for the bar. Modes 1 and 2 use the uwx4aqgk drawable
            // instead.
            rl.setBackgroundColor(HiddenColor.parse(StringDecoder.decode(new byte[]{}, ""), Color.BLACK));
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppHelper.dpToPx(context, 50));

            rl.setLayoutParams(params);
            addView(rl);

        }
    }

    /**
     * Shown whenever a close is requested before the relevant timer has finished. The negative
     * button does nothing beyond the dialog's own dismissal. The positive button reports a close
     * but does not reset any progress view and fires no reward event.
     */
    private void showExitDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(StringDecoder.decode(new byte[]{}, ""));
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                interactListener.onAdClosed();
            }
        });
        builder.show();
    }

    /**
     * Both padding values are 10dp, so the builder gets the same padding on all four sides, along
     * with an 8dp corner radius on a rectangle.
     */
    private Drawable getShapeBackground() {
        int padding = AppHelper.dpToPx(getContext(), 10),
                smallPadding = AppHelper.dpToPx(getContext(), 10);

        Drawable drawable = new DrawableBuilder()
                .setShape(GradientDrawable.RECTANGLE)

                .setCornerRadius(AppHelper.dpToPx(getContext(), 8))
                .setSolidColor(HiddenColor.parse(StringDecoder.decode(new byte[]{}, ""), Color.DKGRAY))
                .setPadding(smallPadding, padding, smallPadding, padding)
                .build();
        return drawable;
    }

    /**
     * Adding 0.5 before truncating rounds positive results to the nearest pixel. For example, 6dp
     * at density 2.625 gives 15.75 + 0.5 = 16.25, which becomes 16.
     */
    private int dpToPx(Context context, float dp) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Runs after addWebView, so whatever it adds sits below the page. Mode 1 gets a 50dp bar with
     * the sound toggle at the start. Mode 2 gets the bottom progress bar at its own height. Mode 3
     * adds nothing here.
     */
    private void addBottomLayout(Context context) {
        if (this.layoutMode == 1) {

            RelativeLayout bottomBar = new RelativeLayout(context);
            bottomBar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 50)));
            bottomBar.setBackgroundResource(R.drawable.uwx4aqgk);
            addView(bottomBar);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_START);
            lp.leftMargin = dpToPx(context, 6);
            soundToggleImage = new ImageView(context);
            soundToggleImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.uhdu05ero));
            bottomBar.addView(soundToggleImage, lp);
        } else if (this.layoutMode == 2) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomProgressBar = new BottomProgressBarLayout(context);
            addView(bottomProgressBar, params);
            bottomProgressBar.setInteractVideoListener(interactListener);
        }
    }

    private void setVerticalOrientation() {
        setOrientation(LinearLayout.VERTICAL);
    }

    private void addWebView(Context context) {
        webView = new WebView(context);
        // A weight of 1 in the vertical parent lets the WebView take the height left over after
        // the fixed-height bars.
        webView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(webView);
        // Loading starts as soon as the view is attached, which is during setConfig and before
        // notifyStart starts any timer.
        loadWebPage(context);
    }

    /**
     * The call order sets the vertical stacking (top bar, page, bottom bar), and listeners come
     * last so they can see every created view. Each call appends new children without removing
     * earlier ones.
     */
    private void initViews() {
        buildLayout(getContext());
        addWebView(getContext());
        addBottomLayout(getContext());
        setListeners();
    }

    private void loadWebPage(final Context context) {
        // With an empty URL no client, settings or key listener are installed and nothing is
        // loaded. The WebView stays blank and the back key gets no special handling.
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view,
                                            WebResourceRequest request,
                                            WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    StringDecoder.decode(new byte[]{}, "");
                    String urlText = StringDecoder.decode(new byte[]{}, "") + view.getUrl();
                }

                // Sends recognised links to outside apps instead of loading them in the WebView
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                    // The branches are tried in order, and the first match launches an outside
                    // activity and sets handled. A handled link marks the AdManager native state
                    // ready and returns true so the WebView does not load it. Unmatched links fall
                    // through to the default handling, and the WebView loads them itself.
                    boolean handled = false;
                    try {
                        Intent intent = null;
                        String redirectUrl = request.getUrl().toString();
                        if (!TextUtils.isEmpty(redirectUrl) && redirectUrl.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                            // Links with this second decoded prefix are parsed as intent URIs.
                            // Other links in the first group are wrapped in a new intent with a
                            // decoded action and the link as its data.
                            if (redirectUrl.startsWith(StringDecoder.decode(new byte[]{}, "")))
                                intent = Intent.parseUri(redirectUrl, Intent.URI_INTENT_SCHEME);
                            else intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(redirectUrl));
                            if (intent != null) {
                                if (AppHelper.hasPreferredPackage()) {
                                    intent.setPackage(AppHelper.getPreferredPackage(getContext()));
                                }
                                intent.addCategory(StringDecoder.decode(new byte[]{}, ""));
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                // Clearing the component and selector stops a parsed intent URI
                                // from naming a particular class. The optional preferred package
                                // then becomes the only thing narrowing the target.
                                intent.setComponent(null);
                                intent.setSelector(null);
                                // setFlags replaces any flags carried by the parsed URI with
                                // NEW_TASK alone. That flag lets startActivity work even when the
                                // context is not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // If no activity can handle the intent, startActivity throws. That
                            // exception reaches the catch below, which skips the native-ready
                            // mark.
                            getContext().startActivity(intent);
                            handled = true;
                        } else if (!TextUtils.isEmpty(redirectUrl) && redirectUrl.startsWith(StringDecoder.decode(new byte[]{}, ""))
                                || redirectUrl.startsWith(StringDecoder.decode(new byte[]{}, ""))
                                || redirectUrl.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                            intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
                            intent.setData(Uri.parse(redirectUrl));
                            // This branch starts the activity from the context passed to
                            // loadWebPage and sets no NEW_TASK flag, unlike the first branch.
                            context.startActivity(intent);
                            handled = true;
                        } else if (!TextUtils.isEmpty(redirectUrl) && AppHelper.handleUri(request.getUrl(), getContext())) {
                            handled = true;
                        } else if (!TextUtils.isEmpty(redirectUrl) && redirectUrl.contains(StringDecoder.decode(new byte[]{}, ""))) {
                            // For links containing the decoded marker, the intent is pinned to a
                            // decoded package when that package is installed. Otherwise the same
                            // action and link go to any app that accepts them.
                            if (AppHelper.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, ""))) {
                                intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(redirectUrl));
                                intent.setPackage(StringDecoder.decode(new byte[]{}, ""));
                                context.startActivity(intent);
                            } else {
                                intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(redirectUrl));
                                context.startActivity(intent);
                            }
                            handled = true;
                        }

                        if (handled) {
                            AdManager.getInstance().setNativeReady(true);
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return !URLUtil.isNetworkUrl(request.getUrl().toString()); // no app for it: keep a non-web link out of the page
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });

            webView.setWebChromeClient(new WebChromeClient());

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Two decoded placeholders are replaced with the stored tracker id before loading. The
            // url field itself is overwritten, so a later reloadPage loads the substituted
            // address.
            if (!TextUtils.isEmpty(url)) {
                url = url.replace(StringDecoder.decode(new byte[]{}, ""),
                        Tracker.getStoredId());
                url = url.replace(StringDecoder.decode(new byte[]{}, ""), Tracker.getStoredId());
            }

            webSettings.setDomStorageEnabled(true);
            webView.loadUrl(url);
            // Back navigates inside the page while possible, else acts as the close control; other keys pass on
            webView.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // Picks the close control for the current mode: the top bar in mode 1,
                            // the close icon in mode 2 or the countdown in mode 3. performClick
                            // runs the same finished-or-confirm handler a tap would. With no
                            // control at all, the close is reported directly.
                            View close = topProgressBar != null ? topProgressBar : closeImage != null ? closeImage : countDownLayout;
                            if (close != null) close.performClick();
                            else interactListener.onAdClosed();
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Check times are set on every existing timer view before any timer starts, so each one starts
     * with the configured value. The shown event is reported last, after the timers are running.
     */
    public void notifyStart() {
        if (countDownLayout != null)
            countDownLayout.setCheckTime(checkTime);
        if (topProgressBar != null)
            topProgressBar.setCheckTime(checkTime);
        if (bottomProgressBar != null)
            bottomProgressBar.setCheckTime(checkTime);
        if (countDownLayout != null)
            countDownLayout.startCountdown();
        if (topProgressBar != null)
            topProgressBar.startProgress();
        if (bottomProgressBar != null)
            this.bottomProgressBar.startProgress();
        if (interactListener != null)
            interactListener.onAdShown();
    }

    /**
     * Stops whichever timers exist, then posts a reload of the stored URL to the AdExecutor
     * handler. The URL is read when the task runs, not when it is posted. Nothing here restarts
     * the timers.
     */
    public void reloadPage() {
        if (countDownLayout != null)
            countDownLayout.cancelTimer();
        if (topProgressBar != null)
            topProgressBar.stopProgress();
        if (bottomProgressBar != null)
            bottomProgressBar.stopProgress();
        if (topProgressBar != null)
            topProgressBar.stopProgress();
        if (bottomProgressBar != null)
            bottomProgressBar.stopProgress();
        if (webView != null) {
            AdExecutor.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        }
    }

    /**
     * Stores all four values before initViews, because view building and page loading read them
     * from the fields.
     */
    public void setConfig(int checkTime, int layoutMode, String url, String title) {
        this.checkTime = checkTime;
        this.layoutMode = layoutMode;
        this.url = url;
        this.title = title;
        initViews();
    }

    /**
     * May be called before or after setConfig, since the internal listener looks up this field
     * each time an event fires.
     */
    public void setInteractVideoListener(RewardListener listener) {
        this.listener = listener;
    }

    public InteractVideoLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, and vertical orientation is what makes the top bar, page and
     * bottom bar stack one above another.
     */
    public InteractVideoLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalOrientation();
    }
}
