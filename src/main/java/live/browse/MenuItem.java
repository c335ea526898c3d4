/*
 * Value type for a menu entry: an icon resource, a label resource and an int type code. equals
 * compares all three fields, hashCode hashes the type through its ordinal, and toString prints the
 * type by its name.
 */
package live.browse;

import enums.EnumOrdinals;

public final class MenuItem {
   public final int iconRes;
   public final int labelRes;
   public final int type;

   /**
    * Unknown type codes print as null through MenuTypeNames.
    */
   @Override
   public final String toString() {
      return "MenuItem(icon=" + this.iconRes + ", stringId=" + this.labelRes
              + ", type=" + MenuTypeNames.typeName(this.type) + ')';
   }

   public MenuItem(int iconRes, int labelRes, int type) {
      this.iconRes = iconRes;
      this.labelRes = labelRes;
      this.type = type;
   }

   /**
    * Equal items have equal types and so equal ordinals, which keeps hashCode consistent with
    * equals.
    */
   @Override
   public final int hashCode() {
      return ((this.iconRes * 31 + this.labelRes) * 31)
              + EnumOrdinals.ordinal(this.type);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MenuItem)) {
         return false;
      } else {
         MenuItem item = (MenuItem) other;
         if (this.iconRes != item.iconRes) {
            return false;
         } else if (this.labelRes != item.labelRes) {
            return false;
         } else {
            return this.type == item.type;
         }
      }
   }
}
