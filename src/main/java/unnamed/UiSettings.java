/*
 * Declares the string-named FirstLoginHint keys for UI preferences and, per instance, eleven
 * SettingState objects built on one shared TaskFactory. The constructor reads the Flow from the
 * container's content node and wraps it once in a TaskFactory together with a StoreHandler. It
 * hands that same factory to every SettingState, so the states differ only by their selector byte.
 * Two static accessors return the same companion object.
 */
package unnamed;
import kotlinx.coroutines.flow.Flow;

public final class UiSettings {
   // Companion
   private static final UiSettingsCompanion companion = new UiSettingsCompanion();

   // Companion properties
   public static final FirstLoginHint themeModeKey = new FirstLoginHint("ui.theme_mode");
   public static final FirstLoginHint accentKey = new FirstLoginHint("ui.accent");
   public static final FirstLoginHint customHueKey = new FirstLoginHint("ui.custom_hue");
   public static final FirstLoginHint clientTagKey = new FirstLoginHint("ui.client_tag");
   public static final FirstLoginHint quickReactionsKey = new FirstLoginHint("ui.quick_reactions");
   public static final FirstLoginHint powBitsKey = new FirstLoginHint("ui.pow_bits");
   public static final FirstLoginHint blurSensitiveKey = new FirstLoginHint("ui.blur_sensitive");
   public static final FirstLoginHint mediaOnTapKey = new FirstLoginHint("ui.media_on_tap");
   public static final FirstLoginHint linkPreviewsKey = new FirstLoginHint("ui.link_previews");
   public static final FirstLoginHint authorRelaysKey = new FirstLoginHint("ui.author_relays");
   public static final FirstLoginHint mediaServerKey = new FirstLoginHint("ui.media_server");
   // Written by enum name (Network2, Event2) or as text in DispatchingSuspendLambda cases 18 to 20.
   public static final FirstLoginHint NETWORK = new FirstLoginHint("ui.network");
   public static final FirstLoginHint DISPLAY_NAME = new FirstLoginHint("ui.display_name");
   public static final FirstLoginHint EVENT_MODE = new FirstLoginHint("ui.event_mode");

   public final DatabaseHolder container;

   /**
    * Selector bytes run 9 to 17 for the first nine states and 7 and 8 for the last two. No
    * SettingState is built here for NETWORK, DISPLAY_NAME or EVENT_MODE.
    */
   public final SettingState themeModeState;
   public final SettingState accentState;
   public final SettingState customHueState;
   public final SettingState clientTagState;
   public final SettingState quickReactionsState;
   public final SettingState powBitsState;
   public final SettingState blurSensitiveState;
   public final SettingState mediaOnTapState;
   public final SettingState linkPreviewsState;
   public final SettingState authorRelaysState;
   public final SettingState mediaServerState;

   public UiSettings(DatabaseHolder container) {
      this.container = container;

      // The cast throws ClassCastException if container.content is not a ContentHolder, before any
      // state is built.
      Flow dataStore = ((ContentHolder) container.content).getNode();

      // The StoreHandler, built from 3, null and selector 6, takes the place that SessionKeys
      // fills with its own instance when it builds its TaskFactory.
      StoreHandler holder = new StoreHandler(3, null, (byte) 6);
      TaskFactory taskStore = new TaskFactory(dataStore, holder, (byte) 2);

      this.themeModeState = new SettingState(taskStore, (byte) 9);
      this.accentState = new SettingState(taskStore, (byte) 10);
      this.customHueState = new SettingState(taskStore, (byte) 11);
      this.clientTagState = new SettingState(taskStore, (byte) 12);
      this.quickReactionsState = new SettingState(taskStore, (byte) 13);
      this.powBitsState = new SettingState(taskStore, (byte) 14);
      this.blurSensitiveState = new SettingState(taskStore, (byte) 15);
      this.mediaOnTapState = new SettingState(taskStore, (byte) 16);
      this.linkPreviewsState = new SettingState(taskStore, (byte) 17);
      this.authorRelaysState = new SettingState(taskStore, (byte) 7);
      this.mediaServerState = new SettingState(taskStore, (byte) 8);
   }

   public static final UiSettingsCompanion getCompanion() {
      return companion;
   }

   /**
    * Returns the same object as getCompanion.
    */
   public static final UiSettingsCompanion getInstance() {
      return companion;
   }
}
