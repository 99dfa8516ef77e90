/*
 * Builds and shows AppCompat alert dialogs, either from an Enums.AlertDialogCode that supplies the
 * title, message and button labels, or from a title and text plus a chosen set of buttons, and
 * turns API errors into error dialogs. Each path goes through build, which routes every button
 * press and the dismissal to one OnAlertDialogClickListener. Callers then optionally override
 * cancelable, message and title, and check that the context is an Activity that is not finishing.
 * Only then does showDialog run, which shows the dialog and then restyles it; restyling must
 * follow show because the message, title and button views only exist once the dialog is shown.
 */
package com.galsatro.app.ui.elements;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.galsatro.app.R;
import com.galsatro.app.data.Enums;
import com.galsatro.app.models.data.shared.ApiError;
import com.galsatro.app.net.RetrofitException;
import com.galsatro.app.utils.Helper;
import com.galsatro.app.utils.Listeners;

import java.security.InvalidParameterException;

public class AlertDialogHolder {

    /**
     * With no listener this ends up non-cancelable through the overload below, which passes
     * cancelable as false.
     */
    public static void show(Context context, Enums.AlertDialogCode code) {
        show(context, code, null);
    }

    public static void show(Context context, Enums.AlertDialogCode code, Listeners.OnAlertDialogClickListener dialogClickListener) {
        show(context, code, false, dialogClickListener);
    }

    /**
     * The dialog is created before the Activity check, so for a non-Activity or finishing context
     * it is built and simply dropped; a null context makes create return null.
     */
    public static void show(Context context, Enums.AlertDialogCode code, boolean cancelable, Listeners.OnAlertDialogClickListener dialogClickListener) {

        AlertDialog alertDialog = create(context, code, cancelable, dialogClickListener);

        if (null == alertDialog)
            return;

        if (!(context instanceof Activity) || ((Activity) context).isFinishing())
            return;

        showDialog(alertDialog);
    }

    public static void show(Context context, String title, String text, boolean showCancel, boolean showOk, Listeners.OnAlertDialogClickListener listener) {
        show(context, title, text, showCancel, showOk, true, listener);
    }

    /**
     * The button flags pick which dialog code supplies the buttons, and passing both as false
     * throws InvalidParameterException. When text or title fails Helper.validate, whatever message
     * or title the chosen code set in build stays in place.
     */
    public static void show(Context context, String title, String text, boolean showCancel, boolean showOk, boolean cancelable, Listeners.OnAlertDialogClickListener listener) {

        AlertDialog.Builder builder;

        // Make dialog
        if (showCancel && showOk)
            builder = build(context, Enums.AlertDialogCode.DIALOG_BUTTONS_CANCEL_OK, listener);
        else if (showCancel)
            builder = build(context, Enums.AlertDialogCode.DIALOG_BUTTONS_CANCEL, listener);
        else if (showOk)
            builder = build(context, Enums.AlertDialogCode.DIALOG_BUTTONS_OK, listener);
        else
            throw new InvalidParameterException("Need to have buttons!");

        // Check if built
        if (null == builder)
            return;

        // This overrides the non-cancelable default that build always sets.
        builder.setCancelable(cancelable);
        setMessage(builder, text);

        // Apply title if available
        if (Helper.validate(title))
            builder.setTitle(title);

        if (!(context instanceof Activity) || ((Activity) context).isFinishing())
            return;

        showDialog(builder);
    }

    /**
     * Only the opening tag is rewritten for a close: "<b>" with bEnd true becomes "</b>", and with
     * bEnd false it is returned as is.
     */
    private static String getReplacementTag(String tag, boolean bEnd) {
        if (bEnd) {
            return tag.replaceFirst("<", "</");
        }
        return tag;
    }

    /**
     * A resource id of 0 or below stands for no title or no text and becomes an empty string,
     * which then reaches the string overload; that overload defaults cancelable to true.
     */
    public static void show(Context context, int titleRes, int textRes, boolean showCancel, boolean showOk, Listeners.OnAlertDialogClickListener listener) {

        if (null == context)
            return;

        String title = titleRes > 0 ? context.getString(titleRes) : "";
        String text = textRes > 0 ? context.getString(textRes) : "";

        show(context, title, text, showCancel, showOk, listener);
    }

    public static void showNetworkError(Context context) {

        if (null == context)
            return;

        // Single OK button, cancelable, and no listener, so no callback is made.
        show(context, context.getString(R.string.alert_title_generic), context.getString(R.string.network_connection_lost), false, true, true, null);
    }

    public static void showErrorForCheckInScan(Context context, Throwable throwable, int textRes, Listeners.OnAlertDialogClickListener listener) {

        if (null == context)
            return;

        String errorMessage = context.getString(textRes);

        showErrorForCheckInScan(context, throwable, errorMessage, listener);
    }

    /**
     * A message carried by the API error wins over the caller's text when it passes
     * Helper.validate; otherwise errorMessage is shown unchanged, under the generic title with an
     * OK button.
     */
    public static void showErrorForCheckInScan(Context context, Throwable throwable, String errorMessage, Listeners.OnAlertDialogClickListener listener) {

        if (null == context)
            return;

        if (null != throwable && throwable instanceof RetrofitException) {
            // Take message from error model
            ApiError error = ((RetrofitException) throwable).getApiError();
            if (null != error && Helper.validate(error.getMessage())) {
                errorMessage = error.getMessage();
            }
        }

        show(context, context.getString(R.string.alert_title_generic), errorMessage, false, true, true, listener);
    }

    public static void showError(Context context, RetrofitException retrofitError) {
        showError(context, 0, retrofitError);
    }

    /**
     * Throwables that are not RetrofitException, including null, show nothing.
     */
    public static void showError(Context context, Throwable throwable) {
        if (throwable instanceof RetrofitException) {
            showError(context, (RetrofitException) throwable);
        }
    }

    /**
     * A Retrofit error without an ApiError body shows nothing.
     */
    public static void showError(Context context, int titleRes, RetrofitException retrofitError) {

        if (null == context)
            return;

        ApiError error = retrofitError.getApiError();

        if (null == error)
            return;

        showError(context, titleRes, error);
    }

    public static void showError(Context context, int titleRes, ApiError error) {
        showError(context, titleRes, error, null);
    }

    /**
     * There are four outcomes: title and message give a titled OK dialog; a message alone uses the
     * general error dialog; a title alone gives a titled OK dialog with the code's own message, if
     * any; with neither, for example titleRes 0 and a null error, nothing is shown.
     */
    public static void showError(Context context, int titleRes, ApiError error, Listeners.OnAlertDialogClickListener listener) {

        if (null == context)
            return;

        String errorMessage = null != error ? error.getMessage() : null;

        if (titleRes != 0 && !TextUtils.isEmpty(errorMessage)) {
            // Has title + message
            show(context, context.getString(titleRes), errorMessage, false, true, listener);
        } else if (titleRes == 0 && !TextUtils.isEmpty(errorMessage)) {
            // Only message
            showError(context, errorMessage, listener);
        } else if (titleRes != 0 && TextUtils.isEmpty(errorMessage)) {
            // Only title
            show(context, context.getString(titleRes), null, false, true, listener);
        }
    }

    /**
     * Buttons and title come from DIALOG_ERROR_GENERAL, but unlike build's default this dialog is
     * cancelable.
     */
    public static void showError(Context context, String message, Listeners.OnAlertDialogClickListener dialogClickListener) {

        AlertDialog.Builder builder = build(context, Enums.AlertDialogCode.DIALOG_ERROR_GENERAL, dialogClickListener);

        // Check if built
        if (null == builder)
            return;

        builder.setCancelable(true);
        setMessage(builder, message);

        if (!(context instanceof Activity) || ((Activity) context).isFinishing())
            return;

        showDialog(builder);
    }

    public static AlertDialog create(Context context, Enums.AlertDialogCode code, Listeners.OnAlertDialogClickListener dialogClickListener) {
        return create(context, code, false, dialogClickListener);
    }

    /**
     * Returns the dialog without showing it; fonts and colors are applied only when it is shown
     * through showDialog, as show does.
     */
    public static AlertDialog create(Context context, Enums.AlertDialogCode code, boolean cancelable, Listeners.OnAlertDialogClickListener dialogClickListener) {

        AlertDialog.Builder builder = build(context, code, dialogClickListener);

        // Check if built
        if (null == builder)
            return null;

        builder.setCancelable(cancelable);

        // Create new dialog
        return builder.create();
    }

    /**
     * Returns null for a null context. Each of the three buttons is added only when the code
     * returns a label for it, and the getters are called twice per item, once to test and once to
     * use.
     */
    public static AlertDialog.Builder build(Context context, Enums.AlertDialogCode code, Listeners.OnAlertDialogClickListener dialogClickListener) {

        // Context cannot be null
        if (null == context)
            return null;

        // New dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);

        if (null != code.getTitle(context)) {
            builder.setTitle(code.getTitle(context));
        }

        if (null != code.getText(context)) {
            setMessage(builder, code.getText(context));
        }

        // Positive button
        if (null != code.getPositiveButton(context)) {
            // After a button press the listener gets that button, and the following dismiss also
            // fires the dismiss listener, so it is called twice: BUTTON_POSITIVE and then
            // DIALOG_DISMISS.
            builder.setPositiveButton(code.getPositiveButton(context), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                    if (null != dialogClickListener) {
                        dialogClickListener.onClick(Enums.AlertDialogButton.BUTTON_POSITIVE);
                    }

                    // Dismiss dialog
                    dialog.dismiss();
                }
            });
        }

        // Neutral button
        if (null != code.getNeutralButton(context)) {
            builder.setNeutralButton(code.getNeutralButton(context), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                    if (null != dialogClickListener) {
                        dialogClickListener.onClick(Enums.AlertDialogButton.BUTTON_NEUTRAL);
                    }

                    // Dismiss dialog
                    dialog.dismiss();
                }
            });
        }

        // Negative button
        if (null != code.getNegativeButton(context)) {
            builder.setNegativeButton(code.getNegativeButton(context), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                    if (null != dialogClickListener) {
                        dialogClickListener.onClick(Enums.AlertDialogButton.BUTTON_NEGATIVE);
                    }

                    // Dismiss dialog
                    dialog.dismiss();
                }
            });
        }

        // Dialog dismissal
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // This also runs when a cancelable dialog is closed by back or by touching
                // outside, in which case DIALOG_DISMISS is the only callback.
                if (null != dialogClickListener) {
                    dialogClickListener.onClick(Enums.AlertDialogButton.DIALOG_DISMISS);
                }
            }
        });

        return builder;
    }

    /**
     * Must run after the dialog is shown, since findViewById and getButton return null for views
     * that are not yet inflated.
     */
    static void applyFontsAndColors(AlertDialog dialog) {

        // Set the message font
        TextView textView = dialog.findViewById(android.R.id.message);
        if (null != textView) {
            textView.setTypeface(ResourcesCompat.getFont(dialog.getContext(), R.font.lab_grotesque_regular));

            Resources resources = dialog.getContext().getResources();
            if (null != resources) {
                // Adds 6sp of extra spacing, converted to pixels for the device, with the
                // multiplier left at 1; at a scaled density of 2 this gives 12px between lines.
                textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, resources.getDisplayMetrics()), 1);
            }
        }

        TextView dialogTitle = null;
        // getIdentifier returns 0 when the framework has no such id, and the lookup falls back to
        // the app's alertTitle id when the framework view is missing.
        int dialogTitleId = dialog.getContext().getResources().getIdentifier("alertTitle", "id", "android");
        if (dialogTitleId > 0) {
            dialogTitle = dialog.findViewById(dialogTitleId);
        }
        if (null == dialogTitle) {
            dialogTitle = dialog.findViewById(R.id.alertTitle);
        }

        // Set the title font
        if (null != dialogTitle) {
            dialogTitle.setTypeface(ResourcesCompat.getFont(dialog.getContext(), R.font.lab_grotesque_black));
        }

        // Positive and neutral buttons share one color, while the negative button is grey.
        int positiveButtonColor = ContextCompat.getColor(dialog.getContext(), R.color.categoryIconColor);
        int negativeButtonColor = ContextCompat.getColor(dialog.getContext(), R.color.cool_grey);
        int neutralButtonColor = ContextCompat.getColor(dialog.getContext(), R.color.categoryIconColor);

        setButtonFont(dialog, DialogInterface.BUTTON_POSITIVE, positiveButtonColor);
        setButtonFont(dialog, DialogInterface.BUTTON_NEUTRAL, neutralButtonColor);
        setButtonFont(dialog, DialogInterface.BUTTON_NEGATIVE, negativeButtonColor);
    }

    // Set button font and color
    private static void setButtonFont(AlertDialog dialog, int whichButton, int buttonColor) {
        Button button;
        button = dialog.getButton(whichButton);
        if (null != button) {
            button.setTypeface(ResourcesCompat.getFont(dialog.getContext(), R.font.lab_grotesque_black));
            button.setTextColor(buttonColor);
        }
    }

    /**
     * builder.show creates and shows the dialog in one step and returns it for restyling.
     */
    private static void showDialog(AlertDialog.Builder builder) {
        applyFontsAndColors(builder.show());
    }

    private static void showDialog(AlertDialog dialog) {
        dialog.show();
        applyFontsAndColors(dialog);
    }

    /**
     * Text that fails Helper.validate leaves the builder's message untouched. Each "**" is
     * replaced in turn by alternating open and close tags, so "Pay **now** or **later**" becomes
     * "Pay <b>now</b> or <b>later</b>" before Helper.getHtml renders it.
     */
    private static void setMessage(AlertDialog.Builder builder, String message) {
        if (Helper.validate(message)) {
            boolean boldTagOpen = false;
            // Turn **text** markers into alternating <b> and </b> tags
            while (message.contains("**")) {
                message = message.replaceFirst("\\*\\*", getReplacementTag("<b>", boldTagOpen));
                boldTagOpen = !boldTagOpen;
            }
            builder.setMessage(Helper.getHtml(message));
        }
    }
}
