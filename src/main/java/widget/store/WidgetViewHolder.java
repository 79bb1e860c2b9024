/*
 * Caches the header and detail text views of one widget card. It also carries the shared click
 * listener that WidgetListAdapter attaches to the card when binding.
 */
package widget.store;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.simplephotowidget.R;

public final class WidgetViewHolder extends RecyclerView.ViewHolder
{
    public final View.OnClickListener clickListener;
    public final TextView detailText;
    public final TextView headerText;

    public WidgetViewHolder(View view, View.OnClickListener clickListener)
    {
        super(view);
        headerText = (TextView)view.findViewById(R.id.txtHeader);
        detailText = (TextView)view.findViewById(R.id.txtDetail);
        this.clickListener = clickListener;
    }
}
