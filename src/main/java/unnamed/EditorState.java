package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Static state shared by the home screen, the editor, the lab and sticker lists and the save
 * screen; each screen writes what the next one reads.
 */
public class EditorState {

    /**
     * These fields last only as long as the process. Each screen must write them before the next
     * one reads.
     */
    public static String defaultPath;
    public static int labIndex;
    public static int labWidth;
    public static int labHeight;
    public static boolean customFontSelected;
    public static String currentText;
    public static boolean textMode;
    public static boolean stickerMode;
    public static boolean colorMode;
    public static Activity editorActivity;
    public static float density;
    public static Uri imageUri;
    public static Bitmap resultBitmap;
    /**
     * 100 stands for no pick: the editor sets both back to it after handing on its result.
     */
    public static int colorPosition = 100;
    public static int opacityPosition = 100;
    public static String stickerName;
    public static int galleryPosition;
    public static boolean resetFlag;
}
