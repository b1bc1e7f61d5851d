package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuInflater;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import navigation.ItemSelectedListener;

/**
 * Stand-in for Material's BottomNavigationView: one tab per item of the menu named by the
 * app:menu attribute, each tab a TextView with the item's id; a tap selects the item.
 */
public class BottomNavigationView extends LinearLayout {
    private final Menu menu;
    private ItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        int menuRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        new MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView tab = new TextView(context);
            tab.setId(item.getItemId());
            tab.setText(item.getTitle());
            tab.setGravity(android.view.Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(v -> setSelectedItemId(item.getItemId()));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        // With no listener set, nothing is checked in this stub, unlike Material, which selects
        // the item when no listener is set.
        if (item != null && listener != null && listener.onNavigationItemSelected(item)) {
            item.setChecked(true);
        }
    }
}
