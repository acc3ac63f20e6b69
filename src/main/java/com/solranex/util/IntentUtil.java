/*
 * Static helpers build intents for dialling a number and opening a website, check whether any
 * activity resolves an intent, and wire a button to an email form. The email path runs from
 * bindSendEmailClick to showSendEmailForm, which builds a three-field dialog and pauses an
 * optional WebView while it is open. It then goes to sendEmail, which posts a sharing email
 * through the API and reports the outcome in a toast.
 */
package com.solranex.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.solranex.R;
import com.solranex.client.ServiceCreatorImpl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds the intents for calling, visiting a website and sending an item by email.
 */
public final class IntentUtil {
    private static final String EMAIL_TYPE_SHARING = "sharing";

    private IntentUtil() {
    }

    public static Intent dial(Activity activity, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    }

    /**
     * A view intent for the website; an address without a scheme is taken as http.
     */
    public static Intent visitWebsite(Activity activity, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * @return whether some activity on the device resolves the intent
     */
    public static boolean hasApplicationToHandleIntent(Context context, Intent intent) {
        // Callers check this before startActivity, which throws when no activity matches; flags 0
        // counts every match, not only default ones.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * A click on the button opens a form for the user's name, email and message, sent through the
     * API's sendEmail as a "sharing" email about the item. The web view (the item's video), if
     * any, is paused while the form is open.
     */
    public static void bindSendEmailClick(final Activity activity, View button, final String module,
                                          final long id, final WebView webView) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSendEmailForm(activity, module, id, webView);
            }
        });
    }

    private static void showSendEmailForm(final Activity activity, final String module, final long id,
                                          final WebView webView) {
        // 20dp converted to pixels, which is 60 px at density 3; the sides get the full padding,
        // the top half of it and the bottom none.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                activity.getResources().getDisplayMetrics()));
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(padding, padding / 2, padding, 0);
        final EditText nameField = addField(form, R.string.send_email_name, InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        final EditText emailField = addField(form, R.string.send_email_email, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        final EditText messageField = addField(form, R.string.send_email_message, InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        // The positive button gets no listener here; the real one is attached after show.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.send_email_title)
                .setView(form)
                .setPositiveButton(R.string.send_email_send, null)
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Runs on every dismissal, whether by either button, back or a tap
                        // outside, so the paused WebView always resumes.
                        if (webView != null) {
                            webView.onResume();
                        }
                    }
                })
                .create();
        if (webView != null) {
            // Paused before the dialog shows, so a playing video stops while the form is open.
            webView.onPause();
        }
        dialog.show();

        // Set after show so that an empty email keeps the form open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = emailField.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    // Only the email is required; the name and message may be empty.
                    emailField.setError(activity.getString(R.string.send_email_email_required));
                    return;
                }
                // The message is sent untrimmed, keeping the user's spacing and line breaks.
                sendEmail(activity, module, id, nameField.getText().toString().trim(), email,
                        messageField.getText().toString());
                // The form closes once the request is queued; the result arrives later as a toast.
                dialog.dismiss();
            }
        });
    }

    private static EditText addField(LinearLayout form, int hint, int variation) {
        EditText field = new EditText(form.getContext());
        field.setHint(hint);
        // Text class combined with the given variation or flag, for example multi-line for the
        // message field.
        field.setInputType(InputType.TYPE_CLASS_TEXT | variation);
        form.addView(field, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return field;
    }

    private static void sendEmail(final Activity activity, String module, long id, String name, String email,
                                  String text) {
        new ServiceCreatorImpl().getService()
                .sendEmail(module, name, email, EMAIL_TYPE_SHARING, text, id)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // An unsuccessful response and a network failure both show the failure
                        // toast.
                        Toast.makeText(activity, response.isSuccessful() ? R.string.send_email_sent
                                : R.string.send_email_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Toast.makeText(activity, R.string.send_email_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
