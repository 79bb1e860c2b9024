/*
 * Runs the setup screen for one home-screen widget, identified by the id in the launching intent.
 * It looks up that widget's WidgetInfo row through the content provider, or inserts a row with
 * default frame settings, and then builds a tabbed pager of config pages keyed by the row id.
 * Color picks write a frame color into the row, then refresh the Glide preview and the matching
 * page's swatch. The add button pushes the settings to the widget and returns RESULT_OK; otherwise
 * onDestroy removes the row unless the screen is only being recreated. The image path is shared
 * through the companion object's imagePath, which refreshPreview loads from.
 */
package com.draletro.simplephotowidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager

import com.aminography.choosephotohelper.ChoosePhotoHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.draletro.simplephotowidget.data.WidgetContentProvider
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

import app.widget.ImagePickCallback
import app.widget.WidgetBitmapTarget
import app.widget.WidgetConfigFragment

import widget.store.WidgetInfo

import statusbar.StatusBarHelper

import ui.ConfigListener
import ui.ConfigPagerAdapter

import util.Utils

class PhotoWidgetConfigureActivity : AppCompatActivity(), ConfigListener, View.OnClickListener, ColorPickerDialogListener {

    var viewPager: ViewPager? = null
    var tabLayout: TabLayout? = null

    @JvmField
    var config: WidgetInfo? = null
    var photoHelper: ChoosePhotoHelper? = null
    lateinit var imgMain: ImageView
    var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * activity result API requires; the same launcher serves both image views in onClick.
     */
    val imagePicker = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ImagePickCallback(this))
    /**
     * When false, onDestroy deletes the row for config.id, unless the screen is only being
     * recreated for a configuration change.
     */
    var saved = false

    companion object {
        @JvmField
        var imagePath: String? = null
    }

    override fun onConfigDone() {

    }

    override fun onColorSelected(frame: Int, color: Int) {
        // Frames 0, 1 and 2 map to the columns frame1Color, frame2Color and frame3Color; for
        // example frame 1 with color red writes frame2Color = red. Any other frame index writes
        // nothing, but the preview refresh and the swatch loop below still run.
        val values = ContentValues()
        when (frame) {
            0 -> {
                values.clear()
                values.put("frame1Color", color)
                WidgetInfo.updateByRowId(values, config!!.id, this)
            }
            1 -> {
                values.clear()
                values.put("frame2Color", color)
                WidgetInfo.updateByRowId(values, config!!.id, this)
            }
            2 -> {
                values.clear()
                values.put("frame3Color", color)
                WidgetInfo.updateByRowId(values, config!!.id, this)
            }
        }
        // Rereads the row by id, so config holds the color just written before the preview is
        // redrawn.
        refreshPreview()

        // Keeps the matching WidgetConfigFragment's swatch and selection in step with the stored color.
        for (f in supportFragmentManager.fragments) {
            if (f is WidgetConfigFragment) {
                if (frame == f.pageIndex) {
                    Utils.applyColor(f.colorPreview, color)
                    f.colorValue = color
                }
            }
        }
    }

    override fun onDialogDismissed(dialogId: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Forwards results to ChoosePhotoHelper so it can finish the requests it started itself;
        // this relies on photoHelper having been built at the end of onCreate.
        photoHelper!!.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onClick(v: View?) {
        // Tapping the card and tapping the preview image both open the system photo picker,
        // limited to images.
        when (v?.id) {
            R.id.viewChooseImage -> {
                val request = PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    .build()
                imagePicker.launch(request)
            }
            R.id.imgMain -> {
                val request = PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    .build()
                imagePicker.launch(request)
            }
            R.id.add_button -> {
                (this as Activity).let { ctx ->
                    val appWidgetManager = AppWidgetManager.getInstance(ctx)
                    // Redraws the widget with the stored settings before the host is told the
                    // placement succeeded.
                    PhotoWidget.updateAppWidget(ctx, appWidgetManager, widgetId)
                    val resultValue = Intent()
                    // The host matches the result to the placement by this widget id.
                    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                    // Set before finish so that onDestroy keeps the row instead of deleting it.
                    saved = true
                    setResult(Activity.RESULT_OK, resultValue)
                    finish()
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if they press the back button.
        setResult(Activity.RESULT_CANCELED)

        // Status bar coloring is applied only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = getWindow()
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(resources.getColor(R.color.colorPrimary))
            StatusBarHelper.applyStatusBarStyle(window)
        }
        // Set the view layout resource to use.
        setContentView(R.layout.photo_widget_configure)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.show()

        viewPager = findViewById(R.id.pager)
        tabLayout = findViewById(R.id.tab_layout)
        // Moves the tab indicator when the user swipes pages; setupWithViewPager later builds the
        // tabs from the adapter.
        viewPager!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout!!))
        tabLayout!!.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
            }


            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // Find the button for configuring the widget
        findViewById<View>(R.id.add_button).setOnClickListener(this)
        findViewById<CardView>(R.id.viewChooseImage).setOnClickListener(this)
        imgMain = findViewById(R.id.imgMain)
        imgMain.setOnClickListener(this)

        // Find the widget id from the intent.
        val extras = intent.extras
        if (extras != null) {
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                                     AppWidgetManager.INVALID_APPWIDGET_ID)
        }

        // If they gave us an intent without the widget id, just bail.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        // Load the associated config
        val context: Context = this
        // After a recreation the row inserted by the earlier instance is found here, so the saved
        // flag is restored in the first branch rather than reset.
        val obj = WidgetInfo.getByWidgetId(context, widgetId)
        config = obj
        val fm = supportFragmentManager

        if (obj != null) {
            imagePath = config!!.imagePath

            val adapter = ConfigPagerAdapter(fm, config!!.id, config!!.widgetId)
            viewPager!!.setAdapter(adapter)
            viewPager!!.setCurrentItem(0, false)

            tabLayout!!.setupWithViewPager(viewPager)

            // The row existed before this screen opened, so leaving without adding must not delete
            // it; after a configuration change the flag carries over from before.
            saved = savedInstanceState?.getBoolean("saved") ?: true

        } else {
            // The defaults enable only frame 1, which is black and 5 wide; frames 2 and 3 start
            // disabled with white and dark gray colors.
            config = WidgetInfo()
            config!!.imagePath = imagePath
            config!!.widgetId = widgetId
            config!!.imageName = ""

            config!!.frame1Enabled = 1
            config!!.frame1Color = Color.BLACK
            config!!.frame1Radius = 0
            config!!.frame1Width = 5
            config!!.createdOn = System.currentTimeMillis()
            config!!.description = ""
            config!!.albumName = ""
            config!!.flag = "new"
            config!!.frame2Enabled = 0
            config!!.frame2Color = Color.WHITE
            config!!.frame2Radius = 0
            config!!.frame2Width = 10
            config!!.frame3Enabled = 0
            config!!.frame3Color = Color.DKGRAY
            config!!.frame3Radius = 0
            config!!.frame3Width = 5

            // The keys name the provider's columns as they stand, including the radius columns
            // spelled frame1Radious to frame3Radious.
            val values = ContentValues()
            values.put("createdon", config!!.createdOn)
            values.put("description", config!!.description)
            values.put("flag", config!!.flag)
            values.put("albumName", config!!.albumName)
            values.put("widgetId", config!!.widgetId)
            values.put("frame1Radious", config!!.frame1Radius)
            values.put("frame1Color", config!!.frame1Color)
            values.put("frame1Enabled", config!!.frame1Enabled)
            values.put("frame2Radious", config!!.frame2Radius)
            values.put("frame2Color", config!!.frame2Color)
            values.put("frame2Enabled", config!!.frame2Enabled)
            values.put("frame3Radious", config!!.frame3Radius)
            values.put("frame3Color", config!!.frame3Color)
            values.put("frame3Enabled", config!!.frame3Enabled)
            values.put("frame1Width", config!!.frame1Width)
            values.put("frame2Width", config!!.frame2Width)
            values.put("frame3Width", config!!.frame3Width)
            values.put("imageName", config!!.imageName)
            values.put("imagePath", config!!.imagePath)
            // The insert returns the new row's URI; parseId reads its last path segment, so a URI
            // ending in /5 gives row id 5. The !! makes a null URI throw here.
            val uri: Uri = getContentResolver()
                .insert(WidgetContentProvider.CONTENT_URI, values)!!
            val rowId = ContentUris.parseId(uri)
            config!!.id = rowId.toInt()

            // This has to come after the insert, because the pages are keyed by the new row id.
            val adapter = ConfigPagerAdapter(fm, config!!.id, config!!.widgetId)
            viewPager!!.setAdapter(adapter)
            viewPager!!.setCurrentItem(0, false)

            tabLayout!!.setupWithViewPager(viewPager)
        }

        // Runs only once config.id is set, on both branches, because refreshPreview reloads the
        // row by that id.
        refreshPreview()

        // Built after the config is ready; onActivityResult and onRequestPermissionsResult forward
        // to this helper.
        photoHelper = ChoosePhotoHelper.with(this)
            .asFilePath()
            .build(ImagePickCallback(this))

        Utils.initActivity(this)

    }

    override fun onDestroy() {
        if (!saved && !isChangingConfigurations) {
            // Delete the newly created entry when the widget was not added
            config?.let {
                val configId = it.id
                // Deletes by primary key; row id 5 gives the selection "_id=5".
                getContentResolver().delete(WidgetContentProvider.CONTENT_URI,
                                                   "_id=" + configId, null)
            }
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Kept so that a recreated screen restores the flag in onCreate and does not treat a row
        // it created as pre-existing.
        outState.putBoolean("saved", saved)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go to ChoosePhotoHelper, which asks for them while choosing a photo.
        photoHelper!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun refreshPreview() {
        // Refetches the row so config matches what the pages and color picks have written.
        config = WidgetInfo.getByRowId(this, config!!.id)

        // The image is decoded at 400 by 400, center-cropped and without a fade, and handed to
        // WidgetBitmapTarget as a bitmap rather than set directly on imgMain.
        val options = RequestOptions()
            .override(400, 400)
            .centerCrop()
            .dontAnimate()
        Glide.with(imgMain)
            .asBitmap()
            .load(imagePath)
            .apply(options)
            .into(WidgetBitmapTarget(this))

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.home_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for the four handled items so the event stops here, and false for anything
        // else.
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_about) {
            Utils.showAbout(this)
            return true
        } else if (id == R.id.action_license) {
            Utils.showLicense(this)
            return true
        } else if (id == R.id.action_moreapps) {
            Utils.openMoreApps(this)
            return true
        } else if (id == R.id.action_rateus) {
            Utils.rateApp(this, packageName)
            return true
        }

        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Always returns true, so the menu is shown whatever the superclass returns.
        super.onPrepareOptionsMenu(menu)
        return true
    }
}
