/*
 * Text-field actions for a TextFieldNode, chosen by kind: 0 applies an autofill value, 1 adds the
 * current layout result's content to the given list, 2 replaces the text, and any other kind,
 * including 3 from the Controller constructor, inserts text. Kinds 0 and 2 always return TRUE; 1
 * and the insert return whether they acted.
 */
package unnamed;

import android.view.autofill.AutofillValue;

import java.util.List;

public final class ViewModelAction implements UnaryFunction {
    public final byte kind;
    public final TextFieldNode owner;

    public ViewModelAction(TextFieldNode owner, Controller controller) {
        this.kind = (byte) 3;
        this.owner = owner;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        byte b = this.kind;
        CharSequence sequence = null;
        boolean z = false;
        TextFieldNode owner = this.owner;
        switch (b) {
            case 0:
                AutofillInput value = (AutofillInput) obj;
                owner.fieldState.textChanged.setValue(Boolean.TRUE);
                owner.fieldState.inputActive.setValue(Boolean.TRUE);
                FieldState fieldState = owner.fieldState;
                AutofillValue autofillValue = value.value;
                // A non-text autofill value leaves sequence null, so applyText receives null.
                if (autofillValue.isText()) {
                    sequence = autofillValue.getTextValue();
                }
                TextFieldNode.applyText(fieldState, (String) sequence, owner.editable);
                return Boolean.TRUE;
            case 1:
                List summarizer = (List) obj;
                // With no layout result, nothing is added and false is returned.
                if (owner.fieldState.layoutResult() != null) {
                    LayoutResult result = owner.fieldState.layoutResult();
                    summarizer.add(result.content);
                    z = true;
                }
                return Boolean.valueOf(z);
            case 2:
                Text it = (Text) obj;
                TextFieldNode.applyText(owner.fieldState, it.text, owner.editable);
                return Boolean.TRUE;
            default:
                Text exception = (Text) obj;
                // A non-editable field inserts nothing and returns false.
                if (owner.editable) {
                    InputSession session = owner.fieldState.inputSession;
                    if (session != null) {
                        // With an input session, finish and commit operations run through the
                        // field's processor, and the resulting value goes both to the session and
                        // to onChange.
                        List commands = ListFactory.of(new EditOperation[]{new FinishOperation(), new CommitOperation(exception, 1)});
                        FieldState editState = owner.fieldState;
                        Clip completeMessage = editState.processor;
                        ChangeCallback callback = editState.onChange;
                        Utterance exceptionStr = completeMessage.apply(commands);
                        session.update(null, exceptionStr);
                        callback.invoke(exceptionStr);
                    } else {
                        // No input session: splice the text into the current selection directly.
                        Utterance utterance = owner.currentValue;
                        String partialSentence = utterance.text.text;
                        long selection = utterance.selection;
                        int rangeMarker = TextRanges.defaultIndex;
                        // selection packs start in the high 32 bits and end in the low 32: for
                        // "hello" with start 2 and end 5, inserting "XY" gives "heXY".
                        String replaced = StringUtils.replaceRange(partialSentence, (int) (selection >> 32), (int) (selection & 4294967295L), exception).toString();
                        int start = (int) (owner.currentValue.selection >> 32);
                        int length = exception.text.length() + start;
                        // The cursor collapses after the insertion: start 2 plus length 2 packs to
                        // (4, 4).
                        long a = Ranges.pack(length, length);
                        owner.fieldState.onChange.invoke(new Utterance(a, 4, replaced));
                    }
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }

    public ViewModelAction(TextFieldNode owner, byte b) {
        this.kind = b;
        this.owner = owner;
    }
}
