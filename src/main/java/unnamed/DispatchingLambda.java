/*
 * A single Function2 that renders one of several Compose UI pieces when invoked with a Composer
 * and an Integer of change flags. The kind byte chosen by the constructor picks the branch.
 * firstArg and secondArg hold that branch's inputs and are cast to its expected types. Most
 * branches feed changedFlags through ResultKt.updateChangedFlags before calling the renderer, some
 * pass changedFlags as a plain argument, and kinds 1 and 8 first ask the composer whether to
 * render or skip the group.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import java.util.List;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ProvidedValue;

public final class DispatchingLambda implements Function2 {
    /**
     * Branch selector for invoke; values 0 through 12 have their own branches and anything else
     * uses the default StateSource branch.
     */
    public final byte kind;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Used differently per kind: as base flags combined with 1, as a plain leading argument to the
     * renderer (kinds 6, 7, 8, 9, 11), or as a list index (kind 1).
     */
    public final int changedFlags;

    /**
     * Always builds kind 8, the RowRenderer branch.
     */
    public DispatchingLambda(int changedFlags, RowRenderer rowRenderer, Object secondArg) {
        this.kind = (byte) 8;
        this.firstArg = rowRenderer;
        this.changedFlags = changedFlags;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        switch (this.kind) {
            case 0: {
                ItemList itemList = (ItemList) this.firstArg;
                List columns = (List) this.secondArg;
                Composer composer = (Composer) left;
                ((Integer) right).getClass();
                // The low bit is set before the flags pass through updateChangedFlags; kinds 2, 4,
                // 5, 10, 12 and the default do the same.
                int updateChangedFlags =
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CardRenderer.render(itemList, columns, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                List data = (List) this.secondArg;
                CellData cell = (CellData) this.firstArg;
                Composer composer = (Composer) left;
                int intValue = ((Integer) right).intValue();
                // right carries the incoming flags; bit 0 and whether the low two bits equal 2 go
                // to shouldSkip, and a true result renders while false skips the current group.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // changedFlags serves as the index into data here, so it must be in range for
                    // that list.
                    ItemInfo infoVal = (ItemInfo) data.get(this.changedFlags);
                    Logger4.renderItem(infoVal, cell, false, composer, 0, 4);
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                TableSpec spec = (TableSpec) this.firstArg;
                CellData cellData = (CellData) this.secondArg;
                Composer composer = (Composer) left;
                ((Integer) right).getClass();
                int updateChangedFlags =
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Logger4.renderGroup(spec, cellData, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                ComposableLambda renderFunc = (ComposableLambda) this.firstArg;
                Composer composer = (Composer) left;
                ((Integer) right).getClass();
                // Unlike most branches, the low bit is set after updateChangedFlags rather than
                // before it.
                int updateChangedFlags =
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags) | 1;
                renderFunc.invokeWithValue(this.secondArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                ProvidedValue[] reqs = (ProvidedValue[]) this.firstArg;
                Function2 content = (Function2) this.secondArg;
                Composer composer = (Composer) left;
                ((Integer) right).getClass();
                int updateChangedFlags =
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CoroutineUtils.provideAll(reqs, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                ProvidedValue req = (ProvidedValue) this.firstArg;
                Function2 content = (Function2) this.secondArg;
                Composer composer = (Composer) left;
                ((Integer) right).intValue();
                int updateChangedFlags =
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CoroutineUtils.provide(req, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Function0 accept = (Function0) this.firstArg;
                Function0 dismiss = (Function0) this.secondArg;
                Composer composer = (Composer) left;
                ((Integer) right).getClass();
                // changedFlags goes to the dialog as its first argument, and the flags are
                // computed from 1 alone; kinds 7, 9 and 11 follow the same pattern.
                int changed = this.changedFlags;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                AppUtils.FollowAllConfirmDialog(changed, accept, dismiss, composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                Function0 action = (Function0) this.firstArg;
                String asset = (String) this.secondArg;
                Composer composer = (Composer) left;
                ((Integer) right).getClass();
                int changed = this.changedFlags;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ActionHelper.render(changed, action, asset, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                RowRenderer rowRenderer = (RowRenderer) this.firstArg;
                Composer composer = (Composer) left;
                int intValue = ((Integer) right).intValue();
                // Same render-or-skip test as kind 1, with changedFlags passed as the row
                // renderer's first argument and literal 0 as its flags.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    int changed = this.changedFlags;
                    rowRenderer.render(changed, this.secondArg, composer, 0);
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                ColumnRenderer columnRenderer = (ColumnRenderer) this.firstArg;
                Composer composer = (Composer) left;
                ((Integer) right).getClass();
                int changed = this.changedFlags;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                columnRenderer.render(changed, this.secondArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                DismissibleResume resume = (DismissibleResume) this.firstArg;
                Modifier modifier = (Modifier) this.secondArg;
                Composer composer = (Composer) left;
                ((Integer) right).getClass();
                int updateChangedFlags =
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ActionHelperAlt.render(resume, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                SliderRenderer sliderRenderer = (SliderRenderer) this.firstArg;
                Composer composer = (Composer) left;
                ((Integer) right).getClass();
                int changed = this.changedFlags;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                sliderRenderer.render(changed, this.secondArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                DirectMessagesViewModel vm = (DirectMessagesViewModel) this.firstArg;
                SequencedRequester requester = (SequencedRequester) this.secondArg;
                Composer composer = (Composer) left;
                ((Integer) right).intValue();
                int updateChangedFlags =
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SettingsToggleRow.render(vm, requester, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Any kind from 13 upward lands here, so firstArg must then be a StateSource.
            default: {
                StateSource source = (StateSource) this.firstArg;
                Composer composer = (Composer) left;
                ((Integer) right).intValue();
                int updateChangedFlags =
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                source.render(this.secondArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores an Action as firstArg with the given kind; it suits kinds whose branch casts firstArg
     * to Action, such as 6 and 7.
     */
    public DispatchingLambda(int changedFlags, Function0 action,
                             Object secondArg, int flags, byte kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
        this.firstArg = action;
        this.secondArg = secondArg;
    }

    /**
     * General form: the caller supplies kind and both arguments and must pair them with the types
     * that branch casts to.
     */
    public DispatchingLambda(byte kind, int changedFlags,
                             Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    public DispatchingLambda(RowRenderer rowRenderer, int changedFlags,
                             Object secondArg, int flags, byte kind) {
        this.kind = kind;
        this.firstArg = rowRenderer;
        this.changedFlags = changedFlags;
        this.secondArg = secondArg;
    }

    /**
     * Fixes kind 1; the argument order differs from the fields, with data stored in secondArg and
     * cell in firstArg.
     */
    public DispatchingLambda(List data, int changedFlags, CellData cell) {
        this.kind = 1;
        this.secondArg = data;
        this.changedFlags = changedFlags;
        this.firstArg = cell;
    }
}
