/*
 * Shows stored widgets in a RecyclerView as one widget_card per entry, labeled with its app widget
 * id. Every card's click goes to one shared listener, which can read the clicked widget's id from
 * the view tag.
 */
package widget.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.simplephotowidget.R;

import ui.WidgetClickListener;

import java.util.List;

public final class WidgetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final View.OnClickListener clickListener;
    /**
     * The row count comes from this value, not from items.size(). items must hold at least this
     * many WidgetInfo entries, or binding fails on get.
     */
    public final int itemCount;
    public final List items;

    public WidgetListAdapter(List items, int itemCount,
            WidgetClickListener clickListener) {
        this.items = items;
        this.itemCount = itemCount;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount()
    {
        return itemCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final WidgetViewHolder widgetViewHolder = (WidgetViewHolder)holder;
        final WidgetInfo widget = (WidgetInfo)items.get(position);
        final String headerText = String.valueOf(widget.widgetId);
        widgetViewHolder.headerText.setText(headerText);
        final String detailText = "Widget: " + widget.widgetId;
        widgetViewHolder.detailText.setText(detailText);
        // The tag holds the widget id boxed as an Integer, which is how the shared listener tells
        // cards apart.
        widgetViewHolder.itemView.setTag(widget.widgetId);
        widgetViewHolder.itemView.setOnClickListener(widgetViewHolder.clickListener);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder)
    {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_card, parent, false);
        return new WidgetViewHolder(view, clickListener);
    }
}
