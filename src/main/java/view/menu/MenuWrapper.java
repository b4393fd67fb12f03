/*
 * Turns recognised menu items and submenus into wrappers bound to one context. Each wrapper is
 * created lazily and reused on later calls for the same object, and anything else passes through
 * unchanged.
 */
package view.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import d0.h_2;
import v0.b_2;
import v0.c_2;

/**
 * Wraps MenuItem and SubMenu instances, caching one wrapper per wrapped item.
 */
public abstract class MenuWrapper {

    public MenuWrapper(Context context){
        this.context = context;
    }

    public final Context context;

    public final MenuItem wrapMenuItem(MenuItem item ){
        if (item instanceof b_2){

            b_2 menuItem = (b_2)item;
            // The cache is created on first use, so an instance that never sees such an item
            // allocates none.
            if (menuItemMap==null){
                menuItemMap = new h_2<>();
            }

            // The lookup key is the incoming item itself, so a repeated call returns the same
            // wrapper instance.
            item = menuItemMap.getOrDefault(item,null);
            if (item==null){
                item= new MenuItemWrapper(context, menuItem);
                menuItemMap.put(menuItem, item);
            }
        }

        return item;
    }


    public final SubMenu wrapSubMenu(SubMenu menuItem ){
        if (menuItem instanceof c_2){

            c_2 subMenuImpl = (c_2)menuItem;
            if (subMenuMap==null){
                subMenuMap = new h_2<>();
            }

            SubMenu subMenu = subMenuMap.getOrDefault(subMenuImpl,null);
            if (subMenu==null){
                subMenu= new SubMenuWrapper(context, subMenuImpl);
                subMenuMap.put(subMenuImpl, subMenu);
            }

            return subMenu;
        }

        return menuItem;
    }



    public h_2<b_2,MenuItem> menuItemMap;

    public h_2<c_2,SubMenu> subMenuMap;


}
