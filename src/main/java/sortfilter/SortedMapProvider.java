/*
 * Each g() call returns a new, empty ConcurrentSkipListMap. filterSortAttrs lists two style
 * attribute ids.
 */
package sortfilter;

import com.tv.zaiko.R;

import java.util.concurrent.ConcurrentSkipListMap;

import p7.m_2;

public final class SortedMapProvider implements m_2 {

    public static final int[] filterSortAttrs = {R.attr.showFilters, R.attr.showSort};

   @Override
   public Object g() {
      return new ConcurrentSkipListMap<>();
   }
}
