/*
 * Builds the launcher list from the widget manager's ids for PhotoWidget. Each id becomes its
 * stored row, and the rows are bound to a vertical RecyclerView whose cards open the configure
 * screen through WidgetClickListener.
 */
package com.draletro.simplephotowidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ui.WidgetClickListener

import widget.store.WidgetInfo
import widget.store.WidgetListAdapter

/**
 * The launcher screen: one card per placed widget that has a stored row.
 */
class WidgetListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.widget_list)
        val ids = AppWidgetManager.getInstance(this).getAppWidgetIds(ComponentName(this, PhotoWidget::class.java))
        // An id whose getByWidgetId returns null is dropped, so a widget placed without a stored
        // row shows no card.
        val items = ids.asList().mapNotNull { WidgetInfo.getByWidgetId(this, it) }
        val list = findViewById<RecyclerView>(R.id.widget_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = WidgetListAdapter(items, items.size, WidgetClickListener(this))
    }
}
