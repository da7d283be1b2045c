/*
 * Handles clicks on the dialog's two buttons, reading the dismiss flags and callbacks from the
 * target dialog's builder at click time, so builder changes made after the dialog is shown still
 * take effect.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Shared by both buttons: id 0 is the cancel button, id 1 the sure button.
public final class CancelSureButtonClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    /**
     * target is cast to CancelSureDialog on every click, so it must be one; an id other than 0 or
     * 1 throws a NullPointerException through throw null.
     */
    @Override
    public final void onClick(View view) {
        int i = id;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // Dismissal is requested before the callback runs; clearing dismissOnSure keeps the
            // dialog open while the callback still runs.
            if (((CancelSureDialog) target).getBuilder().dismissOnSure) {
                ((CancelSureDialog) target).dismissAllowingStateLoss();
            }
            Function1<? super CancelSureDialog, Unit> onSureClick = ((CancelSureDialog) target).getBuilder().onSureClick;
            if (onSureClick != null) {
                onSureClick.invoke((CancelSureDialog) target);
            }
            return;
        }
        if (((CancelSureDialog) target).getBuilder().dismissOnCancel) {
            ((CancelSureDialog) target).dismissAllowingStateLoss();
        }
        Function1<? super CancelSureDialog, Unit> onCancelClick = ((CancelSureDialog) target).getBuilder().onCancelClick;
        if (onCancelClick != null) {
            onCancelClick.invoke((CancelSureDialog) target);
        }
    }

    public CancelSureButtonClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }
}
