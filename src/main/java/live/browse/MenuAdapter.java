/*
 * Adapter for the live-screen menu: it inflates rows, checks their required child views and binds
 * each MenuItem. Flags from LiveViewModel decide each row's enabled and selected state by the
 * type's ordinal. The favorite row may be swapped for a remove variant, and a click passes the
 * bound, possibly swapped, item to the callback. Diffing treats items with equal types as the same
 * entry.
 */
package live.browse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.cyleto.ui.live_v2.LiveViewModel;
import com.tv.zaiko.R;

import databinding.ItemMenuBinding;

import enums.EnumOrdinals;

import kotlin.jvm.functions.Function1;

import java.util.Locale;
import java.util.Objects;

import logging.Logger;

import kotlin.jvm.internal.Ref;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.Unit;

import channel.ChannelItem;

public final class MenuAdapter extends ListAdapter<MenuItem, RecyclerView.ViewHolder> {
   /**
    * Items count as the same when their types match, so each type should appear once; contents
    * compare icon, label and type through equals.
    */
   public static final DiffUtil.ItemCallback<MenuItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<MenuItem>() {
      @Override
      public final boolean areItemsTheSame(MenuItem oldItem, MenuItem newItem) {
         return oldItem.type == newItem.type;
      }

      @Override
      public final boolean areContentsTheSame(MenuItem oldItem, MenuItem newItem) {
         return Objects.equals(oldItem, newItem);
      }
   };
   public final LiveViewModel viewModel;
   public final Function1<MenuItem, Unit> onItemClick;

   public MenuAdapter(LiveViewModel viewModel, Function1<? super MenuItem, Unit> onItemClick) {
      super(DIFF_CALLBACK);
      this.viewModel = viewModel;
      this.onItemClick = (Function1<MenuItem, Unit>) onItemClick;
   }

   /**
    * Inflates without attaching to the parent. id tracks which child is being looked up, so the
    * exception names the first missing view, e.g. menu_item_text when only the text view is
    * absent.
    */
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_menu, parent, false);
      // Starts with the button id so a missing button is reported first.
      int id = R.id.menu_button;
      ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.menu_button);
      if (imageButton != null) {
         id = R.id.menu_item_text;
         TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.menu_item_text);
         if (textView != null) {
            return new MenuViewHolder(new ItemMenuBinding(
                    (ConstraintLayout) view, imageButton, textView));
         }
      }

      throw new NullPointerException(
              "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   /**
    * Binds one row from the item at position and the view model's current state; the click
    * listener is replaced on every bind.
    */
   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      MenuViewHolder holder = (MenuViewHolder) viewHolder;
      MenuItem currentItem = this.getItem(position);
      // The holder lets the favorite branch swap the item while the click lambda still reads the
      // final choice.
      Ref.ObjectRef newMenuItem = new Ref.ObjectRef<>();
      newMenuItem.element = currentItem;
      // Recycled holders keep earlier state, so enabled, clickable and selected are reset before
      // any type-specific change.
      holder.binding.getRoot().setEnabled(true);
      holder.binding.getRoot().setClickable(true);
      holder.binding.getRoot().setSelected(false);
      int ordinal = EnumOrdinals.ordinal(currentItem.type);
      if (ordinal != 1) {
         if (ordinal != 8) {
            if (ordinal != 3) {
               if (ordinal != 4) {
                  if (ordinal != 5) {
                     holder.binding.getRoot().setSelected(false);
                  } else {
                     // Ordinal 5 enables the row only when the expanded channel's stream URL is
                     // non-empty.
                     int length = ((ChannelItem) this.viewModel.expandedChannelState.getValue().getFirst())
                             .streamUrl.length();
                     boolean enabled;
                     if (length > 0) {
                        enabled = true;
                     } else {
                        enabled = false;
                     }

                     holder.binding.getRoot().setEnabled(enabled);
                     holder.binding.getRoot().setClickable(enabled);
                  }
               } else {
                  // Ordinal 4 marks the row selected while the favorites-only filter is on.
                  holder.binding.getRoot().setSelected((Boolean) this.viewModel.favoritesOnly.getValue());
               }
            } else {
               Logger.log("MenuViewHolder: "
                       + ((ChannelItem) this.viewModel.expandedChannelState.getValue().getFirst()).getName()
                       + " ::: "
                       + ((ChannelItem) this.viewModel.expandedChannelState.getValue().getFirst()).isFavorite());
               // For ordinal 3 with a favorite channel, the item becomes an unfilled-icon remove
               // entry that keeps the same type.
               if (((ChannelItem) this.viewModel.expandedChannelState.getValue().getFirst()).isFavorite()) {
                  int type = currentItem.type;
                  newMenuItem.element = new MenuItem(R.drawable.ic_favorite_unfilled, R.string.remove, type);
               }
            }
         } else {
            // Ordinal 8 shows as selected while stats are displayed.
            holder.binding.getRoot().setSelected((Boolean) this.viewModel.statsShown.getValue());
         }
      } else {
         // Selected when the type filter is anything but ALL, including null; Locale.ROOT keeps
         // the uppercase form independent of the device locale.
         boolean selected = !Objects.equals(
                 this.viewModel.typeFilter.getValue(),
                 "all".toUpperCase(Locale.ROOT));
         holder.binding.getRoot().setSelected(selected);
      }

      ItemMenuBinding binding = holder.binding;
      // Icon and label come from the possibly swapped item, not from getItem.
      binding.menuButton.setImageDrawable(
              AppCompatResources.getDrawable(binding.getRoot().getContext(), ((MenuItem) newMenuItem.element).iconRes));
      binding.menuItemText.setText(binding.getRoot().getContext()
              .getString(((MenuItem) newMenuItem.element).labelRes));
      // The lambda reads the holder's element when clicked, so it sends the swapped item if one
      // was set.
      binding.getRoot().setOnClickListener(v -> onItemClick.invoke((MenuItem) newMenuItem.element));
   }

   public final class MenuViewHolder extends RecyclerView.ViewHolder {
      public final ItemMenuBinding binding;

      public MenuViewHolder(ItemMenuBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}
