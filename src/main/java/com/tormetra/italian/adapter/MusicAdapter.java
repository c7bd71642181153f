/*
 * Binds AlbumModel rows for a RecyclerView, showing each item's en and zh strings, highlighting
 * one selected row and giving each row a favorite toggle. Two pieces of adapter state,
 * selectedPosition and displayMode, are read on every bind, and their setters store the new value
 * and rebind all rows. Tapping a row's favorite button flips the item's isfavorite flag in memory
 * and writes the same value to the database through LanguageDataManager.
 */
package com.tormetra.italian.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tormetra.italian.R;
import com.tormetra.italian.entity.AlbumModel;
import com.tormetra.italian.entity.LanguageDataManager;

import java.util.List;

public class MusicAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

    /**
     * Starts at 0 like any int field, so the first row is highlighted until setSelectedPosition is
     * called.
     */
    private int selectedPosition ;
    //0 : 意 1：意汉 2：汉
    private  int displayMode = 1;

    public MusicAdapter(List<AlbumModel> data) {
        super(R.layout.music_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AlbumModel item) {

        baseViewHolder.setText(R.id.en,item.getEn());
        baseViewHolder.setText(R.id.zh, item.getZh());
        // Default text color, replaced by the purple_500 resource only for the selected row; zh
        // gets whichever value results after the branch.
        int color =  Color.parseColor("#333333");
        if (baseViewHolder.getAdapterPosition() == selectedPosition){
            color = ContextCompat.getColor(baseViewHolder.itemView.getContext(), R.color.purple_500);
            baseViewHolder.setTextColor(R.id.en,color);
        } else {
            baseViewHolder.setTextColor(R.id.en,Color.parseColor("#333333"));
        }
        baseViewHolder.setTextColor(R.id.zh,color);

        switch (displayMode){
            case 0:
                baseViewHolder.setVisible(R.id.en, true);
                baseViewHolder.setVisible(R.id.zh, false);
                break;
            case 1:
                baseViewHolder.setVisible(R.id.en, true);
                baseViewHolder.setVisible(R.id.zh, true);
                break;
            // Any mode other than 0 or 1, such as 2, shows only the zh text.
            default:
                baseViewHolder.setVisible(R.id.en, false);
                baseViewHolder.setVisible(R.id.zh, true);
                break;
        }

        ImageButton imageButton = baseViewHolder.getView(R.id.collectBtn);
        // Each bind sets a new listener, so it always acts on the item most recently bound to this
        // holder.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            imageButton.setSelected(!imageButton.isSelected());
            if (imageButton.isSelected()){
                item.setIsfavorite(1);
                LanguageDataManager.getInstance().updateCollectState(item.get_id(),1);

            } else {
                item.setIsfavorite(0);
                LanguageDataManager.getInstance().updateCollectState(item.get_id(),0);
            }

            }
        });
        // Runs after the listener is set and restores the button state from the stored flag,
        // because a recycled holder still carries the previous row's selection.
        if (item.getIsfavorite() == 1){
            imageButton.setSelected(true);
        } else {
            imageButton.setSelected(false);
        }

    }

    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setDisplayMode(int mode){
        this.displayMode = mode;
        notifyDataSetChanged();
    }

}
