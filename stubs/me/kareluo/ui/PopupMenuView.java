// Stand-in for PopupMenuView (me.kareluo.ui:popmenu), which no registry here serves: only the members this app calls.
package me.kareluo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class PopupMenuView {
    private final Context context;
    private final PopupWindow popup;
    private final LinearLayout content;
    private final List<OptionMenu> items = new ArrayList<>();
    private OptionMenuView.OnOptionMenuClickListener listener;

    public PopupMenuView(Context context) {
        this.context = context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setMenuItems(List<OptionMenu> menus) {
        items.clear();
        items.addAll(menus);
        content.removeAllViews();
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView tv = new TextView(context);
            tv.setText(items.get(i).getTitle());
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            tv.setOnClickListener(v -> {
                if (listener != null && listener.onOptionMenuClick(position, items.get(position))) {
                    popup.dismiss();
                }
            });
            content.addView(tv);
        }
    }

    public void setOnMenuClickListener(OptionMenuView.OnOptionMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * This stub always drops a plain white list below the anchor, whereas the library's popup
     * picks a side around the anchor and draws an arrowed bubble.
     */
    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }
}
