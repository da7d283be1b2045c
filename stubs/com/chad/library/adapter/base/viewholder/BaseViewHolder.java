/*
 * Stand-in for BaseViewHolder of the com.chad.library list-adapter library, which no registry here
 * serves: only the setters that this app's row binding calls.
 */
package com.chad.library.adapter.base.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * A missing view throws NullPointerException here; the library throws IllegalStateException.
     */
    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) this.itemView.findViewById(viewId)).setText(text);
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView) this.itemView.findViewById(viewId)).setImageDrawable(drawable);
        return this;
    }
}
