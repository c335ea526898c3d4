/*
 * Holds a shared instance and a fixed list of nine menu entries with types 1 through 9, each used
 * once, so the adapter's type-based diffing can tell them apart.
 */
package live.browse;

import com.tv.zaiko.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MenuItems {
   public static final MenuItems INSTANCE;
   public static final List<MenuItem> MENU_ITEMS;

   static {
      MenuItems config = new MenuItems();
      INSTANCE = config;
      // The entries appear in this list in this order; the type codes match the names in
      // MenuTypeNames.
      MENU_ITEMS = CollectionsKt.listOf(new MenuItem[]{
              new MenuItem(R.drawable.ic_search, R.string.search, 1),
              new MenuItem(R.drawable.ic_type, R.string.type, 2),
              new MenuItem(R.drawable.ic_change_order, R.string.order, 3),
              new MenuItem(R.drawable.ic_favorite_filled, R.string.add, 4),
              new MenuItem(R.drawable.ic_fav_list, R.string.favourite_only, 5),
              new MenuItem(R.drawable.ic_timeshift, R.string.timeShift, 6),
              new MenuItem(R.drawable.ic_next, R.string.next, 7),
              new MenuItem(R.drawable.ic_previous, R.string.previous, 8),
              new MenuItem(R.drawable.ic_stats, R.string.stats, 9)});
   }
}
