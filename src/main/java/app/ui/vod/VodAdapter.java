/*
 * Shows VOD items in a RecyclerView list. Each row is inflated from all_vod_item, and its child
 * views are looked up once in the holder. Binding a position loads the item's poster with Glide
 * and wires the row's click to the onItemClick callback. The static diff callback tells
 * ListAdapter when two items are the same entry and when their contents match, so list updates
 * rebind only the rows that changed.
 */
package app.ui.vod;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.tv.zaiko.R;

import eb.e_2;

import eg.l_2;

import databinding.FragmentMoviesBinding;
import gc.k_2;

import java.util.Objects;

import q9.d_2;

import tf.j;

public final class VodAdapter extends ListAdapter {

  public static final VodDiffCallback diffCallback = new VodDiffCallback();

  public final RequestManager glide;

  public final l_2<d_2, j> onItemClick;


  /**
   * The click listener is rebuilt on every bind because holders are recycled across positions; an
   * old listener would report the previous item. The poster request for the item's h is handed to
   * e_2.a with the clear and set text actions, and the result loads into binding.f.
   */
  @Override
  public final void e(RecyclerView.ViewHolder viewHolder, int position) {
    final VodViewHolder vodViewHolder = (VodAdapter.VodViewHolder) viewHolder;
    final d_2 currentItem = (d_2) this.h(position);
    vodViewHolder.rootBinding.a().setOnClickListener(new ClickListener(this, currentItem, 0));
    final k_2 binding = vodViewHolder.binding;
    final RequestBuilder<Drawable> request = this.glide.n(currentItem.h);
    ClearTextAction clearAction = new ClearTextAction(binding);
    SetTextAction setAction = new SetTextAction(binding, currentItem);
    e_2.a(request, clearAction, setAction).F((ImageView) binding.f);
  }

  /**
   * Inflates the row without attaching it, because RecyclerView adds the view itself; the layout
   * root must be a ConstraintLayout or the cast throws.
   */
  @Override
  public final RecyclerView.ViewHolder f(ViewGroup viewGroup) {
    LayoutInflater from = LayoutInflater.from(((View) viewGroup).getContext());
    View inflate = from.inflate(R.layout.all_vod_item, viewGroup, false);
    Objects.requireNonNull(inflate, "rootView");
    ConstraintLayout rootView = (ConstraintLayout) inflate;
    FragmentMoviesBinding moviesBinding = new FragmentMoviesBinding(rootView, 1);
    return new VodViewHolder(moviesBinding);
  }

  public VodAdapter(RequestManager glide, l_2<? super d_2, j> onItemClick) {
    super(diffCallback);
    this.glide = glide;
    this.onItemClick = (l_2<d_2, j>) onItemClick;
  }

  /**
   * Inner class that looks up the five row views once, so binding does not search the view tree
   * each time.
   */
  public final class VodViewHolder extends RecyclerView.ViewHolder {

    public final k_2 binding;

    public final FragmentMoviesBinding rootBinding;


    public VodViewHolder(FragmentMoviesBinding fragmentMoviesBinding) {
      super(fragmentMoviesBinding.a());
      this.rootBinding = fragmentMoviesBinding;
      View view = fragmentMoviesBinding.a();
      // Bind the item views; a missing one fails with its resource name
      int id = R.id.backgroundContainer;
      LinearLayout backgroundContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.backgroundContainer);
      if (backgroundContainer != null) {
        id = R.id.moreIcon;
        ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.moreIcon);
        if (moreIcon != null) {
          id = R.id.vod_item_container;
          CardView itemContainer = (CardView) ViewBindings.findChildViewById(view, R.id.vod_item_container);
          if (itemContainer != null) {
            id = R.id.vodName;
            TextView vodName = (TextView) ViewBindings.findChildViewById(view, R.id.vodName);
            if (vodName != null) {
              id = R.id.vodPoster;
              ImageView vodPoster = (ImageView) ViewBindings.findChildViewById(view, R.id.vodPoster);
              if (vodPoster != null) {
                this.binding = new k_2(view, backgroundContainer, moreIcon, itemContainer, vodName, vodPoster);
                return;
              }
            }
          }
        }
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
  }

  /**
   * Holds no state, so one static instance serves every adapter.
   */
  public static final class VodDiffCallback extends DiffUtil.ItemCallback {


    /**
     * Two items match here when their d fields are equal, with two nulls counting as equal, even
     * if other fields differ.
     */
    @Override
    public final boolean b(Object o, Object o1) {
      final d_2 item1 = (d_2) o;
      final d_2 item2 = (d_2) o1;
      return Intrinsics.areEqual(item1.d, item2.d);
    }

    /**
     * Here the whole items must be equal by their equals method.
     */
    @Override
    public final boolean a(Object o, Object o1) {
      d_2 item1 = (d_2) o;
      d_2 item2 = (d_2) o1;
      return Intrinsics.areEqual(item1, item2);
    }
  }
}
