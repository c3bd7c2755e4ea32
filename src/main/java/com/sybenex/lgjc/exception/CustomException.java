/*
 * A checked exception for the app that adds nothing to Exception: each constructor forwards its
 * arguments unchanged to the matching superclass constructor.
 */
package com.sybenex.lgjc.exception;

public class CustomException extends Exception{
	private static final long serialVersionUID = 1L;
    public CustomException() {
        super();
    }
    public CustomException(String message, Throwable cause) {
        super(message, cause);
    }
 
    public CustomException(String detailMessage) {
        super(detailMessage);
    }
 
    public CustomException(Throwable cause) {
        super(cause);
    }
}
