/*
 * Contract for a presenter that fills a menu view from a MenuBuilder, updates it, reacts to menu
 * close and submenu selection, and expands or collapses item action views.
 */
package unnamed;

import android.content.Context;

public interface MenuViewCallback {
    void onCloseMenu(MenuBuilder menuBuilder, boolean z);

    boolean collapseItemActionView(MenuItemImpl item);

    void setCallback(MenuPresenterCallback menuPresenterCallback);

    boolean expandItemActionView(MenuItemImpl item);

    void updateMenuView();

    void initForMenu(Context context, MenuBuilder menuBuilder);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    boolean flagActionItems();
}
