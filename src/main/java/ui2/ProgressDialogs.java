/*
 * Builds a progress dialog in code, with an indeterminate spinner beside a text label on a rounded
 * background, plus a guarded toast helper. Both check that the activity is not finishing, and on
 * API 17 and above not destroyed, before showing anything. This keeps a window from being attached
 * to an activity that is going away. createProgressDialog shows the dialog itself and returns it
 * so the caller can dismiss it later.
 */
package ui2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.track2.AppHelper;
import com.britelix.inmobi.sdk.views.HiddenColor;
import StringDecoder.StringDecoder;

public class ProgressDialogs {

    // Method to create and return a progress dialog
    @SuppressLint("")
    public static Dialog createProgressDialog(Activity activity) {
        final Dialog progressDialog = new Dialog(activity);

        LinearLayout layout = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layout.setOrientation(LinearLayout.HORIZONTAL);

        layoutParams.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(layoutParams);
        // Padding, margins and corner radius here are raw pixels, not dp, unlike the dialog width
        // below.
        layout.setPadding(16, 20, 16, 20);  // Adjust padding values as needed

        GradientDrawable background = new GradientDrawable(); // corner radius
        background.setCornerRadius(8);
        background.setColor(HiddenColor.parse(StringDecoder.decode(new byte[]{}, ""), Color.WHITE)); // background color
        layout.setBackground(background);

        // Create ProgressBar
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        progressBar.setLayoutParams(progressParams);

        // Create TextView
        TextView text = new TextView(activity);
        // A weight of 1 lets the label take the horizontal space left after the spinner.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
        1);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        textParams.leftMargin = 24;
        text.setLayoutParams(textParams);
        text.setText(StringDecoder.decode(new byte[]{}, ""));

        layout.addView(progressBar);
        layout.addView(text);

        progressDialog.setContentView(layout);

        Window window = progressDialog.getWindow();
        // Android runtimes skip assert by default, so a null window would surface as a
        // NullPointerException on the next use.
        assert window != null;

        // Customize the dialog window attributes
        WindowManager.LayoutParams dialogParams = window.getAttributes();
        int maxWidthDp=280;
        // 280 dp is converted to pixels by AppHelper.dpToPx, while the height stays as the window
        // attributes held it.
        dialogParams.width = AppHelper.dpToPx(activity,maxWidthDp);
        window.setAttributes(dialogParams);
        // A transparent window background lets the rounded drawable's corners show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions check
        // isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if(!activity.isFinishing() && !activity.isDestroyed())   progressDialog.show();
        }else{
            if(!activity.isFinishing())   progressDialog.show() ;
        }
        // The dialog is returned whether or not it was shown.
        return progressDialog;
    }
    public static void showToast(Activity activity, String message) {

        // Same lifecycle guard as the dialog: no toast is made for an activity that is finishing
        // or, on API 17 and above, destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if(!activity.isFinishing() && !activity.isDestroyed()) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            if(!activity.isFinishing())   {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

        }
    }

}
