package app.dialog;

import android.widget.TextView;

import app.ui.ViewIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy lookup of the content text view; gives null if resolved before the dialog view exists.
 */
public final class CancelSureDialog$contentText$2 extends Lambda<TextView> implements Function0<TextView> {
    public final CancelSureDialog this$0;

    public CancelSureDialog$contentText$2(CancelSureDialog dialog) {
        super(0);
        this$0 = dialog;
    }

    @Override
    public final TextView invoke() {
        return (TextView) this$0.findViewCached(ViewIds.tv_content);
    }
}
