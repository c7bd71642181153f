/*
 * Supplies rows for a RecyclerView from a list of AlbumModel items, inflating home_cell_item for
 * each and putting only the item's zh string into its text view.
 */
package com.tormetra.italian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tormetra.italian.R;
import com.tormetra.italian.entity.AlbumModel;

import java.util.List;

public class AlbumAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {
    public AlbumAdapter(List<AlbumModel> data) {
        super(R.layout.home_cell_item, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, AlbumModel item) {
        baseViewHolder.setText(R.id.text, item.getZh());
    }
}
