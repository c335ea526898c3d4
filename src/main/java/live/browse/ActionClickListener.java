/*
 * One click listener serves three roles chosen by kind. Kind 0 passes a menu reference's element
 * to a MenuAdapter click callback, and kind 1 passes an episode to an EpisodeAdapter selection
 * callback. Any other kind builds a host address from a binding's input field and saves it at the
 * front of the host list.
 */
package live.browse;

import android.view.View;

import app.config.AppConfig;

import databinding.ExtraCategoryBinding;

import app.episodes.EpisodeAdapter;

import functions.Callback;

import models.EpisodeItem;

import refs.ItemRef;

import settings.HostSettings;

import text.TextUtil;

public final class ActionClickListener implements View.OnClickListener {
   public final int kind;
   public final Object owner;
   public final Object payload;

   @Override
   public final void onClick(View view) {
      switch(kind) {
      case 0:
         // The element is read at click time, so it reflects whatever the ItemRef holds then.
         MenuAdapter adapter = (MenuAdapter)owner;
         ItemRef newMenuItem = (ItemRef)payload;
         ((Callback) adapter.onItemClick).invoke(newMenuItem.element);
         break;
      case 1:
         EpisodeAdapter episodeAdapter = (EpisodeAdapter)owner;
         EpisodeItem episode = (EpisodeItem)payload;
         int viewTypeId = EpisodeAdapter.EpisodeViewHolder.viewTypeId;
         episodeAdapter.onEpisodeSelected.invoke(episode);
         break;
      default:
         HostSettings hostSettings = (HostSettings)owner;
         ExtraCategoryBinding binding = (ExtraCategoryBinding)payload;
         int stateId = HostSettings.stateId;
         // Input is trimmed and wrapped with a scheme prefix and a fixed path suffix; an empty
         // input still produces an address.
         String url = "http://" + TextUtil.trim(String.valueOf(binding.addressInput.getText())).toString() + "/Nuc7RtVp/";
         AppConfig config = AppConfig.instance;
         // Index 0 puts the newest host first, and nothing checks for duplicates before the store
         // is saved.
         AppConfig.hostUrls.add(0, url);
         hostSettings.hostStore.save();
      }

   }

   /**
    * onClick casts owner and payload according to kind, so the pair must match it or a
    * ClassCastException follows.
    */
   public ActionClickListener(Object owner, Object payload, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
   }
}
