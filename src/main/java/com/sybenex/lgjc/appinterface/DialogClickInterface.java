/*
 * Listener contract with three actions: a plain click, a negative click, and a click that passes a
 * string.
 */
package com.sybenex.lgjc.appinterface;

public interface DialogClickInterface {

	void onClick();
	void nagtiveOnClick();
	void onClickStr(String str);

}
