package unnamed;

/**
 * One text preset of TextPresetList: a main text with its size, colour, place, font and angle, a
 * second text likewise, and a type face style. Margins are on a 720-pixel-wide reference.
 */
public class TextPreset {

    public String fontPath;
    public int rightMargin;

    public TextPreset(int textCount, String sampleText, int textSize, String textColor,
                      int leftMargin, int bottomMargin, String fontPath, int rotation,
                      String secondText, int secondTextSize, String secondTextColor,
                      int rightMargin, int secondBottomMargin, String secondFontPath,
                      int secondRotation, String typefaceStyle) {
        this.fontPath = fontPath;
        // rightMargin is on the 720-pixel reference. On a 1080-wide frame, 72 becomes 72 × 1080 /
        // 720 = 108 px.
        this.rightMargin = rightMargin;
    }
}
