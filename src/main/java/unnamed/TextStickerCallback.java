package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * What a TextStickerView asks of the screen that holds it (its Context).
 */
public interface TextStickerCallback
{
	void applyBorderStyle();

	void enableTextEditing();

	void removeSelectedText();

	/**
	 * Receives a changed copy of the sticker's params. The sticker never sets them itself.
	 */
	void applyTextLayoutParams( FrameLayout.LayoutParams params );

	void setSelectedText( TextStickerView textSticker );

	boolean shouldIntercept( boolean intercept );

	void onTapListener( View view );
}
