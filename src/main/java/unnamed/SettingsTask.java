/*
 * Runs one of four settings actions, chosen by the `mode` given at construction, on a settings
 * repository. Each call returns `Unit`. Modes 0 and 2 start coroutines in the view-model scope.
 * Mode 1 resets the relay list to the cleaned defaults. Any other mode validates and applies fee
 * presets. Both validation paths report failure by writing a string-resource error into a
 * `MutableState` through a compare-and-set retry loop. A successful preset check starts a prompt
 * coroutine instead.
 */
package unnamed;

import com.melneno.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModelKt;
import androidx.compose.runtime.MutableState;

public final class SettingsTask implements ValueProvider2 {
  public final byte mode;
  public final SettingsRepository2 settings;

  public SettingsTask(SettingsRepository2 settings, byte mode) {
    this.mode = mode;
    this.settings = settings;
  }

  @Override
  public final Object getValue2() {
    byte mode = this.mode;
    Unit unit = Unit.INSTANCE;
    SettingsRepository2 settingsRepository = this.settings;
    switch (mode) {
      case 0:
        // Fire-and-forget: the launched job is not kept, so this call returns before the refresh
        // runs.
        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsRepository), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RelayRefreshTask(settingsRepository, null, (byte) 0));
        return unit;
      case 1: {
        RelayState3 relayState = settingsRepository.relayState;
        Iterable defaultRelays = DefaultRelays.defaults;
        ArrayList trimmedRelays = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(defaultRelays, 10));
        for (String relay : (Iterable<String>) defaultRelays) {
          // Trims whitespace, then every trailing slash, so "  abc//" becomes "abc".
          trimmedRelays.add(StringsKt.trimEnd(StringsKt.trim(relay).toString(), '/'));
        }
        ArrayList validRelays = new ArrayList<>();
        int count = trimmedRelays.size();
        int index = 0;
        while (index < count) {
          Object relay = trimmedRelays.get(index);
          index++;
          // Entries that fail validation are dropped silently rather than reported.
          if (RelayValidator.isValid((String) relay)) {
            validRelays.add(relay);
          }
        }
        List relays = CollectionsKt.toList(validRelays);
        // With `keepOne` false the limit is 0, which no size is below, so the list is always
        // applied, even when empty. With `keepOne` set, only an empty list is refused.
        if (relays.size() < (relayState.keepOne ? 1 : 0)) {
          MutableState relayListState = relayState.state;
          Object current;
          SettingsState settingsState;
          Object[] formatArgs;
          do {
            current = relayListState.getValue();
            settingsState = (SettingsState) current;
            formatArgs = new Object[0];
          } while (!relayListState.compareAndSet(current, SettingsState.copy(settingsState, null, new StringResource(R.string.settings_relay_keep_one, ArraysKt.asList(formatArgs)), 1)));
        } else {
          relayState.setRelays(relays);
        }
        return unit;
      }
      case 2:
        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsRepository), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NostrTaskContinuation(settingsRepository, null, (byte) 8));
        return unit;
      default: {
        PresetsHolder presets = settingsRepository.presets;
        List hexInputs = ((PresetsState) presets.state.getValue()).hexInputs;
        List parsers = PresetParser.parsers;
        MutableState state = presets.state;
        PresetSource source = ((PresetsState) state.getValue()).source;
        ArrayList parsed = new ArrayList<>();
        Iterator iterator = hexInputs.iterator();
        List presetList;
        while (true) {
          if (iterator.hasNext()) {
            String input = (String) iterator.next();
            // Blank inputs are skipped and do not count as errors.
            if (StringsKt.isBlank(input)) {
              continue;
            }
            Long preset = PresetParser.parse(input, source);
            // The first input that fails to parse leaves the loop and discards every preset parsed
            // so far.
            if (preset != null) {
              parsed.add(preset);
              continue;
            }
          } else {
            presetList = CollectionsKt.toList(parsed);
            // Accepts only one to six parsed presets. Zero, or seven and more, fall through to the
            // error path.
            if (!presetList.isEmpty() && presetList.size() <= 6) {
              break;
            }
          }
          // an unparsable entry, or no presets, or more than six
          presetList = null;
          break;
        }
        // The error message is formatted with the current source's name, read inside the retry
        // loop, so it matches the state being replaced.
        if (presetList == null) {
          Object current;
          PresetsState presetsState;
          Object[] formatArgs;
          do {
            formatArgs = new Object[1];
            current = state.getValue();
            presetsState = (PresetsState) current;
            PresetSource presetSource = presetsState.source;
            formatArgs[0] = presetSource.name;
          } while (!state.compareAndSet(current,
                  PresetsState.copy(presetsState, null, false, null, null, false, null,
                  new StringResource(R.string.settings_err_presets, ArraysKt.asList(formatArgs)), null, null, false, null, null, 4031)));
        } else {
          // The prompt runs in the presets holder's own scope, not the view-model scope used by
          // the other modes.
          BuildersKt.launch(presets.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PresetPrompt(presets, presetList, null, (byte) 23));
        }
        return unit;
      }
    }
  }
}
