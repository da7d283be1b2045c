/*
 * Supplies the dialog's content TextView to its Lazy by looking it up through findViewCached,
 * which returns null before the dialog's view exists.
 */
package app.dialog;

import android.widget.TextView;

import app.ui.ViewIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContentTextLookup extends Lambda<TextView> implements Function0<TextView> {
    public final CancelSureDialog dialog;

    public ContentTextLookup(CancelSureDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final TextView invoke() {
        return (TextView) dialog.findViewCached(ViewIds.tv_content);
    }
}
