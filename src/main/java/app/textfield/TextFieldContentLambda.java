/*
 * Captures every argument of TextFieldKt.TypedTextField so the call can be repeated later with a
 * Composer. invoke ignores its second argument and passes the stored values in the same positional
 * order. Before passing them on, it runs changed (with bit 0 forced on) and changedFlags through
 * ej.a_2.e0, while bitmask goes through unchanged.
 */
package app.textfield;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import r1.o_2;

public final class TextFieldContentLambda implements Function2 {

  public final String    text;
  public final String    label;
  public final String    placeholder;
  public final Modifier  modifier;
  public final Function1 onValueChange;
  /**
   * The field names do not match the types they hold: textStyle holds the KeyboardActions
   * argument, keyboardOptions holds the InputType and keyboardActions holds the TextFieldVariant.
   * invoke forwards them by position, so they must keep the order of the TypedTextField
   * parameters.
   */
  public final KeyboardActions      textStyle;
  public final InputType keyboardOptions;
  public final TextFieldVariant keyboardActions;
  public final boolean   singleLine;
  public final Integer   maxLength;
  public final boolean   enabled;
  public final Function0 onClick;
  public final int       flags;
  public final Function0 onFocusChange;
  public final boolean   readOnly;
  public final String    errorMessage;
  public final boolean   isError;
  public final o_2       visualTransformation;
  /**
   * These three ints are packed flags that must be forwarded together. Only changed and
   * changedFlags are passed through e0 before reuse.
   */
  public final int      changed;
  public final int      changedFlags;
  public final int      bitmask;

  public TextFieldContentLambda(
      String text,
      String label,
      String placeholder,
      Modifier modifier,
      Function1<String, Unit> onValueChange,
      KeyboardActions textStyle,
      InputType inputType,
      TextFieldVariant keyboardActions,
      boolean singleLine,
      Integer maxLength,
      boolean enabled,
      Function0<Unit> onClick,
      int flags,
      Function0<Unit> onFocusChange,
      boolean readOnly,
      String errorMessage,
      boolean isError,
      o_2 visualTransformation,
      int changed,
      int changedFlags,
      int bitmask) {
    this.text = text;
    this.label = label;
    this.placeholder = placeholder;
    this.modifier = modifier;
    this.onValueChange = onValueChange;
    this.textStyle = textStyle;
    this.keyboardOptions = inputType;
    this.keyboardActions = keyboardActions;
    this.singleLine = singleLine;
    this.maxLength = maxLength;
    this.enabled = enabled;
    this.onClick = onClick;
    this.flags = flags;
    this.onFocusChange = onFocusChange;
    this.readOnly = readOnly;
    this.errorMessage = errorMessage;
    this.isError = isError;
    this.visualTransformation = visualTransformation;
    this.changed = changed;
    this.changedFlags = changedFlags;
    this.bitmask = bitmask;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    // Bit 0 is ORed in before e0, so a stored 6 reaches e0 as 7, while a stored 7 stays 7.
    int processor = ej.a_2.e0(this.changed | 1);
    int changedFlags = ej.a_2.e0(this.changedFlags);
    // The Composer cast from obj sits just before the three ints; moving any argument shifts every
    // later one.
    TextFieldKt.TypedTextField(
        this.text, this.label, this.placeholder, this.modifier, this.onValueChange, this.textStyle,
        this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLength, this.enabled,
        this.onClick, this.flags, this.onFocusChange, this.readOnly, this.errorMessage,
        this.isError, this.visualTransformation, composer, processor, changedFlags, this.bitmask);
    return Unit.INSTANCE;
  }
}
