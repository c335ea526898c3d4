/*
 * Maps menu type codes 1 through 9 to fixed names for MenuItem.toString.
 */
package live.browse;

public final class MenuTypeNames {
   public static String typeName(int type) {
      String name;
      if (type == 1) {
         name = "SEARCH";
      } else if (type == 2) {
         name = "TYPE";
      } else if (type == 3) {
         name = "CHANGE_ORDER";
      } else if (type == 4) {
         name = "FAVORITE_ACTION";
      } else if (type == 5) {
         name = "FILTER_FAVORITE";
      } else if (type == 6) {
         name = "TIME_SHIFT";
      } else if (type == 7) {
         name = "NEXT_PAGE";
      } else if (type == 8) {
         name = "PREV_PAGE";
      } else if (type == 9) {
         name = "STATS";
      } else {
         // Any other code yields the four-letter string null, not a null reference.
         name = "null";
      }

      return name;
   }
}
