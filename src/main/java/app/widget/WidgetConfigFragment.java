/*
 * onCreate reads the row id and page index from the arguments and loads the stored WidgetInfo
 * once. onCreateView fills the enabled label, color preview and two seek bars from the frame that
 * pageIndex picks. The click and seek bar handlers then write each change as ContentValues and ask
 * the host activity to refresh its preview. widgetConfig is never reloaded, so after the first
 * change the controls and the radius and width fields, not widgetConfig, hold the current values.
 */
package app.widget;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import com.draletro.simplephotowidget.PhotoWidgetConfigureActivity;
import com.draletro.simplephotowidget.R;

import ui.ConfigListener;
import util.Utils;

import widget.store.WidgetInfo;

/**
 * Edits one of three frames, chosen by pageIndex, for the WidgetInfo row in rowId. Each change
 * is written straight to storage, then the preview is refreshed.
 */
public class WidgetConfigFragment extends Fragment implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener{
	/**
	 * -1 when the argument is missing, and it is passed to storage as is.
	 */
	public int rowId = -1;
	/**
	 * Set from the page's stored color in onCreateView, and it stays -1 when pageIndex is not 0, 1
	 * or 2.
	 */
	public int colorValue = -1; //value for color select dialog
	/**
	 * radius and width hold the last value the user dragged to, starting at 10, and are not loaded
	 * from the stored frame, so releasing the radius bar before any drag writes 10.
	 */
	public int radius = 10;
	public int width = 10;
	public WidgetInfo widgetConfig;
	/* controls in frame configuration page */
	public TextView enabledText;
	public ImageView colorPreview;
	public CardView enableCard;
	public CardView colorCard;
	public SeekBar radiusSeek;
	public TextView radiusValue;
	public SeekBar widthSeek;
	public TextView widthValue;
	/**
	 * 0, 1 and 2 select frames 1, 2 and 3, and any other value leaves the controls at their
	 * defaults.
	 */
	public int pageIndex = 0;
	public ConfigListener host;
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// host stays null for any other context, and the handlers below cast it to
		// PhotoWidgetConfigureActivity, so they need that activity.
		if (context instanceof ConfigListener) {
			host = (ConfigListener) context;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requireArguments throws IllegalStateException when the fragment has no arguments.
		rowId = requireArguments().getInt("_id", -1);
		// the widget id argument is read but not kept
		requireArguments().getInt("widgetId", -1);
		pageIndex = requireArguments().getInt("pageindex", 0);
		/* initialize widget configuration */
		widgetConfig = WidgetInfo.getByRowId(getActivity(), rowId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.frame_fragment, container,
				false);
		enabledText = (TextView) v
				.findViewById(R.id.txtEnabledFrame1);
		enableCard = (CardView) v.findViewById(R.id.viewEnableFrame);
		radiusSeek = (SeekBar) v
				.findViewById(R.id.seekbarRadiuosFrame1);
		widthSeek = (SeekBar) v
				.findViewById(R.id.seekbarFrame1Width);
		radiusValue = (TextView) v
				.findViewById(R.id.txtFrame1RadiousValue);
		widthValue = (TextView) v
				.findViewById(R.id.txtFrame1WidthValue);
		enabledText = (TextView) v
				.findViewById(R.id.txtEnabledFrame1);
		enabledText.setText("YES");
		colorCard = (CardView) v.findViewById(R.id.viewColor);
		colorPreview = (ImageView) v
				.findViewById(R.id.imgFrame1ColorPreview);
		colorPreview.setOnClickListener(this);
		enableCard.setOnClickListener(this);
		// Both bars span 0 to 100, which bounds every radius and width this fragment writes.
		radiusSeek.setMax(100);
		radiusSeek.setProgress(10);
		radiusValue.setText("10");
		// The listener is attached before the stored values are applied below, so those
		// setProgress calls reach onProgressChanged with fromUser false.
		radiusSeek.setOnSeekBarChangeListener(this);
		widthSeek.setMax(100);
		widthSeek.setProgress(10);
		widthValue.setText("10");
		widthSeek.setOnSeekBarChangeListener(this);
		colorCard.setOnClickListener(this);
		// initialize the page
		WidgetInfo config = widgetConfig;
		switch (pageIndex) {
		case 0:
			// Enabled is stored as 1, and any other value shows NO.
			if (config.frame1Enabled == 1) {
				enabledText.setText("YES");
			} else{
				enabledText.setText("NO");
			}
			widthSeek.setProgress(config.frame1Width);
			widthValue.setText(config.frame1Width + "");
			radiusSeek.setProgress(config.frame1Radius);
			radiusValue.setText(config.frame1Radius + "");
			Utils.applyColor(colorPreview,
					config.frame1Color);
			colorValue = config.frame1Color;
			break;
		case 1:
			if (config.frame2Enabled == 1) {
				enabledText.setText("YES");
			} else {
				enabledText.setText("NO");
			}
			widthSeek.setProgress(config.frame2Width);
			widthValue.setText(config.frame2Width + "");
			radiusSeek.setProgress(config.frame2Radius);
			radiusValue.setText(config.frame2Radius + "");
			Utils.applyColor(colorPreview,
					config.frame2Color);
			colorValue = config.frame2Color;
			break;
		case 2:
			if (config.frame3Enabled == 1) {
				enabledText.setText("YES");
			} else {
				enabledText.setText("NO");
			}
			widthSeek.setProgress(config.frame3Width);
			widthValue.setText(config.frame3Width + "");
			radiusSeek.setProgress(config.frame3Radius);
			radiusValue.setText(config.frame3Radius + "");
			Utils.applyColor(colorPreview,
					config.frame3Color);
			colorValue = config.frame3Color;
			break;
		default:
			break;
		}
		return v;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping either the preview image or the color card opens the same picker, starting at
		// colorValue.
		case R.id.imgFrame1ColorPreview:
		case R.id.viewColor:
			ColorPickerDialog.Builder dialog = ColorPickerDialog.newBuilder();
			// The picker hands this id back together with the chosen color.
			dialog.setDialogId(pageIndex);
			dialog.setShowAlphaSlider(true);
			dialog.setShowColorShades(true);
			dialog.setColor(colorValue);
			FragmentActivity activity = getActivity();
			DialogFragment picker = dialog.create();
			FragmentManager manager = activity.getSupportFragmentManager();
			// show() commits the transaction, so it throws if the activity has already saved its
			// state.
			picker.show(manager, "color-picker-dialog");
			break;
		case R.id.viewEnableFrame:
			ContentValues cv = new ContentValues();
			cv.clear();
			WidgetInfo config = widgetConfig;
			switch (pageIndex) {
			case 0:
				// The new value comes from the label, not from widgetConfig, because widgetConfig
				// is not updated by these writes; for example, a label of YES writes 0 and shows
				// NO.
				if (enabledText.getText().toString().equalsIgnoreCase("YES")) {
					enabledText.setText("NO");
					cv.put("frame1Enabled", 0);
				} else {
					enabledText.setText("YES");
					cv.put("frame1Enabled", 1);
				}
				WidgetInfo.updateByRowId(cv, config.id, getActivity());
				break;
			case 1:
				if (enabledText.getText().toString().equalsIgnoreCase("YES")) {
					enabledText.setText("NO");
					cv.put("frame2Enabled", 0);
				} else {
					enabledText.setText("YES");
					cv.put("frame2Enabled", 1);
				}
				WidgetInfo.updateByRowId(cv, config.id, getActivity());
				break;
			case 2:
				if (enabledText.getText().toString().equalsIgnoreCase("YES")) {
					enabledText.setText("NO");
					cv.put("frame3Enabled", 0);
				} else {
					enabledText.setText("YES");
					cv.put("frame3Enabled", 1);
				}
				WidgetInfo.updateByRowId(cv, config.id, getActivity());
				break;
			}
			// notify the preview
			((PhotoWidgetConfigureActivity) host).refreshPreview();
		default:
            break;
		}
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
	              boolean fromUser) {
	  // fromUser filters out the setProgress calls made while the view is built, so loading a page
	  // leaves radius and width alone, and the labels change only on release.
	  if (fromUser) {
	    switch (seekBar.getId()) {
	    case R.id.seekbarRadiuosFrame1:
			radius = progress;
			break;
	    case R.id.seekbarFrame1Width:
			width = progress;
			break;
		default:
			break;
		}
	  }
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
            // Storage is written once per drag, on release, not on every progress step.
            ContentValues cv = new ContentValues();
		// When pageIndex is outside 0 to 2, nothing is written but the preview is still refreshed.
		switch (pageIndex) {
		case 0:
			switch (seekBar.getId()) {
			// Radius is shared, so on any page it is written to all three frames; a release at 25
			// sets frame1Radious, frame2Radious and frame3Radious to 25.
			case R.id.seekbarRadiuosFrame1:
				cv.clear();
				cv.put("frame1Radious" , radius);
				cv.put("frame2Radious" , radius);
				cv.put("frame3Radious" , radius);
                        WidgetInfo.updateByRowId(cv, rowId, getActivity());
				radiusValue.setText(radius + "");
				break;
			case R.id.seekbarFrame1Width:
				cv.clear();
				// Width goes only to this page's frame, here frame 1.
				cv.put("frame1Width", width);
                        WidgetInfo.updateByRowId(cv, rowId, getActivity());
				widthValue.setText(width + "");
				break;
			}
			break;
		case 1:
			switch (seekBar.getId()) {
			case R.id.seekbarRadiuosFrame1:
				cv.clear();
				cv.put("frame1Radious" , radius);
				cv.put("frame2Radious" , radius);
				cv.put("frame3Radious" , radius);
                        WidgetInfo.updateByRowId(cv, rowId, getActivity());
				radiusValue.setText(radius + "");
				break;
			case R.id.seekbarFrame1Width:
				cv.clear();
				cv.put("frame2Width", width);
                        WidgetInfo.updateByRowId(cv, rowId, getActivity());
				widthValue.setText(width + "");
				break;
			}
			break;
		case 2:
			switch (seekBar.getId()) {
			case R.id.seekbarRadiuosFrame1:
				cv.clear();
				cv.put("frame1Radious" , radius);
				cv.put("frame2Radious" , radius);
				cv.put("frame3Radious" , radius);
                        WidgetInfo.updateByRowId(cv, rowId, getActivity());
				radiusValue.setText(radius + "");
				break;
			case R.id.seekbarFrame1Width:
				cv.clear();
				cv.put("frame3Width", width);
                        WidgetInfo.updateByRowId(cv, rowId, getActivity());
				widthValue.setText(width + "");
				break;
			}
			break;
		}
		// refresh preview
		((PhotoWidgetConfigureActivity) host).refreshPreview();
	}
}
