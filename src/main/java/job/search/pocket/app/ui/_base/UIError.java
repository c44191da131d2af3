/*
 * Mutable description of an error dialog: int ids for the title, message and three buttons, a
 * click listener per button, and whether the dialog can be cancelled. Fields not set keep Java
 * defaults, so unset ids read as 0 and unset listeners as null.
 */
package job.search.pocket.app.ui._base;

import android.content.DialogInterface;

public class UIError {
    private int titleId;
    private int messageId;
    private int positiveTestId;
    private int negativeTestId;
    private int neutralTestId;
    /**
     * Listeners are stored as given, null included; no default handler is substituted.
     */
    private DialogInterface.OnClickListener onPositiveListener;
    private DialogInterface.OnClickListener onNegativeListener;
    private DialogInterface.OnClickListener onNeutralListener;
    /**
     * Dialogs are cancelable unless a caller turns it off; this is the only field with a
     * non-default start value.
     */
    private boolean cancelable = true;

    /**
     * Leaves every id at 0 and every listener null; callers fill in what they need through the
     * setters.
     */
    public UIError() {
        super();
    }

    /**
     * Sets only title and message; buttons and listeners stay unset and cancelable stays true.
     */
    public UIError(int titleId, int messageId) {
        setTitleId(titleId);
        setMessageId(messageId);
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getPositiveTestId() {
        return positiveTestId;
    }

    public void setPositiveTestId(int positiveTestId) {
        this.positiveTestId = positiveTestId;
    }

    public int getNegativeTestId() {
        return negativeTestId;
    }

    public void setNegativeTestId(int negativeTestId) {
        this.negativeTestId = negativeTestId;
    }

    public int getNeutralTestId() {
        return neutralTestId;
    }

    public void setNeutralTestId(int neutralTestId) {
        this.neutralTestId = neutralTestId;
    }

    public DialogInterface.OnClickListener getOnPositiveListener() {
        return onPositiveListener;
    }

    public void setOnPositiveListener(DialogInterface.OnClickListener onPositiveListener) {
        this.onPositiveListener = onPositiveListener;
    }

    public DialogInterface.OnClickListener getOnNegativeListener() {
        return onNegativeListener;
    }

    public void setOnNegativeListener(DialogInterface.OnClickListener onNegativeListener) {
        this.onNegativeListener = onNegativeListener;
    }

    public DialogInterface.OnClickListener getOnNeutralListener() {
        return onNeutralListener;
    }

    public void setOnNeutralListener(DialogInterface.OnClickListener onNeutralListener) {
        this.onNeutralListener = onNeutralListener;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
