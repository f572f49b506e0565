// Stand-in for the LuckyWheel library's LuckyItem (rubikstudio.library.model): one wheel segment.
package rubikstudio.library.model;

public class LuckyItem {
    public String text;
    public int icon;
    public int color;
}
