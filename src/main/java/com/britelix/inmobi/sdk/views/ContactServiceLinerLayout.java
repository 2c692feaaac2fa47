/*
 * Builds a vertical white form in code: a text line showing the given method, a message field at
 * least three lines tall and as wide as the form, and an OK button. The button does nothing but
 * call the listener registered through setViewOnClickListener.
 */
package com.britelix.inmobi.sdk.views;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The contact-service form: the contact method, a message field and a button that closes it. */
public class ContactServiceLinerLayout extends LinearLayout {
    private ViewOnClickListener listener;

    public ContactServiceLinerLayout(Activity activity, String method) {
        super(activity);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 16 dp converted to pixels by the screen density; for example, 16 * 2.0 gives 32 px on a
        // density-2 screen.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        TextView methodView = new TextView(activity);
        methodView.setText(method);
        addView(methodView);

        EditText messageView = new EditText(activity);
        messageView.setMinLines(3);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Button button = new Button(activity);
        button.setText(android.R.string.ok);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any listener is set, or after it is set to null, does nothing.
                if (listener != null) {
                    listener.onViewClick();
                }
            }
        });
        addView(button);
    }

    public void setViewOnClickListener(ViewOnClickListener listener) {
        this.listener = listener;
    }

    public interface ViewOnClickListener {
        void onViewClick();
    }
}
