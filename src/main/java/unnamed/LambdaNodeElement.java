/*
 * Describes a layout node that maps its LayoutInput through a stored function. create builds a
 * fresh LambdaNode from NodeDefaults.INITIAL_VALUE and gives it the function, while update moves a
 * new function into an existing node. equals compares the function by identity, so a new function
 * instance makes the element unequal and leads to update instead of reuse.
 */
package unnamed;

final class LambdaNodeElement extends NodeElement {
    public final Function1 function;

    @Override
    public final ElementNode create() {
        LambdaNode lambdaNode = new LambdaNode(NodeDefaults.INITIAL_VALUE);
        lambdaNode.function = this.function;
        return lambdaNode;
    }

    @Override
    public final void update(ElementNode node) {
        LambdaNode lambdaNode2 = (LambdaNode) node;
        Function1 function1 = lambdaNode2.function;
        Function1 function1_new = this.function;
        if (function1 != function1_new) {
            lambdaNode2.function = function1_new;
            LayoutInput layoutInput = lambdaNode2.input;
            if (layoutInput != null) {
                LayoutOutput layoutOutput = (LayoutOutput) function1_new.invoke(layoutInput);
                if (!ComposeUtils.areEqual(layoutOutput, lambdaNode2.value)) {
                    lambdaNode2.value = layoutOutput;
                    lambdaNode2.invalidate();
                }
            }
        }
    }

    public LambdaNodeElement(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LambdaNodeElement)) {
                return false;
            }
            LambdaNodeElement lambdaNodeElement = (LambdaNodeElement) obj;
            return this.function == lambdaNodeElement.function;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
