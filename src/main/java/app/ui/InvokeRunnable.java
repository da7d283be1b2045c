package app.ui;

import h.k.c.g_2;

/**
 * Wraps the action so it can be posted as a Runnable. The check on the result runs after invoke.
 */
public final class InvokeRunnable implements Runnable {
    public final h.k.b.a action;
    
    public InvokeRunnable(h.k.b.a action) {
        this.action = action;
    }

    @Override
    public final void run() {
        g_2.a(this.action.invoke(), "invoke(...)");
    }
}
