/*
 * Resolves the dialog's bottom divider through findViewCached when a Lazy first asks for it,
 * giving null if the dialog has no view yet.
 */
package app.dialog;

import android.view.View;

import app.ui.ViewIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DividerBottomLookup extends Lambda<View> implements Function0<View> {
    public final CancelSureDialog dialog;

    public DividerBottomLookup(CancelSureDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final View invoke() {
        return dialog.findViewCached(ViewIds.divider_bottom);
    }
}
