/*
 * Resolves the dialog's content container through findViewCached when first requested, casting it
 * to LinearLayout, and gives null when the dialog has no view yet.
 */
package app.dialog;

import android.widget.LinearLayout;

import app.ui.ViewIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LayoutContentLookup extends Lambda<LinearLayout> implements Function0<LinearLayout> {
    public final CancelSureDialog dialog;

    public LayoutContentLookup(CancelSureDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final LinearLayout invoke() {
        return (LinearLayout) dialog.findViewCached(ViewIds.layout_content);
    }
}
