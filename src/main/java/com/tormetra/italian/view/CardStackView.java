/*
 * build tears down every card and recreates them from the adapter's list, so setting the adapter,
 * its data, the radius or the spacing each rebuilds the whole stack and leaves every card
 * collapsed. The adapter binds each new card by index, and keeps a back-reference to its view so
 * setData can trigger that rebuild. Radius and spacing are in dp and are read only while cards are
 * built.
 */
package com.tormetra.italian.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

/**
 * A vertical stack of collapsible cards: one card per item of the adapter, a tap on a card's header opens or closes it.
 */
public class CardStackView extends LinearLayout {

    private Adapter adapter;
    private int radius;
    private int spacing;
    private OnCardStackViewStateChangedListener listener;

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // The back-reference lets setData rebuild this view; an adapter later set on a second view
        // stops rebuilding the first.
        adapter.cardStackView = this;
        build();
    }

    public void setCardStackViewRadius(int radius) {
        this.radius = radius;
        build();
    }

    public void setCardStackViewSpacing(int spacing) {
        this.spacing = spacing;
        build();
    }

    public int getCardStackViewSpacing() {
        return spacing;
    }

    public void setOnCardStackViewStateChangedListener(OnCardStackViewStateChangedListener listener) {
        this.listener = listener;
    }

    private void build() {
        removeAllViews();
        // Without an adapter or with null data the stack stays empty until setData or setAdapter
        // supplies a list.
        if (adapter == null || adapter.data == null) {
            return;
        }
        for (int i = 0; i < adapter.data.size(); i++) {
            CollapsibleCardView cv = new CollapsibleCardView(this, adapter.headerLayout, adapter.contentLayout);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // No gap above the first card; the rest get spacing converted from dp, e.g. 8 dp on a
            // 3x density screen gives a 24 px top margin.
            lp.topMargin = i == 0 ? 0 : QMUIDisplayHelper.dp2px(getContext(), spacing);
            addView(cv, lp);
            adapter.bindView(cv, i, adapter.data.get(i));
        }
    }

    public interface OnCardStackViewStateChangedListener {
        void onStateChanged(CollapsibleCardView cv);
    }

    public abstract static class Adapter<T> {
        private List<T> data;
        private final int headerLayout;
        private final int contentLayout;
        private CardStackView cardStackView;

        public Adapter(List<T> data, int headerLayout, int contentLayout) {
            this.data = data;
            this.headerLayout = headerLayout;
            this.contentLayout = contentLayout;
        }

        public void setData(List<T> data) {
            this.data = data;
            if (cardStackView != null) {
                cardStackView.build();
            }
        }

        public abstract void bindView(CollapsibleCardView cv, int position, T item);
    }

    public static class CollapsibleCardView extends LinearLayout {
        private final View viewHeader;
        private final View viewContent;
        private boolean expanded;

        CollapsibleCardView(CardStackView parent, int headerLayout, int contentLayout) {
            super(parent.getContext());
            setOrientation(VERTICAL);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated against this parent but not attached, so the layouts' own layout params are
            // kept when they are added below.
            viewHeader = inflater.inflate(headerLayout, this, false);
            viewContent = inflater.inflate(contentLayout, this, false);
            viewContent.setVisibility(GONE);
            addView(viewHeader);
            addView(viewContent);
            // Read once per card, so a new radius reaches existing cards only through the rebuild
            // in setCardStackViewRadius.
            final float radius = QMUIDisplayHelper.dp2px(getContext(), parent.radius);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Clipping to this outline rounds all four corners of the card and of the
                    // content drawn inside it.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            setClipToOutline(true);
            viewHeader.setOnClickListener(v -> {
                // Card-local state only: a rebuild starts it collapsed again, and the listener
                // receives this card after the visibility change.
                expanded = !expanded;
                viewContent.setVisibility(expanded ? VISIBLE : GONE);
                if (parent.listener != null) {
                    parent.listener.onStateChanged(this);
                }
            });
        }

        public View getViewHeader() {
            return viewHeader;
        }

        public View getViewContent() {
            return viewContent;
        }

        public boolean isExpanded() {
            return expanded;
        }
    }
}
