// Stand-in for PopupMenuView (me.kareluo.ui:popmenu), which no registry here serves: only the members this app calls.
package me.kareluo.ui;

public class OptionMenu {
    private final String title;

    public OptionMenu(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
