/*
 * Wraps material SimpleDialog builders for messages. Each show method sets the title, message and
 * button texts on a builder, sometimes overriding a button callback, and passes it to showBuilder.
 * showBuilder creates the DialogFragment and shows it unless the fragment manager can no longer
 * take it. Instance methods take strings from their context and call the listener fields at click
 * time; static methods take button texts from the application context. showOnlyOne uses a fixed
 * tag, so a later call finds the first dialog and does nothing.
 */
package vn.valbetia.servicehour.task;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.navigation.Navigator;
import vn.valbetia.servicehour.task.it.ConfirmDialogListener;

/**
 * The app's message box: a title, a message and an OK button, shown as a material
 * DialogFragment. The static forms only inform; an instance also reports the button
 * (OnButtonAttenDialogClickListener) or asks for confirmation (showConfirm, ConfirmDialogListener).
 */
public class AttentionDialog {
    /**
     * Tag that showOnlyOne both looks for and shows under; the other show paths pass a null tag,
     * so they never block it.
     */
    private static final String TAG_ONLY_ONE = "AttentionDialog.ONLY_ONE";

    private final Context context;
    private final FragmentManager fragmentManager;
    /**
     * Read when OK is pressed in show, so setting it after show still takes effect.
     */
    private OnButtonAttenDialogClickListener onButtonAttenDialogClickListener;
    /**
     * Read at click time by the OK button of showConfirm.
     */
    private ConfirmDialogListener listener;

    public AttentionDialog(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public interface OnButtonAttenDialogClickListener {
        void onButtonAttentionDialogClickListener();
    }

    /**
     * Callback of showAndSetupPrinterPayment, run after its single button has closed the dialog.
     */
    public interface OnPrintConfigPrinterPayment {
        void onClick();
    }

    public void setOnButtonAttenDialogClickListener(OnButtonAttenDialogClickListener listener) {
        this.onButtonAttenDialogClickListener = listener;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void show(String title, String message) {
        show(title, message, context.getResources().getString(R.string.ok));
    }

    /** The button reports to OnButtonAttenDialogClickListener, then the dialog closes. */
    public void show(String title, String message, String buttonText) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                if (onButtonAttenDialogClickListener != null) {
                    onButtonAttenDialogClickListener.onButtonAttentionDialogClickListener();
                }
                super.onPositiveActionClicked(fragment);
            }
        };
        builder.message(message).title(title).positiveAction(buttonText);
        showBuilder(fragmentManager, builder, null);
    }

    /** Asks to confirm: OK reports to ConfirmDialogListener, Cancel only closes. */
    public void showConfirm(String title, String message) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                if (listener != null) listener.onConfirmClickListener();
                super.onPositiveActionClicked(fragment);
            }
        };
        // OK and Cancel texts come from the stored context. The negative button keeps the
        // builder's default behaviour, which only dismisses.
        builder.message(message).title(title)
                .positiveAction(context.getResources().getString(R.string.ok))
                .negativeAction(context.getResources().getString(R.string.button_text_cancel));
        showBuilder(fragmentManager, builder, null);
    }

    public static void show(FragmentManager fragmentManager, String title, String message) {
        showBuilder(fragmentManager, okBuilder(title, message), null);
    }

    public static void showInfo(FragmentManager fragmentManager, String title, String message) {
        show(fragmentManager, title, message);
    }

    /** As show, but not while a dialog shown this way is still open. */
    public static void showOnlyOne(FragmentManager fragmentManager, String title, String message) {
        // The tagged dialog can be found until it is dismissed, so repeated calls while it is open
        // show nothing.
        if (fragmentManager.findFragmentByTag(TAG_ONLY_ONE) != null) return;
        showBuilder(fragmentManager, okBuilder(title, message), TAG_ONLY_ONE);
    }

    /** A printing problem: OK closes, the second button opens the printer settings. */
    public static void showAndSetupPrinter(FragmentManager fragmentManager, String title, String message) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder() {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                // The activity is read before super dismisses the fragment, because a dismissed
                // fragment may be detached and getActivity could then return null.
                FragmentActivity activity = fragment.getActivity();
                super.onNegativeActionClicked(fragment);
                // Navigation happens only when the fragment still had an activity; otherwise the
                // second button just closes.
                if (activity != null) new Navigator().navigateToConfigPrinter(activity);
            }
        };
        // A static method has no instance context, so the button texts come from the application
        // context.
        Context context = vn.valbetia.servicehour.presentation.MyApp.getAppContext();
        builder.message(message).title(title)
                .positiveAction(context.getString(R.string.ok))
                .negativeAction(context.getString(R.string.title_activity_config_printer));
        showBuilder(fragmentManager, builder, null);
    }

    /** A printing problem during payment: the single button runs the caller's next step. */
    public static void showAndSetupPrinterPayment(FragmentManager fragmentManager, String title, String message,
                                                  final OnPrintConfigPrinterPayment onClick) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // super runs first here, so the dialog is dismissed before the caller's next step
                // starts, unlike show, where the listener runs first.
                super.onPositiveActionClicked(fragment);
                if (onClick != null) onClick.onClick();
            }
        };
        builder.message(message).title(title)
                .positiveAction(vn.valbetia.servicehour.presentation.MyApp.getAppContext().getString(R.string.ok));
        showBuilder(fragmentManager, builder, null);
    }

    /**
     * A plain builder with only an OK button and no callback, shared by the informational static
     * forms.
     */
    private static SimpleDialog.Builder okBuilder(String title, String message) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.message(message).title(title)
                .positiveAction(vn.valbetia.servicehour.presentation.MyApp.getAppContext().getString(R.string.ok));
        return builder;
    }

    /** A manager that has saved its state cannot show a dialog; the message is then dropped. */
    private static void showBuilder(FragmentManager fragmentManager, SimpleDialog.Builder builder, String tag) {
        // A null or destroyed manager also drops the message. A null tag lets any number of these
        // dialogs stack.
        if (fragmentManager == null || fragmentManager.isStateSaved() || fragmentManager.isDestroyed()) return;
        DialogFragment.newInstance(builder).show(fragmentManager, tag);
    }
}
