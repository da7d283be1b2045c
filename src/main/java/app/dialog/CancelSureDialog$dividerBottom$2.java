package app.dialog;

import android.view.View;

import app.ui.ViewIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy lookup of the bottom divider; gives null until the dialog view has been created.
 */
public final class CancelSureDialog$dividerBottom$2 extends Lambda<View> implements Function0<View> {
    public final CancelSureDialog this$0;

    public CancelSureDialog$dividerBottom$2(CancelSureDialog dialog) {
        super(0);
        this$0 = dialog;
    }

    @Override
    public final View invoke() {
        return this$0.findViewCached(ViewIds.divider_bottom);
    }
}
