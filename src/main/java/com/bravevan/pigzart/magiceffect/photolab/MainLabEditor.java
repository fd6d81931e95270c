/*
 * Combines a photo, a chosen lab overlay image, text stickers and bitmap stickers inside one
 * frame, then copies that frame into a bitmap for saving. onCreate decodes the photo from
 * EditorState.imageUri or from temp.jpg, scales it, and calls loadLabImage, which decodes the
 * overlay picked by EditorState.labIndex in the background and then sizes the frame to it. Toolbar
 * buttons set the shared EditorState text, sticker and color mode flags and open the text popup,
 * the sticker or lab list screens, the color strip or the opacity slider; list results come back
 * through onActivityResult. Text stickers report selection through the TextStickerCallback
 * methods, which keep selectedText and textSticker on the sticker being edited. Next copies the
 * frame's drawing cache into EditorState.resultBitmap and opens the save screen.
 */
package com.bravevan.pigzart.magiceffect.photolab;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bravevan.pigzart.magiceffect.photolab.Emojiicon.EmojiconEditText;
import com.bravevan.pigzart.magiceffect.photolab.satishemojilib.Emojicon;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.AppConfig;
import unnamed.BitmapLoader;
import unnamed.ColorAdapter;
import unnamed.EditorState;
import unnamed.EmojiconPage;
import unnamed.EmojiconPopup;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdListener;
import unnamed.MultiTouchListener;
import unnamed.SharedViews;
import unnamed.StickerView;
import unnamed.TapGestureListener;
import unnamed.TextPreset;
import unnamed.TextPresetList;
import unnamed.TextStickerCallback;
import unnamed.TextStickerView;

/**
 * Silences lint for API calls made without version checks, such as setAlpha, and for touch
 * listeners that never call performClick.
 */
@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
public class MainLabEditor extends Activity implements View.OnClickListener,
		TextStickerCallback {

	ImageView backButton;
	ImageView addFontButton;
	ImageView addStickerButton;
	ImageView selectOpacityButton;
	ImageView selectLabButton;
	ImageView nextButton;
	// Lab overlay drawn over the photo; the opacity slider sets its alpha and the color strip sets
	// a multiply color filter on it.
	ImageView effectImage;
	// The user's photo, moved and scaled by the MultiTouchListener attached in onCreate.
	ImageView photoView;
	ImageView addColorButton;

	// Replaced by a fresh FrameLayout each time createTextLayer runs, so each new text sticker
	// sits in its own layer on top of earlier frame children.
	FrameLayout textLayer;
	LinearLayout sliderLayout;

	// Parent of the photo, overlay, text layers and stickers; its drawing cache becomes the saved
	// image. onCreate makes it a square of screen width, and loadLabImage later resizes it to the
	// overlay's intrinsic size.
	FrameLayout editorFrame;
	LinearLayout bottomLayout;
	LinearLayout containerLayout;
	LinearLayout rootLayout;
	View mainButtonView;
	View colorPanel;
	View sliderPanel;
	HorizontalListView colorList;
	TextView titleText;
	SeekBar opacitySeekBar;
	// Source image for the text color picker; colors are read from its pixels under the finger.
	Bitmap colorMap;
	DisplayMetrics displayMetrics;
	String directoryName;
	TextStickerView textSticker;

	private InterstitialAd interstitialAd;
	SeekBar.OnSeekBarChangeListener opacityListener;
	ColorAdapter colorAdapter;

	int metricsWidth, metricsHeight;
	// Read right after onCreate sets the square layout, so both equal the screen width, not the
	// overlay's size.
	int editorWidth, editorHeight;
	int displayWidth, displayHeight;
	int displaySizeWidth, displaySizeHeight;
	int displayPointX, displayPointY;

	// Components of the current text color; they start at 0, so text is black until a color is
	// picked.
	int greenValue, blueValue, redValue;
	int selectedPosition;

	Uri sourceUri;
	GestureDetector gestureDetector;
	// Preset at the same index as the overlay; it stays null until the background load finishes,
	// and fontPath is read from it for text stickers.
	TextPreset currentLab;
	private LayoutInflater layoutInflater;
	public Typeface selectedTypeface;
	// Static and overwritten by every showTextPopup call, so it holds only the most recent popup.
	public static PopupWindow textPopup;
	public static int textScale;

	Bitmap labBitmap = null;
	float upX, upY, touchDownX, touchDownY, pinchDistance;
	public static File tempImageFile;
	// Stickers in the order they were added; onDelete removes entries.
	private ArrayList<View> stickerViews;
	// The single sticker in edit mode; setActiveSticker and onSelect switch the previous one off
	// before switching the new one on.
	private StickerView activeSticker;
	private float rotationAngle;
	long lastTapTime;
	float dragOffset;
	float defaultOffset;
	private float currentScale;
	float sliderScale;
	boolean isDragging;
	Bitmap stickerBitmap;
	TextStickerView selectedText;
	Drawable labDrawable;

	// Request code for the sticker list; onActivityResult adds a sticker only for this code.
	final int stickerRequestCode = 5656;
	Matrix savedMatrix;
	PointF lastTouchPoint;
	PointF secondTouchPoint;

	String defaultPath = EditorState.defaultPath;
	int touchSlop;
	// Packed ARGB ints given to ColorAdapter and indexed by the clicked color position. Several
	// values repeat, so different positions can give the same tint.
	int[] colorPalette = { -14606047, -14521120, -1092784, -1294214,
			-5552196, -12627531, -14575885, -10011977, -14273992,
			-8825528, -16611119, -16742021, -16757440, -13154481,
			-10453621, -16728876, -12434878, -10354454, -11922292,
			-6381922, -8825528, -2937041, -12756226, -12232092,
			-14983648, -37120, -10011977, -8708190, -16725933,
			-16540699, -720809, -769226, -16742021, -2818048,
			-16752540, -16728155 };

	ArrayList<String> fontNames = new ArrayList<String>();
	// One hundred overlay resources indexed by EditorState.labIndex, so valid indexes are 0 to 99.
	// The same index picks the preset from TextPresetList.presets, so both lists must stay in the
	// same order.
	int[] labResources = {
			R.drawable.lab1, R.drawable.lab2, R.drawable.lab3,
			R.drawable.lab4, R.drawable.lab5, R.drawable.lab6,
			R.drawable.lab7, R.drawable.lab8, R.drawable.lab9,
			R.drawable.lab10, R.drawable.lab11, R.drawable.lab12,
			R.drawable.lab13, R.drawable.lab14, R.drawable.lab15,
			R.drawable.lab16, R.drawable.lab17, R.drawable.lab18,
			R.drawable.lab19, R.drawable.lab20, R.drawable.lab21,
			R.drawable.lab22, R.drawable.lab23, R.drawable.lab24,
			R.drawable.lab25, R.drawable.lab26, R.drawable.lab27,
			R.drawable.lab28, R.drawable.lab29, R.drawable.lab30,
			R.drawable.lab31, R.drawable.lab32, R.drawable.lab33,
			R.drawable.lab34, R.drawable.lab35, R.drawable.lab36,
			R.drawable.lab37, R.drawable.lab38, R.drawable.lab39,
			R.drawable.lab40, R.drawable.lab41, R.drawable.lab42,
			R.drawable.lab43, R.drawable.lab44, R.drawable.lab45,
			R.drawable.lab46, R.drawable.lab47, R.drawable.lab48,
			R.drawable.lab49, R.drawable.lab50, R.drawable.lab51,
			R.drawable.lab52, R.drawable.lab53, R.drawable.lab54,
			R.drawable.lab55, R.drawable.lab56, R.drawable.lab57,
			R.drawable.lab58, R.drawable.lab59, R.drawable.lab60,
			R.drawable.lab61, R.drawable.lab62, R.drawable.lab63,
			R.drawable.lab64, R.drawable.lab65, R.drawable.lab66,
			R.drawable.lab67, R.drawable.lab68, R.drawable.lab69,
			R.drawable.lab70, R.drawable.lab71, R.drawable.lab72,
			R.drawable.lab73, R.drawable.lab74, R.drawable.lab75,
			R.drawable.lab76, R.drawable.lab77, R.drawable.lab78,
			R.drawable.lab79, R.drawable.lab80, R.drawable.lab81,
			R.drawable.lab82, R.drawable.lab83, R.drawable.lab84,
			R.drawable.lab85, R.drawable.lab86, R.drawable.lab87,
			R.drawable.lab88, R.drawable.lab89, R.drawable.lab90,
			R.drawable.lab91, R.drawable.lab92, R.drawable.lab93,
			R.drawable.lab94, R.drawable.lab95, R.drawable.lab96,
			R.drawable.lab97, R.drawable.lab98, R.drawable.lab99,
			R.drawable.lab100 };
	Boolean isFromMain = false;
	float[] matrixValues = null;

	Matrix transformMatrix = new Matrix();
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();

	Bitmap photoBitmap;
	// Runs before onCreate, so every view field is still null here. The listener below reads
	// effectImage only when the slider moves, by which time onCreate has assigned it.
	public MainLabEditor() {
		defaultOffset = 5.0F;
		// The opacity slider drives the alpha of the lab effect overlay
		opacityListener = new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Progress is divided by 255 to give an alpha fraction, so 255 is fully opaque and
				// 128 gives about 0.5.
				effectImage.setAlpha(progress / 255.0F);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		};
		dragOffset = -5.0F;
		sliderScale = 0.0F;
		labDrawable = null;
		touchDownX = 0.0F;
		touchDownY = 0.0F;
		pinchDistance = 0.0F;
		touchSlop = 6;
		rotationAngle = 0.0F;
		lastTapTime = -1L;
		currentScale = 1.0F;
		isDragging = false;
		savedMatrix = new Matrix();
		selectedPosition = 0;
		selectedText = null;
		lastTouchPoint = new PointF();
		secondTouchPoint = new PointF();
		upX = 0.0F;
		upY = 0.0F;
	}


	// Returns the decoded bitmap, or null when the asset cannot be opened or BitmapFactory cannot
	// decode it. Callers pass a path relative to the assets root, such as "sticker/" plus a file
	// name.
	public static Bitmap loadAssetBitmap(Context context,
			String assetFileName) {
		// Decode the bitmap straight from the assets directory.
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(assetFileName);
			// Returning here still runs the finally block, so the stream is closed after decoding.
			return BitmapFactory.decodeStream(inputStream);

		} catch (IOException e) {

		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (IOException e) {
			}
		}
		return null;

	}

	private void setViewImageResource(ImageView imageView, int imageResId) {
		imageView.setImageResource(imageResId);
	}

	// Keeps at most one sticker in edit mode. The argument must not be null, since edit mode is
	// switched on for it without a check.
	private void setActiveSticker(StickerView stickerView) {
		if (this.activeSticker != null)
			this.activeSticker.setInEdit(false);
		this.activeSticker = stickerView;
		this.activeSticker.setInEdit(true);
	}
	
	private void loadFontNames() {
		String[] fontFiles = null;
		try {
			fontFiles = getResources().getAssets().list("fonts");
		} catch (Exception e) {
		}
		// If listing the fonts directory throws, fontFiles stays null and this loop throws
		// NullPointerException.
		for (String fontFile : fontFiles) {
			// Splitting on the ".ttf" pattern keeps the part before it, so "Title.ttf" becomes
			// "Title"; a name without ".ttf" is kept whole.
			fontNames.add(fontFile.split("\\.ttf")[0]);
		}
	}

	
	// Loads the overlay selected by EditorState.labIndex and its text preset. Decoding runs in
	// doInBackground and all view updates run in onPostExecute on the main thread; a modal,
	// non-cancelable dialog blocks input in between. Called from onCreate and again after a lab is
	// picked from the list.
	@SuppressLint("NewApi")
	private void loadLabImage() {
		new AsyncTask<Void, Void, Void>() {

			ProgressDialog progressDialog;

			@Override
			protected void onPreExecute() {
				progressDialog = new ProgressDialog(MainLabEditor.this);
				progressDialog.setMessage("Loading...");

				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setCancelable(false);

				progressDialog.show();

			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					labBitmap = BitmapFactory.decodeResource(getResources(),
							labResources[EditorState.labIndex]);

					// The new instance is discarded; afterwards only the static presets list is
					// read.
					new TextPresetList();
					currentLab = TextPresetList.presets.get(EditorState.labIndex);

				} catch (Exception e) {

				}
				return null;
			}

			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			protected void onPostExecute(Void result) {

				effectImage.setImageBitmap(labBitmap);
				photoView.setImageBitmap(photoBitmap);

				// The overlay drawable's intrinsic size is stored in EditorState and becomes the
				// frame size, so the frame matches the overlay.
				EditorState.labWidth = effectImage.getDrawable()
						.getIntrinsicWidth();
				EditorState.labHeight = effectImage.getDrawable()
						.getIntrinsicHeight();

				editorFrame
						.setLayoutParams(new LinearLayout.LayoutParams(
								EditorState.labWidth, EditorState.labHeight));
				Typeface labTypeface = Typeface.createFromAsset(
						getAssets(), currentLab.fontPath);

				// Margins are defined against a 720-pixel-wide reference, e.g. rightMargin 72 on a
				// 1080-pixel editor gives 108.
				textScale = editorWidth * currentLab.rightMargin / 720;

				// Dismissed only after the views are updated, so input stays blocked until the new
				// overlay is shown.
				progressDialog.dismiss();
			}

		}.execute();
	}

	// Wraps the current stickerBitmap in a new StickerView, so stickerBitmap must be set first.
	// The sticker is added to the frame and the list and becomes the one being edited.
	private void addStickerView() {
		final StickerView stickerView = new StickerView(this);
		stickerView.setBitmap(stickerBitmap);

		stickerView
				.setOperationListener(new StickerView.OperationListener() {
					@Override
					public void onReorder(
							StickerView sticker) {
						// The branch body is empty, so reordering has no effect.
						if (stickerViews.indexOf(sticker) != stickerViews.size()
								- 1) {
						}
					}

					// Relies on activeSticker being non-null; that holds because setActiveSticker
					// runs whenever a sticker is added, before any sticker can report a selection.
					@Override
					public void onSelect(
							StickerView sticker) {
						MainLabEditor.this.activeSticker
								.setInEdit(false);
						MainLabEditor.this.activeSticker = sticker;
						MainLabEditor.this.activeSticker
								.setInEdit(true);
					}

					@Override
					public void onDelete() {
						// Removes the sticker from both the list and the frame, so the list keeps
						// matching the frame's sticker children.
						stickerViews.remove(stickerView);
						editorFrame.removeView(stickerView);
					}
				});

		// Each sticker fills the whole frame and is added after the photo and overlay, so it draws
		// above them.
		this.editorFrame
				.addView(stickerView, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		this.stickerViews.add(stickerView);
		setActiveSticker(stickerView);
	}

	// Multiplies by the screen density and rounds; for example, 28 dp at density 2.625 is 73.5,
	// which rounds to 74 pixels.
	public int dpToPx(int dp) {
		return Math.round(dp * getResources().getDisplayMetrics().density);
	}

	// Scales so the longer side equals width while keeping the aspect ratio, and enlarges small
	// images too. With width 750, 3000x2000 (ratio 1.5) gives 750x500 and 2000x3000 gives 500x750.
	// A square has ratio 1, takes the else branch and gives 750x750.
	public Bitmap scaleBitmap(Bitmap bitmap, int width) {
		float oWidth = (float) bitmap.getWidth();
		float oHeight = (float) bitmap.getHeight();
		float ratio = oWidth / oHeight;
		int scaledWidth, scaledHeight;
		if (ratio > 1) {
			scaledWidth = width;
			scaledHeight = (int) ((float) width / ratio);
		} else {
			scaledWidth = (int) ((float) width * ratio);
			scaledHeight = width;
		}
		// The last argument turns on filtering while scaling.
		return Bitmap.createScaledBitmap(bitmap, scaledWidth,
				scaledHeight, true);
	}

	// Builds a text sticker inside the current textLayer, so createTextLayer must run first. The
	// font is the user's chosen font once one has been picked and the preset's font otherwise; the
	// color comes from the stored RGB values and the text from EditorState.currentText.
	protected void addTextSticker() {
		textSticker = new TextStickerView(this, "DOUBLE TAP TO EDIT TEXT HERE...");

		textSticker.setupControls(R.drawable.sartch_unpresed, R.drawable.delete1_unpresed, R.drawable.border_textview,
				dpToPx(28));
		this.textLayer.addView(textSticker);
		textSticker.setBackgroundColor(Color.TRANSPARENT);

		if (EditorState.customFontSelected)
			textSticker.setTypeface(selectedTypeface);
		else {
			this.textSticker.setTypeface(Typeface.createFromAsset(getAssets(),
					currentLab.fontPath));
		}

		this.textSticker.applyTextColor(Color.rgb(redValue, greenValue, blueValue));
		TextStickerView.textView.setBackgroundColor(Color.TRANSPARENT);
		this.textSticker.applyText(EditorState.currentText, "Add Text");

	}

	// The width and height arguments are not used. The layer is appended as the frame's last
	// child, so it draws above everything added before it.
	protected void createTextLayer(int width, int height) {
		this.textLayer = new FrameLayout(getApplicationContext());
		this.editorFrame.addView(this.textLayer);
	}

	// Adds a banner only when AppConfig reports a network connection; otherwise the layout stays
	// empty.
	public void loadBannerAd(Context context, RelativeLayout adLayout) {

		if (AppConfig.isNetworkAvailable(context)) {
			AdView adView = new AdView(context);
			adView.setAdSize(AdSize.DEFAULT_BANNER);
			adView.setAdUnitId(AppConfig.bannerAdUnitId);
			adLayout.addView(adView);
			adView.loadAd(new AdRequest.AdRequestBuilder().build());
		}
	}

	protected void hideKeyboard(View v) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
	}

	// Callback from a text sticker; it is ignored when no text is selected.
	@Override
	public void applyTextLayoutParams(
			FrameLayout.LayoutParams params) {
		if (this.selectedText != null)
			this.selectedText.setLayoutParamsExistView(params);
	}

	// A null argument clears selectedText but leaves textSticker on the last sticker. Live edits
	// check selectedText, so they stop until another sticker is selected.
	@Override
	public void setSelectedText(TextStickerView textSticker) {
		this.selectedText = textSticker;
		if (textSticker != null)
			this.textSticker = textSticker;
	}

	@Override
	public boolean shouldIntercept(boolean intercept) {
		// Always declines interception.
		return false;
	}

	// Builds a new bottom text popup on each call and wires its editor, the emoji and font panel,
	// the color picker and the submit button. In text mode with a selected sticker, typing, color
	// picks and font picks are applied to that sticker at once. When nothing is selected, submit
	// creates a new sticker from EditorState.currentText.
	public void showTextPopup() {

		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.namephoto_addtext, null);
		final EmojiconEditText emojiconEditText = (EmojiconEditText) popupView
				.findViewById(R.id.emojicon_edit_text);
		final View rootView = this.findViewById(R.id.root_view);
		final ImageView emojiButton = (ImageView) popupView
				.findViewById(R.id.emoji_btn);
		final ImageView submitButton = (ImageView) popupView
				.findViewById(R.id.submit_btn);
		final ImageView colorButton = (ImageView) popupView
				.findViewById(R.id.color_btn);
		// Popup height comes from an integer resource, not from the screen size.
		int popupHeight = getResources().getInteger(
				R.integer.text_popup_height);
		textPopup = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, true);
		textPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Pre-fills the editor only when an existing text is being edited. setSelectedText sets
		// textSticker to the same view as selectedText, so reading textSticker here gives the
		// selected text.
		if (EditorState.textMode) {
			if (selectedText != null) {
				emojiconEditText.setText(textSticker.getTextString().toString());
			}
		}

		// A background drawable is set so touches outside the popup can dismiss it.
		textPopup.setBackgroundDrawable(new BitmapDrawable());
		textPopup.setContentView(popupView);
		textPopup.setOutsideTouchable(true);
		textPopup.setFocusable(true);

		final EmojiconPopup emojiconPopup = new EmojiconPopup(rootView, this);

		textPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
		emojiconEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Stored on every change, so a sticker created on submit gets the latest typed
				// text.
				EditorState.currentText = emojiconEditText.getText().toString();

				if (EditorState.textMode && selectedText != null) {
					textSticker.applyText(emojiconEditText.getText().toString(),
							"Add Text");
					if (EditorState.customFontSelected) {
						textSticker.setTypeface(selectedTypeface);
					} else {
						// The typeface is loaded from assets again on each keystroke and
						// re-applied along with the color, so the sticker keeps the chosen style
						// after its text is replaced.
						textSticker.setTypeface(Typeface.createFromAsset(
								getAssets(), currentLab.fontPath));
					}

					textSticker.applyTextColor(Color.rgb(redValue, greenValue, blueValue));
				}
			}
		});
		emojiconEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(
							InputMethodManager.SHOW_FORCED, 0);
					imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

				} else {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(
							InputMethodManager.SHOW_IMPLICIT, 0);
					imm.showSoftInput(view, 3);

				}
			}
		});
		emojiconPopup.observeKeyboard();
		// SharedViews.colorPickView is shared, so each popup replaces the touch listener set by
		// the previous one.
		SharedViews.colorPickView
				.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						switch (event.getAction()) {

						case MotionEvent.ACTION_DOWN: {
							touchDownX = event.getX();
							touchDownY = event.getY();

							break;
						}
						case MotionEvent.ACTION_MOVE:

							// Pick the text color from the color map under the finger, kept
							// inside the map when the finger goes past its edges
							int pixel = colorMap.getPixel(
									Math.max(0, Math.min((int) event.getX(), colorMap.getWidth() - 1)),
									Math.max(0, Math.min((int) event.getY(), colorMap.getHeight() - 1)));
							redValue = Color.red(pixel);
							blueValue = Color.blue(pixel);
							greenValue = Color.green(pixel);

							// The editor text is recolored in every case; the sticker is recolored
							// only in text mode with a selected sticker.
							emojiconEditText.setTextColor(Color.rgb(
									redValue, greenValue, blueValue));
							if (EditorState.textMode && selectedText != null) {
								textSticker.applyTextColor(Color.rgb(redValue,
										greenValue, blueValue));
							}

							break;
						case MotionEvent.ACTION_UP: {

							upX = event.getX();
							upY = event.getY();
							SharedViews.colorPickView.invalidate();

							break;
						}
						default:
							break;
						}

						// Returning true for every action, including ACTION_DOWN, claims the
						// gesture so the MOVE events that pick colors keep arriving.
						return true;
					}
				});
		emojiconPopup
				.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						// Restores the emoji button's font icon once the emoji panel closes.
						setViewImageResource(emojiButton,
								R.drawable.font);

					}
				});
		emojiconPopup
				.setKeyboardListener(new EmojiconPopup.KeyboardListener() {

					@Override
					public void onKeyboardShown(int keyBoardHeight) {

					}

					@Override
					public void onKeyboardHidden() {
						// Closes the emoji panel whenever the keyboard is hidden.
						if (emojiconPopup.isShowing())
							emojiconPopup.dismiss();
					}
				});
		emojiconPopup
				.setEmojiconListener(new EmojiconPage.EmojiconListener() {
					
					@Override
					public void onEmojiconPicked(Emojicon emojicon) {
						if (emojiconEditText == null || emojicon == null) {
							return;
						}

						// A negative selection start means there is no cursor, so the emoji is
						// appended. Otherwise min and max order the selection ends, so a backward
						// selection from 5 to 2 replaces the characters from 2 to 5.
						int start = emojiconEditText.getSelectionStart();
						int end = emojiconEditText.getSelectionEnd();
						if (start < 0) {
							emojiconEditText.append(emojicon.getEmoji());
						} else {
							emojiconEditText.getText().replace(
									Math.min(start, end),
									Math.max(start, end), emojicon.getEmoji(),
									0, emojicon.getEmoji().length());
						}

					}
				});
		emojiconPopup.setFontListener(new EmojiconPage.FontListener() {

			@Override
			public void onFontSelected(String name) {
				// Nothing in this class sets the flag back to false, so every later sticker uses
				// the picked font instead of the preset font.
				EditorState.customFontSelected = true;
				selectedTypeface = Typeface.createFromAsset(getAssets(),
						"fonts/" + name);
				emojiconEditText.setTypeface(selectedTypeface);
				if (EditorState.textMode && selectedText != null) {
					textSticker.setTypeface(selectedTypeface);
				}
			}
		});
		emojiconPopup.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(MainLabEditor.this, "hii", 2000).show();
			}
		});

		emojiconPopup.setBackspaceListener(new EmojiconPopup.BackspaceListener() {

			@Override
			public void onBackspace(View v) {
				// Dispatching a DEL key-down deletes the character before the cursor, as the
				// keyboard's backspace does.
				KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0,
						0, 0, 0, 6);
				emojiconEditText.dispatchKeyEvent(event);
			}
		});
		// Shows the font list and toggles the emoji panel. If the keyboard is already up, the
		// panel shows at once; otherwise the editor is focused, the keyboard is requested and the
		// panel is shown through showOrDefer.
		emojiButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedViews.fontListView.setVisibility(View.VISIBLE);

				if (emojiconPopup.isShowing())
					emojiconPopup.dismiss();
				else {
					if (emojiconPopup.isKeyboardOpen()) {
						emojiconPopup.showAtAnchor();
						setViewImageResource(emojiButton,
								R.drawable.keyboard);

					} else {

						emojiconEditText.setFocusableInTouchMode(true);
						emojiconEditText.requestFocus();
						emojiconPopup.showOrDefer();
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(emojiconEditText,
								InputMethodManager.SHOW_IMPLICIT);
						setViewImageResource(emojiButton,
								R.drawable.keyboard);

					}
				}
			}
		});
		// Hides the font list. When the keyboard is closed it also shows the color picker and
		// opens the panel the same way the emoji button does; when the keyboard is open it only
		// shows the panel.
		colorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedViews.fontListView.setVisibility(View.GONE);

				if (emojiconPopup.isKeyboardOpen()) {
					emojiconPopup.showAtAnchor();
					setViewImageResource(emojiButton,
							R.drawable.keyboard);

				} else {
					SharedViews.colorPickView.setVisibility(View.VISIBLE);
					emojiconEditText.setFocusableInTouchMode(true);
					emojiconEditText.requestFocus();
					emojiconPopup.showOrDefer();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(emojiconEditText,
							InputMethodManager.SHOW_IMPLICIT);
					setViewImageResource(emojiButton,
							R.drawable.keyboard);

				}
			}
		});
		// Edits to a selected sticker were applied live, so submit only closes both popups. A new
		// sticker is created only in text mode with nothing selected.
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textPopup.dismiss();
				emojiconPopup.dismiss();
				if (EditorState.textMode) {
					if (selectedText == null) {
						// createTextLayer must come first because addTextSticker adds into the
						// newly created textLayer.
						createTextLayer(metricsWidth, metricsHeight);
						addTextSticker();
					}
				}
			}
		});

	}


	@Override
	public void applyBorderStyle() {
			selectedText.applyBorder(R.drawable.border_textview);
	}

	// Sets text mode before opening the popup, because the popup pre-fills the selected text and
	// applies live edits only in text mode.
	@Override
	public void enableTextEditing() {
		EditorState.stickerMode = false;
		EditorState.colorMode = false;
		EditorState.textMode = true;
		showTextPopup();
		if (selectedText != null) {
			selectedText.applyBorder(R.drawable.border_textview);
		}
	}


	@Override
	public void removeSelectedText() {
		// Removes the view from its parent layer; the now-empty layer stays in the frame.
		if (selectedText != null) {
			((ViewGroup) selectedText.getParent()).removeView(selectedText);
			selectedText = null;
		}
	}


	// Starts loading an interstitial right away and loads a new one after each close, so the
	// buttons that check isLoaded can show another.
	public void loadInterstitialAd() {

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);
		interstitialAd.loadAd(new AdRequest.AdRequestBuilder().build());

		interstitialAd
				.setAdListener(new InterstitialAdListener() {
					@Override
					public void onAdClosed() {
						interstitialAd
								.loadAd(new AdRequest.AdRequestBuilder().build());
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
					}

					@Override
					public void onAdLeftApplication() {
					}

					@Override
					public void onAdLoaded() {
					}

					@Override
					public void onAdOpened() {
					}
				});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only successful results are handled; cancelled ones change nothing here.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

			case 98:
				// Request 98 clears the overlay image unless the "muri" extra is the literal
				// string "null".
				if(!data.getStringExtra("muri").equals("null")){
					effectImage.setImageBitmap(null);
				}
				break;

			case 7:
				if (data != null) {
					if (!data.getBooleanExtra("fromAsset", false)) {
						String dirPath = data.getStringExtra("dirPath")
								.replace("/file:", "");
						// Results not marked fromAsset only break out of the switch, so no overlay
						// is reloaded, but the sticker check below still runs.
						break;
					}
					selectedPosition = data.getIntExtra(
							"position1", 0);
					// loadLabImage reads EditorState.labIndex, not selectedPosition, so the list
					// screen must have updated the shared index for a new overlay to appear.
					loadLabImage();
				}
				break;
			}

			// Only the sticker list's result adds a sticker, so a leftover stickerName is not
			// added again by other results.
			if (requestCode == stickerRequestCode && EditorState.stickerName != null
					&& EditorState.stickerName.length() > 0) {
				stickerBitmap = loadAssetBitmap(getApplicationContext(),
						"sticker/" + EditorState.stickerName);
				addStickerView();
			}
		}
		// A cancelled list leaves this editor and its edits as they are: the lists' back brings
		// this editor to the front, and a picked lab starts a new editor in its place.

	}

	@Override
	public void onBackPressed() {
		// Opens MainActivity instead of calling super. With CLEAR_TOP, if MainActivity is already
		// in the task, the activities above it, this editor included, are finished.
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	// Required by View.OnClickListener; no view registers this activity as its listener.
	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainlabeditor);

		// Keeps the screen on and hides the status bar while editing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adView);
		loadBannerAd(this, adLayout);
		loadInterstitialAd();

		// Decoded once here; the text color picker reads its pixels for every popup.
		colorMap = BitmapFactory.decodeResource(getResources(),
				R.drawable.nko_colormap);

		addFontButton = (ImageView) findViewById(R.id.add_font);
		addStickerButton = (ImageView) findViewById(R.id.add_sticker);
		selectOpacityButton = (ImageView) findViewById(R.id.select_opacity);
		selectLabButton = (ImageView) findViewById(R.id.select_lab);
		nextButton = (ImageView) findViewById(R.id.next);
		backButton = (ImageView) this.findViewById(R.id.back);
		editorFrame = (FrameLayout) findViewById(R.id.flEditor);
		sliderLayout = (LinearLayout) findViewById(R.id.slider_2);
		directoryName = getResources().getString(R.string.directory);
		sliderPanel = findViewById(R.id.sliderview_scroll);
		opacitySeekBar = (SeekBar) findViewById(R.id.slider_bar1);
		opacitySeekBar.setOnSeekBarChangeListener(this.opacityListener);
		effectImage = (ImageView) findViewById(R.id.effectimage);
		containerLayout = (LinearLayout) findViewById(R.id.ll_container);
		photoView = (ImageView) findViewById(R.id.photo);
		bottomLayout = (LinearLayout) findViewById(R.id.ll);
		titleText = (TextView) this.findViewById(R.id.tvTopp);
		rootLayout = (LinearLayout) findViewById(R.id.root_view);
		mainButtonView = findViewById(R.id.mainbuttonview);
		colorPanel = findViewById(R.id.color_view);
		addColorButton = (ImageView) findViewById(R.id.add_color);
		colorList = (HorizontalListView) findViewById(R.id.color_list);
		colorAdapter = new ColorAdapter(getApplicationContext(),
				this.colorPalette);

		this.colorList.setAdapter(colorAdapter);

		// Publishes this activity in a static field of EditorState.
		EditorState.editorActivity = this;
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		EditorState.density = displayMetrics.density;

		metricsHeight = displayMetrics.heightPixels;
		metricsWidth = displayMetrics.widthPixels;
		titleText.setTypeface(Typeface.createFromAsset(getAssets(),
				"font/AvenirLTStd-Medium.otf"));
		// A provisional square of screen width; onPostExecute replaces it with the overlay size.
		this.editorFrame.setLayoutParams(new LinearLayout.LayoutParams(
				metricsWidth, metricsWidth));
		this.editorWidth = this.editorFrame.getLayoutParams().width;
		this.editorHeight = this.editorFrame.getLayoutParams().height;

		DisplayMetrics appMetrics = getApplicationContext()
				.getResources().getDisplayMetrics();

		this.displayWidth = appMetrics.widthPixels;
		this.displayHeight = appMetrics.heightPixels;

		this.stickerViews = new ArrayList<View>();

		isFromMain = getIntent().getBooleanExtra("isFromMain", false);

		// The photo comes from the shared URI when one is set, and otherwise from temp.jpg on
		// external storage, or in the app's files folder when external storage is not mounted.
		if (EditorState.imageUri != null) {
			sourceUri = EditorState.imageUri;
			try {
				photoBitmap = BitmapLoader.decodeUri(
						getApplicationContext(), sourceUri,
						displayHeight);
				// A mutable ARGB_8888 copy is made. If the image cannot be read or decoded, the
				// editor says so and closes.
				photoBitmap = photoBitmap.copy(Bitmap.Config.ARGB_8888, true);
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "Unable to open this image", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
		} else {
			if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {

				tempImageFile = new File(Environment
						.getExternalStorageDirectory(),
						"temp.jpg");

			} else {

				tempImageFile = new File(getFilesDir(),
						"temp.jpg");

			}

			

			// Decoded with the screen size as bounds, then turned upright from its EXIF data, then
			// copied to a mutable ARGB_8888 bitmap.
			photoBitmap = BitmapLoader
					.decodeFile(tempImageFile, displayHeight,
							displayWidth);

			photoBitmap = BitmapLoader.rotateFromExif(
					tempImageFile, photoBitmap);
			photoBitmap = photoBitmap
					.copy(Bitmap.Config.ARGB_8888, true);

		}
		// Brings the photo to a longer side of 750 pixels whatever its source, as traced in
		// scaleBitmap.
		photoBitmap = scaleBitmap(photoBitmap, 750);
		// Must follow the photo decode, because onPostExecute puts photoBitmap into photoView.
		loadLabImage();

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});

		// A tap on the container leaves every mode, clears the text selection and hides the
		// keyboard.
		containerLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EditorState.stickerMode = false;
				EditorState.colorMode = false;
				EditorState.textMode = false;
				if (selectedText != null) {
					TextStickerView.clearSelection();
				}
				hideKeyboard(v);
			}
		});

		this.gestureDetector = new GestureDetector(this, new TapGestureListener());

		Display display = getWindowManager().getDefaultDisplay();
		Point displaySize = new Point();
		display.getSize(displaySize);
		this.displaySizeWidth = displaySize.x;
		this.displaySizeHeight = displaySize.y;

		this.displayPointX = displaySize.x;
		this.displayPointY = displaySize.y;

		// Enters text mode and opens the popup; with a text selected, the popup edits that text.
		addFontButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sliderPanel.setVisibility(View.GONE);
				EditorState.textMode = true;
				EditorState.stickerMode = false;
				EditorState.colorMode = false;
				showTextPopup();
			}
		});

		final PopupWindow popupWindow = new PopupWindow(
				MainLabEditor.this);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		addStickerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the sticker list; onActivityResult adds the picked sticker when it returns
				// with this code.
				startActivityForResult(new Intent(getApplicationContext(),
						LabStickerActivity.class), stickerRequestCode);
				popupWindow.dismiss();
			}
		});

		// A tap on the root takes the active sticker out of edit mode and clears the text
		// selection.
		rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activeSticker != null) {
					activeSticker.setInEdit(false);
				}
				if (selectedText != null) {
					TextStickerView.clearSelection();
				}

			}
		});
		this.photoView.setOnTouchListener(new MultiTouchListener());

		this.nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditorState.stickerMode = false;
				EditorState.colorMode = false;
				EditorState.textMode = false;
				if (selectedText != null) {
					TextStickerView.clearSelection();
				}
				if (activeSticker != null) {
					activeSticker.setInEdit(false);
				}
				hideKeyboard(v);
				editorFrame.setDrawingCacheEnabled(true);
				editorFrame.buildDrawingCache();
				Bitmap frameBitmap = Bitmap.createBitmap(editorFrame
						.getDrawingCache());
				editorFrame.destroyDrawingCache();
				EditorState.resultBitmap = frameBitmap;
				startActivity(new Intent(MainLabEditor.this, SaveImageActivity.class));
				// Resets the shared color and opacity positions to 100 after the save screen is
				// started.
				EditorState.colorPosition = 100;
				EditorState.opacityPosition = 100;
				if (interstitialAd.isLoaded() && interstitialAd != null) {
					interstitialAd.show();
				}
			}
		});
		this.selectLabButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sliderPanel.setVisibility(View.GONE);
				// Request code 7 matches the lab branch in onActivityResult.
				startActivityForResult(new Intent(MainLabEditor.this, LabListActivity.class), 7);
				onResume();
				if (interstitialAd.isLoaded() && interstitialAd != null) {
					interstitialAd.show();
				}
			}
		});
		addColorButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				colorPanel.setVisibility(View.VISIBLE);
				sliderPanel.setVisibility(View.GONE);
			}
		});
		colorList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					// Stores the position and refreshes the adapter, then tints the overlay by
					// multiplying its pixels with the palette color at that position.
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						EditorState.colorPosition = position;
						colorAdapter.notifyDataSetChanged();
						effectImage
								.setColorFilter(
										colorPalette[position],
										PorterDuff.Mode.MULTIPLY);
					}
				});
		selectOpacityButton.setOnClickListener(new View.OnClickListener() {

			// Shows the opacity slider in place of the color strip.
			@Override
			public void onClick(View v) {
				sliderPanel.setVisibility(View.VISIBLE);
				colorPanel.setVisibility(View.GONE);
				if (interstitialAd.isLoaded() && interstitialAd != null) {
					interstitialAd.show();
				}
			}
		});
		loadFontNames();
	}

	// Taps reported through the callback are ignored.
	@Override
	public void onTapListener(View view) {
		
	}

}
