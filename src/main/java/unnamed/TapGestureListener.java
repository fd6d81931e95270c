/*
 * Claims every touch-down so the gesture detector goes on to report double taps, and answers each
 * double tap with a toast shown on the editor activity.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.bravevan.pigzart.magiceffect.photolab.MainLabEditor;

public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    MainLabEditor editor = new MainLabEditor();
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}



	@Override
	public boolean onDoubleTap(MotionEvent e) {
		Toast.makeText(EditorState.editorActivity, "sedse", 2000).show();
		return true;
	}
}
