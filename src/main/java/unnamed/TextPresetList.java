/*
 * Builds a fixed, in-memory table of 100 text presets and publishes it through a static list. The
 * constructor is the only code: it replaces whatever list the static field held, then fills a new
 * one in a fixed order, so each preset is known only by its position. Nothing here reads the list
 * back. Other code reaches it through the static field once at least one instance has been built,
 * and the field stays null until then.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Instances carry no state of their own. Building one matters only for its side effect on the
 * shared static list, so every construction resets that list for all readers of the class.
 */
public class TextPresetList {
    /**
     * Shared by every instance and by any code that names the class. It is null until the first
     * constructor call and is reassigned to a new list on every later call. A reference taken
     * before a later construction keeps pointing at the old list, which still holds the same 100
     * entries. Index i holds the (i+1)-th add call below, which is what the numbered markers
     * record.
     */
    public static ArrayList<TextPreset> presets;

    /**
     * Each call passes 16 arguments in a fixed shape. The first is the integer 1. Then come two
     * groups of seven, and each group is a string, an int, a hex colour string in #RRGGBB form,
     * two ints, a path under fonts/, and a final int. The last argument is the string literal
     * "Typeface.NORMAL" rather than a constant. For example, index 1 passes "Any\nName\nHere", 48,
     * "#00deff", 430, 200, "fonts/sancreek_0.ttf", 0 for its first group, and its embedded
     * newlines split that string into three lines. Because list position is the only key,
     * inserting or removing a call anywhere but the end shifts every later index. Indexes 30
     * through 99 receive identical arguments, so they differ only by position. After this
     * constructor returns, the list holds exactly 100 entries, numbered 0 to 99.
     */
    public TextPresetList(){
        presets = new ArrayList<>();

        // 0
        presets.add(new TextPreset(1, " Write Your Name", 36, "#000000", 350, 30, "fonts/eightc_0.ttf", 0,
                "", 48, "#000000", 350, 370, "fonts/eightco_0.ttf", 0, "Typeface.NORMAL"));

        // 1
        presets.add(new TextPreset(1, "Any\nName\nHere", 48, "#00deff", 430, 200, "fonts/sancreek_0.ttf", 0,
                "", 48, "#00deff", 570, 410, "fonts/sancreek_0.ttf", 380, "Typeface.NORMAL"));

        // 2
        presets.add(new TextPreset(1, "Your Name Here", 30, "#ffffff", 620, 500, "fonts/Kingthings_Calligraphica_Light.ttf", -30,
                "", 24, "#ffffff", 380, 400, "fonts/CooperBlackStd_0.otf", 400, "Typeface.NORMAL"));
        //3
        presets.add(new TextPreset(1, "Write Your Name", 30, "#000000", 590, 550, "fonts/Kingthings_Calligraphica_Light.ttf", 330,
                "", 15, "#000000", 500, 280, "fonts/AnjaElianeaccent002_0.ttf", 370, "Typeface.NORMAL"));

        //4
        presets.add(new TextPreset(1, "Friend Name Here", 48, "#0c00ff", 350, 130, "fonts/FAMI_OB.TTF", -10,
                "", 30, "#0c00ff", 390, 460, "fonts/FAMI_OB.TTF", 0, "Typeface.NORMAL"));

        //5
        presets.add(new TextPreset(1, "Your Name Here", 48, "#000000", 350, 480, "fonts/CharlemagneStd-Bold_0.otf", 0,
                "", 24, "#000000", 520, 450, "fonts/CharlemagneStd-Bold_0.otf", 310, "Typeface.NORMAL"));

        //6
        presets.add(new TextPreset(1, "Any Name Here", 36, "#fff000", 390, 190, "fonts/CarterOne_0.ttf", 0,
                "", 48, "#fff000", 200, 415, "fonts/CarterOne_0.ttf", 350, "Typeface.NORMAL"));
        //7
        presets.add(new TextPreset(1, "Write Your Name", 36, "#000000", 350, 240, "fonts/COASBL_0.TTF", 0,
                "", 30, "#000000", 370, 650, "fonts/COASBL_0.TTF", 0, "Typeface.NORMAL"));

        //8
        presets.add(new TextPreset(1, "Friend Name Here", 36, "#000000", 370, 340, "fonts/COASBL_0.TTF", 0,
                "", 36, "#000000", 420, 220, "fonts/CooperBlackStd_0.otf", 380, "Typeface.NORMAL"));

        //9
        presets.add(new TextPreset(1, "Name Here", 36, "#000000", 355, 420, "fonts/COASBL_0.TTF", 0,
                "", 36, "#000000", 420, 250, "fonts/Anja Eliane_0.ttf", 335, "Typeface.NORMAL"));

        //10
        presets.add(new TextPreset(1, "Any Name Here", 30, "#000000", 370, 480, "fonts/eightc_0.ttf", 0,
                "", 36, "#000000", 490, 490, "fonts/eightco_0.ttf", 0, "Typeface.NORMAL"));

        //11
        presets.add(new TextPreset(1, "Your Good Name Here", 48, "#000000", 530, 240, "fonts/CHOCD TRIAL_0.otf", 0,
                "", 26, "#000000", 280, 580, "fonts/font155.ttf", 0, "Typeface.NORMAL"));

        //12
        presets.add(new TextPreset(1, "Your text Here", 48, "#ffffff", 350, 580, "fonts/font155.ttf", 0,
                "", 40, "#ffffff", 540, 290, "fonts/font155.ttf", 0, "Typeface.NORMAL"));

        //13
        presets.add(new TextPreset(1, "Any Name Here", 48, "#ffffff", 350, 560, "fonts/FORTE.TTF", 0,
                "", 48, "#ffffff", 570, 390, "fonts/FORTE.TTF", 0, "Typeface.NORMAL"));

        //14
        presets.add(new TextPreset(1, "Write your Name", 48, "#260404", 350, 570, "fonts/HelveticaRounded-Bold.otf", 0,
                "", 36, "#260404", 550, 540, "fonts/HelveticaRounded-Bold.otf", 0, "Typeface.NORMAL"));

        //15
        presets.add(new TextPreset(1, "Any Name Here", 48, "#260404", 350, 470, "fonts/HARLOWSI.TTF", 0,
                "", 48, "#260404", 330, 570, "fonts/HARLOWSI.TTF", 0, "Typeface.NORMAL"));

        //16
        presets.add(new TextPreset(1, "Your Good Name Here", 48, "#000000", 360, 540, "fonts/handsean.ttf", 0,
                "", 36, "#000000", 390, 520, "fonts/handsean.ttf", 350, "Typeface.NORMAL"));

        //17
        presets.add(new TextPreset(1, "Your Text Here", 36, "#000000", 370, 570, "fonts/5_comic.ttf", 0,
                "", 36, "#000000", 450, 450, "fonts/5_comic.ttf", 0, "Typeface.NORMAL"));

        //18
        presets.add(new TextPreset(1, "Any Name Here", 36, "#000000", 360, 600, "fonts/handsean.ttf", 0,
                "", 50, "#000000", 520, 530, "fonts/handsean.ttf", 0, "Typeface.NORMAL"));

        //19
        presets.add(new TextPreset(1, "Any\nName\nHere", 48, "#000cff", 510, 590, "fonts/Firecat_Medium.ttf", 0,
                "", 35, "#000cff", 380, 540, "fonts/Firecat_Medium.ttf", 0, "Typeface.NORMAL"));

        //20
        presets.add(new TextPreset(1, "Write\nYour\nName ", 48, "#b6041a", 490, 440, "fonts/CHOCD TRIAL_0.otf", -5,
                "", 48, "#b6041a", 500, 150, "fonts/CHOCD TRIAL_0.otf", 0, "Typeface.NORMAL"));

        //21
        presets.add(new TextPreset(1, "Your\ntext\nHere", 60, "#0c00ff", 130, 480, "fonts/COASBL_0.TTF", 0,
                "", 36, "#0c00ff", 520, 410, "fonts/COASBL_0.TTF", 0, "Typeface.NORMAL"));

        //22
        presets.add(new TextPreset(1, "Your Good Name Here", 48, "#0018ff", 340, 600, "fonts/ERASBD.TTF", 0,
                "", 30, "#0018ff", 520, 410, "fonts/ERASBD.TTF", 0, "Typeface.NORMAL"));

        //23
        presets.add(new TextPreset(1, "Any Name Here", 36, "#ffffff", 350, 360, "fonts/Firecat_Medium.ttf", 0,
                "", 30, "#ffffff", 500, 430, "fonts/Firecat_Medium.ttf", 280, "Typeface.NORMAL"));

        //24
        presets.add(new TextPreset(1, "Your Name Here", 48, "#fcff00", 430, 560, "fonts/CHOCD TRIAL_0.otf", -15,
                "", 25, "#fcff00", 560, 320, "fonts/CHOCD TRIAL_0.otf", 0, "Typeface.NORMAL"));

        //25
        presets.add(new TextPreset(1, "Any\nName\nHere", 36, "#ffffff", 250, 350, "fonts/DISTGRG_1.ttf", 0,
                "", 25, "#ffffff", 570, 580, "fonts/DISTGRG_1.ttf", 0, "Typeface.NORMAL"));

        //26
        presets.add(new TextPreset(1, "Any\nName\nHere", 48, "#0c00ff", 140, 450, "fonts/chunkfive_1.otf", 0,
                "", 36, "#0c00ff", 200, 450, "fonts/chunkfive_1.otf", 0, "Typeface.NORMAL"));

        //27
        presets.add(new TextPreset(1, "Write\nYour\nName", 48, "#0006ff", 130, 570, "fonts/Dunkin Sans_0.ttf", 0,
                "", 48, "#0006ff", 250, 470, "fonts/Dunkin Sans_0.ttf", 345, "Typeface.NORMAL"));

        //28
        presets.add(new TextPreset(1, "Your Good Name Here", 48, "#000000", 350, 520, "fonts/font195.ttf", 0,
                "", 48, "#000000", 580, 110, "fonts/font195.ttf", 0, "Typeface.NORMAL"));

        //29
        presets.add(new TextPreset(1, "Write Your Name", 48, "#f6ff00", 450, 360, "fonts/eightc_0.ttf", 10,
                "", 40, "#f6ff00", 290, 510, "fonts/eightc_0.ttf", 0, "Typeface.NORMAL"));

        //30
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //31
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //32
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //33
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //34
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //35
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //36
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //37
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //38
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //39
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //40
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //41
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //42
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //43
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //44
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //45
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //46
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //47
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //48
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //49
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //50
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //51
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //52
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //53
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //54
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //55
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //56
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //57
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //58
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //59
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //60
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //61
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //62
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //63
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //64
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //65
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //66
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //67
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //68
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //69
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //70
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //71
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //72
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //73
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //74
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //75
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //76
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //77
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //78
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //79
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //80
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //81
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //82
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //83
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //84
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //85
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //86
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //87
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //88
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //89
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //90
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //91
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //92
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //93
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //94
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //95
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //96
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //97
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //98
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

        //99
        presets.add(new TextPreset(1, "Write Your Name", 48, "#00deff", 370, 560, "fonts/eightc_0.ttf", 0,
                "", 40, "#ffffff", 500, 250, "fonts/CooperBlackStd_0.otf", 0, "Typeface.NORMAL"));

    }
}
