/*
 * Bit-flag constants for dialog buttons, ready-made button sets built by OR-ing those flags, and
 * two notice type codes.
 */
package ixravio.base.gui.dialog;

public class DialogConstants {
	/**
	 * Each button flag is its own power of two, so several fit in one int and can be tested with a
	 * bitwise AND. A new button needs the next unused bit, 0x200.
	 */
	public static final int BUTTON_OK		= 0x1;
	public static final int BUTTON_CANCEL	= 0x2;
	public static final int BUTTON_RETRY	= 0x4;
	public static final int BUTTON_IGNORE	= 0x8;
	public static final int BUTTON_YES		= 0x10;
	public static final int BUTTON_NO		= 0x20;
	public static final int BUTTON_FINISH	= 0x40;
	public static final int BUTTON_NEXT		= 0x80;
	public static final int BUTTON_PREVIOUS	= 0x100;
	
	/**
	 * Example: BUTTON_SET_OKCANCEL is 0x1 | 0x2 = 0x3. The wizard flags give 0x40 | 0x80 | 0x100 =
	 * 0x1C0, and BUTTON_SET_WIZARD adds 0x2 for 0x1C2.
	 */
	public static final int BUTTON_SET_OKCANCEL				= BUTTON_OK | BUTTON_CANCEL;
	public static final int BUTTON_SET_RETRYIGNORECANCEL	= BUTTON_RETRY | BUTTON_IGNORE | BUTTON_CANCEL;
	public static final int BUTTON_SET_YESNO				= BUTTON_YES | BUTTON_NO;
	public static final int BUTTON_SET_YESNOCANCEL			= BUTTON_YES | BUTTON_NO | BUTTON_CANCEL;
	public static final int BUTTON_SET_WIZARD_NOCANCEL		= BUTTON_FINISH | BUTTON_NEXT | BUTTON_PREVIOUS;
	public static final int BUTTON_SET_WIZARD				= BUTTON_SET_WIZARD_NOCANCEL | BUTTON_CANCEL;
	
	/**
	 * Type codes are sequential numbers, not distinct bits, so OR-ing them gives no usable
	 * combination: 1 | 2 is 3, which is no defined type.
	 */
	public static final int TYPE_WARNING	= 1;
	public static final int TYPE_ERROR		= 2;

}
