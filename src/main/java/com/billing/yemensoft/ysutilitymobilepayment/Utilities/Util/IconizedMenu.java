/*
 * Wraps a support-library MenuBuilder and MenuPopupHelper so that a popup menu anchored to a view
 * shows item icons. The constructor registers this object as both the menu's callback and the
 * popup's presenter callback. Item selection therefore arrives at onMenuItemSelected and closing
 * arrives at onCloseMenu, and each forwards to the listener the caller set. Items are added
 * through inflate or getMenu before show is called. A submenu that has visible items opens in its
 * own popup on the same anchor.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Utilities.Util;

import android.content.Context;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.view.menu.MenuPresenter;
import android.support.v7.view.menu.SubMenuBuilder;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public class IconizedMenu implements MenuBuilder.Callback, MenuPresenter.Callback {
    private Context mContext;
    private MenuBuilder mMenu;
    private View mAnchor;
    private MenuPopupHelper mPopup;

    private OnMenuItemClickListener mMenuItemClickListener;

    private OnDismissListener mDismissListener;

    public IconizedMenu(Context context, View anchor) {
        mContext = context;
        mMenu = new MenuBuilder(context);
        mMenu.setCallback(this);

        mAnchor = anchor;

        mPopup = new MenuPopupHelper(context, mMenu, anchor);
        mPopup.setPresenterCallback(this);
        mPopup.setGravity(Gravity.BOTTOM);
        mPopup.setForceShowIcon(true); //this use to display icons in popup menu
    }

    public Menu getMenu() {
        return mMenu;
    }

    public MenuInflater getMenuInflater() {
        // Returns a new inflater on each call, and inflate uses it to add the items from a menu
        // resource into mMenu.
        return new SupportMenuInflater(mContext);
    }

    public void inflate(int menuRes) {
        getMenuInflater().inflate(menuRes, mMenu);
    }

    public void show() {
        mPopup.show();
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        if (mMenuItemClickListener != null) {
            // The listener's answer goes back to MenuBuilder. With no listener, false is returned
            // and the selection counts as not handled.
            return mMenuItemClickListener.onMenuItemClick(menuItem);
        }
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        //nothing
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean b) {
        if (mDismissListener != null) {
            // Passes this wrapper rather than the MenuBuilder, so one listener can tell several
            // IconizedMenu instances apart.
            mDismissListener.onDismiss(this);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        if (subMenu == null) {
            return false;
        }

        // A submenu with no visible items is reported as handled, but no popup is opened for it.
        if (!subMenu.hasVisibleItems()) {
            return true;
        }

        // The submenu popup uses the same anchor as the main menu, but it is not given the
        // forced-icon or gravity settings from the constructor.
        MenuPopupHelper helper = new MenuPopupHelper(mContext, subMenu, mAnchor);
        helper.show();
        return true;
    }

    public void onCloseSubMenu(SubMenuBuilder subMenuBuilder) {
        //nothing
    }


    public interface OnDismissListener {
        void onDismiss(IconizedMenu menu);
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
