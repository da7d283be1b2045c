/*
 * Holds an integer code and an optional payload object.
 */
package com.lordara.bloomadtool.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Event {
    public final int code;

    public final Object data;

    public Event(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    /**
     * When bit 2 of mask is set, data is dropped to null; for example, Event(5, x, 2, null) builds
     * the same event as Event(5, null).
     */
    public Event(int code, Object data, int mask, DefaultConstructorMarker marker) {
        this(code, (mask & 2) != 0 ? null : data);
    }

    public final Object getData() {
        return this.data;
    }

    public final int getCode() {
        return this.code;
    }
}
