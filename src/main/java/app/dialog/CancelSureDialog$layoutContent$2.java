package app.dialog;

import android.widget.LinearLayout;

import app.ui.ViewIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy lookup of the content layout; gives null until the dialog view exists, and the cast fails
 * if the id is not a LinearLayout.
 */
public final class CancelSureDialog$layoutContent$2 extends Lambda<LinearLayout> implements Function0<LinearLayout> {
    public final CancelSureDialog this$0;

    public CancelSureDialog$layoutContent$2(CancelSureDialog dialog) {
        super(0);
        this$0 = dialog;
    }

    @Override
    public final LinearLayout invoke() {
        return (LinearLayout) this$0.findViewCached(ViewIds.layout_content);
    }
}
