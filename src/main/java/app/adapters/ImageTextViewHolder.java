/*
 * Holds an icon and two text views for a RecyclerView row; the constructor leaves all three null
 * until they are assigned from outside.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageTextViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView subtitle;
    public TextView title;

    public ImageTextViewHolder(View view) {
        super(view);
    }
}
