/*
 * Forwards a row click to the owning adapter's callback, chosen by kind. With 0, owner, item and
 * holder are treated as the category adapter, a ChannelGroup and its view holder, and
 * onCategoryClick is called. With any other value, they are treated as the subcategory adapter, a
 * ChannelPosition and its holder, and onItemClick is called. Both calls pass the item, the
 * holder's binding position read at click time, and the selected flag captured when the listener
 * was built.
 */
package app.live.category;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import model.ChannelGroup;
import channel.ChannelPosition;

import kotlin.jvm.internal.Intrinsics;

import subcategory.ui.SubCategoryAdapter;

public final class CategoryClickListener implements View.OnClickListener {
    public final boolean selected;
    public final ListAdapter owner;
    public final Object item;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    @Override
    public void onClick(View view) {
        // If kind does not match the actual types of owner, item and holder, the cast fails with a
        // ClassCastException at click time.
        switch (kind) {
            case 0: {
                CategoryAdapter categoryAdapter = (CategoryAdapter) owner;
                ChannelGroup category = (ChannelGroup) this.item;
                CategoryAdapter.CategoryViewHolder categoryViewHolder = (CategoryAdapter.CategoryViewHolder) this.holder;
                boolean selected = this.selected;


                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(category, "$category");
                Intrinsics.checkNotNullParameter(categoryViewHolder, "this$1");

                // The position is read now rather than at bind time, so rows shifted by later list
                // changes report their current index.
                categoryAdapter.onCategoryClick.invoke(category, categoryViewHolder.getBindingAdapterPosition(), selected);
            }
            break;
            default: {
                SubCategoryAdapter subCategoryAdapter = (SubCategoryAdapter) owner;
                ChannelPosition subCategory = (ChannelPosition) item;
                SubCategoryAdapter.SubCategoryViewHolder holder = (SubCategoryAdapter.SubCategoryViewHolder) this.holder;
                boolean selected = this.selected;
                int viewType = SubCategoryAdapter.SubCategoryViewHolder.DEFAULT_VALUE;

                Intrinsics.checkNotNullParameter(subCategoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(subCategory, "$subCategory");
                Intrinsics.checkNotNullParameter(holder, "this$1");

                subCategoryAdapter.onItemClick.invoke(subCategory, holder.getBindingAdapterPosition(), selected);
            }
            break;
        }
    }

    public CategoryClickListener(ListAdapter owner, Object item, RecyclerView.ViewHolder holder, boolean selected, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
        this.selected = selected;
    }
}
