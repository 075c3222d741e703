/*
 * Applies each value handed to f to a ThreadViewModel2, and variant decides how. Most variants
 * rebuild the notes of the ThreadState held in viewModel.uiState by mapping every note through one
 * function (withProfiles, enrich, actions.apply, applyTips or updateNote). They then offer the old
 * and new state to uiState.k, and if it returns false they start over from a fresh read. Variant 4
 * rewrites the state only when a changed id concerns this thread, and variant 5 calls reload.
 * Every path returns ec7.a.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.collections.CollectionsKt;

public final class StateUpdater
  implements FlowCollector
{
  public final byte variant;
  public final ThreadViewModel2 viewModel;
  
  public StateUpdater(ThreadViewModel2 viewModel, byte variant) {
    this.variant = variant;
    this.viewModel = viewModel;
  }
  
  @Override
  public final Object emit(Object value, Continuation continuation) {
    byte variant = this.variant;
    Unit unit = Unit.INSTANCE;
    ThreadViewModel2 viewModel = this.viewModel;
    switch (variant) {
      case 0:
        {
          // Profiles are applied to extraNotes before the state's notes; extraNotes is held on the
          // view model outside uiState and is replaced in a single assignment.
          Map profiles = (Map) value;
          Iterable extraNotes = viewModel.extraNotes;
          ArrayList updatedExtra = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(extraNotes, 10));
          for (NoteHolder note : (Iterable<NoteHolder>) extraNotes) {
            updatedExtra.add(NoteProfiles.withProfiles(note, profiles));
          }
          viewModel.extraNotes = updatedExtra;
          MutableStateFlow uiState = viewModel.uiState;
          Object current;
          ThreadState threadState;
          ArrayList updatedNotes;
          // Unlike the other variants, this loop always allocates a new notes list, even when
          // withProfiles hands back every note unchanged.
          do {
            current = uiState.getValue();
            threadState = (ThreadState) current;
            Iterable notes = threadState.notes;
            updatedNotes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notes, 10));
            for (NoteHolder note : (Iterable<NoteHolder>) notes) {
              updatedNotes.add(NoteProfiles.withProfiles(note, profiles));
            }
          } while (!uiState.compareAndSet(current, ThreadState.copy(threadState, updatedNotes, null, null, null, null, null, 510)));
          return unit;
        }
      case 1:
        {
          // The BundleUtils value only acts as a trigger, but the cast still throws
          // ClassCastException if another type arrives.
          BundleUtils ignored = (BundleUtils) value;
          MutableStateFlow uiState = viewModel.uiState;
          Object current;
          ThreadState threadState;
          List notes;
          do {
            current = uiState.getValue();
            threadState = (ThreadState) current;
            notes = threadState.notes;
            NoteEnricher enricher = viewModel.enricher;
            int size = notes.size();
            ArrayList list = null;
            // Example: with notes [A, B, C] and enrich returning A, B2, C, list stays null at i =
            // 0, is created at i = 1 with A copied in, and ends as [A, B2, C]. If every note comes
            // back as the same instance, list stays null and the state keeps its original list
            // object.
            for (int i = 0; i < size; i++) {
              Object item = notes.get(i);
              // Change is detected by reference, so an equal but new NoteHolder still counts as
              // changed.
              NoteHolder updated = enricher.enrich((NoteHolder) item);
              // copy the untouched prefix once the first note changes
              if (list == null && updated != item) {
                list = new ArrayList<>(notes.size());
                for (int j = 0; j < i; j = ReplaceGroup.copyItem(notes, j, list, j, 1)) {}
              }
              if (list != null) {
                list.add(updated);
              }
            }
            // When no note changed, notes is the very list the state already held, and copy still
            // receives it.
            if (list != null) {
              notes = list;
            }
          } while (!uiState.compareAndSet(current, ThreadState.copy(threadState, notes, null, null, null, null, null, 510)));
          return unit;
        }
      case 2:
        {
          // Same copy-on-first-change rebuild as variant 1, with viewModel.actions.apply as the
          // mapper; the value is ignored without a cast.
          MutableStateFlow uiState = viewModel.uiState;
          Object current;
          ThreadState threadState;
          List notes;
          do {
            current = uiState.getValue();
            threadState = (ThreadState) current;
            notes = threadState.notes;
            NoteActions actions = viewModel.actions;
            int size = notes.size();
            ArrayList list = null;
            for (int i = 0; i < size; i++) {
              Object item = notes.get(i);
              NoteHolder updated = actions.apply((NoteHolder) item);
              if (list == null && updated != item) {
                list = new ArrayList<>(notes.size());
                for (int j = 0; j < i; j = ReplaceGroup.copyItem(notes, j, list, j, 1)) {}
              }
              if (list != null) {
                list.add(updated);
              }
            }
            if (list != null) {
              notes = list;
            }
          } while (!uiState.compareAndSet(current, ThreadState.copy(threadState, notes, null, null, null, null, null, 510)));
          return unit;
        }
      case 3:
        {
          // Identical to variant 2, except that the value must be a Set, which is then not read.
          Set ignored = (Set) value;
          MutableStateFlow uiState = viewModel.uiState;
          Object current;
          ThreadState threadState;
          List notes;
          do {
            current = uiState.getValue();
            threadState = (ThreadState) current;
            notes = threadState.notes;
            NoteActions actions = viewModel.actions;
            int size = notes.size();
            ArrayList list = null;
            for (int i = 0; i < size; i++) {
              Object item = notes.get(i);
              NoteHolder updated = actions.apply((NoteHolder) item);
              if (list == null && updated != item) {
                list = new ArrayList<>(notes.size());
                for (int j = 0; j < i; j = ReplaceGroup.copyItem(notes, j, list, j, 1)) {}
              }
              if (list != null) {
                list.add(updated);
              }
            }
            if (list != null) {
              notes = list;
            }
          } while (!uiState.compareAndSet(current, ThreadState.copy(threadState, notes, null, null, null, null, null, 510)));
          return unit;
        }
      case 4:
        {
          // The threadIds checked here come from one read taken before the loop. Only on a match
          // is the state rewritten, passing null notes and 479 to copy; otherwise nothing is
          // written.
          Set changed = (Set) value;
          String noteId = viewModel.noteId;
          MutableStateFlow uiState = viewModel.uiState;
          if (changed.contains(noteId) || ListUtils.containsAny((Iterable) changed, ((ThreadState) uiState.getValue()).threadIds)) {
            Object current;
            while (!uiState.compareAndSet(current = uiState.getValue(), ThreadState.copy((ThreadState) current, null, null, null, null, null, null, 479))) {}
          }
          return unit;
        }
      case 5:
        {
          // Calls reload once per value, whatever the value holds.
          Unit ignored = (Unit) value;
          viewModel.reload();
          return unit;
        }
      case 6:
        {
          // Same rebuild, using the tip repository's applyTips on each note.
          Unit ignored = (Unit) value;
          MutableStateFlow uiState = viewModel.uiState;
          Object current;
          ThreadState threadState;
          List notes;
          do {
            current = uiState.getValue();
            threadState = (ThreadState) current;
            notes = threadState.notes;
            TipSyncRepository tipSync = viewModel.tipSync;
            int size = notes.size();
            ArrayList list = null;
            for (int i = 0; i < size; i++) {
              Object item = notes.get(i);
              NoteHolder updated = tipSync.applyTips((NoteHolder) item);
              if (list == null && updated != item) {
                list = new ArrayList<>(notes.size());
                for (int j = 0; j < i; j = ReplaceGroup.copyItem(notes, j, list, j, 1)) {}
              }
              if (list != null) {
                list.add(updated);
              }
            }
            if (list != null) {
              notes = list;
            }
          } while (!uiState.compareAndSet(current, ThreadState.copy(threadState, notes, null, null, null, null, null, 510)));
          return unit;
        }
      default:
        {
          // Any other variant maps notes through viewModel.updateNote; the Map value is only cast.
          Map ignored = (Map) value;
          MutableStateFlow uiState = viewModel.uiState;
          Object current;
          ThreadState threadState;
          List notes;
          do {
            current = uiState.getValue();
            threadState = (ThreadState) current;
            notes = threadState.notes;
            int size = notes.size();
            ArrayList list = null;
            for (int i = 0; i < size; i++) {
              Object item = notes.get(i);
              NoteHolder updated = viewModel.updateNote((NoteHolder) item);
              if (list == null && updated != item) {
                list = new ArrayList<>(notes.size());
                for (int j = 0; j < i; j = ReplaceGroup.copyItem(notes, j, list, j, 1)) {}
              }
              if (list != null) {
                list.add(updated);
              }
            }
            if (list != null) {
              notes = list;
            }
          } while (!uiState.compareAndSet(current, ThreadState.copy(threadState, notes, null, null, null, null, null, 510)));
          // notifyChanged runs once, after uiState.k has accepted the new state, never on a retry.
          viewModel.notifyChanged();
          return unit;
        }
    }
  }
}
