/*
 * Lists the font files bundled under the assets fonts folder, showing each row's label in its own
 * typeface, and passes the tapped font's file name to an optional listener. onCreateViewHolder and
 * onBindViewHolder forward to createHolder and bindHolder, which inflate the row and load its
 * typeface.
 */
package com.zalratec.lockscreen.locker.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neroxial.blackpink.R;

public class FontAdapter extends RecyclerView.Adapter {

    /**
     * Row order follows this array; the listener receives the bare file name, without the fonts/
     * prefix that bindHolder adds when loading.
     */
    private static final String[] fontFiles = new String[]{
            "font2.otf",
            "font3.otf",
            "font4.otf",
            "font5.otf",
            "font6.otf",
            "SF-UI-Display-Thin.otf"
    };

    private static int fontCount = fontFiles.length;
    private Context context = null;
    private FontListener listener = null;

    public FontAdapter(Context context) {
        this.context = context;
    }

    public FontAdapter setListener(FontListener listener) {
        this.listener = listener;
        return this;
    }

    public FontHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.font_item, parent, false);
        return new FontHolder(v);
    }

    public void bindHolder(FontHolder holder, final int position) {
        // The asset path is fonts/ plus the entry, e.g. position 5 loads
        // fonts/SF-UI-Display-Thin.otf; the typeface is created again on every bind.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[position]);
        holder.label.setTypeface(typeface);
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    final String fontFile = fontFiles[position];
                    listener.onFontSelected(fontFile);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // fontCount is computed once from fontFiles, so the row count always matches the array.
        return fontCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FontHolder) holder, position);
    }

    public class FontHolder extends RecyclerView.ViewHolder {
        TextView label;

        public FontHolder(View view) {
            super(view);
            this.label = view.findViewById(R.id.font);
        }
    }

    public interface FontListener {
        void onFontSelected(String fontFile);
    }
}
