// Stand-in for BRVAH 3 (com.github.CymChad:BaseRecyclerViewAdapterHelper), which no registry here serves: only the members this app calls.
package com.chad.library.adapter.base.listener;

import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
