/*
 * Static slots holding the font list and color picker of the most recently built page.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ListView;

public class SharedViews 
{
	public static ListView 	 fontListView;
	public static ImageView  colorPickView;
}
