/*
 * Emits one layout node into a composer for one of four kinds, choosing the node's modifier and
 * measure policy by kind and then placing the wrapped content inside it. Each kind follows the
 * same order: check whether to run, start the node, create or reuse it, set measure policy and
 * context, refresh the composite hash when needed, set the modifier, then emit the content. When
 * the run check fails, the group is skipped instead and nothing is emitted. Every branch returns
 * Unit.
 */
package unnamed;

public final class ContentLambda3 implements Function2 {
   /**
    * Selects the branch in invoke: 0 gives a fixed-size centered box, 1 a Columns measure policy
    * whose content receives a slot scope, 2 a filled top-start box, and any other value a plain
    * top-start box.
    */
   public final byte kind;
   public final ComposableLambda content;

   public ContentLambda3(ComposableLambda content, byte kind) {
      this.kind = kind;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      byte kind = this.kind;
      Modifiers base = Modifiers.BASE;
      Unit unit = Unit.INSTANCE;
      NodeFactory factory = Scope.DEFAULT_FACTORY;
      ComposableLambda content = this.content;
      switch(kind) {
         case 0: {
            Composer current = (Composer)composer;
            int flags = ((Number)changed).intValue();
            // Only the low two bits of changed are tested: bit 0 is passed on as is, and the
            // second argument is false only when those bits equal 2, so changed 2 gives false
            // while 0, 1 or 3 give true.
            if(current.shouldExecute(flags & 1, (flags & 3) != 2)) {
               float pad = AppTheme.PAD;
               // Width is MARGIN plus PAD on each side and height is a fixed 40; PackedSize then
               // unpacks both values from the single long.
               long size = DpSizes.size(AppTheme.MARGIN + (pad + pad), 40.0F);
               SizeModifier defaultSize = SizeOps.DEFAULT;
               Modifier sized = SizeOps.block(base, PackedSize.width(size), PackedSize.height(size));
               MeasureAdapter measurePolicy = Layouts.align(PlatformHelper.CENTER, false);
               int hash = EmptySerializers.compositeHash(current);
               ContextHolder context = current.currentContext();
               Modifier modifier = Defaults.materialize(current, sized);
               // getClass here only forces a NullPointerException if the marker is null; its
               // result is unused.
               Markers.EMPTY.getClass();
               current.startNode();
               // A composer that is inserting needs a fresh node from the factory; otherwise the
               // existing node at this position is reused.
               if(current.inserting) {
                  current.createNode(factory);
               } else {
                  current.useNode();
               }

               ProviderRegistry.set(PlatformHelper.SET_MEASURE_POLICY, current, measurePolicy);
               ProviderRegistry.set(PlatformHelper.SET_CONTEXT, current, context);
               UpdateBlock update = PlatformHelper.UPDATE_GROUP;
               // The hash update runs on first insertion or when the stored hash differs from the
               // one read before startNode, so unchanged recompositions skip it.
               if(current.inserting || !Objects2.equalsTo(current.getCurrentHash(), hash)) {
                  ObjectMessages.updateCompositeHash(hash, current, hash, update);
               }

               // The modifier is set last, after measure policy, context and hash, the same order
               // every branch uses.
               ProviderRegistry.set(PlatformHelper.SET_MODIFIER, current, modifier);
               ComposeSupport.emitContent(0, content, current, true);
            } else {
               current.skipToGroupEnd();
            }

            return unit;
         }
         case 1: {
            Composer current = (Composer)composer;
            int flags = ((Number)changed).intValue();
            if(current.shouldExecute(flags & 1, (flags & 3) != 2)) {
               ColumnMeasure measurePolicy = Columns.measurePolicy(Arrangements.TOP, PlatformHelper.START, current, 0);
               int hash = EmptySerializers.compositeHash(current);
               ContextHolder context = current.currentContext();
               Modifier modifier = Defaults.materialize(current, base);
               Markers.EMPTY.getClass();
               current.startNode();
               if(current.inserting) {
                  current.createNode(factory);
               } else {
                  current.useNode();
               }

               ProviderRegistry.set(PlatformHelper.SET_MEASURE_POLICY, current, measurePolicy);
               ProviderRegistry.set(PlatformHelper.SET_CONTEXT, current, context);
               UpdateBlock update = PlatformHelper.UPDATE_GROUP;
               if(current.inserting || !Objects2.equalsTo(current.getCurrentHash(), hash)) {
                  ObjectMessages.updateCompositeHash(hash, current, hash, update);
               }

               ProviderRegistry.set(PlatformHelper.SET_MODIFIER, current, modifier);
               // Content here takes three arguments, a ContentSlot receiver, the composer and the
               // boxed flags 6, and the scope is closed explicitly with endScope(true) instead of
               // through emitContent.
               Integer slotFlags = 6;
               content.invoke(ContentSlot.INSTANCE, current, slotFlags);
               current.endScope(true);
            } else {
               current.skipToGroupEnd();
            }

            return unit;
         }
         case 2: {
            Composer current = (Composer)composer;
            int flags = ((Number)changed).intValue();
            if(current.shouldExecute(flags & 1, (flags & 3) != 2)) {
               // Fill fraction 1.0 with all four spacings at zero.
               Modifier filled = Spacing.of(new FillSpec(1.0F, true), 0.0F, 0.0F, 0.0F, 0.0F, 10);
               MeasureAdapter measurePolicy = Layouts.align(PlatformHelper.TOP_START, false);
               int hash = EmptySerializers.compositeHash(current);
               ContextHolder context = current.currentContext();
               Modifier modifier = Defaults.materialize(current, filled);
               Markers.EMPTY.getClass();
               current.startNode();
               if(current.inserting) {
                  current.createNode(factory);
               } else {
                  current.useNode();
               }

               ProviderRegistry.set(PlatformHelper.SET_MEASURE_POLICY, current, measurePolicy);
               ProviderRegistry.set(PlatformHelper.SET_CONTEXT, current, context);
               UpdateBlock update = PlatformHelper.UPDATE_GROUP;
               if(current.inserting || !Objects2.equalsTo(current.getCurrentHash(), hash)) {
                  ObjectMessages.updateCompositeHash(hash, current, hash, update);
               }

               ProviderRegistry.set(PlatformHelper.SET_MODIFIER, current, modifier);
               ComposeSupport.emitContent(0, content, current, true);
            } else {
               current.skipToGroupEnd();
            }

            return unit;
         }
         // Any kind other than 0, 1 or 2 lands here, using the unmodified base modifier.
         default: {
            Composer current = (Composer)composer;
            int flags = ((Number)changed).intValue();
            if(current.shouldExecute(flags & 1, (flags & 3) != 2)) {
               MeasureAdapter measurePolicy = Layouts.align(PlatformHelper.TOP_START, false);
               int hash = EmptySerializers.compositeHash(current);
               ContextHolder context = current.currentContext();
               Modifier modifier = Defaults.materialize(current, base);
               Markers.EMPTY.getClass();
               current.startNode();
               if(current.inserting) {
                  current.createNode(factory);
               } else {
                  current.useNode();
               }

               ProviderRegistry.set(PlatformHelper.SET_MEASURE_POLICY, current, measurePolicy);
               ProviderRegistry.set(PlatformHelper.SET_CONTEXT, current, context);
               UpdateBlock update = PlatformHelper.UPDATE_GROUP;
               if(current.inserting || !Objects2.equalsTo(current.getCurrentHash(), hash)) {
                  ObjectMessages.updateCompositeHash(hash, current, hash, update);
               }

               ProviderRegistry.set(PlatformHelper.SET_MODIFIER, current, modifier);
               ComposeSupport.emitContent(0, content, current, true);
            } else {
               current.skipToGroupEnd();
            }

            return unit;
         }
      }
   }
}
