/*
 * Provides density, font scale, layout direction, width and alignment line values from one of two
 * sources, chosen by kind. Kind 0 reads from a LayoutPlaceable, and any other kind reads from a
 * ComposeHostView through its density and root layout node. Only kind 0 resolves alignment lines.
 * It first asks the line's own delegate, and otherwise searches the placeable and then its parents
 * for a provided value. The value is converted from the provider's coordinates into the asking
 * placeable's coordinates.
 */
package unnamed;

public final class DensityWrapper extends LayoutScope {
   public final byte kind;
   public final Object source;

   public DensityWrapper(Object source, byte kind) {
      super();
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final float getFontScale() {
      switch(this.kind) {
         case 0:
            return ((LayoutPlaceable)this.source).getFontScale();
         default:
            return ((ComposeHostView)this.source).getDensity().getFontScale();
      }
   }

   @Override
   public float resolveAlignment(HalfStepFloatOp line, float defaultValue) {
      switch(this.kind) {
         case 0: {
            Function2 delegate = line.delegate;
            if (delegate != null) {
               // A delegate on the line decides the result alone; the parent search below is
               // skipped.
               defaultValue = ((Number)delegate.invoke(this, defaultValue)).floatValue();
            } else {
               LayoutPlaceable placeable = (LayoutPlaceable)this.source;
               // With resolution disabled the default value is returned unchanged.
               if (!placeable.resolutionDisabled) {
                  ObjectRef current = new ObjectRef();
                  current.element = placeable;

                  // Walk up the parents until one of them provides a value for the line.
                  while(true) {
                     LineValueMap map = ((LayoutPlaceable)current.element).providedValues;
                     float observed = Float.NaN;
                     int index;
                     float provided;
                     // A line that is absent from the map is treated the same as one stored as
                     // NaN: both count as not provided.
                     if (map != null && (index = ListOf.indexOf((HalfStepFloatOp[])map.keys, line)) >= 0) {
                        provided = ((float[])map.values)[index];
                     } else {
                        provided = Float.NaN;
                     }

                     boolean missing = Float.isNaN(provided);
                     Object element = current.element;
                     if (!missing) {
                        ((LayoutPlaceable)element).registerLineUsage(placeable.getLayoutNode(), line);
                        return line.transformFloatPair(provided, ((LayoutPlaceable)current.element).getCoordinates(), placeable.getCoordinates());
                     }

                     LayoutPlaceable holder = (LayoutPlaceable)element;
                     Function2 provider = holder.valueProvider;
                     if (provider != null) {
                        Function1 predicate = holder.providesLine;
                        // A holder with a value provider is only asked when its predicate accepts
                        // this line.
                        if (predicate != null && (Boolean)predicate.invoke(line)) {
                           LayoutPlaceable reader = (LayoutPlaceable)current.element;
                           ObjectMap readers = reader.lineReaders;
                           // The readers map is created lazily, and then one LineReadScope per
                           // line is kept and reused on later lookups.
                           if (readers == null) {
                              long[] emptyGroup = MapConstants.EMPTY_GROUP;
                              readers = new ObjectMap();
                              reader.lineReaders = readers;
                           }

                           Object existing = readers.get(line);
                           if (existing == null) {
                              existing = new LineReadScope(reader.currentReader(), reader, line);
                              readers.set(line, existing);
                           }

                           LineReadScope scope = (LineReadScope)existing;
                           scope.reader = reader.currentReader();
                           NodeOwner nodeOwner = placeable.getLayoutNode().owner;
                           if (nodeOwner != null) {
                              SnapshotObserver snapshotObserver = ((ComposeHostView)nodeOwner).getSnapshotObserver();
                              if (snapshotObserver != null) {
                                 ReadLambda onRead = new ReadLambda(provider, current, line, (byte)22);
                                 // Reads made while the provider runs are observed under this
                                 // scope, so a later change to what it read can be tracked against
                                 // this line.
                                 snapshotObserver.observer.observeReads(scope, LayoutPlaceable.LINE_OBSERVER, onRead);
                              }
                           }

                           ((LayoutPlaceable)current.element).registerLineUsage(placeable.getLayoutNode(), line);
                           LineValueMap updated = ((LayoutPlaceable)current.element).providedValues;
                           if (updated != null) {
                              // The map is looked up again because running the provider may have
                              // just filled in the value.
                              int updatedIndex = ListOf.indexOf((HalfStepFloatOp[])updated.keys, line);
                              if (updatedIndex >= 0) {
                                 observed = ((float[])updated.values)[updatedIndex];
                              }
                           }

                           if (!Float.isNaN(observed)) {
                              return line.transformFloatPair(observed, ((LayoutPlaceable)current.element).getCoordinates(), placeable.getCoordinates());
                           }
                        }
                     }

                     LayoutPlaceable parent = ((LayoutPlaceable)current.element).getParentPlaceable();
                     // At the root with no value found, usage is still registered on the root and
                     // the default is returned.
                     if (parent == null) {
                        ((LayoutPlaceable)current.element).registerLineUsage(placeable.getLayoutNode(), line);
                        return defaultValue;
                     }

                     current.element = parent;
                  }
               }
            }

            return defaultValue;
         }
         default:
            return defaultValue;
      }
   }

   @Override
   public final LayoutDirection getLayoutDirection() {
      switch(this.kind) {
         case 0:
            return ((LayoutPlaceable)this.source).getLayoutDirection();
         default:
            return ((ComposeHostView)this.source).getLayoutDirection_2();
      }
   }

   @Override
   public final float getDensityScale() {
      switch(this.kind) {
         case 0:
            return ((LayoutPlaceable)this.source).getDensityScale();
         default:
            return ((ComposeHostView)this.source).getDensity().getDensityScale();
      }
   }

   @Override
   public final int getWidth() {
      switch(this.kind) {
         case 0:
            return ((LayoutPlaceable)this.source).getMeasuredWidth();
         default:
            // Width comes from the root node's measure pass rather than from the view itself.
            return ((ComposeHostView)this.source).getRoot().layoutDelegate.measurePass.width;
      }
   }
}
