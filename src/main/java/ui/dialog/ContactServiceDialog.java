/*
 * Shows a ContactServiceLinerLayout in a full-screen, non-cancelable dialog whose bottom padding
 * shrinks while the soft keyboard is up. The constructor styles the window and builds the content
 * view, whose click callback dismisses the dialog. onCreate installs that view and stretches the
 * window to match its parent. show registers a global layout listener on the activity's decor view
 * and dismiss removes it, so the listener runs only while the dialog is open. On each layout pass
 * the listener compares the visible frame with the screen height and reapplies the window style
 * only when the keyboard state changes.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.android.game.R;
import com.britelix.inmobi.sdk.views.ContactServiceLinerLayout;

import app.track2.AppHelper;
import StringDecoder.StringDecoder;

public class ContactServiceDialog extends Dialog {
  private ContactServiceLinerLayout contentView;
  private Activity activity;
  private boolean keyboardShown = false;

  public ContactServiceDialog(Activity activity, String method) {
    this(activity, R.style.DefaultThemeLightDialog, method);
  }

  private void applyWindowStyle(Context context, boolean keyboardShown) {
    final Window window = this.getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    // Example: if 100 dp comes to 300 px, the top padding is 150 px and the bottom is 300 px.
    // While the keyboard is shown the bottom drops to 37 px by integer division, leaving room for
    // the keyboard.
    int horizontalPadding = AppHelper.dpToPx(context, 20);
    int verticalPadding = AppHelper.dpToPx(context, 100);
    window.getDecorView().setPadding(horizontalPadding, verticalPadding / 2, horizontalPadding, keyboardShown ? verticalPadding / 8 : verticalPadding);
    window.setGravity(Gravity.CENTER);
    // The dialog closes only through dismiss, such as from the content view's click callback.
    this.setCancelable(false);
    this.setCanceledOnTouchOutside(false);
  }

  @Override
  public void dismiss() {
    if (activity != null) {
      // Removes the same listener instance that show added; removal works only because
      // layoutListener remains a single object.
      activity.getWindow().getDecorView().getViewTreeObserver()
          .removeOnGlobalLayoutListener(layoutListener);
    }
    super.dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // contentView is built in the constructor, so it is normally present by the time onCreate
    // runs.
    if (this.contentView != null) {
      setContentView(this.contentView);
    }

    final WindowManager.LayoutParams lp = this.getWindow().getAttributes();
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;

    this.getWindow().setAttributes(lp);
  }

  private KeyboardVisibilityListener layoutListener = new KeyboardVisibilityListener();

  @Override
  public void show() {
    if (activity != null) {
      activity.getWindow().getDecorView().getViewTreeObserver()
          .addOnGlobalLayoutListener(layoutListener);
    }
    super.show();
  }

  private class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The screen height is looked up once and cached; 0 means it has not been computed yet.
     */
    int cachedHeight = 0;
    private Rect visibleFrame = new Rect();

    private int getScreenHeight() {
      if (cachedHeight > 0) {
        return cachedHeight;
      }
      // where no window manager comes back for the service name, the display metrics give the same height
      WindowManager windowManager = (WindowManager) getContext().getSystemService(
          StringDecoder.decode(new byte[] {}, ""));
      return cachedHeight = windowManager != null ? windowManager.getDefaultDisplay().getHeight()
          : getContext().getResources().getDisplayMetrics().heightPixels;

    }

    @Override
    public void onGlobalLayout() {
      if (activity != null) {
        visibleFrame.setEmpty();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        // The keyboard counts as shown when the visible frame lacks more than a fifth of the screen height.
        final int screenHeight = getScreenHeight();
        // Example: with a screen height of 2000 px and a visible bottom of 1200, the difference is
        // 800, which exceeds 400, so the keyboard counts as shown. A visible bottom of 1900 gives
        // 100, which counts as hidden.
        final int heightDifference = screenHeight - visibleFrame.bottom;
        final boolean isKeyboardShowing = Math.abs(heightDifference) > screenHeight / 5;

        // Restyling only on a change keeps the padding from being reset on every layout pass.
        if (keyboardShown != isKeyboardShowing) {
          keyboardShown = isKeyboardShowing;
          applyWindowStyle(activity, keyboardShown);
        }
      }
    }
  }

  public ContactServiceDialog(@NonNull Activity activity, int themeResId, String method) {
    super(activity, themeResId);
    this.activity = activity;
    // Styles the window before any content is set, so the flags and padding apply from the first
    // show.
    applyWindowStyle(activity, false);

    this.contentView = new ContactServiceLinerLayout(activity, method);
    this.contentView.setViewOnClickListener(new ContactServiceLinerLayout.ViewOnClickListener() {
      @Override
      public void onViewClick() {
        ContactServiceDialog.this.dismiss();
      }
    });
  }
}
