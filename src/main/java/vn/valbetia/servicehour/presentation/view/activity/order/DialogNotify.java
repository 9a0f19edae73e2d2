/*
 * Shows a themed two-button dialog. Callers fill the nested DialogBuilder, which starts from the
 * attention, ok and cancel strings with empty content. Its chained setters override those values,
 * and show(FragmentManager) hands them to a new DialogNotify. That instance builds a SimpleDialog,
 * shows it in a DialogFragment and tells the optional listener which button was pressed.
 */
package vn.valbetia.servicehour.presentation.view.activity.order;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import vn.valbetia.servicehour.R;

public class DialogNotify {
    private String strTitle;
    private String strContent;
    private String strPositive;
    private String strNegative;

    public DialogNotify(String strTitle, String strContent, String strPositive, String strNegative) {
        this.strTitle = strTitle;
        this.strContent = strContent;
        this.strPositive = strPositive;
        this.strNegative = strNegative;
    }

    /**
     * onDialogListener may be null; each button then runs only the library's default handling.
     */
    private void show(FragmentManager fragmentManager, final OnDialogListener onDialogListener) {
        // Theme 0 is treated as light and picks the light dialog style.
        boolean isLightTheme = ThemeManager.getInstance()
                .getCurrentTheme() == 0;

        SimpleDialog.Builder builder = new SimpleDialog.Builder(
                isLightTheme ? R.style.SimpleDialogLight
                        : R.style.SimpleDialog) {
            // The library's positive slot carries the strNegative label, so pressing it calls
            // onNegativeClick and keeps label and callback paired.
            @Override
            public void onPositiveActionClicked(
                    DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
                if (onDialogListener != null) {
                    onDialogListener.onNegativeClick();
                }
            }

            @Override
            public void onNegativeActionClicked(
                    DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
                if (onDialogListener != null) {
                    onDialogListener.onPositiveClick();
                }
            }
        };
        // Labels are crossed on purpose to match the callbacks above: strNegative sits on the
        // positive action, strPositive on the negative one.
        builder.message(strContent)
                .title(strTitle)
                .positiveAction(strNegative)
                .negativeAction(strPositive);
        // With a null tag nothing stops repeated calls from showing several dialogs at once.
        DialogFragment.newInstance(builder).show(
                fragmentManager, null);
    }

    /**
     * onNegativeClick fires for the button showing the negative text and onPositiveClick for the
     * one showing the positive text.
     */
    public interface OnDialogListener {
        void onNegativeClick();
        void onPositiveClick();
    }

    /**
     * Values are read only when show runs, so any setter called before show still applies.
     */
    public static class DialogBuilder {
        private String title;
        private String content;
        private String negative;
        private String positive;
        private OnDialogListener onDialogListener;

        /**
         * The activity is used only to load the default strings.
         */
        public DialogBuilder(Activity activity) {
            this.title = activity.getResources().getString(R.string.attention);
            this.positive = activity.getResources().getString(R.string.ok);
            this.negative = activity.getResources().getString(R.string.button_text_cancel);
            this.content = "";
        }

        /**
         * Each call builds a fresh DialogNotify, so one builder can show the same dialog again.
         */
        public void show(FragmentManager fragmentManager) {
            new DialogNotify(title, content, positive, negative).show(fragmentManager, onDialogListener);
        }

        private void initDialogContent() {

        }

        public DialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public DialogBuilder setDialogListener(OnDialogListener onDialogListener) {
            this.onDialogListener = onDialogListener;
            return this;
        }

        public DialogBuilder setNegative(String negative) {
            this.negative = negative;
            return this;
        }

        public DialogBuilder setPositive(String positive) {
            this.positive = positive;
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
