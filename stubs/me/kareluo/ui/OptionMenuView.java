// Stand-in for PopupMenuView (me.kareluo.ui:popmenu), which no registry here serves: only the members this app calls.
package me.kareluo.ui;

public final class OptionMenuView {
    private OptionMenuView() {
    }

    public interface OnOptionMenuClickListener {
        boolean onOptionMenuClick(int position, OptionMenu menu);
    }
}
