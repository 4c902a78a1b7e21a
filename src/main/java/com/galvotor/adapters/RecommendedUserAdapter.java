/*
 * Turns each UiSection into a swipe card: position 0 gets card layout 1, position 1 gets card
 * layout 2, and every later position gets card layout 3. For the first two cards, once the
 * section's data is loaded, getView fills an inner RecyclerView with a UiSectionItemAdapter and
 * makes the left and right buttons swipe the parent SwipeAdapterView. Any section whose data is
 * not loaded starts a UiSectionLoadDataAsyncTask instead. The section list is held by reference,
 * shared with whoever passed it in.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.galvotor.R;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.asynctasks.UiSectionLoadDataAsyncTask;
import com.galvotor.config.Config;
import com.galvotor.db.models.User;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.ui.SwipeAdapterView;
import com.galvotor.util.IconLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendedUserAdapter extends BaseAdapter {
    private static final int VIEW_TYPE_COUNT = 3;
    private static final int VIEW_TYPE_CARD_1 = 1;
    private static final int VIEW_TYPE_CARD_2 = 2;
    private static final int VIEW_TYPE_CARD_3 = 3;

    protected Typeface iconFont;
    protected ThemeDTO.ThemeSettingsDTO themeSettings;

    private Config config;
    /**
     * The constructor and setUiSections replace this empty default with the caller's own list, so
     * later edits to that list show up in getCount and getItem directly.
     */
    private List<UiSection> uiSections = new ArrayList<>();
    private IconLoader iconLoader;

    public RecommendedUserAdapter(Config config, List<UiSection> uiSections) {
        this.config = config;
        this.uiSections = uiSections;
    }

    /**
     * Only swaps the reference; no observers are notified, so shown cards stay stale until the
     * caller notifies the adapter.
     */
    public void setUiSections(List<UiSection> uiSections) {
        this.uiSections = uiSections;
    }

    @Override
    public int getCount() {
        return uiSections.size();
    }

    @Override
    public UiSection getItem(int position) {
        return uiSections.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the section's id field, so they follow the section rather than its
        // position.
        return getItem(position).id;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position: 0 gives card 1, 1 gives card 2, and 2, 5 or any
        // higher position gives card 3.
        switch (position) {
            case 0:
                return VIEW_TYPE_CARD_1;
            case 1:
                return VIEW_TYPE_CARD_2;
            default:
                return VIEW_TYPE_CARD_3;
        }
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // convertView is never reused, so each call inflates a fresh card for its type.
        View view = null;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_CARD_1:
                view = inflater.inflate(R.layout.recommended_user_card_1, parent, false);
                break;
            case VIEW_TYPE_CARD_2:
                view = inflater.inflate(R.layout.recommended_user_card_2, parent, false);
                break;
            case VIEW_TYPE_CARD_3:
                view = inflater.inflate(R.layout.recommended_user_card_3, parent, false);
                break;
        }

        UiSection uiSection = getItem(position);

        // Only cards 1 and 2 get an inner list and buttons; a card-3 section is only loaded if
        // needed and otherwise returned as inflated.
        if (viewType != VIEW_TYPE_CARD_3 && uiSection.isDataLoaded()) {
            UiSectionItemAdapter adapter = new UiSectionItemAdapter(uiSection);
            LinearLayoutManager llm = new LinearLayoutManager(context);
            RecyclerView rv = (RecyclerView) view.findViewById(R.id.parent_section_rv);
            rv.setLayoutManager(llm);
            rv.setAdapter(adapter);

            // The about-item is cast to User, so a section about anything else throws
            // ClassCastException here.
            User user = (User) uiSection.getAboutItem();
            String reviewedState = user.reviewedState;

            Button rightBtn = (Button) view.findViewById(R.id.right_btn);
            rightBtn.setText(config.t(R.string.actions_recommendation_accept));
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parent is cast when the button is clicked, so this adapter must be
                    // hosted by a SwipeAdapterView or the click throws.
                    SwipeAdapterView flyinView = ((SwipeAdapterView) parent);
                    flyinView.swipeRight();
                }
            });

            Button leftBtn = (Button) view.findViewById(R.id.left_btn);
            // A null reviewedState throws here; any value other than these two leaves the button
            // with its layout text.
            if (reviewedState.equals("unreviewed")) {
                leftBtn.setText(config.t(R.string.actions_recommendation_review));
            } else if (reviewedState.equals("reviewed")) {
                leftBtn.setText(config.t(R.string.actions_recommendation_reject));
            }

            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwipeAdapterView flyinView = ((SwipeAdapterView) parent);
                    flyinView.swipeLeft();
                }
            });
        } else if (!uiSection.isDataLoaded()) {
            // The bare card is returned at once; its list and buttons are bound only on a later
            // getView after isDataLoaded turns true, and each getView before then starts another
            // task.
            new UiSectionLoadDataAsyncTask(uiSection).execute();
        }

        return view;
    }
}
